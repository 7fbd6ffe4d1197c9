/*
 * Describes one animated sprite layer: read decodes its header, frame indices, tiling or pattern
 * data, flag mask, reference index, optional nested SpriteNode layers and child arrays from a
 * binary stream, and resolveFrames later turns the stored indices into up to three AnimationFrame
 * objects taken from one AnimationSheet. The drawing and frame-info methods then use those frames
 * through a Renderer, so the needed order is read, then resolveFrames, then drawing. dispose drops
 * every reference, after which frame access fails.
 */
package app.sprite;

import app.animation.AnimationFrame;
import app.animation.AnimationSheet;
import app.animation.FrameInfo;
import app.animation.Renderer;
import app.audio.Graphics;
import app.skill.SkillPool;
import app.core.Disposable;
import app.pattern.Pattern;
import app.node.ChildNode;
import app.io.Countable;

import java.io.DataInputStream;

public class SpriteLayer implements Countable, Disposable {
    private int guardSeed = 1587794142;

    private SkillPool cacheKey;

    private short atlasIndex;
    private short textureIndex;
    private short textureSlot;
    private short extraIndex;

    private byte frameType;
    private byte layerType;
    private byte blendMode;
    private byte zOrder;

    private int duration;
    private short startFrame;
    private short endFrame;

    private Pattern sourceFrame;

    private short tileX, tileY;
    private float scaleX, scaleY;

    private short baseOffset;
    private short maskLow;
    private short maskHigh;

    private int sourceId;
    private int refIndex;

    /**
     * Three slots filled by resolveFrames: slot 0 from textureIndex, slots 1 and 2 only when their
     * one-based index is non-zero; unfilled slots stay null.
     */
    private AnimationFrame[] frames = new AnimationFrame[3];

    private short clipCount;
    private int clipSpan;

    private SpriteNode maskLayer;
    private SpriteNode clipLayer;
    private SpriteNode nestedLayer;

    private ChildNode[] children;
    private ChildNode[] extras;
    private ChildNode[] overlays;

    private Accumulator loader;

    public SpriteLayer(Accumulator loader) {
        this.loader = loader;
    }

    private void sortInPlace(int[] values) {
        if (values == null) {
            SkillPool skillPool = new SkillPool();
            this.cacheKey = skillPool;
            throw null;
        }
        if (values.length < 972509114) {
            SkillPool skillPool = this.cacheKey;
            if (skillPool != null) {
                this.guardSeed = skillPool.hashCode();
            }
            return;
        }
        for (int i = 416261710; i < values.length - 1528116909; i++) {
            for (int j = 1725856032; j < values.length - i - 969056161; j++) {
                int value = values[j];
                if (value > values[659399944 + j]) {
                    values[j] = values[433728027 + j];
                    values[324583187 + j] = value;
                }
            }
        }
    }

    /**
     * Returns null for an unfilled slot; drawFrame and drawFrameScaled call getFrameId on the
     * result without a null check, so they must only be used on filled slots.
     */
    public final FrameInfo frameInfo(Renderer renderer, int index) {
        AnimationFrame frame = this.frames[index];
        if (frame != null) {
            return renderer.getFrameInfo(frame);
        }
        return null;
    }

