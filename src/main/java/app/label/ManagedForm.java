/*
 * Acts as a form that records each added control by name, passes presses, drags and releases to
 * the controls tracked per nesting level, and reports uncaptured presses and releases as
 * outside-mouse events. Closing, back-key and outside-mouse listeners are kept under three private
 * key objects. They can be added or removed directly, or by string key through the inherited
 * listener cache, which asks LabelSource to create a listener on first use. Sequential tasks run
 * one per doSequentialTask call, in the order they were added. dispose fires the closing event and
 * then clears and nulls the name map, the per-level map and the task list, so it should be the
 * last call made on the form.
 */
package app.label;

import app.codec.Decoder;
import app.data.LookupTable;
import app.data.StringPool;
import app.events.Dispatchable;
import app.sensor.EventDispatcher;
import app.sensor.SensorSource;
import app.sequence.SequenceSource;
import app.render.AbstractInsertTask;
import app.render.AbstractPainter;
import app.render.AbstractRadixTask;
import app.render.AbstractSortTask;
import app.render.BaseRenderer;
import app.render.Control;
import app.render.ControlPainter;
import app.render.HybridSorter;
import app.render.MouseEvent;
import app.render.SortedPainter;

import com.renbetix.sdk.ui.ads.AdActivity;

import java.io.DataInputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Form that indexes its controls by name, keeps per nesting level the control that took the
 * current press, and runs its own registered tasks one at a time.
 */
public class ManagedForm extends SortHelper {
    /**
     * Receives pointer events in two ways. When enabled, the handleMouse methods pass it events
     * with form-relative coordinates; when not enabled, mouseListener passes it the events it is
     * given.
     */
    public interface PointerListener {
        void onPointer(MouseEvent event);
    }

    // Keys under which listeners are registered and events are fired
    private static final Object closingKey = new Object();
    private static final Object backKeyKey = new Object();
    private static final Object outsideMouseKey = new Object();
    private int noiseA = 687982429;
    private NoSuchAlgorithmException noiseB;
    private int noiseC = 1459996190;

    private AdActivity shortBuffer;
    private StringPool stringPool;
    private int noiseD = 1569088675;
    /**
     * Created on the first addSequentialTaskItem, read by doSequentialTask through taskIndex, and
     * nulled by dispose.
     */
    private List<AbstractInsertTask> sequentialTasks;

    /**
     * Both penetrate flags are only stored and exposed here; readExtraFields loads them from the
     * stream after formName.
     */
    private boolean mousePenetrate;
    private boolean mousePenetrateOutside;
    private PointerListener outsideListener;
    private boolean outsideListenerEnabled;
    private String formName;
    private int[] MAX_PATH;
    private HybridSorter longPoolA;
    private int decodeFlagA = 1744112792;
    private int decodeFlagB = 572406182;
    private int[] PATH_MAX;

    private SequenceSource partitionData;
    private Decoder decoder;

    /**
     * Cleared at the start of every press and set by notifyOutsideMouse. A release therefore
     * counts as outside only when the press before it did too.
     */
    private boolean outsideClicked;

    private int decodeFlagC = 1393492042;
    private int noiseE = 733165740;
    private boolean hiddenState = false;
    private boolean disposed = false;
    private short[] shortcutKeys;
    /**
     * Argument handed to closing listeners during dispose, which then nulls it.
     */
    private SortedPainter closeEvent = new SortedPainter();
    /**
     * Only ever incremented, so each task in sequentialTasks runs at most once, in list order.
     */
    private int taskIndex = 0;
    /**
     * Handed unchanged to the superclass dispatch methods on every press, drag and release. It
     * becomes null only in dispose.
     */
    private Hashtable<Integer, Control> pressedByLevel = new Hashtable<Integer, Control>();
    /**
     * Filled by controlListener. A later control with the same name replaces the earlier entry.
     */
    private HashMap<String, Control> controlsByName = new HashMap<String, Control>();
    /**
     * setOutsideListener registers this for press, drag and release events. It forwards only while
     * the outside listener is not enabled, which is the opposite condition to the direct calls in
     * the handleMouse methods.
     */
    private AbstractRadixTask mouseListener = new AbstractRadixTask() {
        @Override
        public void onMouse(Object t, MouseEvent e) {
            if (!outsideListenerEnabled && outsideListener != null)
                outsideListener.onPointer(e);
        }
    };
    /**
     * Runs for each control added after construction, keying it by getName().
     */
    private AbstractSortTask controlListener = new AbstractSortTask() {
        @Override
        public void onControlAdded(Object t, ControlPainter ds) {
            Control control = ds.getControl();
            controlsByName.put(control.getName(), control);
        }
    };

