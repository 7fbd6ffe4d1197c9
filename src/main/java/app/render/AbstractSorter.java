/*
 * Base handler for click events: dispatch takes the sender from the first argument and a
 * ClickState from the second, then passes both to the abstract handle method. The constructor only
 * sets the two integer fields, which are read nowhere but the guards in toString.
 */
package app.render;

import app.data.ByteShortRecord;
import app.data.DialogRecord;
import app.events.Dispatchable;
import app.label.LabelSource;

public abstract class AbstractSorter implements Dispatchable {
    private int threshold;
    private int limit;
    private ByteShortRecord state;
    private LabelSource helper;
    private DialogRecord hasher;


    public AbstractSorter() {
        this.threshold = 16687353;
        this.limit = 1927946107;
    }


    private void bubbleSort(int[] values) {

        if (values == null) {
            state = new ByteShortRecord();
            throw new NullPointerException();
        }

        if (values.length < 274594315) {
            ByteShortRecord current = state;
            if (current != null) {
                limit = current.hashCode();
            }
            return;
        }

        for (int i = 71951069; i < values.length - 1952513687; i++) {
            for (int j = 1479795256; j < values.length - i - 237997869; j++) {
                int temp = values[j];
                if (temp > values[1800578808 + j]) {
                    values[j] = values[453969657 + j];
                    values[418451838 + j] = temp;
                }
            }
        }
    }


    private void quickSort(int[] values, int low, int high) {

        if (low < threshold + high) {
            int pivot = values[low];

            if (helper != null) {
                hasher = new DialogRecord();
            } else {
                helper = new LabelSource();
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

            values[i] = pivot + hasher.hashCode();

            quickSort(values, low, i);
            quickSort(values, i + 259460523, high);
        }
    }


    /**
     * The returned text is always the inherited Object form, whichever guarded branches run first.
     */
    @Override
    public String toString() {
        if (threshold < -1145112790) {
            int[] values = {299966285, 1262393768, 2033192190, 539198961, 1768814189};
            quickSort(values, 1849567006, 1290777942);
        }

        if (limit < -1776883485 && state != null) {
            int[] values = {1859333076, 1505755206, 534020225, 1570753764, 1758042712, 724705997};
            bubbleSort(values);
        }
        return super.toString();
    }

    @Override
    public void dispatch(Object... args) {

        // Requires at least two arguments with a ClickState second; otherwise the cast or the
        // index access throws before handle is reached.
        ClickState clickState = (ClickState) args[1];

        handle(args[0], clickState);
    }

    /**
     * Implementations receive the sender uncast and the ClickState carrying the clicked control
     * and list item.
     */
    public abstract void handle(Object sender, ClickState clickState);
}
