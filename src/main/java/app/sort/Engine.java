/*
 * Acts as the scene addin. It owns the GameSession that builds and clears scenes, and it answers
 * questions about the running scene's actors. loadScene asks the session for a new scene; if a
 * trigger file exists for that id, it has the script addin parse the file and hands the resulting
 * blocks to the scene, and it records the id only when this succeeds. The helper objects are
 * created once along with the addin. attachTo must run before any call that uses the session,
 * because the session is made there, and dispose sets the session back to null.
 */
package app.sort;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.List;

import app.addin.Addin;
import app.audio.PathResolver;
import app.audio.PlatformUtils;
import app.codec.DataCodec;
import app.engine.GameEngine;
import app.load.TouchEvent;
import app.pointer.SpriteBank;
import app.skill.Actor;
import app.skill.AudioChannel;
import app.token.SlotToken;

/**
 * Addin 6, the scene addin: loads scenes through its GameSession (which also saves and loads the
 * game; the scene's slot file comes from the sprite bank) and makes party members. A scene's
 * name table "scene/&lt;id&gt;.names" is a short count, then count UTF names.
 */
public class Engine extends Addin {

    /** Reads the name table of a scene. */
    public class NameSource {
        /**
         * If the stream can't be opened, this returns an empty array. Otherwise the leading short
         * sets the array size: a count of 3 reads three UTF strings into three tokens. A negative
         * count throws while the array is being allocated.
         */
        public SlotToken[] lookup(String path) throws Exception {
            InputStream in = PlatformUtils.openStream(path);
            if (in == null) return new SlotToken[0];
            DataInputStream data = new DataInputStream(in);
            try {
                SlotToken[] tokens = new SlotToken[data.readShort()];
                for (int i = 0; i < tokens.length; i++) tokens[i] = new SlotToken(data.readUTF());
                return tokens;
            } finally {
                // Closing in finally releases the stream even if a read fails partway through.
                data.close();
            }
        }
    }

    /** Disposes the actors of the running scene. */
    public class SceneDisposer {
        public void flush() {
            SceneView s = session.getScene();
            if (s != null) {
                // Every actor is disposed before the list is cleared, so no disposed actor stays
                // reachable through the scene.
                for (Actor a : s.getActors()) a.dispose();
                s.getActors().clear();
            }
        }
    }

    /** Drops the party slot the player controls. */
    public class SlotSwitcher {
        public void clear() {
            // Slot 0 is the only index that PARTY_SIZE allows, so resetting to it always points at
            // a valid slot.
            SceneView.setPlayerSlot((short) 0);
        }
    }

    /** The per-load data of the running scene: a scene keeps none (SceneView.addEquipment). */
    public class SceneData {
        public void reset() {
        }
    }

    private GameEngine engine;
    private GameSession session;
    private final NameSource nameSource = new NameSource();
    private final SceneDisposer sceneDisposer = new SceneDisposer();
    private final SlotSwitcher slotSwitcher = new SlotSwitcher();
    private final SceneData sceneData = new SceneData();
    /**
     * A value of -1 means no scene has loaded successfully; loadScene sets the id and clearScenes
     * puts -1 back.
     */
    private int curSceneId = -1;

    public Engine() {
    }

    /** The session needs the engine's activity, so it is made once the engine is attached. */
    @Override
    public void attachTo(GameEngine engine) {
        this.engine = engine;
        // The null check keeps a single session across repeated attaches, so attaching again
        // doesn't throw away the stored scene state.
        if (session == null) session = new GameSession(this);
    }

    /** Nothing reads the scene addin's codec back, so it is not kept. */
    public void setup(DataCodec codec) {
    }

    public GameSession getSession() {
        return session;
    }

    /** The sprite bank (addin 3) loads a scene's slot file and its sprite frames. */
    public SpriteBank getSceneCreator() {
        // The cast assumes addin 3 is a SpriteBank; any other type there throws
        // ClassCastException.
        return (SpriteBank) engine.getAddin(3);
    }