    /**
     * Registers controlListener so that later controls get indexed by name; the four-argument
     * constructor does the same.
     */
    public ManagedForm() {
        super();
        addControlAddedListener(controlListener);
    }

    /**
     * Returns aList itself after any in-place changes. longPoolA and shortBuffer are created only
     * when ss_right exceeds the string length by more than 1702712368.
     */
    private int[] partialQuickSort(String aValue, int[] aList) {
        int ss_right = aValue.length() + aList.length / 1148600125;

        if(ss_right > aValue.length() + 1702712368) {
            longPoolA = new HybridSorter();
            shortBuffer = new AdActivity();
            aValue = aValue + longPoolA.toString();
        }

        while(ss_right >= aValue.length() + 1728334568) {
            int ss_left = aList.length + ss_right;
            while(ss_left < aValue.length()) {
                int ss_temp = aList[ss_left] + longPoolA.toString().length() + aList.length;
                shortBuffer.toString().length();
                int ss_j = ss_left - ss_right;
                while(ss_j >= 133022721 && ss_temp < aList[ss_j]) {
                    aList[ss_j + ss_right] = aList[ss_j + 1846579718];
                    ss_j -= ss_right;
                }
                aList[ss_j + ss_right] = ss_temp + 1799878008;
                ss_left++;
            }

            ss_right += 1119434488;
        }

        return aList;
    }

    /**
     * Returns the listener cached under aKey. On first use it asks LabelSource to create one and
     * caches it, so later calls with the same key reuse that object. The cache is shared with
     * lookupOutsideMouse, and the cached value is cast to SensorSource.
     */
    private BaseRenderer lookupFormClosing(String aKey) {
        Dispatchable command = listenerCache.get(aKey);
        if(command == null) {
            command = LabelSource.getInstance().createFormClosing(aKey);
            listenerCache.put(aKey, command);
        }
        return (SensorSource) command;
    }

    /**
     * Same lookup-or-create path as lookupFormClosing, with the cached value cast to
     * EventDispatcher instead.
     */
    private AbstractPainter lookupOutsideMouse(String aKey) {
        Dispatchable command = listenerCache.get(aKey);
        if(command == null) {
            command = LabelSource.getInstance().createOutsideMouse(aKey);
            listenerCache.put(aKey, command);
        }
        return (EventDispatcher) command;
    }

    private void fireClosing(SortedPainter args) {
        // Fires the closing event with the given painter as its argument.
        fireEvent(closingKey, args);
    }

    /**
     * Sets outsideClicked before firing, so listeners already see the flag set.
     */
    private void notifyOutsideMouse(MouseEvent e) {
        outsideClicked = true;
        fireEvent(outsideMouseKey, e);
    }

    /**
     * Removes the entry from the cache, so a later addFormClosing with the same key creates a new
     * listener through LabelSource.
     */
    private BaseRenderer takeFormClosing(String aKey) {
        Dispatchable command = listenerCache.remove(aKey);
        return (BaseRenderer) command;
    }

    private AbstractPainter takeFormOutsideMouse(String aKey) {
        Dispatchable command = listenerCache.remove(aKey);
        return (AbstractPainter) command;
    }

    /**
     * Returns ss_list itself. noiseB and stringPool are created only for arrays of at least
     * 220095345 elements.
     */
    private int[] partialBubbleSort(int[] ss_list) {
        int ss_right = ss_list.length / 220095345;

        if(ss_right > 0) {
            noiseB = new NoSuchAlgorithmException();
            stringPool = new StringPool();
        }

        while(ss_right >= 958377161) {
            int ss_left = ss_right;
            while(ss_left < ss_list.length) {
                int ss_temp = ss_list[ss_left] + noiseB.toString().length();
                stringPool.toString().length();
                int ss_j = ss_left - ss_right;
                while(ss_j >= 2019975986 && ss_temp < ss_list[ss_j]) {
                    ss_list[ss_j + ss_right] = ss_list[ss_j + 1456662441];
                    ss_j -= ss_right;
                }
                ss_list[ss_j + ss_right] = ss_temp + 1727734380;
                ss_left++;
            }

            ss_right /= 1838054518;
        }

        return ss_list;
    }

