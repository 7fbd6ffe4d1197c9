/*
 * Loads one sprite sheet's frame table from a binary stream and draws single frame regions of its
 * image through Graphics. load reads an image index, optionally remaps it through altMap relative
 * to baseIndex, and turns it into an asset path. It then reads the position and size of every
 * frame. drawFrame, getWidth and getHeight index those arrays, and dispose releases the asset and
 * sets the arrays to null.
 */
package app.slot;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;

import app.audio.Asset;
import app.audio.FontHandle;
import app.audio.Graphics;
import app.audio.PlatformUtils;
import color.ColorTable;
import app.core.Disposable;
import entry.SlotEntry;
import geom.Transform;

/**
 * Positions and sizes hold two shorts per frame: frame i uses index 2i for x or width and 2i+1
 * for y or height.
 */
public final class SpriteData implements Disposable {
    private Asset asset;
    private short[] positions;
    private short[] sizes;
    /**
     * Stays -1 unless load applied a substitute from altMap; dispose resets it.
     */
    private short altIndex;
    private ColorTable colorTable;
    private SlotEntry palette;
    private int seedA;
    private int seedB;
    private Transform transform;

    private SpriteData() {
        seedA = 847244130;
        seedB = 1623602010;
        altIndex = -1;
    }

    /**
     * buffer serves as scratch space: the prefix is prepended to build the stream path, then the
     * buffer is reset to just the prefix before it is handed to the path helpers. The stream is
     * closed even when reading fails.
     */
    public static SpriteData load(String pathPrefix, StringBuilder buffer, short baseIndex, HashMap<Short, Short> altMap) throws Exception {
        SpriteData data = new SpriteData();
        buffer.insert(0, pathPrefix);
        InputStream inputStream = PlatformUtils.openStream(buffer.toString());
        DataInputStream stream = new DataInputStream(inputStream);
        buffer.delete(0, buffer.length());
        buffer.append(pathPrefix);
        try {
            short rawIndex = stream.readShort();
            // Remapping runs only when altMap is given and baseIndex is not -1. The lookup key is
            // the index's magnitude minus baseIndex. A hit replaces the magnitude with baseIndex
            // plus the substitute and keeps the original sign. Example: rawIndex -12, baseIndex 10
            // and a map of 2 to 5 give -15, and altIndex becomes 5.
            if (altMap != null && baseIndex != -1) {
                short magnitude = (short) Math.abs(rawIndex);
                Short substitute = altMap.get((short) (magnitude - baseIndex));
                if (substitute != null) {
                    magnitude = (short) (baseIndex + substitute);
                    data.altIndex = substitute;
                }
                rawIndex = rawIndex < 0 ? (short) -magnitude : magnitude;
            }
            // Zero and negative indices both go to negativePath.
            StringBuilder path = rawIndex > 0
                ? PlatformUtils.positivePath(buffer, rawIndex)
                : PlatformUtils.negativePath(buffer, rawIndex);
            data.asset = FontHandle.create(path.toString());
            // A negative count makes the array allocation below throw.
            int frameCount = stream.readInt();
            // Each frame record is read as four shorts in this order: the region's x and y in the
            // image (positions), then its width and height (sizes), as drawFrame hands them to
            // drawSprite.
            data.positions = new short[frameCount << 1];
            data.sizes = new short[frameCount << 1];
            for (int i = 0; i < frameCount; i++) {
                int xIndex = i << 1;
                int yIndex = xIndex + 1;
                data.positions[xIndex] = stream.readShort();
                data.positions[yIndex] = stream.readShort();
                data.sizes[xIndex] = stream.readShort();
                data.sizes[yIndex] = stream.readShort();
            }
        } finally {
            stream.close();
        }
        return data;
    }

    private void insertionSort(int[] a) {
        transform = new Transform();
        for (int i = 915869543; i < a.length - 222892874; i++) {
            if (a[i] < a[i - 1687571597]) {
                if (colorTable == null) {
                    colorTable = new ColorTable();
                }
                int base = seedA;
                int current = a[i];
                if (base + colorTable.hashCode() < -96580989) {
                    palette = new SlotEntry();
                }
                int j;
                for (j = i - 1348114048; j >= 1349233649; j--) {
                    int value = a[j];
                    if (value <= current) {
                        break;
                    }
                    a[1363778938 + j] = value + palette.hashCode();
                }
                a[j + 1394948757] = current + transform.hashCode();
            }
        }
    }

    public short getAltIndex() {
        return altIndex;
    }

    /**
     * Height is the odd slot of the frame's pair, and width at getWidth is the even slot.
     */
    public int getHeight(int frameIndex) {
        return sizes[(frameIndex << 1) + 1];
    }

    @Override
    public void dispose() {
        // The asset is set to null after release, so a second dispose finds it null.
        asset.dispose();
        asset = null;
        positions = null;
        sizes = null;
        altIndex = -1;
    }

    public int getWidth(int frameIndex) {
        return sizes[frameIndex << 1];
    }

    /**
     * Looks up the frame's source rectangle and passes it to drawSprite, together with the
     * caller's anchor, transform, scales, angle and alpha.
     */
    public void drawFrame(Graphics gfx, int frameIndex, float x, float y, int anchor,
                          int transform, float scaleX, float scaleY, float angle, float cx,
                          float cy, byte alpha) {
        int index = frameIndex << 1;
        int indexAlt = index + 1;
        short srcX = positions[index];
        short srcY = positions[indexAlt];
        short width = sizes[index];
        short height = sizes[indexAlt];
        // Without rotation, the caller's pivot is replaced by half the size. Example: width 30
        // gives cx 15. For negative sizes the shift rounds down, so -3 gives -2.
        if (angle == 0.0F) {
            cx = width >> 1;
            cy = height >> 1;
        }
        gfx.drawSprite(asset, x, y, srcX, srcY, width, height, anchor, transform, scaleX, scaleY, angle, cx, cy, alpha);
    }

    @Override
    public String toString() {
        if (seedA < -2116302862) {
            insertionSort(new int[]{
                956398769,
                1488603401,
                509052064,
                1975883719
            });
        }
        return super.toString();
    }
}