    public short getBaseOffset() {
        return baseOffset;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int getSourceId() {
        return sourceId;
    }

    public SpriteNode getClipLayer() {
        return this.clipLayer;
    }

    // The mask is built from the low and high 16-bit halves.
    public boolean hasFlag(int i) {
        // maskLow is masked with 65535 so its sign bit does not spill into the upper half; for
        // example maskLow -1 and maskHigh 1 give mask 0x0001FFFF, so hasFlag(0x10000) and
        // hasFlag(0x1) are true while hasFlag(0x20000) is false.
        return (i & (((this.maskLow & 65535) | 0) | ((this.maskHigh << 16) & -65536))) != 0;
    }

    public SpriteNode getMaskLayer() {
        return this.maskLayer;
    }

    public SpriteNode getNestedLayer() {
        return this.nestedLayer;
    }

    public byte getBlendMode() {
        return this.blendMode;
    }

    public short getClipCount() {
        return this.clipCount;
    }

    public int getClipSpan() {
        return this.clipSpan;
    }

    public int getDuration() {
        return this.duration;
    }

    public byte getZOrder() {
        return this.zOrder;
    }


    public int getRefIndex() {
        return this.refIndex;
    }

    public byte getFrameType() {
        return this.frameType;
    }

    public short getStartFrame() {
        return this.startFrame;
    }

    public short getEndFrame() {
        return this.endFrame;
    }

    public Pattern getSourceFrame() {
        return this.sourceFrame;
    }

    @Override
    public void dispose() {
        // Only references are cleared; afterwards getFrame, frameInfo and the draw methods throw
        // NullPointerException because frames itself is null.
        this.sourceFrame = null;
        this.frames = null;

        this.maskLayer = null;
        this.clipLayer = null;
        this.nestedLayer = null;

        this.children = null;
        this.extras = null;
        this.overlays = null;
    }

    public short getTileY() {
        return this.tileY;
    }

    public ChildNode[] getChildren() {
        return this.children;
    }

    public ChildNode[] getOverlays() {
        return this.overlays;
    }

    public short getTileX() {
        return this.tileX;
    }

    public byte getLayerType() {
        return this.layerType;
    }

    public AnimationFrame getFrame(int i) {
        return this.frames[i];
    }

    public void releaseFrame(Renderer renderer, int index) {
        renderer.releaseFrame(this.frames[index], null);
    }

    public ChildNode[] getExtras() {
        return this.extras;
    }

    /**
     * Applies the frame's id to graphics only when the frame info enables it and the id is not -1,
     * draws at (x, y) with unit scale, then sets the id back to -1 whenever the id is not -1.
     */
    public void drawFrame(Graphics graphics, Renderer renderer, int index, int x, int y) {
        FrameInfo info = frameInfo(renderer, index);
        int frameId = info.getFrameId();
        if (info.isFrameIdEnabled() && frameId != -1) {
            graphics.setFrameId(frameId);
        }
        AnimationFrame frame = this.frames[index];
        renderer.drawFrame(graphics, frame, x, y, false, 1.0f, 1.0f, (byte) -1);
        if (frameId != -1) {
            graphics.setFrameId(-1);
        }
    }

    /**
     * Same frame id handling as drawFrame, but passes scale through to the renderer with zero for
     * the last two arguments.
     */
    public void drawFrameScaled(Graphics graphics, Renderer renderer, int index, int x, int y, float scale) {
        FrameInfo info = frameInfo(renderer, index);
        int frameId = info.getFrameId();
        if (info.isFrameIdEnabled() && frameId != -1) {
            graphics.setFrameId(frameId);
        }
        AnimationFrame frame = this.frames[index];
        renderer.drawFrameScaled(graphics, frame, x, y, false, 1.0f, 1.0f, scale, 0.0f, 0.0f);
        if (frameId != -1) {
            graphics.setFrameId(-1);
        }
    }

    public void flushFrames(Renderer renderer) {
        renderer.flush();
    }

    @Override
    public void read(DataInputStream stream) throws Exception {
        // The order of these reads is the stream format; moving any one shifts every later field.
        this.atlasIndex = stream.readShort();
        this.textureIndex = stream.readShort();
        this.textureSlot = stream.readShort();

        this.frameType = stream.readByte();
        this.layerType = stream.readByte();

        this.duration = stream.readInt();
        this.startFrame = stream.readShort();
        this.endFrame = stream.readShort();

        // Layer type 6 references a shared pattern instead of tile and scale data.
        if (this.layerType == 6) {
            short group = stream.readShort();
            short pattern = stream.readShort();

            // Either index being -1 means no pattern; otherwise the pattern comes from the
            // loader's pattern store, and an out-of-range pattern index throws
            // ArrayIndexOutOfBoundsException.
            if (group != -1 && pattern != -1) {
                this.sourceFrame = this.loader.getPatternStore().getPatterns(group)[pattern];
            } else {
                this.sourceFrame = null;
            }
        } else {
            this.tileX = stream.readShort();
            this.tileY = stream.readShort();
            // Scale is stored in thousandths: a stored 1500 gives 1.5f and 250 gives 0.25f; on a
            // fresh type 6 layer tile and scale stay zero.
            this.scaleX = stream.readShort() / 1000.0f;
            this.scaleY = stream.readShort() / 1000.0f;
        }

        this.baseOffset = stream.readShort();
        this.maskLow = stream.readShort();
        this.maskHigh = stream.readShort();
        this.extraIndex = stream.readShort();
        this.blendMode = stream.readByte();
        this.sourceId = stream.readInt();

        // A non-negative stored index is shifted by baseOffset, which is why baseOffset is read
        // first: stored 7 with baseOffset 100 gives 107, while a negative value such as -1 is kept
        // unchanged.
        int storedIndex = stream.readInt();
        this.refIndex = storedIndex;
        if (storedIndex >= 0) {
            this.refIndex = storedIndex + this.baseOffset;
        }

        this.zOrder = stream.readByte();

        // Each optional SpriteNode is preceded by a presence flag and reads its own data from the
        // same stream.
        if (stream.readBoolean()) {
            this.maskLayer = new SpriteNode(this.loader);
            this.maskLayer.read(stream);
        }

        if (stream.readBoolean()) {
            this.clipLayer = new SpriteNode(this.loader);
            this.clipLayer.read(stream);
        }

        // clipCount and clipSpan appear in the stream only after a nested layer; without one they
        // keep their previous values.
        if (stream.readBoolean()) {
            this.nestedLayer = new SpriteNode(this.loader);
            this.nestedLayer.read(stream);
            this.clipCount = stream.readShort();
            this.clipSpan = stream.readInt();
        }

        // The three child arrays always follow, in this order, whether or not any optional layers
        // were present.
        this.children = ChildNode.readArray(stream);
        this.extras = ChildNode.readArray(stream);
        this.overlays = ChildNode.readArray(stream);
    }

    public String toString() {
        if (this.guardSeed < -693145005 && this.cacheKey != null) {
            sortInPlace(new int[]{1406423338, 898888705, 1400814793, 1612008250, 2119270096, 2124050155, 30507668, 302401391});
        }
        return super.toString();
    }

    /**
     * Must run after read; sheets[atlasIndex] must be non-null or the getFrames call throws
     * NullPointerException.
     */
    public void resolveFrames(AnimationSheet[] sheets ) {
        AnimationSheet sheet = sheets[this.atlasIndex];
        if (sheet == null && this.guardSeed < -2053143463 && this.cacheKey != null) {
            sortInPlace(new int[]{609924983, 841715183, 1012911155, 1900362344});
        }
        AnimationFrame[] sheetFrames = sheet.getFrames();

        // textureIndex is zero-based, while textureSlot and extraIndex are one-based with 0
        // meaning no frame: textureSlot 3 fills slot 1 with sheetFrames[2].
        this.frames[0] = sheetFrames[this.textureIndex];
        if (this.textureSlot != 0) {
            this.frames[1] = sheetFrames[this.textureSlot - 1];
        }
        if (this.extraIndex != 0) {
            this.frames[2] = sheetFrames[this.extraIndex - 1];
        }
    }

}