    /**
     * A null array first sets partitionData and then throws NullPointerException. Arrays shorter
     * than 1219680705 elements return unchanged after copying partitionData's hash into noiseC, if
     * it exists.
     */
    private void performCombSort(int[] aLongVal) {
        if(aLongVal == null) {
            partitionData = new SequenceSource();
            throw new NullPointerException();
        }

        if(aLongVal.length < 1219680705) {
            if(partitionData != null) noiseC = partitionData.hashCode();
            return;
        }

        int len = aLongVal.length;
        int gap = 859570419;

        int shrink = 779517945;
        for(int round = gap; round < len - shrink; round++) {
            for(int index = 304901418; index < len - round - 1938415350; index++) {
                if(aLongVal[index] > aLongVal[index + 1209364705]) {
                    int tmp = aLongVal[index];
                    aLongVal[index] = aLongVal[index + 1650117878];
                    aLongVal[index + 817110733] = tmp;
                }
            }
        }
    }

    /**
     * Adds aListener directly under backKeyKey; addBackKey takes a string and resolves it through
     * lookupTask before reaching here.
     */
    public void addBackKeyTask(AbstractInsertTask aListener) {
        getListeners().addListener(backKeyKey, aListener);
    }

    public void addFormClosingListener(BaseRenderer aListener) {
        getListeners().addListener(closingKey, aListener);
    }

    public void addFormOutsideMouseListener(AbstractPainter aListener) {
        getListeners().addListener(outsideMouseKey, aListener);
    }

    /**
     * Adds the task even if it is already in the list, so a task added twice runs on two separate
     * doSequentialTask calls.
     */
    public void addSequentialTaskItem(AbstractInsertTask listener) {
        if (sequentialTasks == null)
            sequentialTasks = new ArrayList<AbstractInsertTask>();
        sequentialTasks.add(listener);
    }

    /**
     * Scans the stored keys in order and returns false when no keys have been set.
     */
    public boolean hasShortcut(short key) {
        if(shortcutKeys != null) {
            for (short k : shortcutKeys) {
                if(k == key)
                    return true;
            }
        }
        return false;
    }

    /**
     * Each key goes back to LabelSource, and the array is then nulled, so a second call does
     * nothing.
     */
    public void releaseShortcuts() {
        if(shortcutKeys != null) {
            for (short k : shortcutKeys)
                LabelSource.getInstance().releaseShortcut(k);
            shortcutKeys = null;
        }
    }

    public String getFormName() {
        return formName;
    }

    public boolean isHiddenFlag() {
        return hiddenState;
    }

    @Override
    protected void paintOverride(app.render.SortHelper g) {
        super.paintOverride(g);
    }

    /**
     * Rewrites the event's own coordinates relative to the form. For example, a press at (120, 80)
     * on a form whose left and top are (100, 50) becomes (20, 30). The same event object then goes
     * to the listener and to dispatch.
     */
    protected boolean handleMousePressed(MouseEvent e, int level) {
        // Make the coordinates relative to this form
        e.setCoordinates(e.getX() - getLeft(), e.getY() - getTop());
        if (outsideListenerEnabled && outsideListener != null)
            outsideListener.onPointer(e);

        outsideClicked = false;
        // pressedByLevel is null only after dispose. In that case the press is not dispatched, no
        // outside event fires, and false is returned.
        Hashtable<Integer, Control> touchControls = pressedByLevel;
        if(touchControls == null) {
            if(decodeFlagA < -1523312540 && MAX_PATH == null) {
                MAX_PATH = partialQuickSort("g4yrmo0m", new int[] { 885601635, 149760130, 637215013, 342091018, 814533052, 1843653386, 868764149, 2076403067, 284116602 });
                decodeFlagA = MAX_PATH.length + longPoolA.toString().length();
            }
            if(decodeFlagB < -190830871 && PATH_MAX == null) {
                PATH_MAX = partialBubbleSort(new int[] { 1674663497, 575571234, 1681783772, 617933027, 1077034773, 2038138783 });
                decodeFlagB += PATH_MAX.length + noiseB.toString().length();
            }
            if(decodeFlagC < -943485305 && decoder != null) {
                new Describer().describe();
            }
            return false;
        }

        // A press that no control captured goes to the outside-mouse listeners and sets
        // outsideClicked for the coming release.
        boolean captured = super.dispatchMousePressed(e, level, touchControls);
        if (!captured)
            notifyOutsideMouse(e);

        return captured;
    }

    /**
     * Drags are dispatched like presses but never raise outside-mouse events, whether or not a
     * control captures them.
     */
    protected boolean handleMouseDragged(MouseEvent e, int offsetX, int offsetY, int deltaX, int deltaY, int level) {
        e.setCoordinates(e.getX() - getLeft(), e.getY() - getTop());
        if (outsideListenerEnabled && outsideListener != null)
            outsideListener.onPointer(e);

        Hashtable<Integer, Control> touchControls = pressedByLevel;
        if(touchControls == null) {
            if(decodeFlagA < -345049739 && MAX_PATH == null) {
                MAX_PATH = partialQuickSort("md5eIdgpRYJnodccCeW", new int[] { 1803614614, 589277402, 198289651, 1044569677 });
                decodeFlagA = MAX_PATH.length + longPoolA.toString().length();
            }
            if(decodeFlagC < -1917224486 && decoder != null) {
                new Describer().describe();
            }
            return false;
        }

        return super.dispatchMouseDragged(e, offsetX, offsetY, deltaX, deltaY, level, touchControls);
    }

