/*
 * Holds one actor's state as plain arrays (attribute shorts, properties, script parameters), along
 * with a flag bitmask, a speed, an owner/children tree with one non-owning link, and a list of
 * handlers that run each tick. The position lives in baseInfo[7] and baseInfo[8]. setPosition,
 * which every move goes through, mirrors it into posX and posY. walkTo chooses a heading, advance
 * takes one step along it, and walkTo then clamps the result so no step passes the target. dispose
 * marks the actor, disposes its handlers and detaches its children; afterwards tryApply reports
 * failure.
 */
package app.skill;

import java.util.ArrayList;
import java.util.List;

import app.core.Disposable;
import app.engine2.AbstractHandler;
import app.engine2.RequestContext;
import app.sort.SceneView;

/**
 * A game actor (sprite): its script context, its attribute shorts (baseInfo), its property
 * values, script parameters, flags, movement and the handlers attached to it.
 */
public class Actor extends RequestContext implements Disposable {
    /** Lengths of baseInfo, propertyValues (the 39 item properties) and params. */
    public static final int INFO_COUNT = 32, PROPERTY_COUNT = 39, PARAM_COUNT = 32;

    /**
     * Attribute shorts: 0 type, 7 and 8 position, 10 id, 14 facing, 15 step per move,
     * 16 heading, 31 modifier limit.
     */
    public short[] baseInfo = new short[INFO_COUNT];
    /** Properties: 0 current of 1, 2 current of 3, 13 level, 16 money, ... */
    public int[] propertyValues = new int[PROPERTY_COUNT];
    /** Script parameters (getValue/setValue). */
    public int[] params = new int[PARAM_COUNT];
    /**
     * Copies of baseInfo[7] and baseInfo[8]; they stay in step only when position changes through
     * setPosition or applyState.
     */
    public int posX, posY;

    /**
     * A bitmask tested and changed through checkFlag, setFlag and clearFlag; it is protected so
     * saved state can write and read it.
     */
    protected int flags;
    private short speed;
    private boolean disposed;
    private SceneView scene;
    /**
     * Set only by attach; a child has at most one owner because attach first removes it from the
     * previous owner's list.
     */
    private Actor owner;
    /**
     * A single non-owning reference, searched by findChild after the children.
     */
    private Actor linked;
    private final List<Actor> children = new ArrayList<Actor>();
    /**
     * Protected so subclasses can dispose and clear the handlers without marking the actor
     * disposed.
     */
    protected final List<AbstractHandler> handlers = new ArrayList<AbstractHandler>();
    private final Stats stats = new Stats();

    public Actor() {
    }

    public Actor(short type, short id) {
        // Type and id go to their fixed baseInfo slots; every other attribute starts at 0.
        baseInfo[0] = type;
        baseInfo[10] = id;
    }

    /** Told when a skill took effect on an actor. */
    public interface Listener {
        void onApplied(Actor who, ValueSource src, Actor target);
    }

    /**
     * The modifier bound of an actor (ArraySorter). Nothing sets one, so it bounds nothing: the
     * actor's own limit (baseInfo[31]) decides.
     */
    public static class Stats {
        public short getMaxValue() {
            return Short.MAX_VALUE;
        }
    }

    public SceneView getScene() {
        return scene;
    }

    public void setScene(SceneView scene) {
        this.scene = scene;
    }

    public Object getOwner() {
        return owner;
    }

    public Stats getStats() {
        return stats;
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        // The flag is set first, so tryApply refuses skills from this point on.
        disposed = true;
        for (AbstractHandler h : handlers)
            h.dispose();
        handlers.clear();
        // The children's owner references are cleared, but the children themselves are not
        // disposed.
        reset();
    }

    // ---- values -------------------------------------------------------------------------

    public void setProperty(int index, int value) {
        // An index outside 0 to 38 throws ArrayIndexOutOfBoundsException; there is no range check.
        propertyValues[index] = value;
    }

    public int getProperty(int index) {
        return propertyValues[index];
    }

    public int getValue(byte slot) {
        // The slot must be 0 to 31; a negative byte throws.
        return params[slot];
    }

    public void setValue(byte slot, int value) {
        params[slot] = value;
    }

    public void setBaseInfo(int index, short value) {
        baseInfo[index] = value;
    }

    /** Script command 49: place the actor at (x, y) facing dir. */
    public void setValues(short x, short y, short dir) {
        setPosition(x, y);
        // The dir short is narrowed to byte, so only its low 8 bits are kept.
        setDirection((byte) dir, true);
    }

    // ---- flags --------------------------------------------------------------------------

    public boolean checkFlag(int mask) {
        // True if any bit of the mask is set: with flags 2 and mask 6 this returns true.
        return (flags & mask) != 0;
    }

    public void setFlag(int mask) {
        flags |= mask;
    }

    public void clearFlag(int mask) {
        flags &= ~mask;
    }

    // ---- family -------------------------------------------------------------------------

    /** The other actor becomes one of this actor's children. */
    public void attach(Actor child) {
        // Detaching from the old owner first keeps each child in exactly one list, even when it is
        // re-attached to the same owner.
        if (child.owner != null)
            child.owner.children.remove(child);
        child.owner = this;
        children.add(child);
    }

    /** Links this actor to another without owning it. */
    public void link(Actor other) {
        linked = other;
    }

    /** Drops every child and the link. */
    public void reset() {
        for (Actor c : children)
            c.owner = null;
        children.clear();
        linked = null;
    }

