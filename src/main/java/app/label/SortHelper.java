/*
 * Keeps an ordered child list that sets both paint order and hit order, and loads nested children
 * from a stream by a kind byte. Pointer events travel down the tree one level at a time. A press
 * picks a child and records it at its level in a shared table. A drag reads that record and a
 * release removes it, and each nested container repeats this at the next level. Coordinates are
 * shifted into each child's space on the way down and restored on the way back. A cache of script
 * handlers by function name lives beside the children and is cleared on dispose.
 */
package app.label;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import app.audio.Graphics;
import app.events.Dispatchable;
import app.render.AbstractInsertTask;
import app.render.AbstractSortTask;
import app.render.Control;
import app.render.ControlPainter;
import app.render.MouseEvent;
import app.render.Renderer;

/**
 * The container control (panel): holds child controls, paints them after itself, and passes
 * pointer events to the child under the pointer. The child that takes a press is kept per level
 * in the caller's table, so the drag and release of that press reach the same child.
 */
public class SortHelper extends Control {

    /**
     * A private identity key, so the control-added listener slot is reachable only through
     * addControlAddedListener and addControl.
     */
    private static final Object controlAddedKey = new Object();

    /** Child kinds in a UI stream. */
    private static final byte KIND_PANEL = 1, KIND_SIZED_PANEL = 2, KIND_SLIDER = 3, KIND_LABEL = 4, KIND_ITEM_PANEL = 5;

    /** Script-backed handlers by script function name, shared by every kind of handler. */
    protected Map<String, Dispatchable> listenerCache = new HashMap<String, Dispatchable>();

    /**
     * Order matters: paint walks it first to last, so later children draw on top, and childAt
     * walks it last to first, so the same later children win hits.
     */
    private List<Control> controls = new ArrayList<Control>();

    public SortHelper() {
    }

    public SortHelper(int x, int y, int w, int h) {
        super(x, y, w, h);
    }

    /**
     * No duplicate check: adding the same control twice lists it twice, so it is painted twice.
     * Parent is set before the event fires, so listeners see the child already attached.
     */
    public void addControl(Control c) {
        controls.add(c);
        c.setParent(this);
        ControlPainter args = new ControlPainter();
        args.setControl(c);
        fireEvent(controlAddedKey, args);
    }

    public void addControlAddedListener(AbstractSortTask l) {
        getListeners().addListener(controlAddedKey, l);
    }