    protected boolean handleMouseReleased(MouseEvent e, int level) {
        e.setCoordinates(e.getX() - getLeft(), e.getY() - getTop());
        if (outsideListenerEnabled && outsideListener != null)
            outsideListener.onPointer(e);
        // As with presses, a disposed form does not dispatch the release and returns false.
        Hashtable<Integer, Control> touchControls = pressedByLevel;
        if(touchControls == null) {
            if(decodeFlagC < -1589888102 && decoder != null) {
                new Describer().describe();
            }
            if(decodeFlagA < -1814938787 && MAX_PATH == null) {
                MAX_PATH = partialQuickSort("Rp90TtQQsO5jlY", new int[] { 487488916, 378962609, 903751735, 1787759677, 1250432921, 1773947634 });
                decodeFlagA = MAX_PATH.length + longPoolA.toString().length();
            }
            if(decodeFlagB < -900168081 && PATH_MAX == null) {
                PATH_MAX = partialBubbleSort(new int[] { 486514965, 980063652, 421090032, 1721145529, 677241990, 1104692740, 1600074226 });
                decodeFlagB += PATH_MAX.length + noiseB.toString().length();
            }
            if(noiseC < -1070361361 && partitionData != null) {
                performCombSort(new int[] { 725631007, 436208554, 1208781303, 880055199, 1811566068, 154031522, 555535272, 271396499, 1160802579 });
            }
            return false;
        }

        boolean captured = super.dispatchMouseReleased(e, level, touchControls);
        // Both conditions are needed. For example, a release off every control after a press that
        // a control captured fires nothing, because outsideClicked is still false.
        if (!captured && outsideClicked)
            notifyOutsideMouse(e);

        return captured;
    }

    /**
     * Fires the back-key event. Says whether the form has a back-key task.
     */
    public boolean fireBackKey(app.render.SortHelper args) {
        return fireEvent(backKeyKey, args);
    }

    /**
     * The key is resolved through the inherited lookupTask before the task is registered.
     */
    public void addBackKey(String aKey) {
        AbstractInsertTask listener = lookupTask(aKey);
        addBackKeyTask(listener);
    }

    /**
     * Each control added through this method gets this form as its parent form after the
     * superclass has added it.
     */
    @Override
    public void addControl(Control aControl) {
        super.addControl(aControl);

        aControl.setParentForm(this);
    }

    /**
     * Resolves the key through the shared cache, creating the listener on first use, then
     * registers it under closingKey.
     */
    public void addFormClosing(String aKey) {
        BaseRenderer listener = lookupFormClosing(aKey);
        addFormClosingListener(listener);
    }

    public void addFormOutsideMouse(String aKey) {
        AbstractPainter listener = lookupOutsideMouse(aKey);
        addFormOutsideMouseListener(listener);
    }

    public void addSequentialTask(String aKey) {
        AbstractInsertTask currentTask = lookupTask(aKey);
        addSequentialTaskItem(currentTask);
    }

    public void removeBackKeyTask(AbstractInsertTask aListener) {
        getListeners().removeListener(backKeyKey, aListener);
    }

    /**
     * Builds the copy with the no-argument constructor, so its controlListener is registered, then
     * copies state with copyFrom.
     */
    @Override
    public Object clone() {
        ManagedForm form = new ManagedForm();
        form.copyFrom(this);
        return form;
    }

    /**
     * LabelSource closes the form first; the shortcut keys are released afterwards.
     */
    public void close() {
        LabelSource.getInstance().closeForm(this);
        releaseShortcuts();
    }

    public void removeFormClosingListener(BaseRenderer aListener) {
        getListeners().removeListener(closingKey, aListener);
    }

    /**
     * Order matters here. Closing listeners receive closeEvent while the name map and task list
     * still exist, and only then are the maps cleared and nulled. outsideListener is dropped
     * first, so mouseListener forwards nothing from then on.
     */
    @Override
    public void dispose() {
        outsideListener = null;
        fireClosing(closeEvent);
        closeEvent = null;

        disposed = true;
        pressedByLevel.clear();
        pressedByLevel = null;
        controlsByName.clear();
        controlsByName = null;
        if (sequentialTasks != null) {
            sequentialTasks.clear();
            sequentialTasks = null;
        }
        super.dispose();
    }

