/*
 * A single addin instance, published in a static field when constructed, owns the list of shown
 * forms, a queue of posted tasks and a cache of animation sheets. Each render first drains the
 * queue. It then paints every form that is neither disposed nor hidden, in list order, with the
 * graphics shifted to the form's origin, and lets the linked guide draw last. A press walks the
 * shown forms from the top and records which forms received it. Drags and the release go only to
 * those recorded forms. The instance lock guards the form and press lists; the queue has its own
 * lock, so post never waits on form changes.
 */
package app.label;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Input;

import app.addin.Addin;
import app.animation.AnimationSheet;
import app.audio.Graphics;
import app.audio.PlatformUtils;
import app.engine.Game;
import app.engine.GameEngine;
import app.events.Dispatchable;
import app.render.AbstractInsertTask;
import app.render.Control;
import app.render.MouseEvent;
import app.render.Renderer;
import app.sensor.EventDispatcher;
import app.sensor.MessageSender;
import app.sensor.SensorSource;
import app.trigger.Trigger;

/**
 * Addin 2, the UI: loads forms from "&lt;id&gt;.u" streams, keeps
 * the shown forms bottom to top, paints them each frame, sends touches and keys to the top form,
 * runs posted work on the frame thread, makes the script-backed form handlers, and holds the UI's
 * animation sheets.
 */
public class LabelSource extends Addin {
    /**
     * Set by the most recent constructor; dispose clears it only when it still points at the
     * instance being disposed, so an older instance cannot unset a newer one.
     */
    private static LabelSource instance;

    /**
     * Null until attachTo, in which case engine() falls back to Game.getInstance().
     */
    private GameEngine engine;
    /**
     * Index 0 is painted first and the last shown entry gets keys; guarded by this instance's
     * lock.
     */
    private final List<ManagedForm> forms = new ArrayList<ManagedForm>();
    /**
     * Tasks waiting for the next render, guarded by the list's own monitor rather than by this
     * instance.
     */
    private final List<Runnable> posted = new ArrayList<Runnable>();
    private final Renderer renderer = new Renderer();
    /** Forms that took the current press, top first; drags and the release go to them. */
    private final List<ManagedForm> pressed = new ArrayList<ManagedForm>();
    /**
     * Indexed by sheet id and grown by loadAnimation; it starts empty, so the first load of any id
     * grows it.
     */
    private AnimationSheet[] animations = new AnimationSheet[0];
    /** The guide addin (module 13) this addin is linked to. */
    private Trigger guide;

    public LabelSource() {
        instance = this;
    }

    public static LabelSource getInstance() {
        return instance;
    }

    @Override
    public void connect(Addin other) {
        super.connect(other);
        // Only a Trigger becomes the guide; a later Trigger replaces an earlier one, and other
        // addins go through super alone.
        if (other instanceof Trigger) guide = (Trigger) other;
    }

    @Override
    public void attachTo(GameEngine engine) {
        this.engine = engine;
    }

    private GameEngine engine() {
        return engine != null ? engine : Game.getInstance();
    }

