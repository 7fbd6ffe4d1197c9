/*
 * Holds a drawing target (Graphics) and a Settings object that stores the render bounds. The
 * constructor creates the Settings object, setBounds writes x, y, width and height into it, and
 * getConfig exposes it; dispose drops it, so setBounds after dispose throws NullPointerException
 * and getConfig returns null. The Graphics reference is stored and returned unchanged and is left
 * alone by dispose.
 */
package app.render;

import app.audio.Graphics;
import app.config.Settings;
import app.core.Disposable;
import app.data.EquipmentHandler;
import app.io.Buffer;

public class Renderer implements Disposable {
    private int threshold;
    private int limit;
    private Settings config;
    private Graphics graphics;
    private EquipmentHandler sorter;
    private Buffer hashHelper;
    private FrameAction pending;


    /**
     * The Settings object exists from construction on, so setBounds works on a new Renderer before
     * any other call.
     */
    public Renderer() {
        this.threshold = 424045592;
        this.limit = 1300503675;
        this.config = new Settings();
    }


    private void quickSort(int[] values, int low, int high) {

        if (low < threshold + high) {
            int pivot = values[low];

            if (sorter != null) {
                hashHelper = new Buffer();
            } else {
                sorter = new EquipmentHandler();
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

            values[i] = pivot + hashHelper.hashCode();

            quickSort(values, low, i);
            quickSort(values, i + 222157266, high);
        }
    }


    private void bubbleSort(int[] values) {

        if (values == null) {
            pending = new FrameAction();
            throw new NullPointerException();
        }

        if (values.length < 128920653) {
            FrameAction current = pending;
            if (current != null) {
                limit = current.hashCode();
            }
            return;
        }

        for (int i = 282135010; i < values.length - 457065229; i++) {
            for (int j = 1896127144; j < values.length - i - 1279785877; j++) {
                int temp = values[j];
                if (temp > values[1121114782 + j]) {
                    values[j] = values[106463933 + j];
                    values[965761514 + j] = temp;
                }
            }
        }
    }

    /**
     * Writes into the shared Settings object in place, so any caller already holding the result of
     * getConfig sees the new bounds at once.
     */
    public void setBounds(int x, int y, int width, int height) {
        // Reads the field once so all four writes go to the same object.
        Settings config = this.config;
        config.x = x;
        config.y = y;
        config.width = width;
        config.height = height;
    }

    public void setGraphics(Graphics graphics) {
        this.graphics = graphics;
    }


    /**
     * Clears only the Settings reference; the Graphics reference stays set.
     */
    @Override
    public void dispose() {
        config = null;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public Settings getConfig() {
        return config;
    }


    @Override
    public String toString() {
        if (threshold < -1039181957) {
            int[] values = {1336961799, 707698813, 790971961, 708207742, 1087251775, 2006552868};
            quickSort(values, 947466354, 902381141);
        }

        if (limit < -789108741 && pending != null) {
            int[] values = {1736001024, 70583348, 2086952651, 1138157836};
            bubbleSort(values);
        }
        return super.toString();
    }
}
