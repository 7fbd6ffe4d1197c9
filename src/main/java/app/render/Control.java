/*
 * Holds a UI control's geometry, colours, text and handlers, reads them from a UI stream, and
 * turns raw mouse events and paint calls into handler calls. Handlers live either in single slots
 * (down, up, move, press, load, paint task) or in the keyed EventList, and raiseMouse calls them
 * in a fixed order. Painting draws the background, then the foreground fill and text, then runs
 * the paint task and posts the load handler to run once later. readData, copyFrom and clone carry
 * the data fields, while dispose releases the handlers and the text layout.
 */
package app.render;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.animation.AnimationFrame;
import app.audio.Graphics;
import app.events.Dispatchable;
import app.label.LabelSource;
import app.model.TextLayout;

/**
 * The control base of the UI: position and size, visibility, text, paint and mouse events. A
 * control draws itself at the current translation of the graphics; its container translates to
 * the control's left and top before painting it. Events are kept by key: handlers added under a
 * key are called with (sender, args) when the event fires.
 */
public class Control {

    /** Key of the finish event of control animations. */
    public static final Object EVENT_FINISH = new Object();
    /**
     * Private keys: plain Objects hash and compare by identity, so outside code can reach these
     * events only through the add, remove and raise methods here.
     */
    private static final Object EVENT_PRESSED = new Object();
    private static final Object EVENT_DRAGGED = new Object();
    private static final Object EVENT_RELEASED = new Object();
    private static final Object EVENT_MOUSE = new Object();
    private static final Object EVENT_CLICK = new Object();
    private static final Object EVENT_PRIORITY_MOUSE = new Object();
    private static final Object EVENT_PRIORITY_CLICK = new Object();

    /** Mouse types of MouseEvent: press, release and drag. */
    public static final int MOUSE_DOWN = 0, MOUSE_UP = 1, MOUSE_MOVE = 2;

    /**
     * Handlers by event key. fire calls each handler added under the key as dispatch(sender,
     * args); dispatch(key, handler) raises the event to one handler only.
     */
    public static class EventList {
        /**
         * The sender that dispatch(key, handler) passes; fire takes its sender from the caller
         * instead.
         */
        private final Object owner;
        private final Map<Object, List<Dispatchable>> handlers = new HashMap<Object, List<Dispatchable>>();

        /**
         * Control makes one for each control, with the control itself as owner.
         */
        EventList(Object owner) {
            this.owner = owner;
        }

        public void addListener(Object key, Dispatchable handler) {
            // Null handlers are ignored; the same handler added twice is called twice.
            if (handler == null) return;
            List<Dispatchable> list = handlers.get(key);
            // Lists are created on first use and kept even after they empty out.
            if (list == null) handlers.put(key, list = new ArrayList<Dispatchable>(2));
            list.add(handler);
        }

        public void removeListener(Object key, Dispatchable handler) {
            List<Dispatchable> list = handlers.get(key);
            // List.remove drops only the first occurrence of a handler that was added more than
            // once.
            if (list != null) list.remove(handler);
        }

        /** Says whether any handler was called. */
        public boolean fire(Object key, Object sender, Object args) {
            List<Dispatchable> list = handlers.get(key);
            // False both for a key never used and for one whose handlers were all removed.
            if (list == null || list.isEmpty()) return false;
            // A copy, so handlers may add or remove handlers while the event runs.
            for (Dispatchable h : new ArrayList<Dispatchable>(list)) h.dispatch(sender, args);
            return true;
        }

        public void dispatch(Object key, Dispatchable handler) {
            // The key is ignored: the handler runs at once with the owner and SortHelper.DEFAULT,
            // not through the list.
            handler.dispatch(owner, SortHelper.DEFAULT);
        }

        void clear() {
            // Used by dispose; drops the handlers of every key at once.
            handlers.clear();
        }
    }

    /**
     * Empty until readData or copyFrom sets it.
     */
    protected String name = "";
    protected int left, top, width, height;
    protected boolean visible = true;
    /**
     * ARGB colours; an alpha byte of 0 means the colour is not drawn.
     */
    protected int backColor, foreColor;
    /**
     * The last string given to setText; setDigitalText leaves it as it was.
     */
    protected String text;
    protected String format;
    protected short fontId;
    /**
     * Screen positions are summed through this chain (getLeftToScreen, getTopToScreen).
     */
    protected Control parent;
    /**
     * Takes precedence over the parent chain in getParentForm.
     */
    private Control parentForm;
    private boolean basePaint = true;
    /**
     * Made on demand by setText or setDigitalText, and disposed when the text is cleared or the
     * control is disposed.
     */
    private TextLayout textLayout;

