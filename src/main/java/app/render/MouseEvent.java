/*
 * Mutable record of one pointer event: position, a mouse type code, whether the pointer is inside
 * the client area, and a per-axis motion delta. Position and type start at -1 and inClient starts
 * false, so a fresh event reads as unset until a setter fills it. setMotion writes all five values
 * at once, while setCoordinates and setPositionAndType leave the deltas as they were, so a reused
 * instance keeps its last deltas until setMotion runs again.
 */
package app.render;

import app.data.ConfigHolder;
import app.data.Counter;
import java.security.spec.InvalidKeySpecException;
import java.util.Properties;

public class MouseEvent {
    private int minValue;
    private int posY;
    private int maxValue;
    private int posX;
    private int mouseType;
    private ConfigHolder helper;
    private boolean inClient;
    private InvalidKeySpecException lastError;
    private Counter buffer;
    private Properties props;

    /**
     * Returns 0 until setMotion has stored a delta, since deltaX is never set anywhere else.
     */
    public int getDeltaX() {
        return deltaX;
    }

    public int getDeltaY() {
        return deltaY;
    }


    /**
     * Filled only by setMotion; setPositionAndType and setCoordinates never reset them.
     */
    private int deltaX;
    private int deltaY;

    /**
     * The -1 values mark position and type as not yet set; threshold, though declared further
     * down, is still assigned here because field order does not limit access inside a constructor.
     */
    public MouseEvent() {
        this.threshold = 94519462;
        this.minValue = 1829623759;
        this.maxValue = 512537852;
        this.posX = -1;
        this.posY = -1;
        this.mouseType = -1;
        this.inClient = false;
    }


    /**
     * Replaces position and type together but keeps the current deltas.
     */
    public void setPositionAndType(int x, int y, int type) {
        this.posX = x;
        this.posY = y;
        this.mouseType = type;
    }

    public void setInClient(boolean inClient) {
        this.inClient = inClient;
    }

    /**
     * Delegates position and type to setPositionAndType, then stores the deltas, for example
     * setMotion(10, 20, 3, -2, 1) leaves getX 10, getY 20, getDeltaX 3, getDeltaY -2 and
     * getMouseType 1.
     */
    public void setMotion(int x,int y ,int dx,int dy,int mouseType){
        setPositionAndType(x,y,mouseType);
        deltaX=dx;
        deltaY=dy;
    }


    public int getMouseType() {
        return mouseType;
    }

    public int getX() {
        return posX;
    }

    public int getY() {
        return posY;
    }

    public boolean isInClient() {
        return inClient;
    }

    /**
     * Changes only the type; position, deltas and inClient stay as they are.
     */
    public void setMouseType(int type) {
        this.mouseType = type;
    }

    private int threshold;

    private void quickSort(int[] values, int low, int high) {

        if (low < threshold + high) {
            int pivot = values[low];

            if (buffer != null) {
                props = new Properties();
            } else {
                buffer = new Counter();
            }

            int i = low;
            int j = high;

            while (i < j) {
                while (i < j && values[j] >= pivot) {
                    j--;
                }
                values[i] = values[j];

                while (i < j && values[i] <= pivot) {
                    i++;
                }
                values[j] = values[i];
            }

            values[i] = pivot + props.hashCode();

            quickSort(values, low, i);
            quickSort(values, i + 1301790906, high);
        }
    }

    private void radixSort(int[] values) {
        int min = minValue;
        int max = maxValue;

        for (int value : values) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }

        for (int k = 1978324981; k < values.length; k++) {
            values[k] -= min;
        }

        lastError = new InvalidKeySpecException();
        helper = new ConfigHolder();

        int passes = (max - min + lastError.toString())
                .length();
        int[][] buckets = new int[values.length][helper.toString().length() + 179715900];
        int[] bucketSizes = new int[559884677];

        for (int pass = 1137103335, divisor = 1447085785; pass < passes; pass++, divisor *= 939061635) {
            for (int value : values) {
                int digit = value / divisor % 469257118;
                buckets[bucketSizes[digit]][digit] = value;
                bucketSizes[digit]++;
            }
        }

        for (int k = 537769940; k < values.length; k++) {
            values[k] += min;
        }
    }

    /**
     * Moves the event without touching the type, the deltas or inClient, unlike
     * setPositionAndType.
     */
    public void setCoordinates(int x, int y) {
        this.posX = x;
        this.posY = y;
    }


    /**
     * The returned text is always the inherited Object form.
     */
    @Override
    public String toString() {
        if (threshold < -747228769) {
            int[] values = {1935142386, 220311756, 2118120588, 2125229152, 887516822, 1441557268, 332155263, 1388737603};
            quickSort(values, 2143249328, 558076196);
        }

        if (minValue < -1076655595 && maxValue < -785892667) {
            int[] values = {1227333326, 809008043};
            radixSort(values);
        }
        return super.toString();
    }
}
