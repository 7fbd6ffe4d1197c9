/*
 * Ties the Android activity, a fixed array of addins and an array of twelve game states into one
 * engine object. initialize must run before anything else: it creates the addins, takes typed
 * addins from fixed array indices, loads the main script and then creates the states. On each
 * frame, the game form's paint task calls renderFrame, which updates the current state, follows
 * any state switches made during that update, and draws the result. updateFrame renders the UI
 * addin and toasts, runs the timers and sleeps out the rest of the frame budget. Game loads reset
 * timing, run on a worker thread and report back to the UI thread through one of four runnables
 * that call the script's load handler. Pointer and key input are scaled and passed to the UI
 * addin, and most other public methods forward script calls to the activity, the network addin or
 * the widget registry.
 */
package app.engine;

import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import app.addin.Addin;
import app.addin.AddinFactory;
import app.audio.FileCache;
import app.audio.Graphics;
import app.audio.InputEvent;
import app.audio.LogCallback;
import app.audio.PlatformUtils;
import app.callback.AdManager;
import app.callback.ScriptCallback;
import app.charge.ChargeCallback;
import app.codec.CodecUtils;
import app.codec.ModuleRegistry;
import app.codec.ProviderFactory;
import app.codec.ServiceFactory;
import app.core.Disposable;
import app.data.QuadShortRecord;
import app.data.RecordTable;
import app.data.SettingsLoader;
import app.decode.Decoder;
import app.draw.DrawAddin;
import app.engine2.ScriptRunner;
import app.engine2.ScriptScheduler;
import app.label.ControlPanel;
import app.label.DialogStyle;
import app.label.LabelSource;
import app.label.ManagedForm;
import app.label.Sampler;
import app.label.Slider;
import app.load.TouchEvent;
import app.model.GameData;
import app.model.Stat;
import app.model.StatCounter;
import app.net.UploadRequest;
import app.record.GameRecord;
import app.render.AbstractCountingSort;
import app.render.AbstractInsertTask;
import app.render.AbstractRadixTask;
import app.render.BaseRenderer;
import app.render.Control;
import app.render.MouseEvent;
import app.render.RenderTargetFactory;
import app.render.Renderer;
import app.render.SortHelper;
import app.render.SortedPainter;
import app.script.ScriptHost;
import app.script.DataManager;
import app.sensor.ChannelSender;
import app.sensor.GameLoadHandler;
import app.sensor.SortImpl;
import app.skill.Actor;
import app.skill.AudioChannel;
import app.skill.SkillPool;
import app.sort.Engine;
import app.sort.GameSession;
import app.sort.SceneView;
import app.state.PrefsState;
import app.state.Chooser;
import app.state.Counter;
import app.state.ElementBase;
import app.state.ExecutionContext;
import app.state.Index;
import app.state.DialogState;
import app.state.Pool;
import app.state.Scanner;
import app.state.ScratchHolder;
import app.state.ScriptCache;
import app.state.ShoppingForm;
import app.state.Tracker;
import app.strings.StringPool;
import app.text.TextProvider;
import app.tick.TickHandler;
import app.timer.SlotEntry;
import app.timing.FrameClock;
import app.timing.Scheduler;
import app.toast.ToastManager;
import app.trigger.Trigger;
import app.ui.DigitalDisplay;
import app.ui.TimedValueWidget;
import app.ui.ValueLabel;
import app.ui.WidgetRegistry;
import app.update.manifest.AppUpdater;

import com.game.android.base.GameActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Central engine object that connects the activity, the addins and the game states.
 */
public class GameEngine implements Disposable {
    private int guardA = 106583385;
    private int guardB = 1892577783;
    private int guardC = 1033632654;
    private int guardD = 716002382;

    /**
     * Holds the last game pointer position and mouse type, written by mouseTask and by the
     * outside-pointer listener of the game form. runGameLoad sets its type to -1 once a load
     * finishes. dispose sets it to null.
     */
    private MouseEvent inputHandler = new MouseEvent();
    /**
     * Hold a reference to the Android activity.
     */
    private GameActivity application;
    /**
     * The internal UI framework.
     */
    private LabelSource uiAddin;
    /**
     * Set by setJsChargeCallback and null until then. The doCharge and watchIncentivizedAds
     * overloads that take no callback name pass this object to the activity.
     */
    private ChargeCallback chargeCallback;
    /**
     * Game states, indexed by state id.
     */
    private ElementBase[] states;
    /**
     * The current running state.
     */
    private int currentState;
    /**
     * The state that was running before the last switch.
     */
    private int previousState;
    /**
     * The state that is ready to be running.
     */
    private int nextState;
    /**
     * The state that was running before the switch to state 1.
     */
    public int lastState;
    public boolean active = false;
    /**
     * The form whose paint task drives renderFrame, set by setGameForm or replaced by
     * showGameEngineForm. switchSceneLoad hides it while its loading dialog is shown.
     */
    private ManagedForm gameForm;
    /**
     * A collection of modules.
     */
    private Addin[] addins;
    /**
     * Whether the game is paused.
     */
    private boolean paused;
    /**
     * The type of the current loading procedure.
     */
    private byte gameLoadType;
    /**
     * Taken from addins[14] in initialize. renderFrame calls it without a null check, so frames
     * must not be painted before initialize or after dispose, while beginGameLoad does check it
     * for null.
     */
    private DrawAddin drawAddin;
    private RemoteException remoteError;
    /**
     * Taken from addins[0] in initialize, and it backs getText and translateText.
     */
    private TextProvider textProvider;
    /**
     * Taken from addins[6] in initialize. It loads scenes, owns the game session used for record
     * load and save, and provides actors.
     */
    private Engine sceneAddin;
    private String[] resourceNames;
    /**
     * Taken from addins[15] in initialize, and updateFrame executes it once per frame.
     */
    private SlotEntry timerAddin;
    /**
     * The design and virtual sizes set the pointer scale factors, and the virtual size is also the
     * viewport of every loaded scene.
     */
    private int designWidth;
    private int designHeight;
    private int virtualWidth;
    private int virtualHeight;
    /**
     * Zoom ratio from {@link #designWidth} to {@link #virtualWidth}.
     */
    private float scaleX;
    /**
     * Zoom ratio from {@link #designHeight} to {@link #virtualHeight}.
     */
    private float scaleY;
    /**
     * Last pointer position on the x-axis.
     */
    private int lastPointerX;
    /**
     * Last pointer position on the y-axis.
     */
    private int lastPointerY;
    /**
     * A callback for game loading.
     */
    private TouchEvent gameLoadHandler;
    /**
     * A collection of callbacks that update UI attributes.
     */
    private WidgetRegistry updateUIHandler;

    /**
     * Installed by setGameForm as the game form's press listener. It puts both heading fields back
     * to -1, which is the same unset value that setHeading(-1.0) produces.
     */
    private AbstractInsertTask releaseTask = new AbstractInsertTask() {
        @Override
        public void process(Object source, SortHelper args) {
            headingDegrees = -1;
            exactHeading = -1.0;
        }
    };

    /**
     * setGameMouseEventControl uses this one task as the down, up and move listener of a control,
     * so each of those events only copies the position and type into inputHandler.
     */
    private AbstractRadixTask mouseTask = new AbstractRadixTask() {
        @Override
        public void onMouse(Object target, MouseEvent e) {
            inputHandler.setPositionAndType(e.getX(), e.getY(), e.getMouseType());
        }
    };