    /**
     * Passed to the text layout when drawing; copyFrom copies them.
     */
    public float scaleX = 1f, scaleY = 1f;
    public int percentX = 100, percentY = 100;
    protected boolean flipped;

    /** Step of the path motion that is running (StepListener). */
    public int stepIndex;
    /** Paint callback of the running motion, removed when it ends. */
    public AbstractCountingSort pendingListener;
    /** Finish handlers of the animations that are running. */
    public List<AbstractInsertTask> pendingListeners = new ArrayList<AbstractInsertTask>(1);

    private EventList listeners = new EventList(this);
    /**
     * Single-slot handlers: setting one replaces the previous one, unlike the keyed lists.
     */
    private AbstractRadixTask downListener, upListener, moveListener;
    private AbstractInsertTask pressListener, loadListener;
    private AbstractCountingSort paintTask;

    public Control() {
    }

    /**
     * Only the geometry is set; everything else keeps its field default.
     */
    public Control(int x, int y, int w, int h) {
        left = x;
        top = y;
        width = w;
        height = h;
    }

    // ---- events

    public EventList getListeners() {
        return listeners;
    }

    /**
     * True when at least one handler under the key ran.
     */
    protected boolean fireEvent(Object key, Object args) {
        return listeners.fire(key, this, args);
    }

    public void setDownListener(AbstractRadixTask l) {
        downListener = l;
    }

    public void setUpListener(AbstractRadixTask l) {
        upListener = l;
    }

    public void setMoveListener(AbstractRadixTask l) {
        moveListener = l;
    }

    public void setPressListener(AbstractInsertTask l) {
        pressListener = l;
    }

    /** The load handler runs once, after the control has been painted for the first time. */
    public void setLoadListener(AbstractInsertTask l) {
        loadListener = l;
    }

    public void setPaintTask(AbstractCountingSort task) {
        paintTask = task;
    }

    /** The control's own drawing (background, content) is left out; paint handlers still run. */
    public void removeBasePaintEvent() {
        basePaint = false;
    }

    public void addMousePressedListener(AbstractRadixTask l) {
        listeners.addListener(EVENT_PRESSED, l);
    }

    public void addMouseDraggedListener(AbstractRadixTask l) {
        listeners.addListener(EVENT_DRAGGED, l);
    }

    public void addMouseReleasedListener(AbstractRadixTask l) {
        listeners.addListener(EVENT_RELEASED, l);
    }

    public void addMouseListener(AbstractRadixTask l) {
        listeners.addListener(EVENT_MOUSE, l);
    }

    public void removeMouseListener(AbstractRadixTask l) {
        listeners.removeListener(EVENT_MOUSE, l);
    }

    public void addClickListener(AbstractRadixTask l) {
        listeners.addListener(EVENT_CLICK, l);
    }

    public void removeClickListener(AbstractRadixTask l) {
        listeners.removeListener(EVENT_CLICK, l);
    }

    public void addPriorityMouseListener(AbstractRadixTask l) {
        listeners.addListener(EVENT_PRIORITY_MOUSE, l);
    }

    public void removePriorityMouseListener(AbstractRadixTask l) {
        listeners.removeListener(EVENT_PRIORITY_MOUSE, l);
    }

    public void addPriorityClickListener(AbstractRadixTask l) {
        listeners.addListener(EVENT_PRIORITY_CLICK, l);
    }

    public void removePriorityClickListener(AbstractRadixTask l) {
        listeners.removeListener(EVENT_PRIORITY_CLICK, l);
    }

    /**
     * Raises the mouse events of this control for an event in its own coordinates: the priority
     * handlers first, then the handlers of the event's type, then the mouse handlers. The mouse
     * handlers get releases only (inside the control or not); a release inside is also a click.
     */
    public void raiseMouse(MouseEvent e) {
        // Bounds are half-open in the control's own coordinates: with width 100, x 99 is inside
        // and x 100 is not.
        boolean inside = e.getX() >= 0 && e.getY() >= 0 && e.getX() < width && e.getY() < height;
        // Written back into the event so that handlers can tell an inside release from an outside
        // one.
        e.setInClient(inside);
        int type = e.getMouseType();
        // Only a release inside the bounds counts as a click; presses and drags never do.
        boolean click = type == MOUSE_UP && inside;
        // Order for a release inside a 50x50 control at (10, 10): priority mouse, priority click,
        // up handler, released handlers, mouse handlers, click handlers; at (60, 10) both click
        // steps are skipped.
        if (type == MOUSE_UP) listeners.fire(EVENT_PRIORITY_MOUSE, this, e);
        if (click) listeners.fire(EVENT_PRIORITY_CLICK, this, e);
        if (type == MOUSE_DOWN) {
            // The press handler gets SortHelper.DEFAULT rather than the event, and runs before the
            // down handler.
            if (pressListener != null) pressListener.dispatch(this, SortHelper.DEFAULT);
            if (downListener != null) downListener.dispatch(this, e);
            listeners.fire(EVENT_PRESSED, this, e);
        } else if (type == MOUSE_MOVE) {
            if (moveListener != null) moveListener.dispatch(this, e);
            listeners.fire(EVENT_DRAGGED, this, e);
        } else if (type == MOUSE_UP) {
            if (upListener != null) upListener.dispatch(this, e);
            listeners.fire(EVENT_RELEASED, this, e);
        }
        if (type == MOUSE_UP) listeners.fire(EVENT_MOUSE, this, e);
        if (click) listeners.fire(EVENT_CLICK, this, e);
    }

