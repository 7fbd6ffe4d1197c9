/*
 * Holds one loaded scene's map data, actor list and render state, along with static party state
 * that all scenes share. start publishes the scene as the running one and binds the party members
 * to it. dispose tears down its script actors and maps, and it unpublishes the scene only if it is
 * still the running one. Maps given through applyMap go back to the session through commitState.
 * draw needs setEntry to have been called first.
 */
package app.sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.audio.Graphics;
import app.core.Disposable;
import app.engine2.ScriptBlock;
import app.map.RenderState;
import app.pointer.SlotEntry;
import app.pointer.SpriteBank;
import app.pointer.SpriteInstance;
import app.slot.SpriteData;
import app.skill.Actor;
import app.skill.AudioChannel;
import app.token.SlotToken;

/**
 * One loaded scene (app.sort.SlotEntry is its other name): its map data, the actors in it and
 * its view. The party (its members) is static and outlives scenes:
 * playerSlot is the party slot the player controls.
 */
public class SceneView implements Disposable {
    /** Party slots; the game's party is the player alone. */
    public static final int PARTY_SIZE = 1;
    /**
     * A fixed array of PARTY_SIZE slots; an empty slot is null, and every loop over the array
     * skips nulls.
     */
    private static final AudioChannel[] slots = new AudioChannel[PARTY_SIZE];
    /**
     * An index into slots that defaults to 0; the setters never check its range, and getMember
     * checks it on every read.
     */
    private static short playerSlot;
    /**
     * The running scene, shared by all instances. Only start sets it, and only dispose of that
     * same scene clears it.
     */
    private static SceneView current;

    protected final Engine engine;
    protected final GameSession session;
    private final RenderState renderState = new RenderState();
    private final Map<Integer, int[][]> maps = new HashMap<Integer, int[][]>();
    private final List<Actor> actors = new ArrayList<Actor>();
    private SlotEntry entry;
    private SlotToken[] tokens;
    private String name;

    protected SceneView(Engine engine, GameSession session) {
        this.engine = engine;
        this.session = session;
    }

    // ---- the party

    public static AudioChannel[] getSlots() {
        return slots;
    }

    /**
     * Returns the same array as getSlots, so a write through either one is seen by both.
     */
    public static AudioChannel[] getMembers() {
        return slots;
    }

    public static short getPlayerSlot() {
        return playerSlot;
    }

    public static void setPlayerSlot(short slot) {
        playerSlot = slot;
    }

    /** The party slot a continued game starts with: the one saved with it. */
    public static int defaultSlotId() {
        return playerSlot;
    }

    /** The member in the slot the player controls. */
    public static AudioChannel getMember() {
        // An out-of-range slot gives null: with PARTY_SIZE 1, a slot of 1 or -1 returns null.
        return playerSlot >= 0 && playerSlot < slots.length ? slots[playerSlot] : null;
    }

    /** The scene that was started last. */
    public static SceneView instance() {
        return current;
    }

    public AudioChannel getSlot(int i) {
        // There is no check here: an index outside 0 to PARTY_SIZE - 1 throws
        // ArrayIndexOutOfBoundsException.
        return slots[i];
    }

    public void setSlotId(int slot) {
        // This writes the shared static field, so it changes the controlled slot for every scene,
        // not just this one.
        playerSlot = (short) slot;
    }

    /** Nothing reads a scene's member back, so it is not kept. */
    public void setMember(AudioChannel member) {
    }

    // ---- scene data

    public void setEntry(SlotEntry entry) {
        this.entry = entry;
    }

    public void setTokens(SlotToken[] tokens) {
        this.tokens = tokens;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Draws the scene at its viewport (the render state's x, y): the placed frames (sub-frame 0
     * of the frame, its top-left at x, y), then the placed animations. How an actor is drawn is not
     * known, so actors are not drawn. The sprite bank is held meanwhile, as a load
     * on its worker thread disposes and replaces the frames.
     */
    public void draw(Graphics g) {
        SpriteBank bank = engine.getSceneCreator();
        synchronized (bank) {
            int cx = renderState.getX(), cy = renderState.getY();
            // Both the frame array and the placement list come from the entry, so setEntry must
            // have been called before draw.
            SpriteData[] frames = entry.getFrames();
            short[] placed = entry.getPlacedFrames();
            // The placement list is read in triples of frame index, x and y, which is why i steps
            // by 3. For example, {2, 40, 10} with the viewport at (8, 0) draws frame 2 at (32,
            // 10).
            for (int i = 0; i < placed.length; i += 3) {
                // An index of -1 marks an empty placement, and a null frame is skipped, so neither
                // one draws anything.
                if (placed[i] != -1 && frames[placed[i]] != null)
                    frames[placed[i]].drawFrame(g, 0, placed[i + 1] - cx, placed[i + 2] - cy, 20, 0, 1f, 1f, 0f, 0f, 0f,
                            (byte) -1);
            }
            for (SpriteInstance p : entry.getInstances()) p.draw(g, cx, cy);
        }
    }

    public RenderState getRenderState() {
        return renderState;
    }

    /** Stored map data of this scene (GameSession hands back what commitState saved). */
    public void applyMap(int mapId, int[][] data) {
        maps.put(mapId, data);
    }

    /** Keeps this scene's map data in the session, so it comes back when the scene is loaded. */
    public void commitState() {
        for (Map.Entry<Integer, int[][]> e : maps.entrySet())
            session.putMap(0, e.getKey(), e.getValue());
    }

    // ---- actors

    /** Makes this the running scene: the party members join it. */
    public void start() {
        current = this;
        // Null party slots are skipped, and each member is bound to this scene again every time
        // start runs.
        for (AudioChannel c : slots) {
            if (c != null) c.setScene(this);
        }
    }

    /** The party member or scene actor with that id (attribute 10). */
    public Actor getActor(int id) {
        // Party members are searched first, so a member wins over a scene actor that has the same
        // id.
        for (AudioChannel c : slots) {
            if (c != null && c.baseInfo[10] == id) return c;
        }
        for (Actor a : actors) {
            if (a.baseInfo[10] == id) return a;
        }
        return null;
    }

    public List<Actor> getActors() {
        return actors;
    }

    /**
     * The scene's actors come with its triggers: block i runs for actor id i + 1 (id 0 is the
     * player). Nothing more of a scene's actors is known.
     */
    public void setScripts(ScriptBlock[] blocks) {
        for (int i = 0; i < blocks.length; i++) {
            // Ids run from 1 upward: three blocks produce actors with ids 1, 2 and 3.
            Actor a = new Actor();
            a.baseInfo[10] = (short) (i + 1);
            a.setScriptBlock(blocks[i]);
            a.setScene(this);
            actors.add(a);
        }
    }

    /**
     * Script output 21 (EquipmentHandler): an (id, volume) pair for the scene. What the pair
     * drives is not known, so nothing is kept.
     */
    public void addEquipment(short soundId, short volume) {
    }

    @Override
    public void dispose() {
        for (Actor a : actors) {
            // Each actor's script block is disposed before the actor itself.
            if (a.getScriptBlock() != null) a.getScriptBlock().dispose();
            a.dispose();
        }
        actors.clear();
        maps.clear();
        // current is cleared only when this scene is still the running one, so disposing an older
        // scene leaves a newer one in place.
        if (current == this) current = null;
    }
}
