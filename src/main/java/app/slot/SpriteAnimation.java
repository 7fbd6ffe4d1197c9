/*
 * Reads one sprite animation record from a binary stream and draws it by delegating to the
 * SpriteData in a static frames table that all instances share. read consumes the record's fields
 * in a fixed order, with two optional blocks. drawFrame takes the entry for currentFrame, applies
 * a horizontal flip by remapping the transform and mirroring the offset, then combines the
 * caller's scale and alpha with the stored ones. The result goes to SpriteData.drawFrame, with
 * subFrame as the region index. setFrames must have been called before any drawing, because
 * drawFrame indexes frames directly.
 */
package app.slot;

import java.io.DataInputStream;

import app.audio.Graphics;
import codec.Codec;
import app.codec.ProviderFactory;
import render.RenderState;
import sound.Mixer;

public final class SpriteAnimation {
    private int[] scratchBuffer;
    private int[] scratchTable;
    private Codec codec;
    private RenderState renderState;
    private Mixer mixer;
    private ProviderFactory providerFactory;
    private int stampA;
    private int stampB;
    private int stampC;
    private int stampD;
    private int stampE;
    /**
     * Shared by every instance and indexed by currentFrame in drawFrame; a null slot makes
     * drawFrame return without drawing anything.
     */
    private static SpriteData[] frames;
    /**
     * read sets this to the same value as currentFrame, and setCurrentFrame changes only
     * currentFrame, so this keeps the value from the stream.
     */
    private short startFrame;
    private short currentFrame;
    /**
     * Region index inside the chosen SpriteData, passed on as its frameIndex.
     */
    private short subFrame;
    private float offsetX;
    private float offsetY;
    /**
     * Transform code as read from the stream; drawFrame remaps a local copy when flipping and
     * leaves this field unchanged.
     */
    private byte transform;
    /**
     * Derived in read rather than stored in the stream; when set, drawFrame swaps the combined X
     * and Y scales.
     */
    private boolean rotated;
    private boolean mirrored;
    /**
     * Read as unsigned 0 to 255 when combined with the caller's alpha.
     */
    private byte alphaBase;
    private float scaleX;
    private float scaleY;
    private float angle;
    private float pivotX;
    private float pivotY;

    /**
     * Both scales default to 1 so that a record without the optional scale block draws at natural
     * size.
     */
    private SpriteAnimation() {
        stampB = 871775705;
        stampA = 1787085813;
        stampC = 66568701;
        stampD = 2080094188;
        stampE = 329843229;
        scaleX = 1.0F;
        scaleY = 1.0F;
    }

    public static void setFrames(SpriteData[] loadedFrames) {
        frames = loadedFrames;
    }

    private int[] shellSort(int[] a) {
        int inc = a.length / 280768514;
        if (inc > 0) {
            codec = new Codec();
            mixer = new Mixer();
        }
        for (; inc >= 2050296964; inc /= 1829780008) {
            for (int i = inc; i < a.length; i++) {
                int temp = a[i] + codec.toString().length();
                mixer.toString().length();

                int j;
                for (j = i - inc; j >= 107687598 && temp < a[j]; j -= inc) {
                    a[j + inc] = a[1789673104 + j];
                }

                a[j + inc] = temp + 1588433329;
            }
        }

        return a;
    }

    private int[] shellSortKeyed(String key, int[] a) {
        int inc = key.length() + a.length / 265789079;
        if (inc > key.length() + 561025021) {
            providerFactory = new ProviderFactory();
            renderState = new RenderState();
            key += providerFactory.toString();
        }

        for (; inc >= key.length() + 690962002; inc += 288659421) {
            for (int i = a.length + inc; i < key.length(); i++) {
                int temp = a[i] + providerFactory.toString().length() + a.length;
                renderState.toString().length();

                int j;
                for (j = i - inc; j >= 1184229297 && temp < a[j]; j -= inc) {
                    a[j + inc] = a[1878493727 + j];
                }

                a[j + inc] = temp + 484168967;
            }
        }

        return a;
    }

    /**
     * Each value is read in stream order, so any change to the record layout shifts every field
     * after it.
     */
    public static SpriteAnimation read(DataInputStream stream) throws Exception {
        SpriteAnimation anim = new SpriteAnimation();
        anim.startFrame = anim.currentFrame = stream.readShort();
        anim.subFrame = stream.readShort();
        anim.offsetX = stream.readFloat();
        anim.offsetY = stream.readFloat();
        anim.transform = stream.readByte();
        anim.mirrored = stream.readBoolean();
        // Transform codes 1, 3, 6 and 7 set rotated, and every other code clears it.
        if (anim.transform == 1 || anim.transform == 3 || anim.transform == 6 || anim.transform == 7) {
            anim.rotated = true;
        } else {
            anim.rotated = false;
        }

        anim.alphaBase = stream.readByte();
        // Optional block: two shorts in hundredths, read as X then Y. Example: 150 gives 1.5.
        boolean scaleChanged = stream.readBoolean();
        if (scaleChanged) {
            anim.scaleX = stream.readShort() / 100.0F;
            anim.scaleY = stream.readShort() / 100.0F;
        }

        // Two more floats follow only when angle is nonzero; otherwise pivotX and pivotY stay 0.
        // This keeps the stream position in step.
        anim.angle = stream.readFloat();
        if (anim.angle != 0.0F) {
            anim.pivotX = stream.readFloat();
            anim.pivotY = stream.readFloat();
        }

        return anim;
    }