    // ---- paint

    /** Paints the control at the current translation of the renderer's graphics. */
    public void paint(Renderer r) {
        // A hidden control draws nothing, runs no paint task and holds its load handler until it
        // is first painted while visible.
        if (!visible) return;
        Graphics g = r.getGraphics();
        if (basePaint) draw(g);
        // The paint task runs even when the base paint was removed.
        if (paintTask != null) paintTask.process(this, r);
        if (loadListener != null) {
            final AbstractInsertTask l = loadListener;
            // Cleared before posting, so another paint before the posted run cannot queue the
            // handler twice.
            loadListener = null;
            // Posted rather than called, so the handler runs after this paint has finished.
            LabelSource.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    l.process(Control.this, SortHelper.DEFAULT);
                }
            });
        }
    }

    protected void draw(Graphics g) {
        drawBackground(g);
        drawContent(g);
    }

    protected void drawBackground(Graphics g) {
        // The unsigned shift isolates the alpha byte: 0x80FF0000 gives 0x80 and is drawn,
        // 0x00FFFFFF gives 0 and is skipped.
        if ((backColor >>> 24) != 0) {
            g.setColor(backColor);
            g.fillRect(0, 0, width, height);
        }
    }

    protected void drawContent(Graphics g) {
        // The foreground colour also fills the whole control, over the background and under the
        // text.
        if ((foreColor >>> 24) != 0) {
            g.setColor(foreColor);
            g.fillRect(0, 0, width, height);
        }
        if (textLayout != null) textLayout.layoutText(g, 0, 0, 20, flipped, scaleX, scaleY);
    }

    /**
     * Draws one frame of a sprite animation on this control (AnimatedSprite's paint callback),
     * centred on the sprite surface of size w x h at the control's origin.
     */
    protected void drawAnimation(Graphics g, AnimationState state, AnimationFrame frame, int w, int h, boolean reversed, float sx, float sy, boolean clip) {
        // The frame is centred by halving the surface size: a 64 x 32 surface draws at (32, 16);
        // clip is not used.
        state.drawFrame(g, frame, w >> 1, h >> 1, reversed, sx, sy, (byte) -1);
    }

    /** A DrawableSource draws nothing of its own, so nothing is drawn here. */
    protected void drawDrawable(Graphics g, AnimationState state, app.draw.DrawableSource source, int w, int h, boolean reversed, float sx, float sy, boolean clip) {
    }

    /** Nothing in the game adds a frame callback to a control, so there is none to remove. */
    public void unregisterFrameCallback(AbstractCountingSort cb) {
    }

    public void removeFrameCallback(AbstractCountingSort cb) {
    }

    public void removePaintCallback(AbstractCountingSort cb) {
    }

    // ---- animation state and completion

    /** Nothing reads a control's animation mode back, so it is not kept. */
    public void setMode(SortHelper m) {
    }

    public void setState(SortHelper m) {
    }

    /** Runs the finish handler on the UI thread after the current frame. */
    public void schedule(final AbstractInsertTask onFinish) {
        // The handler stays in pendingListeners until the posted run reaches finish.
        LabelSource.getInstance().post(new Runnable() {
            @Override
            public void run() {
                finish(onFinish);
            }
        });
    }

    public void finish(AbstractInsertTask onFinish) {
        // Removed from the pending list first, so the handler may schedule itself again; it runs
        // even if it was not pending.
        pendingListeners.remove(onFinish);
        onFinish.process(this, SortHelper.DEFAULT);
    }

    // ---- text

    public String getFormat() {
        return format;
    }

    /** Null clears the text. */
    public void setText(String s) {
        text = s;
        if (s == null) {
            // Disposing and dropping the layout is what stops drawContent from drawing text.
            if (textLayout != null) textLayout.dispose();
            textLayout = null;
            return;
        }
        // The layout is reused and takes fontId as it is now; a later font change shows only after
        // the next setText.
        if (textLayout == null) textLayout = new TextLayout();
        textLayout.setText(s, fontId);
    }

    /** Shows a number drawn with the digit font sheet given by style, in place of what was shown. */
    public void setDigitalText(int value, short style) {
        if (textLayout == null) textLayout = new TextLayout();
        // Clears whatever the layout showed; the text field keeps its previous string.
        textLayout.reset();
        textLayout.initNumber(value, style);
    }

    // ---- geometry and tree

    public String getName() {
        return name;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public void setPosX(int x) {
        left = x;
    }

    public void setPosY(int y) {
        top = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int w) {
        width = w;
    }

    public void setHeight(int h) {
        height = h;
    }

    public int getLeftToScreen() {
        // Sums the lefts up the parent chain: left 10 in a parent at 30 inside a root at 5 gives
        // 45.
        return parent == null ? left : left + parent.getLeftToScreen();
    }

    public int getTopToScreen() {
        return parent == null ? top : top + parent.getTopToScreen();
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The guide draws its highlight itself (TriggerAction.render), so a control keeps none. */
    public void setHighlightState(byte state) {
    }

    public boolean isContainer() {
        return false;
    }

    /** The child controls; null marks a control that holds none. */
    public List<Control> getControls() {
        // Callers must check for null, not for an empty list.
        return null;
    }

    /** Set by the container that holds this control. */
    public void setParent(Control container) {
        parent = container;
    }

    public void setParentForm(Control form) {
        parentForm = form;
    }

    public Control getParentForm() {
        // The nearest explicitly set form wins, searching from this control up through its
        // parents; null when none is set.
        if (parentForm != null) return parentForm;
        return parent == null ? null : parent.getParentForm();
    }

    // ---- data, copy and dispose

    /**
     * Reads the control from a UI stream: UTF name, short left, top, width and height, boolean
     * visible, int background and int foreground colour (ARGB, alpha 0 for none), UTF text, UTF format (empty for none), short font;
     * then the fields of the control's own kind (readExtraFields).
     */
    protected void readData(DataInputStream in) throws Exception {
        // The fields must be read in exactly this order, since each read moves the stream on.
        name = in.readUTF();
        left = in.readShort();
        top = in.readShort();
        width = in.readShort();
        height = in.readShort();
        visible = in.readBoolean();
        backColor = in.readInt();
        foreColor = in.readInt();
        // The text is held back until fontId has been read.
        String t = in.readUTF();
        String f = in.readUTF();
        format = f.length() == 0 ? null : f;
        fontId = in.readShort();
        // The text is applied only after fontId is read, so its layout uses the stream's font;
        // empty text leaves any earlier text in place.
        if (t.length() > 0) setText(t);
        // Subclass fields follow the common block, so readExtraFields must read exactly its own
        // bytes.
        readExtraFields(in);
    }

    protected void readExtraFields(DataInputStream in) throws Exception {
    }

    /** Reads this control from a UI stream (readData). */
    public void readFrom(DataInputStream in) throws Exception {
        readData(in);
    }

    public void copyFrom(Control c) {
        // Copies data fields only: handlers, parent, form link and pending animations stay as they
        // were.
        name = c.name;
        left = c.left;
        top = c.top;
        width = c.width;
        height = c.height;
        visible = c.visible;
        backColor = c.backColor;
        foreColor = c.foreColor;
        format = c.format;
        fontId = c.fontId;
        scaleX = c.scaleX;
        scaleY = c.scaleY;
        percentX = c.percentX;
        percentY = c.percentY;
        flipped = c.flipped;
        // Called after fontId is copied, so the layout uses the copied font; a null source text
        // leaves this control's text unchanged.
        if (c.text != null) setText(c.text);
    }

    @Override
    public Object clone() {
        // Always builds a plain Control and never calls Object.clone, so a subclass gets a base
        // copy unless it overrides this.
        Control c = new Control();
        c.copyFrom(this);
        return c;
    }

    public void dispose() {
        // Releases handlers, tasks and the text layout; geometry, colours, text and parent links
        // are left in place.
        listeners.clear();
        // Pending finish handlers are dropped without running.
        pendingListeners.clear();
        paintTask = null;
        pressListener = null;
        loadListener = null;
        downListener = upListener = moveListener = null;
        if (textLayout != null) {
            textLayout.dispose();
            textLayout = null;
        }
    }
}