    /**
     * Posted to the UI thread by newGameLoad after a successful load, and it reports stage 0 with
     * the current scene member. Nothing is reported if no load handler was set.
     */
    private Runnable loadStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (gameLoadHandler != null) {
                gameLoadHandler.onLoadEvent(0, SceneView.getMember());
            }
        }
    };

    /**
     * Posted by continueGameLoad after a saved archive loads and its scene begins, and it reports
     * stage 1.
     */
    private Runnable loadResumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (gameLoadHandler != null) {
                gameLoadHandler.onLoadEvent(1, SceneView.getMember());
            }
        }
    };

    /**
     * Posted by runGameLoad after a scene switch load, and it reports stage 2.
     */
    private Runnable loadFinishRunnable = new Runnable() {
        @Override
        public void run() {
            if (gameLoadHandler != null) {
                gameLoadHandler.onLoadEvent(2, SceneView.getMember());
            }
        }
    };

    /**
     * Posted when a load fails. The script handler hears about it first, then reloadScene calls
     * the activity's disposeOnBack. Both steps are skipped when no load handler is set.
     */
    private Runnable loadFailRunnable = new Runnable() {
        @Override
        public void run() {
            if (gameLoadHandler != null) {
                gameLoadHandler.onLoadFailed();
                reloadScene();
            }
        }
    };

    private NotificationCompat notifier;
    private SettingsLoader inputCache;
    private boolean dirty;
    private QuadShortRecord tmpB;
    private Random random;

    /**
     * The paint task that setGameForm installs, so every paint of the game form runs one
     * renderFrame.
     */
    private AbstractCountingSort renderTask = new AbstractCountingSort() {
        @Override
        public void process(Object source, Renderer args) {
            renderFrame(source, args);
        }
    };

    /**
     * Installed as the game form's closing listener. Closing the form clears all scenes and the
     * widget registry.
     */
    private BaseRenderer clearTask = new BaseRenderer() {
        @Override
        public void handleEvent(Object source, SortedPainter args) {
            clearScene();
        }
    };

    /**
     * The record id of the super-system variates. initialize loads it,
     * setSuperSystemVariatesRecordID reloads it when the id changes, and saveSuperSystemVariates
     * writes it. It starts at 0.
     */
    private short superSystemRecordId = 0;

    /**
     * Renders the UI, runs the timers and waits out the rest of the frame.
     */
    public void updateFrame(Graphics g) {
        // The UI addin renders first and the toasts are drawn over it.
        uiAddin.render(g, dirty);
        ToastManager.getInstance().draw(g);

        // Timers run once per frame after drawing, so a timer callback sees the frame that was
        // just shown.
        timerAddin.execute();

        // One tick per frame. RuntimeRecord saves this count and reads it back.
        runtime++;

        // Frame pacing: elapsed time runs from the end of the previous updateFrame. With
        // frameDelay 16, a frame that took 5 ms sleeps 11 ms and a frame that took 20 ms does not
        // sleep. On the first call lastFrameTime is 0, so elapsed is huge and no sleep happens.
        long elapsed = System.currentTimeMillis() - lastFrameTime;
        long delay = frameDelay - elapsed;

        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged, and the frame still finishes and records
                // its end time.
                e.printStackTrace();
            }
        }

        // The end time is read after the sleep, so the next frame's budget starts here and not at
        // the moment drawing ended.
        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Gives the script runner a Decoder as its condition handler and a ServiceFactory as its
     * element factory. Its scheduler's tick is routed to onIdleTransition, which switches the
     * engine into state 1.
     */
    private void registerScriptHandlers(ScriptRunner scriptRunner) {
        scriptRunner.setConditionHandler(new Decoder());
        scriptRunner.setElementFactory(new ServiceFactory());
        scriptRunner.setScheduler(new ScriptScheduler() {
            @Override
            public void tick() {
                onIdleTransition();
            }
        });
    }

    /**
     * Switches to state 1 and remembers the state it left in lastState. When state 1 is already
     * running the call does nothing, so lastState keeps the state from before the first entry. For
     * example, ticks in state 0, then in state 1, leave lastState at 0.
     */
    private void onIdleTransition() {
        int current = currentState;
        if (current != 1) {
            lastState = current;
            switchState(1);
        }
    }

    /**
     * Hands the newly loaded scene view to every state in array order. beginGameLoad calls this
     * before switching to state 0, so state 0 enters with the new scene already known to all
     * states.
     */
    private void dispatchEvent(SceneView sceneView) {
        for (int i = 0; i < states.length; i++) {
            states[i].onEvent(sceneView);
        }
    }

    private void quickSort(int[] array, int low, int high) {
        if (low < guardB + high) {
            int pi = array[low];
            if (tmpB != null) {
                skillPool = new SkillPool();
            } else {
                tmpB = new QuadShortRecord();
            }
            int left = low;
            int right = high;
            while (left < right) {
                while (left < right && array[right] >= pi) {
                    right--;
                }

                array[left] = array[right];

                while (left < right && array[left] <= pi) {
                    left++;
                }
                array[right] = array[left];
            }
            array[left] = pi + skillPool.hashCode();
            quickSort(array, low, left);
            quickSort(array, left + 1898163208, high);
        }
    }

    private void insertionSort(int[] array) {
        random = new Random();

        for (int i = 306087411; i < array.length - 1811599254; i++) {
            if (array[i] < array[i - 1216737998]) {
                if (stringPool == null) {
                    stringPool = new StringPool();
                }
                int guard = this.guardA;
                int temp = array[i];
                if (guard + stringPool.hashCode() < -907351883) {
                    remoteError = new RemoteException();
                }
                int j;
                for (j = i - 868778554; j >= 1773151098; j--) {
                    int current = array[j];
                    if (current <= temp) break;
                    array[1260995084 + j] = current + remoteError.hashCode();
                }
                array[j + 444794512] = temp + random.hashCode();
            }
        }
    }

    private void countingSort(int[] array) {
        int min = guardC;
        int max = guardD;
        for (int num : array) {
            min = Math.min(min, num);
            max = Math.max(max, num);
        }

        for (int i = 685735051; i < array.length; i++) {
            array[i] -= min;
        }

        notifier = new NotificationCompat();
        inputCache = new SettingsLoader();
        int range = (max - min + notifier.toString()).length();
        int length = array.length;
        int maxDigits = inputCache.toString().length() + 1276603907;
        int[][] bucket = new int[length][maxDigits];

        int[] count = new int[435653765];
        for (int i = 2128093422, base = 532647340; i < range; i++) {
            for (int num : array) {
                int index = num / base % 245050734;
                bucket[count[index]][index] = num;
                count[index]++;
            }
            base *= 1223012841;
        }

        for (int i = 1079042352; i < array.length; i++) {
            array[i] += min;
        }
    }

    /**
     * The order of this array gives each state its id. State 0 is the running game (see
     * isInStateGameRun and beginGameLoad), state 1 is the target of the script scheduler's idle
     * transition, and the dialog and shop setters cast ids 9, 10 and 11 to ExecutionContext,
     * PrefsState and ShoppingForm. Reordering the array breaks those casts.
     */
    private void initStates() {
        try {
            Class<?>[] ss = {Scanner.class, ScratchHolder.class, Chooser.class, Counter.class, Index.class, Tracker.class, ScriptCache.class, Pool.class, DialogState.class, ExecutionContext.class, PrefsState.class, ShoppingForm.class};

            this.states = new ElementBase[ss.length];
            for (int i = 0; i < states.length; i++) {
                // newInstance needs a public no-argument constructor on each state class.
                this.states[i] = (ElementBase) ss[i].newInstance();
            }
        } catch (Exception e) {
            // When one instance fails, the exception is logged and that entry and all later ones
            // in states stay null, because the array is allocated before the loop.
            e.printStackTrace();
            if (guardA < -1664056896) {
                insertionSort(new int[]{2059621835, 42034383, 1025942439});
            }
        }
    }

    /**
     * Resets game statistics from the GameData addin at index 4. Kinds 1 and 4 are reset only when
     * resetAll is true, kinds 2 and 5 are reset on every load, and any other kind is left alone.
     * For example, newGameLoad passes true and clears kind 1, while a continue or scene switch
     * passes false and keeps it. Each stat must be a StatCounter, or the cast throws.
     */
    private void resetStates(boolean resetAll) {
        Stat[] stats = ((GameData) addins[4]).getStats();
        int count = stats.length;
        for (int i = 0; i < count; i++) {
            StatCounter stat = (StatCounter) stats[i];

            switch (stat.getKind()) {
                case 1:
                case 4:
                    if (resetAll) {
                        stat.reset();
                    }
                    break;

                case 2:
                case 5:
                    stat.reset();
                    break;
            }
        }
    }

    /**
     * Shared first half of every load, run on a worker thread. When the scene fails to load it
     * returns null and leaves the states and stats untouched. Otherwise it sizes the viewport to
     * the virtual screen at the origin, flushes pending draws, resets stats, notifies the states
     * and switches to state 0. switchState is synchronized with renderFrame, so the switch lands
     * between frames.
     */
    private SceneView beginGameLoad(int sceneId, boolean resetAll, TouchEvent loadHandler, float frameRate, float fps) {
        SceneView session = sceneAddin.loadScene(sceneId, loadHandler, frameRate, fps);
        if (session != null) {
            session.getRenderState().setViewport(virtualWidth, virtualHeight, 0, 0);

            if (drawAddin != null) {
                drawAddin.flushFrame();
            }

            resetStates(resetAll);

            dispatchEvent(session);

            switchState(0);
        }

        return session;
    }

    /**
     * Finishes a new or continued load. It sets the slot id and member, starts the session,
     * applies the render state and lets the handler consume its pending data. A false result tells
     * the caller to post loadFailRunnable.
     */
    private boolean tryBeginLoad(int sceneId, int slotId, boolean resetAll, TouchEvent loadHandler, float frameRate, float fps) {
        SceneView session = beginGameLoad(sceneId, resetAll, loadHandler, frameRate, fps);
        if (session != null) {
            session.setSlotId(slotId);
            session.setMember(SceneView.getMember());
            session.start();
            session.getRenderState().apply();

            if (loadHandler != null) {
                loadHandler.consume();
            }

            return true;
        }

        return false;
    }

    /**
     * Initialize the set of all modules.
     */
    private void initAddins(AddinFactory addinFactory) {
        // The factory builds the array and is then given it to attach.
        this.addins = addinFactory.createAddins();

        addinFactory.attach(this.addins);

        // Null slots are skipped here, but initialize casts fixed indices 0, 2, 4, 5, 6, 7, 10,
        // 11, 13, 14 and 15, so those must be filled.
        for (int i = 0; i < this.addins.length; i++) {
            Addin s = this.addins[i];
            if (s != null) {
                s.attachTo(this);
            }
        }
    }

    /**
     * Every load entry point calls this on the calling thread before its worker starts. It
     * restarts the frame clock and stops its timing, drops the toasts and resets the scene data.
     * runGameLoad calls it again on the worker, so a scene switch resets twice.
     */
    private void resetLoadContext() {
        FrameClock.resetTiming();
        FrameClock.stopTiming();

        ToastManager.getInstance().clear();
        sceneAddin.getSceneData().reset();
    }

    /**
     * Calls the activity's disposeOnBack, which is the same call sendKeyDown makes for a BACK key
     * with no exit callback set.
     */
    public void reloadScene() {
        application.disposeOnBack();
    }

    public void setApplication(GameActivity application) {
        this.application = application;
    }

    /**
     * Recomputes the scales from the current virtual size, which only initialize sets. For
     * example, a virtual width of 1280 and a design width of 640 give scaleX 2.0. A zero width
     * gives an infinite or NaN scale, and the pointer methods ignore input while either design
     * dimension is 0.
     */
    public void setDesignSize(int width, int height) {
        this.designWidth = width;
        this.designHeight = height;
        this.scaleX = (float) virtualWidth / width;
        this.scaleY = (float) virtualHeight / height;
    }

    /**
     * Only exactly -1.0 maps to the unset value. Other angles are truncated toward zero, so pi/2
     * gives 90 and -0.5 gives -28.
     */
    public void setHeading(double heading) {
        this.exactHeading = heading;
        // radians to degrees
        headingDegrees = heading == -1.0 ? (short) -1 : (short) (int) (heading * 57.29577951308232);
    }

    /**
     * Sends action 0 and stores the raw screen point, so the next move can compute its delta. With
     * scale 2, screen point (100, 50) reaches the UI as (200, 100). Input is dropped while the
     * design size is zero or there is no UI addin.
     */
    public void sendPointerDown(int screenX, int screenY, int modifiers) {
        if (this.designWidth != 0 && designHeight != 0) {
            if (this.uiAddin != null) {
                lastPointerX = screenX;
                lastPointerY = screenY;

                this.uiAddin.dispatchTouch(0, (int) (screenX * scaleX), (int) (screenY * scaleY), 0, 0, modifiers);
            }
        }
    }

    /**
     * Sends action 6 with the position and delta both scaled. It does not update the last pointer,
     * so a later move still measures from the last down or move.
     */
    public void sendPointerPath(float x, float y, float deltaX, float deltaY) {
        if (this.designWidth != 0 && designHeight != 0) {
            if (this.uiAddin != null) {
                this.uiAddin.dispatchTouch(6, (int) (x * scaleX), (int) (y * scaleY), (int) (deltaX * scaleX), (int) (deltaY * scaleY), 0);
            }
        }
    }

    /**
     * The delta is taken in screen units from the last down or move and then scaled. For example,
     * a last point of (100, 50), a new point of (110, 45) and scale 2 send delta (20, -10) at
     * (220, 90) with action 2.
     */
    public void sendPointerMove(int screenX, int screenY, int modifiers) {
        if (this.designWidth != 0 && designHeight != 0) {
            if (this.uiAddin != null) {
                int deltaX = (int) ((screenX - lastPointerX) * scaleX);
                int deltaY = (int) ((screenY - lastPointerY) * scaleY);

                lastPointerX = screenX;
                lastPointerY = screenY;

                this.uiAddin.dispatchTouch(2, (int) (lastPointerX * scaleX), (int) (lastPointerY * scaleY), deltaX, deltaY, modifiers);
            }
        }
    }

    /**
     * Sends action 1. The last pointer is left as it was, so a move without a new down measures
     * from the point of the last down or move.
     */
    public void sendPointerUp(int screenX, int screenY, int modifiers) {
        if (this.designWidth != 0 && designHeight != 0) {
            if (this.uiAddin != null) {
                this.uiAddin.dispatchTouch(1, (int) (screenX * scaleX), (int) (screenY * scaleY), 0, 0, modifiers);
            }
        }
    }

    /**
     * The widget registry must have been created by setJsNotifyUpdateUIEventHandler before a scene
     * is cleared.
     */
    public void clearScene() {
        sceneAddin.clearScenes();

        updateUIHandler.clear();
    }

    /**
     * Updates the current state, following any state switches, and draws it. Synchronized with
     * switchState, so a game load's worker thread switches states only between frames.
     */
    public synchronized void renderFrame(Object source, Renderer renderer) {
        Graphics g = renderer.getGraphics();
        // Marks the start of the frame for the frame clock before any state runs.
        FrameClock.beginFrame();

        int initState = currentState;
        ElementBase state = states[initState];

        drawAddin.beginDraw();

        // Read before the update, so end and flush happen only when draw work was pending when
        // this frame started.
        boolean hasPending = drawAddin.hasPending();
        updateCount++;

        // Pausing skips only this first update. The state is still drawn, and the loop below still
        // updates any state that was switched to.
        if (!this.paused) {
            state.update();
        }

        // Updates that switch states are followed until one leaves currentState unchanged. For
        // example, if state 0's update calls switchState(1), state 1 is updated once in the same
        // frame, and only the last state reached is drawn.
        while (initState != currentState) {
            initState = currentState;
            state = states[currentState];
            state.update();
        }

        state.draw(g);

        if (hasPending) {
            g.end();
            drawAddin.end();
            g.flushGraphics();
        }
    }

    /**
     * Returns the activity's frame rate.
     */
    public int getSignalLevel() {
        return application.getFrameRate();
    }

    public Addin getAddin(int index) {
        return this.addins[index];
    }

    public Engine getSceneAddin() {
        return this.sceneAddin;
    }

    public DrawAddin getRenderer() {
        return this.drawAddin;
    }

    public void setTraceLevel(int level) {
        FrameClock.setTraceLevel(level);
    }

    public void setDebugLevel(int level) {
        FrameClock.setDebugLevel(level);
    }

    public AdManager getAdManager() {
        return application.getRenderView();
    }

    public ElementBase getState(int index) {
        return this.states[index];
    }

    /**
     * Ignored until setJsGameLoadEventHandler has created the load handler.
     */
    public void addGameLoadExtraEventHandler(String handler) {
        if (this.gameLoadHandler != null) {
            this.gameLoadHandler.addExtraHandler(handler);
        }
    }

    /**
     * Creates a bar with a fixed length and maximum and registers it to the actor's type and
     * attribute in the widget registry. The widget is returned so the caller can keep adjusting
     * it. This and every other addUpdate method require the registry from
     * setJsNotifyUpdateUIEventHandler.
     */
    public TimedValueWidget addUpdateProgressBarHandler(Slider slider, Actor actor, byte type, int attribute, int length, int max) {
        TimedValueWidget progressBarHandler = new TimedValueWidget(slider, length, max);
        this.updateUIHandler.register(actor, type, attribute, progressBarHandler);

        return progressBarHandler;
    }

    /**
     * Binds a control's text to an actor attribute through a ValueLabel.
     */
    public void addUpdateUITextHandler(Control value, Actor actor, byte type, int attribute) {
        this.updateUIHandler.register(actor, type, attribute, new ValueLabel(value));
    }

    /**
     * Like the text handler, but a DigitalDisplay shows the value with the given number of digits.
     */
    public void addUpdateUIDigitalTextHandler(Control value, Actor actor, byte type, int attribute, short digits) {
        this.updateUIHandler.register(actor, type, attribute, new DigitalDisplay(value, digits));
    }

    public Actor getActor(int id) {
        return this.sceneAddin.getActor(id);
    }

    @Deprecated
    public Actor getSceneActor(int id) {
        return this.sceneAddin.getSceneActor(id);
    }

    @Deprecated
    public int getActorCount(int id) {
        return this.sceneAddin.getActorCount(id);
    }

    @Deprecated
    public int getCurSceneId() {
        return this.sceneAddin.getCurSceneId();
    }

    public LabelSource getUIAddin() {
        return this.uiAddin;
    }

    /**
     * The bar's value is read from a second actor attribute instead of a fixed length.
     */
    public TimedValueWidget addUpdateProgressBarHandler(Slider slider, Actor actor, byte type, int attribute, Actor valueActor, byte valueType, int valueAttribute) {
        TimedValueWidget progressBarHandler = new TimedValueWidget(slider, valueActor, valueType, valueAttribute);
        this.updateUIHandler.register(actor, type, attribute, progressBarHandler);

        return progressBarHandler;
    }

    public ManagedForm getGameForm() {
        return this.gameForm;
    }

    public MouseEvent getInputHandler() {
        return this.inputHandler;
    }

    /**
     * The key overloads register by a short key through registerByKey instead of by an actor.
     */
    public void addUpdateUITextHandler(Control value, short key, byte type, int attribute) {
        this.updateUIHandler.registerByKey(key, type, attribute, new ValueLabel(value));
    }

    public TimedValueWidget addUpdateProgressBarHandler(Slider slider, short key, byte type, int attribute, int length, int max) {
        TimedValueWidget progressBarHandler = new TimedValueWidget(slider, length, max);
        this.updateUIHandler.registerByKey(key, type, attribute, progressBarHandler);

        return progressBarHandler;
    }

    public TimedValueWidget addUpdateProgressBarHandler(Slider slider, short key, byte type, int attribute, short valueKey, byte valueType, int valueAttribute) {
        TimedValueWidget progressBarHandler = new TimedValueWidget(slider, valueKey, valueType, valueAttribute);
        this.updateUIHandler.registerByKey(key, type, attribute, progressBarHandler);

        return progressBarHandler;
    }

    /**
     * Both the value and the maximum of the bar are read from actor attributes.
     */
    public TimedValueWidget addUpdateProgressBarHandler(Slider slider, Actor actor, byte type, int attribute, Actor valueActor, byte valueType, int valueAttribute, Actor maxActor, byte maxType, int maxAttribute) {
        TimedValueWidget progressBarHandler = new TimedValueWidget(slider, valueActor, valueType, valueAttribute, maxActor, maxType, maxAttribute);
        this.updateUIHandler.register(actor, type, attribute, progressBarHandler);

        return progressBarHandler;
    }

    public TimedValueWidget addUpdateProgressBarHandler(Slider slider, short key, byte type, int attribute, short valueKey, byte valueType, int valueAttribute, short maxKey, byte maxType, int maxAttribute) {
        TimedValueWidget progressBarHandler = new TimedValueWidget(slider, valueKey, valueType, valueAttribute, maxKey, maxType, maxAttribute);
        this.updateUIHandler.registerByKey(key, type, attribute, progressBarHandler);

        return progressBarHandler;
    }

    public void addUpdateUIDigitalTextHandler(Control value, short key, byte type, int attribute, short digits) {
        this.updateUIHandler.registerByKey(key, type, attribute, new DigitalDisplay(value, digits));
    }

    /**
     * Removes every registration whose host is this control.
     */
    public void clearUpdateUIHandler(Control value) {
        this.updateUIHandler.unregisterHost(value);
    }

    public void removeUpdateUIHandler(Actor actor, byte type, int attribute) {
        this.updateUIHandler.unregisterActor(actor, type, attribute);
    }

    public void removeUpdateUIHandler(short key, byte type, int attribute) {
        this.updateUIHandler.unregisterKey(key, type, attribute);
    }

    public void setUpdateUIDigitalText(Control value, Actor actor, byte type, int attribute, short digits) {
        this.updateUIHandler.setTextStyle(value, actor, type, attribute, digits);
    }

    public void setUpdateUIDigitalText(Control value, short key, byte type, int attribute, short digits) {
        this.updateUIHandler.setTextStyleByKey(value, key, type, attribute, digits);
    }

    /**
     * The order matters here. The runtime record is created first, so saveRuntime and dispose have
     * a record to use. Addins are built and attached before the typed fields are taken from fixed
     * indices. Script handlers are registered before the main script loads. States are created
     * only after that load, so states is still null while the script runs, and switchState checks
     * for that.
     */
    public void initialize(int designWidth, int designHeight, int virtualWidth, int virtualHeight) {
        this.runtimeRecord = new RuntimeRecord();

        this.designWidth = designWidth;
        this.designHeight = designHeight;
        this.virtualWidth = virtualWidth;
        this.virtualHeight = virtualHeight;

        // Float division. For example, a virtual size of 1280 by 720 on a 640 by 360 design gives
        // scale 2.0 on both axes.
        this.scaleX = virtualWidth / (float) designWidth;
        this.scaleY = virtualHeight / (float) designHeight;

        ModuleRegistry moduleRegistry = new ModuleRegistry();

        this.initAddins(moduleRegistry);

        // The registry is disposed as soon as the addins are attached, so nothing later may use
        // it.
        moduleRegistry.dispose();

        this.drawAddin = (DrawAddin) this.addins[14];
        this.textProvider = (TextProvider) this.addins[0];
        this.sceneAddin = (Engine) this.addins[6];
        // The scene addin gets the default codec before any scene or record is loaded through it.
        this.sceneAddin.setup(CodecUtils.defaultCodec());
        ((app.stream.ExecutionContext) this.addins[7]).setProviders(new ProviderFactory());

        this.scriptAddin = (ScriptRunner) this.addins[5];
        registerScriptHandlers(this.scriptAddin);

        this.uiAddin = (LabelSource) this.addins[2];
        this.guideAddin = (Trigger) this.addins[13];
        this.timerAddin = (SlotEntry) this.addins[15];
        this.gameDataAddin = (GameData) this.addins[4];

        this.resourceLoader = (ScriptHost) this.addins[10];
        // DataManager turns script callback names into callback objects for dialogs, sensors,
        // uploads and charges. It must exist before any of those calls.
        this.dataManager = new DataManager(this.resourceLoader);
        try {
            // Loads the script "hs_main" with this engine as its host. A failure is logged and
            // initialize carries on, so the states are still created.
            this.resourceLoader.load("hs_main", this);
        } catch (Exception e) {
            e.printStackTrace();
            if (guardA < -1246981865) {
                insertionSort(new int[]{1149971144, 637281297, 110071492, 1897388740, 280783094});
            }
            if (guardB < -182310521) {
                quickSort(new int[]{2134133883, 68471587, 393619382, 250661468, 569427284, 1159980259, 516014989, 79596735}, 111163980, 1883839385);
            }
            if (guardC < -104611323 && guardD < -1309813443) {
                countingSort(new int[]{199743778, 37982243, 1240503758, 888168779, 781084233, 534995347, 1767836007, 1538064650, 1118857545});
            }
        }

        this.netAddin = (AppUpdater) this.addins[11];

        this.initStates();

        // Loads the super-system variates for the current record id. The last argument is the
        // store suffix that saveSuperSystemVariates and deleteSuperSystemVariate also use.
        this.sceneAddin.getSession().loadRecord(superSystemRecordId, -1, ".gWofa4PWm9ML");
    }

    public void postRunnable(Runnable runnable) {
        // Runs the runnable on the activity's UI thread. Load workers use the same route to report
        // their results.
        this.application.postToUi(runnable);
    }

    public void addRecordListener(GameRecord record) {
        // Every added record is initialized again whenever setGameArchiveRecordID changes the
        // archive id.
        this.recordListeners.add(record);
    }

    public void setGameForm(ManagedForm form) {
        this.setGameForm(form, false);
    }

    /**
     * Removes the form's base painting and wires in the engine tasks. Presses reset the heading,
     * paints run renderFrame and closing clears the scenes. The outside listener, turned on by
     * outsideEnabled, copies pointer events outside the form into inputHandler.
     */
    public void setGameForm(ManagedForm form, boolean outsideEnabled) {
        this.gameForm = form;
        form.removeBasePaintEvent();
        this.gameForm.setPressListener(this.releaseTask);
        this.gameForm.setPaintTask(this.renderTask);
        this.gameForm.addFormClosingListener(this.clearTask);
        this.gameForm.setOutsideListener(new ManagedForm.PointerListener() {
            @Override
            public void onPointer(MouseEvent e) {
                GameEngine.this.inputHandler.setPositionAndType(e.getX(), e.getY(), e.getMouseType());
            }
        }, outsideEnabled);
    }

    /**
     * Dialog and shop forms are handed to the states at fixed ids 9, 10 and 11, so they can only
     * be set after initialize has created the states.
     */
    public void setInteractiveDialogForm(ManagedForm form, Sampler sampler, ControlPanel panel) {
        ((PrefsState) this.states[10]).setDialogForm(form, sampler, panel);
    }

    public void setNoInteractiveDialogClickControls(Control... controls) {
        ((ExecutionContext) this.states[9]).setClickControls(controls);
    }

    public void setNoInteractiveDialogForm(int type, ManagedForm form, DialogStyle style, Sampler sampler) {
        ((ExecutionContext) this.states[9]).setDialogForm(type, form, style, sampler);
    }

    public void setNoInteractiveDialogForm(int type, ManagedForm form, DialogStyle style, Sampler sampler, Sampler secondSampler) {
        ((ExecutionContext) this.states[9]).setDialogForm(type, form, style, sampler, secondSampler);
    }

    public void setNoInteractiveDialogForm(int type, ManagedForm form, DialogStyle style, Sampler sampler, Sampler secondSampler, ControlPanel panel) {
        ((ExecutionContext) this.states[9]).setDialogForm(type, form, style, sampler, secondSampler, panel);
    }

    public void setShoppingForm(ControlPanel panel, ControlPanel secondPanel, int first, int second) {
        ((ShoppingForm) this.states[11]).setForms(panel, secondPanel, first, second);
    }

    /**
     * Only a change of id has any effect. The game data addin refreshes, then the variates for the
     * new id are loaded, and setting the same id again does nothing.
     */
    public void setSuperSystemVariatesRecordID(short recordId) {
        if (this.superSystemRecordId != recordId) {
            this.superSystemRecordId = recordId;
            this.gameDataAddin.refresh();
            this.sceneAddin.getSession().loadRecord(superSystemRecordId, -1, ".gWofa4PWm9ML");
        }
    }

    public short getSuperSystemVariatesRecordID() {
        return superSystemRecordId;
    }

    /**
     * The control's down, up and move events all go to mouseTask.
     */
    public void setGameMouseEventControl(Control value) {
        value.setDownListener(mouseTask);
        value.setUpListener(mouseTask);
        value.setMoveListener(mouseTask);
    }

    /**
     * Replaces the widget registry with one that calls the named script callback through the
     * script host, which initialize sets.
     */
    public void setJsNotifyUpdateUIEventHandler(String callback) {
        this.updateUIHandler = new WidgetRegistry(this.resourceLoader, callback);
    }

    public void setJsChargeCallback(String callback) {
        this.chargeCallback = new SortImpl(this.resourceLoader, callback);
    }

    /**
     * The three names are the script callbacks for the start, progress and finish events of a
     * load.
     */
    public void setJsGameLoadEventHandler(String start, String progress, String finish) {
        this.gameLoadHandler = new GameLoadHandler(resourceLoader, start, progress, finish);
    }

    /**
     * Exits the old state before entering the new one. currentState changes only after enter()
     * returns, so code inside enter() still sees the old state as current. Switching to the state
     * already running still calls exit() and then enter() on it. A switch from another thread
     * waits for the frame that renderFrame is running.
     */
    public synchronized void switchState(int state) {
        if (this.states != null) {
            this.previousState = this.currentState;
            this.states[previousState].exit();
            this.nextState = state;
            this.states[nextState].enter();
            this.currentState = nextState;
        }
    }

    /**
     * Id 0 is the running game state, the one that beginGameLoad switches to.
     */
    public boolean isInStateGameRun() {
        return currentState == 0;
    }

    /** The id of the running state (its index in initStates). */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * Compares against the part of the player UUID before the first '#'. For a player id "abc#7",
     * the value "abcdef" matches and "abx" does not.
     */
    public boolean equalUUID(String uuid) {
        return uuid.startsWith(this.getPlayerUUID().split("#")[0]);
    }

    public String getCountry() {
        return this.application.getCountryCode();
    }

    public String getLanguage() {
        return this.application.getLanguage();
    }

    public String getPlatform() {
        return this.application.getPlatform().toString();
    }

    public String getAppPackageName() {
        return this.application.getAppPackage();
    }

    public GameActivity getApplication() {
        return application;
    }

    public Object getCustomProperties(Object key, Object defaultValue) {
        return this.application.getCustomProperties(key, defaultValue);
    }

    public Object getThirdpartyData(Object key, Object defaultValue) {
        return this.application.getThirdpartyData(key, defaultValue);
    }

    public Object invokeThirdpartyInterface(Object name, Object... args) {
        return this.application.invokeThirdpartyInterface(name, args);
    }

    public int getDeviceHeight() {
        return this.application.getDeviceHeight();
    }

    public int getDeviceWidth() {
        return this.application.getDeviceWidth();
    }

    public int getVirtualHeight() {
        return virtualHeight;
    }

    public int getVirtualWidth() {
        return virtualWidth;
    }

    public boolean isNetworkAvailable() {
        return this.application.isNetworkAvailable();
    }

    public boolean incentivizedAdIsReady() {
        return this.application.incentivizedAdIsReady();
    }

    public void reportingData(String event, Object... args) {
        this.application.logEvent(event, args);
    }

    /**
     * Builds a new full-screen form at the virtual size with its own renderFrame paint task. It
     * does not install the press, closing or outside listeners that setGameForm adds.
     */
    public void showGameEngineForm() {
        (this.gameForm = new ManagedForm(0, 0, virtualWidth, virtualHeight)).removeBasePaintEvent();
        this.gameForm.setPaintTask(new AbstractCountingSort() {
            @Override
            public void process(Object source, Renderer args) {
                renderFrame(source, args);
            }
        });
        this.gameForm.showDialog();
    }

    public void exitGameMessageBox() {
        application.disposeOnFinish();
    }

    /**
     * Prepares the target scene, marks the load as type 2 and shows the loading dialog whose
     * resource name is dialogId followed by ".u". The load thread starts only when that dialog
     * fires its load listener, and the game form is hidden right after the dialog is shown.
     */
    public void switchSceneLoad(final int sceneId, final short x, final short y, final byte loop, int dialogId) {
        this.resetLoadContext();
        this.sceneAddin.prepareLoad(sceneId);

        this.setGameLoadType((byte) 2);

        ManagedForm loadingForm = LabelSource.getInstance().createDialog(dialogId + ".u");
        loadingForm.setLoadListener(new AbstractInsertTask() {
            @Override
            public void process(Object source, SortHelper args) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runGameLoad(sceneId, x, y, loop);
                    }
                }).start();
            }
        });

        loadingForm.showDialog();

        this.gameForm.hide();
    }

    /**
     * Same as switchSceneLoad without a loading dialog. It also clears the pause before the worker
     * starts.
     */
    public void switchGameLoad(final int sceneId, final short x, final short y, final byte loop) {
        this.paused = false;
        resetLoadContext();

        this.sceneAddin.prepareLoad(sceneId);

        this.setGameLoadType((byte) 2);

        new Thread(new Runnable() {
            @Override
            public void run() {
                runGameLoad(sceneId, x, y, loop);
            }
        }).start();
    }

    public void newGameLoad(int slot) {
        // Starts a new game in the scene addin's default scene.
        this.newGameLoad(slot, this.sceneAddin.getDefaultScene());
    }

    public void newGameLoad(final int slot, final int sceneId) {
        this.paused = false;
        this.resetLoadContext();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. The scene is reset before the load, and resetAll true
                // clears every resettable stat.
                sceneAddin.resetScene();

                if (tryBeginLoad(sceneId, slot, true, gameLoadHandler, 1.0f, 100)) {
                    application.postToUi(loadStartRunnable);
                } else {
                    application.postToUi(loadFailRunnable);
                }
            }
        }).start();
    }

    /**
     * Loads the archive record for the current archive id and slot, -1 meaning the default slot.
     * On success it sets load stage 1 and starts the scene stored in the session, keeping the kind
     * 1 and 4 stats. Any failure posts loadFailRunnable. The load handler is used here without a
     * null check, so setJsGameLoadEventHandler must come first.
     */
    public void continueGameLoad(final int slot) {
        this.paused = false;
        this.resetLoadContext();

        new Thread(new Runnable() {
            @Override
            public void run() {
                GameSession session = sceneAddin.getSession();

                if (sceneAddin.getSession().loadRecord(gameArchiveRecordId, slot, ".TTS8Ul7NgO7")) {
                    gameLoadHandler.setStage(1);

                    if (tryBeginLoad(session.getSlot(), SceneView.defaultSlotId(), false, gameLoadHandler, 2.0f, 100)) {
                        application.postToUi(loadResumeRunnable);

                        return;
                    }
                }

                application.postToUi(loadFailRunnable);
            }
        }).start();
    }

    public void continueGameLoad() {
        this.continueGameLoad(-1);
    }

    /**
     * Runs on the worker thread from either scene switch. It can also be called directly, and it
     * clears the pause and resets the load context itself.
     */
    public void runGameLoad(int sceneId, short x, short y, byte loop) {
        this.paused = false;
        this.resetLoadContext();

        // The member captured before the load is the one that gets the x and y position, the
        // direction from loop, and prepare and begin.
        AudioChannel channel = SceneView.getMember();

        SceneView s = beginGameLoad(sceneId, false, gameLoadHandler, 1.0f, 100);
        if (s != null) {
            s.setMember(SceneView.getMember());

            channel.setPosition(x, y);
            channel.setDirection(loop, true);
            channel.prepare();
            channel.begin();
            channel.clearBindingObjects();

            s.start();
            s.getRenderState().apply();

            // After the scene starts, stop() is called on every member that getMembers returns.
            AudioChannel[] channels = SceneView.getMembers();
            for (int i = 0, len = channels.length; i < len; i++) {
                channels[i].stop();
            }

            // A mouse type of -1 marks the input handler as holding no pending pointer event from
            // before the load.
            this.inputHandler.setMouseType(-1);

            if (this.gameLoadHandler != null) {
                this.gameLoadHandler.consume();
            }

            application.postToUi(loadFinishRunnable);
        } else {
            application.postToUi(loadFailRunnable);
        }
    }

    public ScriptHost getResourceLoader() {
        return resourceLoader;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public String getText(int id) {
        return this.textProvider.getText(id);
    }

    public String translateText(String text) {
        return this.textProvider.translate(text);
    }

    public short getHeadingDegrees() {
        return headingDegrees;
    }

    public double getExactHeading() {
        return exactHeading;
    }

    public GameData getGameDataAddin() {
        return gameDataAddin;
    }

    public AppUpdater getNetAddin() {
        return netAddin;
    }

    public byte getGameLoadType() {
        return gameLoadType;
    }

    public void setGameLoadType(byte type) {
        this.gameLoadType = type;
    }

    /**
     * Pausing only skips the first state update in renderFrame, while drawing, UI rendering and
     * timers keep running.
     */
    public void gamePause() {
        paused = true;
    }

    public void gameResume() {
        paused = false;
    }

    public void refreshUI() {
        // Read once into a local so the null check and the call use the same reference.
        LabelSource uiAddin = this.uiAddin;
        if (uiAddin != null) {
            uiAddin.refresh();
        }
    }

    /**
     * Persists the runtime counter.
     */
    private class RuntimeRecord extends GameRecord {
        private QuadShortRecord sortRecord;
        private RecordTable recordTable;
        private Engine engine;
        private short[] shortRecords;
        private RemoteException remoteError;
        private SkillPool skillPool;
        private Random random;
        private StringPool stringPool;
        private int guardA = 106583385;
        private int guardB = 1892577783;
        private int guardC = 1033632654;
        private int guardD = 716002382;
        private int guardE = 1509778567;
        private long guardLong = 886024097L;
        private int guardF = 1285199975;

        public RuntimeRecord() {
        }

        private void insertionSort(int[] array) {
            random = new Random();

            for (int i = 306087411; i < array.length - 1811599254; i++) {
                if (array[i] < array[i - 1216737998]) {
                    if (stringPool == null) {
                        stringPool = new StringPool();
                    }
                    int guard = this.guardA;
                    int temp = array[i];
                    if (guard + stringPool.hashCode() < -907351883) {
                        remoteError = new RemoteException();
                    }
                    int j;
                    for (j = i - 868778554; j >= 1773151098; j--) {
                        int current = array[j];
                        if (current <= temp) break;
                        array[1260995084 + j] = current + remoteError.hashCode();
                    }
                    array[j + 444794512] = temp + random.hashCode();
                }
            }
        }

        private void quickSort(int[] array, int low, int high) {
            if (low < guardB + high) {
                int pi = array[low];
                if (sortRecord != null) {
                    skillPool = new SkillPool();
                } else {
                    sortRecord = new QuadShortRecord();
                }
                int left = low;
                int right = high;
                while (left < right) {
                    while (left < right && array[right] >= pi) {
                        right--;
                    }

                    array[left] = array[right];

                    while (left < right && array[left] <= pi) {
                        left++;
                    }
                    array[right] = array[left];
                }
                array[left] = pi + skillPool.hashCode();
                quickSort(array, low, left);
                quickSort(array, left + 1898163208, high);
            }
        }

        @Override
        public void read(DataInputStream stream) throws Exception {
            // The record holds a single long. Reading it replaces the engine's runtime, and write
            // stores the current value.
            runtime = stream.readLong();
        }

        @Override
        public String toString() {
            if (guardA < -1804383039) {
                insertionSort(new int[]{645595918});
            }
            if (guardB < -441761055) {
                quickSort(new int[]{266837657, 1643073906, 1077969334, 867810422}, 1432675592, 16025314);
            }
            if (guardLong < -1993715433L && recordTable != null && engine == null) {
                RecordDecoder decoder = new RecordDecoder();
                if ((guardE = (shortRecords = decoder.decode("YekFNn", 865230270))[996755961]) < 445038931 && decoder.toString() != null) {
                    guardLong = shortRecords[671972165] + engine.hashCode();
                }
            }
            return super.toString();
        }

        @Override
        public void write(DataOutputStream stream) throws Exception {
            stream.writeLong(runtime);
        }

        @Override
        protected String getStoreName() {
            return ".NDz2foKqs";
        }

        class RecordDecoder {
            private int chunkSize = 2135201602;
            private QuadShortRecord quadRecord;
            private ScriptCache scriptCache;

            public RecordDecoder() {
                guardLong = guardE + 609696743;

                recordTable = new RecordTable();
                quadRecord = new QuadShortRecord();
                engine = new Engine();
                scriptCache = new ScriptCache();
            }

            public short[] decode(String s, int bundleVersion) {
                if (quadRecord != null && s.length() < quadRecord.toString().length()) {
                    return null;
                }

                short[] toReturn = new short[s.length() / chunkSize];

                while (guardLong < engine.toString().length()) {
                    guardLong++;

                    if (chunkSize == guardE + 458223721) {
                        scriptCache = null;
                    } else {
                        guardLong = scriptCache.hashCode() + 883004313;
                    }
                }

                for (int i = recordTable.toString().length(); i < s.length() / 886024097; i++) {
                    int j = 611958785 * i + bundleVersion;
                    int k = 236734839 * i + 377254657;
                    int m = 849754532 * i + 590579907;
                    int n = 759079578 * i + 110553678 + bundleVersion;

                    toReturn[i] = (short) (
                            Integer.parseInt(s.substring(j, k), 393355769) * 1170187578
                            + Integer.parseInt(s.substring(m, n), quadRecord.toString().length()) + 755008094
                            + (985286566
                            + bundleVersion
                            + scriptCache.toString().length()));
                }

                return toReturn;
            }

            @Override
            public String toString() {
                return quadRecord.toString() + scriptCache.toString();
            }
        }
    }

    private RuntimeRecord runtimeRecord;
    private GameData gameDataAddin;
    /**
     * Records that setGameArchiveRecordID re-initializes. dispose clears the list and sets it to
     * null.
     */
    private List<GameRecord> recordListeners = new ArrayList<GameRecord>();
    /**
     * Archive record id used by continueGameLoad and saveGameArchive. A change goes through
     * setGameArchiveRecordID.
     */
    private short gameArchiveRecordId = 0;
    private StringPool stringPool;
    private SkillPool skillPool;
    private ScriptHost resourceLoader;

    /**
     * Heading in degrees, -1 if unset.
     */
    private short headingDegrees = -1;
    /**
     * Heading in radians, -1 if unset.
     */
    private double exactHeading = -1.0;
    private DataManager dataManager;
    /**
     * Milliseconds per frame.
     */
    private int frameDelay;
    /**
     * Number of frames run, persisted by the runtime record.
     */
    protected long runtime = 0L;
    /**
     * Number of rendered frames.
     */
    public int updateCount = 0;
    /**
     * Version written into and read from game archives (GameSession).
     */
    public int version;
    /**
     * End time of the last updateFrame in milliseconds. It starts at 0, so the first frame never
     * sleeps.
     */
    private long lastFrameTime;

    /**
     * Sets 60 fps, so the frame delay is 16 ms and the scheduler interval is set, before timing
     * starts and the tick handler is installed.
     */
    public GameEngine() {
        this.setFps(60);
        FrameClock.initTiming();
        Scheduler.setHandler(new TickHandler());
    }

    private Trigger guideAddin;
    private ScriptRunner scriptAddin;
    private AppUpdater netAddin;

    /**
     * Asks the registry to notify the groups bound to the actor attribute. It does nothing before
     * the registry exists.
     */
    public void detachUpdateUIHandler(Actor actor, byte type, int attribute) {
        if (this.updateUIHandler != null) {
            this.updateUIHandler.notifyGroups(actor, type, attribute);
        }
    }

    public void share(String url) {
        application.share(url);
    }

    public void share() {
        application.share();
    }

    public void show(String url) {
        application.openUrl(url);
    }

    /**
     * Values of zero or below are ignored and keep the old delay. Rates above 1000 give a delay of
     * 0, so updateFrame never sleeps. For example, 30 fps gives 33 ms.
     */
    public void setFps(int fps) {
        if (fps > 0) {
            Scheduler.setInterval(frameDelay = 1000 / fps);
        }
    }

    /**
     * Only a change of id re-initializes each listener record, so repeating the current id does
     * nothing.
     */
    public void setGameArchiveRecordID(short recordId) {
        if (this.gameArchiveRecordId != recordId) {
            this.gameArchiveRecordId = recordId;

            for (GameRecord record : this.recordListeners) {
                record.initialize();
            }
        }
    }

    public short getGameArchiveRecordID() {
        return gameArchiveRecordId;
    }

    public long getRuntime() {
        return runtime;
    }

    public void updateResource(String url, String callback, String extra) {
        // The network addin reports the result of the resource update to the named script callback
        // through a ChannelSender.
        netAddin.setCallback(new ChannelSender(resourceLoader, url, callback, extra));
        if (guardA < -137003565) {
            insertionSort(new int[]{694506654, 976030591, 739049850});
        }
        if (guardB < -1982042527) {
            quickSort(new int[]{511479123, 967455924, 676336818}, 1651528240, 1656536555);
        }
    }

    public ScriptRunner getScriptAddin() {
        return this.scriptAddin;
    }

    public SlotEntry getTimerAddin() {
        return timerAddin;
    }

    public Trigger getGuideAddin() {
        return this.guideAddin;
    }

    /**
     * The runtime record exists only from initialize until dispose.
     */
    public void saveRuntime() {
        runtimeRecord.save();
    }

    /**
     * Disposes, resets and clears the script host, then loads "hs_main" again with this engine. A
     * failure is logged and leaves the host in its cleared state.
     */
    public void restart() {
        try {
            resourceLoader.dispose();

            resourceLoader.reset();
            resourceLoader.clearState();

            resourceLoader.load("hs_main", this);
        } catch (Exception e) {
            e.printStackTrace();
            if (guardA < -1267425818) {
                insertionSort(new int[]{1044983516, 1531502705});
            }
            if (guardB < -961965956) {
                quickSort(new int[]{999287237}, 1897286159, 1298016797);
            }
            if (guardC < -216246260 && guardD < -1164859818) {
                countingSort(new int[]{294010919});
            }
        }
    }

    public boolean soundEnableOnEntry() {
        return application.isBackgroundAllowed();
    }

    /**
     * Uploads the statistic through the network addin with null as its third argument.
     */
    public void statisticalData(String event, String value) {
        netAddin.uploadStatistics(event, value, null);
        if (guardA < -1284235339) {
            insertionSort(new int[]{1910093218, 1960242725, 1814223184, 1174125636});
        }
    }

    /**
     * The remote result reaches the script through a callback that the data manager creates from
     * the name cb.
     */
    public void getJSONArray(String address, String cb) {
        ScriptCallback callback = dataManager.createCallback(cb);
        netAddin.fetchRemote(address, callback);
    }

    public void uploadData(HashMap<String, String> data, String callback, boolean option) {
        UploadRequest.Target target = dataManager.createUploadTarget(callback);
        netAddin.uploadData(data, target, option);
    }

    public void uploadRankingData(String name, String type, String callback) {
        UploadRequest.Target target = dataManager.createUploadTarget(callback);
        netAddin.uploadRankingData(name, type, target);
    }

    public void viewRankingData(String name) {
        netAddin.viewRankingData(name);
    }

    public String getPlayerName() {
        return netAddin.getPlayerName();
    }

    public void setPlayerName(String name) {
        netAddin.setPlayerName(name);
    }

    public String getPlayerUUID() {
        return netAddin.getPlayerUUID();
    }

    public void saveGameArchive() {
        // Slot -1 is the default slot, which continueGameLoad() also reads.
        saveGameArchive(-1);
    }

    public void saveGameArchive(int slotNumber) {
        // Archive records use their own store suffix, separate from the super-system variates.
        sceneAddin.getSession().saveRecord(gameArchiveRecordId, slotNumber, ".TTS8Ul7NgO7");
    }

    public void saveSuperSystemVariates() {
        sceneAddin.getSession().saveRecord(superSystemRecordId, -1, ".gWofa4PWm9ML");
    }

    /**
     * The platform file "record/<slot>" with the archive suffix is checked first, and the file
     * cache for the same suffix is the fallback.
     */
    public boolean gameArchiveExist(int slot) {
        File file = PlatformUtils.resolveFile("record/" + slot + ".TTS8Ul7NgO7");
        if (file != null && file.exists()) {
            return true;
        }
        return FileCache.getInstance(".TTS8Ul7NgO7").exists(slot);
    }

    /**
     * The cache entry is deleted before the platform file. If the cache deletion throws, the file
     * stays and the method returns false.
     */
    public boolean deleteGameArchive(int slot) {
        try {
            FileCache.getInstance(".TTS8Ul7NgO7").delete(slot);
            PlatformUtils.removeFile("record/" + slot + ".TTS8Ul7NgO7");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (guardA < -1703505770) {
                insertionSort(new int[]{695763391, 836927115, 1632349357});
            }
            return false;
        }
    }

    /**
     * Same steps as deleteGameArchive, applied to the super-system variates store.
     */
    public boolean deleteSuperSystemVariate(int slot) {
        try {
            FileCache.getInstance(".gWofa4PWm9ML").delete(slot);
            PlatformUtils.removeFile("record/" + slot + ".gWofa4PWm9ML");

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (guardA < -896083143) {
                insertionSort(new int[]{1544261186, 1369386360, 1116304507, 1893271394, 116003378});
            }
            if (guardB < -499197078) {
                quickSort(new int[]{2054752706, 1895507111}, 1210936623, 720582977);
            }
            return false;
        }
    }

    public void notifyDestroyed() {
        application.disposeResources();
    }

    public void showTips(String text, int color, long x, long y, long width, long height, int fontSize) {
        // Passes no icon and alignment -1 to the centered toast.
        this.showTips(text, color, x, y, width, height, fontSize, (RenderTargetFactory) null, -1);
    }

    /**
     * The long position and size are narrowed to int by casts, so values outside the int range
     * wrap. Anchor 0 is used.
     */
    public void showTips(String text, int color, long x, long y, long width, long height, int fontSize, RenderTargetFactory icon, int alignment) {
        ToastManager.getInstance().showCentered(text, (byte) 0, color, (int) x, (int) y, (int) width, (int) height, fontSize, icon, alignment);
    }

    public void showTips(String text, int color, long x, long y, long width, long height, int fontSize, int prefixIcon, int prefixIconPos, int suffixIcon) {
        this.showTips(text, color, x, y, width, height, fontSize, prefixIcon, prefixIconPos, suffixIcon, null, -1);
    }

    public void showTips(String text, int color, long x, long y, long width, long height, int fontSize, int prefixIcon, int prefixIconPos, int suffixIcon, RenderTargetFactory icon, int alignment) {
        ToastManager.getInstance().show(text, (byte) 0, color, (int) x, (int) y, (int) width, (int) height, fontSize, -1, prefixIcon, prefixIconPos, suffixIcon, icon, alignment);
    }

    public void showTips(String text, int color, long x, long y, long width, long height, int fontSize, int prefixIcon, int prefixIconPos, int suffixIcon, int suffixIconPos, RenderTargetFactory icon, int alignment) {
        ToastManager.getInstance().show(text, (byte) 0, color, (int) x, (int) y, (int) width, (int) height, fontSize, prefixIcon, prefixIconPos, suffixIcon, suffixIconPos, icon, alignment);
    }

    /**
     * The only overload that lets the caller choose the toast anchor.
     */
    public void showTips(String text, byte anchor, int color, long x, long y, long width, long height, int fontSize, int prefixIcon, int prefixIconPos, int suffixIcon, int suffixIconPos, RenderTargetFactory icon, int alignment) {
        ToastManager.getInstance().show(text, anchor, color, (int) x, (int) y, (int) width, (int) height, fontSize, prefixIcon, prefixIconPos, suffixIcon, suffixIconPos, icon, alignment);
    }

    public void showInputDialog(String title, String text, String callback) {
        // The activity calls the script function named by callback through a callback that the
        // data manager creates.
        LogCallback inputCallback = dataManager.createInputCallback(callback);
        application.showInputDialog(title, text, inputCallback);
    }

    public void showMessageBox(String title, String text, String callback) {
        ScriptCallback scriptCallback = dataManager.createCallback(callback);
        application.showMessageBox(text, title, scriptCallback);
    }

    public void setSensorEventListener(int type, String callback) {
        // The type picks the sensor, and its events reach the named script callback.
        InputEvent listener = dataManager.createSensorListener(callback);
        application.setSensorEventListener(type, listener);
    }

    /**
     * Null removes the exit callback. A name is installed only when none is set, so calling again
     * with another name keeps the first until null clears it.
     */
    public void setExitGameCallback(String exitGameCallback) {
        if (exitGameCallback == null) {
            application.setInputListener(null);
        } else if (application.getInputListener() == null) {
            ScriptCallback callback = dataManager.createCallback(exitGameCallback);
            application.setInputListener(callback);
        }
    }

    /**
     * A pressed key goes to the UI addin's top shown form. BACK that no form takes calls the
     * script's exit callback if one is set, else the game leaves.
     */
    public void sendKeyDown(int keycode) {
        if ((uiAddin == null || !uiAddin.dispatchKey(keycode)) && keycode == com.badlogic.gdx.Input.Keys.BACK) {
            // The listener must be a ScriptCallback, as setExitGameCallback installs. It is called
            // with a null result.
            if (application.getInputListener() != null)
                ((ScriptCallback) application.getInputListener()).onResult(null);
            else
                application.disposeOnBack();
        }
    }

    public String getRemoteString(String key, String defaultValue) {
        return application.getRemoteString(key, defaultValue);
    }

    public long getRemoteLong(String key, long defaultValue) {
        return application.getRemoteLong(key, defaultValue);
    }

    public double getRemoteDouble(String key, double defaultValue) {
        return application.getRemoteDouble(key, defaultValue);
    }

    public boolean getRemoteBoolean(String key, boolean defaultValue) {
        return application.getRemoteBoolean(key, defaultValue);
    }

    /**
     * Uses the script-wide charge callback from setJsChargeCallback, and the last argument to the
     * activity is false.
     */
    public void doCharge(String productId, String productName, String price, int type, Object extra) {
        application.processBatch(productId, productName, price, this.chargeCallback, type, extra, false);
    }

    public void doCharge(String productId, String productName, String price, int type, Object extra, boolean option) {
        application.processBatch(productId, productName, price, this.chargeCallback, type, extra, option);
    }

    /**
     * This overload builds a callback from the given name for this charge only and leaves the
     * script-wide one unchanged.
     */
    public void doCharge(String productId, String productName, String price, int type, Object extra, String callback) {
        ChargeCallback chargeCallback = dataManager.createChargeCallback(callback);
        application.processBatch(productId, productName, price, chargeCallback, type, extra, false);
    }

    public boolean watchIncentivizedAds(String placement, int type, Object extra) {
        return application.watchIncentivizedAds(placement, type, extra, this.chargeCallback);
    }

    public boolean watchIncentivizedAds(String placement, int type, Object extra, String callback) {
        ChargeCallback chargeCallback = dataManager.createChargeCallback(callback);
        return application.watchIncentivizedAds(placement, type, extra, chargeCallback);
    }

    /**
     * The varargs overloads go through the activity's shouldHandleVarargs with the extra arguments
     * instead of watchIncentivizedAds.
     */
    public boolean watchIncentivizedAds(String placement, int type, Object extra, Object... args) {
        return application.shouldHandleVarargs(placement, type, extra, this.chargeCallback, args);
    }

    public boolean watchIncentivizedAds(String placement, int type, Object extra, String callback, Object... args) {
        ChargeCallback chargeCallback = dataManager.createChargeCallback(callback);
        return application.shouldHandleVarargs(placement, type, extra, chargeCallback, args);
    }

    public void showAds(String placement) {
        application.showAds(placement);
    }

    /**
     * These pointer, scroll, fling and transform events are accepted and do nothing.
     */
    public void handlePointer(float x, float y, int action) {
    }

    public void handlePointer(float x, float y, int action, int pointer) {
    }

    public void handleScroll(float x, float y) {
    }

    public void handleFling(float x, float y) {
    }

    public void handleTransform(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
    }

    @Override
    public void dispose() {
        // The runtime count is saved before the record is disposed, so the final frame count
        // persists.
        if (runtimeRecord != null) {
            runtimeRecord.save();
            this.runtimeRecord.dispose();
            this.runtimeRecord = null;
        }

        this.resourceNames = null;
        this.gameForm = null;
        this.drawAddin = null;
        this.inputHandler = null;

        // States are disposed before addins, and every slot is set to null. A second dispose finds
        // the arrays and handlers null and skips them.
        if (states != null) {
            for (int index = 0; index < states.length; index++) {
                if (states[index] != null) {
                    states[index].dispose();
                    states[index] = null;
                }
            }
            states = null;
        }

        if (addins != null) {
            for (int index = 0; index < addins.length; index++) {
                if (addins[index] != null) {
                    addins[index].dispose();
                    addins[index] = null;
                }
            }
            addins = null;
        }
        this.chargeCallback = null;

        if (gameLoadHandler != null) {
            this.gameLoadHandler.dispose();
            this.gameLoadHandler = null;
        }

        if (updateUIHandler != null) {
            this.updateUIHandler.dispose();
            this.updateUIHandler = null;
        }

        if (dataManager != null) {
            dataManager.dispose();
            dataManager = null;
        }

        if (recordListeners != null) {
            recordListeners.clear();
            recordListeners = null;
        }
        // Nothing saves after this; the next activity sets the record folder again.
        FileCache.reset();
    }
}