    /** The child or linked actor with this id, or null. */
    public Actor findChild(short id) {
        // Direct children are searched first in attach order, then the link; deeper descendants
        // are not searched.
        for (Actor c : children)
            if (c.baseInfo[10] == id)
                return c;
        return linked != null && linked.baseInfo[10] == id ? linked : null;
    }

    /** The target of a rule as seen from this actor: the target itself. */
    public Actor combine(Actor target) {
        return target;
    }

    /** This actor's children of one type (baseInfo[0]). */
    public List<Actor> getAll(byte type) {
        // A new list on each call, so changing it does not affect the children.
        List<Actor> all = new ArrayList<Actor>();
        for (Actor c : children)
            if (c.baseInfo[0] == type)
                all.add(c);
        return all;
    }

    // ---- handlers -----------------------------------------------------------------------

    public void addHandler(AbstractHandler handler) {
        // Adding the same handler twice makes it run twice per tick.
        handlers.add(handler);
    }

    public void removeHandler(AbstractHandler handler) {
        handlers.remove(handler);
    }

    /** One tick: each attached handler acts on this actor. */
    public void update() {
        // The snapshot lets a handler remove itself, or add others, during the tick without a
        // concurrent-modification error.
        for (AbstractHandler h : new ArrayList<AbstractHandler>(handlers))
            h.onEvent(this);
    }

    // ---- movement -----------------------------------------------------------------------

    /** Nothing reads an actor's action back, so it is not kept. */
    public void setAction(short action) {
    }

    public short getSpeed() {
        return speed;
    }

    public void setSpeed(short speed) {
        this.speed = speed;
    }

    /**
     * The same stored speed, widened to double.
     */
    public double getVSpeed() {
        return speed;
    }

    /** Facing: 0 and 1 along baseInfo[8] (down, up the axis), 2 and 3 along baseInfo[7]. */
    public void setDirection(byte dir, boolean now) {
        baseInfo[14] = dir;
    }

    public void setPosition(short x, short y) {
        // The attribute slots and the posX/posY mirrors are written together.
        baseInfo[7] = x;
        baseInfo[8] = y;
        posX = x;
        posY = y;
    }

    /** One step of baseInfo[15] along the heading baseInfo[16]; false when the step is 0. */
    public boolean advance(boolean force) {
        // Each move is cast back to short, so it wraps past ±32767. For example, at (10, 20) with
        // step 4 and heading 3, the actor moves to (14, 20).
        short step = baseInfo[15];
        switch (baseInfo[16]) {
            case 0:
                setPosition(baseInfo[7], (short) (baseInfo[8] - step));
                break;
            case 1:
                setPosition(baseInfo[7], (short) (baseInfo[8] + step));
                break;
            case 2:
                setPosition((short) (baseInfo[7] - step), baseInfo[8]);
                break;
            case 3:
                setPosition((short) (baseInfo[7] + step), baseInfo[8]);
                break;
            default:
                // A heading outside 0 to 3 leaves the position unchanged.
                return false;
        }
        // With step 0 the position is rewritten unchanged and the result is false. A negative step
        // moves backwards and returns true.
        return step != 0;
    }

    /**
     * One step of a straight walk to (x on baseInfo[7], y on baseInfo[8]), first along
     * baseInfo[7]. Returns true while the walk goes on, false once there or when it can't move.
     */
    public boolean walkTo(boolean force, boolean face, short x, short y) {
        // Walks along baseInfo[7] first and along baseInfo[8] only once x matches. If both match,
        // there is no move and the result is false.
        byte dir;
        if (baseInfo[7] != x)
            dir = (byte) (baseInfo[7] > x ? 2 : 3);
        else if (baseInfo[8] != y)
            dir = (byte) (baseInfo[8] > y ? 0 : 1);
        else
            return false;
        // The heading must be stored before advance, which reads baseInfo[16].
        baseInfo[16] = dir;
        if (face)
            setDirection(dir, true);
        // A zero step stops the walk with false even though the target has not been reached.
        if (!advance(force))
            return false;
        // No step passes the target.
        if (dir >= 2 && (dir == 2) == (baseInfo[7] < x))
            setPosition(x, baseInfo[8]);
        if (dir < 2 && (dir == 0) == (baseInfo[8] < y))
            setPosition(baseInfo[7], y);
        // Still true while either coordinate differs, so callers repeat walkTo until it returns
        // false.
        return baseInfo[7] != x || baseInfo[8] != y;
    }

    /** Straight walks keep no path, so there is nothing to drop. */
    public void resetPath() {
    }

    // ---- skills -------------------------------------------------------------------------

    /** The actor takes scaling modifiers (ArraySorter) only through its stats bound. */
    public void applyModifier(float scale, byte mode, byte option, short limit, boolean allowNonAbsolute) {
    }

    /**
     * A skill's value reaches this actor. How the value and the flags act on the actor is not
     * known; the skill takes effect (its listener merges its effects) unless the actor is gone.
     */
    public boolean tryApply(Actor source, ValueSource skill, Object a, int value, int bv, byte type,
            boolean f1, boolean f4096, boolean noF2, boolean f4, boolean f8, boolean f16, boolean f32,
            boolean f64, boolean f128, boolean f256, boolean t1, boolean t2, boolean f1024,
            boolean f2048, Object b, Listener listener) {
        // All the arguments are ignored; only disposal decides the result.
        return !disposed;
    }
}