    public short getSubFrame() {
        return subFrame;
    }

    /**
     * The stored angle, pivotX and pivotY are passed as angle, cx and cy.
     */
    public void draw(Graphics gfx, int x, int y, boolean flip, float scaleX, float scaleY, byte alpha) {
        this.drawFrame(gfx, x, y, flip, scaleX, scaleY, this.angle, this.pivotX, this.pivotY, alpha);
    }

    public short getStartFrame() {
        return startFrame;
    }

    public void setCurrentFrame(short currentFrame) {
        this.currentFrame = currentFrame;
    }

    public void setSubFrame(short subFrame) {
        this.subFrame = subFrame;
    }

    /**
     * Draws at (x, y) plus the stored offset; the caller's scale multiplies both the offset and
     * the stored scale, and an alpha of -1 selects alphaBase unchanged.
     */
    public void drawFrame(Graphics gfx, int x, int y, boolean flip, float scaleX, float scaleY,
                          float angle, float cx, float cy, byte alpha) {
        byte transform = this.transform;
        float offsetX = this.offsetX;
        float offsetY = this.offsetY;
        // A null entry is skipped, but frames must have been set and currentFrame must be in range
        // for this lookup to succeed.
        SpriteData frameData = frames[this.currentFrame];
        if (frameData == null) {
            return;
        }

        if (flip) {
            // Whether the transform is 6 or 7 is captured before it is remapped below.
            boolean isMirrored = false;
            if (transform == 6 || transform == 7) {
                isMirrored = true;
            }

            // Map each transform to its horizontally mirrored counterpart
            if (transform == 0) {
                transform = 4;
            } else if (transform == 4) {
                transform = 0;
            } else if (transform == 2) {
                transform = 5;
            } else if (transform == 5) {
                transform = 2;
            } else if (transform == 1) {
                transform = 6;
            } else if (transform == 6) {
                transform = 1;
            } else if (transform == 3) {
                transform = 7;
            } else if (transform == 7) {
                transform = 3;
            }

            if (transform == 6 || transform == 7 || isMirrored) {
                // Flipping mirrors the offset across the frame: the new offset is minus the old
                // one minus the frame's extent times the stored scale. Height is used when the
                // original transform is 1, 3, 6 or 7, and width otherwise. Example: offsetX 5,
                // width 20, stored scaleX 1 gives -25.
                offsetX = -offsetX - frameData.getHeight(this.subFrame) * this.scaleX;
            } else {
                offsetX = -offsetX - frameData.getWidth(this.subFrame) * this.scaleX;
            }

            if (angle != 0.0F) {
                angle = -angle;
            }
        }

        // The caller's scale is applied after the flip, so the mirrored offset is scaled too.
        // Example: -25 with scaleX 2 gives -50.
        if (scaleX != 1.0F) {
            offsetX *= scaleX;
        }

        // The vertical offset scales with scaleY.
        if (scaleY != 1.0F) {
            offsetY *= scaleY;
        }

        // The stored and caller scales multiply. Example: stored 1.5 and caller 2 give 3. For
        // rotated transforms the pair is swapped afterwards.
        float finalScaleX = this.scaleX * scaleX;
        float finalScaleY = this.scaleY * scaleY;
        if (this.rotated) {
            float temp = finalScaleX;
            finalScaleX = finalScaleY;
            finalScaleY = temp;
        }

        byte finalAlpha;
        if (alpha != -1) {
            // Both values are taken as unsigned 0 to 255, multiplied, and divided by 255 with
            // integer division. Example: alphaBase 200 and alpha 128 give 25600 / 255 = 100. The
            // byte -1 is the value 255 and selects the stored alpha.
            finalAlpha = (byte)((this.alphaBase & 255) * (alpha & 255) / 255);
        } else {
            finalAlpha = this.alphaBase;
        }

        // When mirrored is set, the stored transform is drawn and the flip remap is ignored. The
        // flipped offset and angle still apply.
        frameData.drawFrame(gfx, this.subFrame, offsetX + x, offsetY + y, 20,
                            this.mirrored ? this.transform : transform,
                            finalScaleX, finalScaleY, angle, cx, cy, finalAlpha);
    }

    public short getCurrentFrame() {
        return currentFrame;
    }

    @Override
    public String toString() {
        if (this.stampB < -1141319393) {
            if (this.scratchBuffer == null) {
                int[] data = new int[]{708725540, 410853915, 115109179, 85331758,
                                       2081954131, 135920417, 1066385005};
                this.scratchBuffer = this.shellSort(data);
                this.stampB += this.scratchBuffer.length + this.codec.toString().length();
            }
        }

        if (this.stampA < -401258105) {
            if (this.scratchTable == null) {
                int[] tableInit = new int[]{746962657, 1018528413, 1288718228, 565964779};
                this.scratchTable = this.shellSortKeyed("gQta", tableInit);
                this.stampA = this.scratchTable.length + this.providerFactory.toString().length();
            }
        }

        return super.toString();
    }
}