    /**
     * Reads a form from the UI stream of that name (the form's data, see Control.readData and
     * ManagedForm.readExtraFields). The form is not shown yet.
     */
    public ManagedForm createDialog(String name) {
        ManagedForm form = new ManagedForm();
        // Any failure while opening or reading is printed and swallowed, so the caller always gets
        // a form back, possibly only partly read.
        try {
            InputStream in = PlatformUtils.open(name);
            DataInputStream data = new DataInputStream(in);
            try {
                form.readFrom(data);
            } finally {
                // Closing the DataInputStream also closes the stream it wraps, and the finally
                // does this even when readFrom throws.
                data.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return form;
    }

    /** Puts the form on top of the shown forms. */
    public synchronized void showDialog(ManagedForm form) {
        // Removing first means showing an already shown form moves it to the top instead of
        // listing it twice.
        forms.remove(form);
        forms.add(form);
    }

    public synchronized void closeForm(ManagedForm form) {
        forms.remove(form);
        // Dropping it from pressed stops later drags or the release from reaching a closed form.
        pressed.remove(form);
        if (!form.isDisposed()) form.dispose();
    }

    /** Drops the forms that were disposed; hidden forms stay and are skipped. */
    public synchronized void refresh() {
        // Walking backward lets index i be removed without shifting the entries still to visit.
        for (int i = forms.size() - 1; i >= 0; i--) {
            if (forms.get(i).isDisposed()) forms.remove(i);
        }
    }

    /** Runs the task on the frame thread, before the next frame is painted. */
    public void post(Runnable task) {
        synchronized (posted) {
            posted.add(task);
        }
    }

    private void runPosted() {
        List<Runnable> tasks;
        synchronized (posted) {
            if (posted.isEmpty()) return;
            // The batch is copied and cleared under the lock and run outside it. A task can
            // therefore call post without altering the list being run, and its new task waits for
            // the next render.
            tasks = new ArrayList<Runnable>(posted);
            posted.clear();
        }
        for (Runnable r : tasks) r.run();
    }

    /**
     * Returns a snapshot, so painting and dispatch iterate without holding the lock; forms shown
     * or closed meanwhile count from the next call.
     */
    private synchronized List<ManagedForm> shownForms() {
        List<ManagedForm> list = new ArrayList<ManagedForm>(forms.size());
        for (ManagedForm f : forms) {
            if (!f.isDisposed() && !f.isHiddenFlag()) list.add(f);
        }
        return list;
    }

    /** Runs the posted work, then paints the shown forms bottom to top, then the guide above them. */
    public void render(Graphics g, boolean dirty) {
        // Posted work runs before painting, so form changes it makes show in this same frame.
        runPosted();
        renderer.setGraphics(g);
        List<ManagedForm> shown = shownForms();
        for (ManagedForm form : shown) {
            // Example: a form at left 40, top 20 paints after a shift of (40, 20), and the shift
            // of (-40, -20) afterward puts the origin back for the next form.
            renderer.setBounds(form.getLeft(), form.getTop(), form.getWidth(), form.getHeight());
            g.translate(form.getLeft(), form.getTop());
            form.paint(renderer);
            g.translate(-form.getLeft(), -form.getTop());
        }
        // The guide gets the same snapshot of shown forms and draws after all of them.
        if (guide != null) guide.render(g, shown);
    }

    /**
     * Sends a touch in design coordinates to the shown forms, top first: type 0 press, 2 drag
     * (with deltas), 1 release; other types are not pointer events of the forms. A press goes on
     * to the form below only when the form lets it through (mousePenetrate for a press on a
     * control, mousePenetrateOutside for one outside its controls).
     */
    public void dispatchTouch(int type, int x, int y, int dx, int dy, int modifiers) {
        if (type == Control.MOUSE_DOWN) {
            // A new press forgets the forms of the previous press even if no release arrived.
            pressed.clear();
            List<ManagedForm> shown = shownForms();
            for (int i = shown.size() - 1; i >= 0; i--) {
                ManagedForm form = shown.get(i);
                MouseEvent e = new MouseEvent();
                e.setMotion(x, y, 0, 0, type);
                // Recorded before handling, so the form gets the drags and the release whether or
                // not it captured the press.
                pressed.add(form);
                boolean captured = form.handleMousePressed(e, 0);
                // Example: a top form that captured the press with mousePenetrate false ends the
                // walk, while one that missed it with mousePenetrateOutside true passes the press
                // down.
                if (captured ? !form.isMousePenetrate() : !form.isMousePenetrateOutside()) break;
            }
        } else if (type == Control.MOUSE_MOVE || type == Control.MOUSE_UP) {
            // Iterates a copy, so a handler that closes a form and removes it from pressed does
            // not disturb the loop; disposed forms are skipped.
            for (ManagedForm form : new ArrayList<ManagedForm>(pressed)) {
                if (form.isDisposed()) continue;
                MouseEvent e = new MouseEvent();
                e.setMotion(x, y, dx, dy, type);
                // Drags pass the form's left, top and the deltas, while the press was sent with
                // zero deltas.
                if (type == Control.MOUSE_MOVE)
                    form.handleMouseDragged(e, form.getLeft(), form.getTop(), dx, dy, 0);
                else
                    form.handleMouseReleased(e, 0);
            }
            // After the release no form is tracked, so a drag with no new press reaches nothing.
            if (type == Control.MOUSE_UP) pressed.clear();
        }
    }

    private app.script.ScriptHost context() {
        // Fetched on each call, so every handler is bound to the engine's resource loader at the
        // moment it is created.
        return engine().getResourceLoader();
    }

    /** The handler that calls the script function of that name with (sender, args). */
    public AbstractInsertTask createTask(String name) {
        return new MessageSender(context(), name);
    }

    public Dispatchable createFormClosing(String name) {
        return new SensorSource(context(), name);
    }

    public Dispatchable createOutsideMouse(String name) {
        return new EventDispatcher(context(), name);
    }

    /**
     * A pressed key for the top shown form: BACK and the form's shortcut keys fire its back-key
     * event. Says whether the form took the key (it has a back-key task).
     */
    public boolean dispatchKey(int keycode) {
        // Only the top shown form is asked, and forms below it never see keys.
        List<ManagedForm> shown = shownForms();
        if (shown.isEmpty()) return false;
        ManagedForm form = shown.get(shown.size() - 1);
        // fireBackKey runs only for BACK or a registered shortcut; the short cast keeps only the
        // low 16 bits of the keycode.
        return (keycode == Input.Keys.BACK || form.hasShortcut((short) keycode))
                && form.fireBackKey(app.render.SortHelper.DEFAULT);
    }

    /** A shortcut key fires its form's event as it is pressed; nothing is held to release. */
    public void releaseShortcut(short key) {
    }

    /**
     * Loads UI animation sheet id ("ui/&lt;id&gt;.ani") unless it is loaded.
     */
    public void loadAnimation(short id) throws Exception {
        // Grows to exactly id + 1 slots and keeps the loaded sheets: length 3 and id 5 give length
        // 6 with slots 0 to 2 copied. A negative id skips growth and throws at the lookup below.
        if (id >= animations.length) {
            AnimationSheet[] a = new AnimationSheet[id + 1];
            System.arraycopy(animations, 0, a, 0, animations.length);
            animations = a;
        }
        if (animations[id] == null) {
            String key = "ui/" + id + ".ani";
            // Font settings are read from the engine's game-data addin each time a sheet is
            // loaded.
            animations[id] = AnimationSheet.load(key, key, engine().getGameDataAddin().getFontSettings());
        }
    }

    public void unloadAnimation(short id) {
        // The range and null checks make unloading an absent id a no-op, and nulling the slot lets
        // a later loadAnimation load it again.
        if (id >= 0 && id < animations.length && animations[id] != null) {
            animations[id].dispose();
            animations[id] = null;
        }
    }

    /** The holder of the UI animation sheets (this addin). */
    public LabelSource getAnimationData() {
        return this;
    }

    /** The loaded UI animation sheets by id; an entry is null until loaded. */
    public AnimationSheet[] getAnimations() {
        // Returns the live array, not a copy; a load that grows it swaps in a new array, so a
        // caller holding the old one misses the new ids.
        return animations;
    }

    @Override
    public void dispose() {
        synchronized (this) {
            // Disposes over a copy so the form list is not changed while it is being walked.
            for (ManagedForm f : new ArrayList<ManagedForm>(forms)) {
                if (!f.isDisposed()) f.dispose();
            }
            forms.clear();
            pressed.clear();
        }
        for (short i = 0; i < animations.length; i++) unloadAnimation(i);
        synchronized (posted) {
            // Pending tasks are dropped without running.
            posted.clear();
        }
        renderer.dispose();
        guide = null;
        if (instance == this) instance = null;
        // The superclass is disposed last, after this addin's forms, sheets, tasks and renderer
        // are released.
        super.dispose();
    }
}