    public NameSource getNameSource() {
        return nameSource;
    }

    public SceneDisposer getSceneDisposer() {
        return sceneDisposer;
    }

    public SlotSwitcher getSlotSwitcher() {
        return slotSwitcher;
    }

    public SceneData getSceneData() {
        return sceneData;
    }

    /** A party member of that type and id. */
    public Actor createMember(short type, short id) {
        // Every member is made as an AudioChannel, and resetScene depends on this when it casts
        // the result into a party slot.
        return new AudioChannel(type, id);
    }

    /**
     * Switches to the scene: the old one is saved and disposed, the new one made (progress goes
     * from `from` to `to`) and its stored maps applied, then its triggers "scene/&lt;id&gt;.trg"
     * read (ScriptRunner.loadScript): one ScriptBlock for each actor of the scene; a scene without
     * the file has no actors of its own. Null when the scene or its triggers can't be made.
     */
    public SceneView loadScene(int sceneId, TouchEvent progress, float from, float to) {
        SceneView s = session.createSceneFrom(sceneId, progress, from, to);
        // The path is built from folder entry 4: scene 12 gives folders[4] followed by "12.trg".
        String path = PathResolver.folders[4] + sceneId + ".trg";
        try {
            // Triggers are parsed only when the scene was made and the file reads as non-null. A
            // scene with no trigger file therefore loads without script actors instead of failing.
            if (s != null && PlatformUtils.readBytes(path) != null) s.setScripts(engine.getScriptAddin().loadScript(path));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while parsing discards the scene, so the caller gets null, just as it
            // does when the scene couldn't be made.
            s = null;
        }
        // curSceneId changes only when the load succeeds, so a failed load leaves the previous id
        // in place.
        if (s != null) curSceneId = sceneId;
        return s;
    }

    /** The scene to be loaded next: maps saved from now on belong to the scene being left. */
    public void prepareLoad(int sceneId) {
        session.setSlot(sceneId);
    }

    /** The scene a new game starts in: none is named, so the first one (0). */
    public int getDefaultScene() {
        return 0;
    }

    /**
     * Starts a new game: scenes, maps and party are dropped and the player's party member is made
     * (type 0, id 0) in party slot 0.
     */
    public void resetScene() {
        session.clearAll();
        // This cast is why createMember must return an AudioChannel.
        SceneView.getSlots()[0] = (AudioChannel) createMember((short) 0, (short) 0);
        SceneView.setPlayerSlot((short) 0);
    }

    /** Drops the running scene and everything kept for the game's scenes. */
    public void clearScenes() {
        session.clearAll();
        // Unlike resetScene, this also forgets the current id and does not create a new party
        // member.
        curSceneId = -1;
    }

    public int getCurSceneId() {
        return curSceneId;
    }

    /** The world kind of the running scene; nothing sets it, so it is 0. */
    public byte getWorld() {
        return 0;
    }

    public Actor getActor(int id) {
        SceneView s = session.getScene();
        // SceneView.getActor checks the party members before the scene's own actors.
        return s == null ? null : s.getActor(id);
    }

    /** The actor at that index in the running scene. */
    public Actor getSceneActor(int index) {
        SceneView s = session.getScene();
        if (s == null) return null;
        List<Actor> actors = s.getActors();
        // An index that is out of range, including a negative one, returns null instead of
        // throwing.
        return index >= 0 && index < actors.size() ? actors.get(index) : null;
    }

    /** The number of actors of that type in the running scene. */
    public int getActorCount(int type) {
        SceneView s = session.getScene();
        int n = 0;
        if (s != null) {
            for (Actor a : s.getActors()) {
                // Only the scene's actor list is walked, so party members are never counted, even
                // when their baseInfo[0] matches.
                if (a.baseInfo[0] == type) n++;
            }
        }
        return n;
    }

    @Override
    public void dispose() {
        // The null guard makes a second dispose harmless; the session is disposed before the base
        // addin.
        if (session != null) {
            session.dispose();
            session = null;
        }
        super.dispose();
    }
}