    @Override
    public List<Control> getControls() {
        return controls;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    /** The handler that calls the script function aKey, made once per key. */
    protected AbstractInsertTask lookupTask(String aKey) {
        // A cache miss creates the handler once and stores it, so later calls with the same key
        // return the same object. A cached entry of another Dispatchable type makes the cast throw
        // ClassCastException.
        Dispatchable command = listenerCache.get(aKey);
        if (command == null) {
            command = LabelSource.getInstance().createTask(aKey);
            listenerCache.put(aKey, command);
        }
        return (AbstractInsertTask) command;
    }

    /**
     * Removing the entry means the next lookupTask for this key builds a new handler. Returns null
     * when nothing was cached.
     */
    protected AbstractInsertTask takeTask(String aKey) {
        return (AbstractInsertTask) listenerCache.remove(aKey);
    }

    protected void paintOverride(app.render.SortHelper args) {
    }

    protected void processEvent(app.render.SortHelper args) {
    }

    @Override
    public void paint(Renderer r) {
        // A hidden container paints neither itself nor any child.
        if (!isVisible()) return;
        super.paint(r);
        Graphics g = r.getGraphics();
        // Iterates a copy, so a child that adds or removes controls while painting cannot break
        // the loop.
        for (Control c : new ArrayList<Control>(controls)) {
            if (!c.isVisible()) continue;
            // Shifts the origin to the child's corner so the child paints in its own coordinates,
            // then shifts back so the next child starts from this container's origin.
            g.translate(c.getLeft(), c.getTop());
            c.paint(r);
            g.translate(-c.getLeft(), -c.getTop());
        }
    }

    /** The topmost visible child under the point, given in this container's coordinates. */
    private Control childAt(int x, int y) {
        // Later children are on top. Example: A at (0,0) size 50x50 is added, then B at (20,20)
        // size 50x50; the point (30,30) returns B. Right and bottom edges are exclusive, so x=50
        // misses A.
        for (int i = controls.size() - 1; i >= 0; i--) {
            Control c = controls.get(i);
            if (c.isVisible() && x >= c.getLeft() && y >= c.getTop() && x < c.getLeft() + c.getWidth() && y < c.getTop() + c.getHeight())
                return c;
        }
        return null;
    }

    /**
     * Passes a press (in this container's coordinates) to the child under it. Returns false when no
     * child takes it; the container then raises the event itself.
     */
    protected boolean dispatchMousePressed(MouseEvent e, int level, Hashtable<Integer, Control> captured) {
        // Precondition: e holds coordinates in this container's space, and captured is the same
        // table the drag and release will use later.
        Control hit = childAt(e.getX(), e.getY());
        if (hit == null) {
            // With no child under the press, the container captures itself, so the later drag and
            // release come back to its own raiseMouse.
            captured.put(level, this);
            raiseMouse(e);
            return false;
        }
        // Recorded before recursing, so a nested container records its own choice at level + 1 and
        // the chain stays one entry per level.
        captured.put(level, hit);
        int x = e.getX(), y = e.getY();
        // Example: a press at (30,30) on a child whose corner is at (20,10) reaches the child as
        // (10,20).
        e.setCoordinates(x - hit.getLeft(), y - hit.getTop());
        if (hit.isContainer())
            ((SortHelper) hit).dispatchMousePressed(e, level + 1, captured);
        else
            hit.raiseMouse(e);
        // Restores the caller's coordinates, because the same event object goes back up the tree.
        e.setCoordinates(x, y);
        // True even when a nested container found no grandchild, because the press was still taken
        // inside this child.
        return true;
    }

    protected boolean dispatchMouseDragged(MouseEvent e, int offsetX, int offsetY, int deltaX, int deltaY, int level, Hashtable<Integer, Control> captured) {
        // get keeps the capture in place for further drags. The four values go in one array, so
        // pass can tell a drag (non-null) from a release (null).
        return pass(e, captured.get(level), new int[] {offsetX, offsetY, deltaX, deltaY}, level, captured);
    }

    protected boolean dispatchMouseReleased(MouseEvent e, int level, Hashtable<Integer, Control> captured) {
        // remove clears this level's capture, and each nested level clears its own as pass
        // recurses, so the next press starts from an empty chain.
        return pass(e, captured.remove(level), null, level, captured);
    }

    /** Passes a drag (drag holds its offsets and deltas) or a release (drag null) to the child that took the press. */
    private boolean pass(MouseEvent e, Control hit, int[] drag, int level, Hashtable<Integer, Control> captured) {
        // A drag or release with no recorded press at this level does nothing.
        if (hit == null) return false;
        // The press landed on no child, so the container handles the event itself and returns
        // false, as the press did.
        if (hit == this) {
            raiseMouse(e);
            return false;
        }
        int x = e.getX(), y = e.getY();
        e.setCoordinates(x - hit.getLeft(), y - hit.getTop());
        // A leaf gets only the event; offsets and deltas are passed on only to nested containers.
        if (!hit.isContainer())
            hit.raiseMouse(e);
        else if (drag != null)
            ((SortHelper) hit).dispatchMouseDragged(e, drag[0], drag[1], drag[2], drag[3], level + 1, captured);
        else
            ((SortHelper) hit).dispatchMouseReleased(e, level + 1, captured);
        e.setCoordinates(x, y);
        return true;
    }

    /**
     * After the base fields: short child count, then per child a byte kind (0 control, 1 panel,
     * 2 sized panel, 3 progress bar, 4 item label, 5 item panel) and the child's data.
     */
    @Override
    protected void readExtraFields(DataInputStream in) throws Exception {
        // The base fields come first, so the child count follows them in the stream.
        super.readExtraFields(in);
        // readShort is signed: a count above 32767 reads as negative and no child is read.
        int n = in.readShort();
        for (int i = 0; i < n; i++) {
            byte kind = in.readByte();
            // Any kind not listed, including 0, makes a plain Control. A nested panel reads its
            // own children through this same method.
            Control c = kind == KIND_PANEL ? new SortHelper() : kind == KIND_SIZED_PANEL ? new SizedPanel()
                    : kind == KIND_SLIDER ? new Slider() : kind == KIND_LABEL ? new Label()
                    : kind == KIND_ITEM_PANEL ? new ControlPanel() : new Control();
            // The child reads its own data in full before the next kind byte, so each child's
            // layout must be complete.
            c.readFrom(in);
            // Going through addControl fires control-added for every loaded child, so listeners
            // registered before loading see them.
            addControl(c);
        }
    }

    @Override
    public void copyFrom(Control c) {
        // Children are cloned one by one and appended, so copying into a container that already
        // has children keeps them. The handler cache is not copied.
        super.copyFrom(c);
        List<Control> children = c.getControls();
        if (children != null) {
            for (Control child : children) addControl((Control) child.clone());
        }
    }

    @Override
    public Object clone() {
        // Always builds a plain SortHelper, so a subclass must override clone to keep its own
        // type.
        SortHelper c = new SortHelper();
        c.copyFrom(this);
        return c;
    }

    @Override
    public void dispose() {
        // Children are disposed first. The list and the handler cache are then emptied, so nothing
        // keeps disposed controls or handlers.
        for (Control c : controls) c.dispose();
        controls.clear();
        listenerCache.clear();
        super.dispose();
    }
}
