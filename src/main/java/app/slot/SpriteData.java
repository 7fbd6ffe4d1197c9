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
 * Sizes and offsets hold two shorts per frame: frame i uses index 2i for x and 2i+1 for y.
 */
public final class SpriteData implements Disposable {
    private Asset asset;
    private short[] sizes;
    private short[] offsets;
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

    public static SpriteData load(String pathPrefix, StringBuilder buffer, short baseIndex, HashMap<Short, Short> altMap) throws Exception {
        SpriteData data = new SpriteData();
        // The caller's buffer is changed here. After the stream opens, it is reset to hold only
        // the prefix, which then serves as the base for the asset path.
        buffer.insert(0, pathPrefix);
        InputStream inputStream = PlatformUtils.openStream(buffer.toString());
        DataInputStream stream = new DataInputStream(inputStream);
        buffer.delete(0, buffer.length());
        buffer.append(pathPrefix);
        try {
            short rawIndex = stream.readShort();
            // Remapping happens only when a map and a base are both given. The key is the
            // magnitude relative to baseIndex, and the sign is kept. Example: raw -12, base 10,
            // map {2→5} gives key 2, magnitude 15, raw -15 and altIndex 5.
            if (altMap != null && baseIndex != -1) {
                short magnitude = (short) Math.abs(rawIndex);
                Short substitute = altMap.get((short) (magnitude - baseIndex));
                if (substitute != null) {
                    magnitude = (short) (baseIndex + substitute);
                    data.altIndex = substitute;
                }
                rawIndex = rawIndex < 0 ? (short) -magnitude : magnitude;
            }
            // A zero index takes the negative path.
            StringBuilder path = rawIndex > 0
                ? PlatformUtils.positivePath(buffer, rawIndex)
                : PlatformUtils.negativePath(buffer, rawIndex);
            data.asset = FontHandle.create(path.toString());
            int frameCount = stream.readInt();
            // Each frame record is read as four shorts in this order: the region's x and y in the
            // image (sizes), then its width and height (offsets), as drawFrame hands them to
            // drawSprite.
            data.sizes = new short[frameCount << 1];
            data.offsets = new short[frameCount << 1];
            for (int i = 0; i < frameCount; i++) {
                int sizeIndex = i << 1;
                int offsetIndex = sizeIndex + 1;
                data.sizes[sizeIndex] = stream.readShort();
                data.sizes[offsetIndex] = stream.readShort();
                data.offsets[sizeIndex] = stream.readShort();
                data.offsets[offsetIndex] = stream.readShort();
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
     * frameIndex must be below the frame count read in load.
     */
    public int getOffsetY(int frameIndex) {
        return offsets[(frameIndex << 1) + 1];
    }

    @Override
    public void dispose() {
        // Afterwards the arrays and asset are null, so the frame getters and drawFrame must not be
        // called again.
        asset.dispose();
        asset = null;
        sizes = null;
        offsets = null;
        altIndex = -1;
    }

    public int getOffsetX(int frameIndex) {
        return offsets[frameIndex << 1];
    }

    public void drawFrame(Graphics gfx, int frameIndex, float x, float y, int texId,
                          int flipMode, float scaleX, float scaleY, float angle, float cx,
                          float cy, byte alpha) {
        int index = frameIndex << 1;
        int indexAlt = index + 1;
        short w = sizes[index];
        short h = sizes[indexAlt];
        short ox = offsets[index];
        short oy = offsets[indexAlt];
        // Without rotation, the caller's pivot is replaced by half the offsets. Example: ox 30
        // gives cx 15. For negative offsets the shift rounds down, so -3 gives -2.
        if (angle == 0.0F) {
            cx = ox >> 1;
            cy = oy >> 1;
        }
        gfx.drawSprite(asset, x, y, w, h, ox, oy, texId, flipMode, scaleX, scaleY, angle, cx, cy, alpha);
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