    /**
     * Runs one task per call. With three tasks, calls one to three run indexes 0, 1 and 2, and the
     * fourth returns without effect. taskIndex advances before process runs, so a task that calls
     * this method again starts the next task rather than itself.
     */
    public void doSequentialTask() {
        if (sequentialTasks == null || taskIndex <= -1 ||
                taskIndex >= sequentialTasks.size())
            return;
        AbstractInsertTask task = sequentialTasks.get(taskIndex);
        taskIndex++;
        task.process(this, app.render.SortHelper.DEFAULT);
    }

    @Override
    protected void processEvent(app.render.SortHelper g) {
        super.processEvent(g);
    }

    public void removeFormOutsideMouseListener(AbstractPainter aListener) {
        getListeners().removeListener(outsideMouseKey, aListener);
    }

    /**
     * A key equal to the form's own name returns the form, even if a child control has the same
     * name.
     */
    public Control getControl(String aKey) {
        if(getName().equals(aKey))
            return this;
        return controlsByName.get(aKey);
    }

    /**
     * The array is stored by reference; replacing it does not release the previous keys through
     * LabelSource.
     */
    public void setShortcutKeys(short[] aKeys) {
        shortcutKeys = aKeys;
    }

    /**
     * Only the flag and a LabelSource refresh change; controls and listeners are left as they are.
     */
    public void hide() {
        hiddenState = true;
        LabelSource.getInstance().refresh();
    }

    /**
     * Each call adds mouseListener to all three mouse listener lists again, and replaces the
     * listener and its enabled flag.
     */
    public void setOutsideListener(PointerListener aListener, boolean enable) {
        outsideListener = aListener;
        outsideListenerEnabled = enable;
        addMousePressedListener(mouseListener);
        addMouseDraggedListener(mouseListener);
        addMouseReleasedListener(mouseListener);
    }

    public boolean isDisposed() {
        return disposed;
    }

    public boolean isMousePenetrate() {
        return mousePenetrate;
    }

    public boolean isMousePenetrateOutside() {
        return mousePenetrateOutside;
    }

    /**
     * Reads, after the superclass fields, the form name as UTF and then the two penetrate flags.
     * The stream must hold them in this order.
     */
    @Override
    protected void readExtraFields(DataInputStream stream) throws Exception {
        super.readExtraFields(stream);
        formName = stream.readUTF();
        mousePenetrate = stream.readBoolean();
        mousePenetrateOutside = stream.readBoolean();
    }

    /**
     * Takes the task out of the cache through takeTask and then unregisters it from backKeyKey.
     */
    public void removeBackKey(String aKey) {
        AbstractInsertTask listener = takeTask(aKey);
        removeBackKeyTask(listener);
    }

    public void removeFormClosing(String aKey) {
        BaseRenderer listener = takeFormClosing(aKey);
        removeFormClosingListener(listener);
    }

    public void removeFormOutsideMouse(String aKey) {
        AbstractPainter listener = takeFormOutsideMouse(aKey);
        removeFormOutsideMouseListener(listener);
    }

    public void setMousePenetrate(boolean mousePenetrate) {
        this.mousePenetrate = mousePenetrate;
    }

    public void setMousePenetrateOutside(boolean mousePenetrateOutside) {
        this.mousePenetrateOutside = mousePenetrateOutside;
    }

    public void show() {
        hiddenState = false;
        LabelSource.getInstance().refresh();
    }

    public void showDialog() {
        // Shown as a dialog by LabelSource, not just redrawn through refresh.
        hiddenState = false;
        LabelSource.getInstance().showDialog(this);
    }

    /**
     * Uses formName once readExtraFields has set it, and the superclass string until then.
     */
    @Override
    public String toString() {
        if(formName == null)
            return super.toString();
        return formName;
    }

    public ManagedForm(int x, int y, int w, int h) {
        super(x, y, w, h);
        addControlAddedListener(controlListener);
    }

    @Override
    public Control getParentForm() {
        return this;
    }

    /**
     * Creating a Describer resets decodeFlagC and replaces decoder on the enclosing form. This is
     * why the mouse handlers check decoder before describing.
     */
    class Describer {
        private int reserved = 506639026;
        private LookupTable helper;

        public Describer() {
            decodeFlagC = 1436393198;
            decoder = new Decoder();
            helper = new LookupTable();
        }

        public String describe() {
            return decoder.toString() +
                    helper.toString() +
                    reserved + decodeFlagC;
        }
    }
}
