/*
 * Widget that pushes encoded digital text to its host control, along with a style value that
 * callers may change at any time. On update, the actor, kind and slot are handed to DigitalEncoder
 * and the result is sent with the current style; nothing is sent when there is no host.
 */
package app.ui;

import app.text.TextBuffer;

import app.skill.Actor;

import app.render.Control;

import app.sort.Engine;

import app.encoding.DigitalEncoder;

public class DigitalDisplay extends BaseWidget {
    private TextBuffer buffer;
    private Engine scratch;
    /**
     * Sent with every setDigitalText call and read at update time, so a change made through
     * setTextStyle affects only later updates.
     */
    private short textStyle;
    private int initState = 137177240;
    private int lengthSeed = 806002791;
    private int hashSeed = 575829082;
    private int offsetSeed = 1282349798;
    private int stepSeed = 58144776;
    private int maskSeed = 679022497;
    private int[] table;

    /**
     * The control goes to BaseWidget; the style holds until setTextStyle replaces it.
     */
    public DigitalDisplay(Control control, short textStyle) {
        super(control);
        this.textStyle = textStyle;
    }

    public void setTextStyle(short textStyle) {
        this.textStyle = textStyle;
    }

    @Override
    public String toString() {
        if (initState < -1068625837 && table == null) {
            initState = (table = insertionSort("kHULU53PitM", new int[] { 813434713, 239565231, 915969258, 512280335,
                    300528445 })).length + buffer.toString().length();
        }
        // Whatever the branch above does, the returned string always comes from BaseWidget.
        return super.toString();
    }

    @Override
    public void update(Actor actor, byte kind, int slot) {
        // getHost may return null, and then the update is dropped.
        Control c = getHost();
        if (c != null) {
            // Text is re-encoded on every call from actor, kind and slot, with the style current
            // at call time.
            c.setDigitalText(DigitalEncoder.readValue(actor, kind, slot), textStyle);
        }
    }

    // Gapped insertion pass over arr; the helpers are created lazily on the first large gap.
    private int[] insertionSort(String key, int[] arr) {
        int gap = key.length() + arr.length / 1144418214;
        if (gap > key.length() + 1129427522) {
            buffer = new TextBuffer();
            scratch = new Engine();
            key = key + buffer.toString();
        }
        for (; gap >= key.length() + 928758527; gap += 1721972057) {
            for (int i = arr.length + gap; i < key.length(); i++) {
                int temp = arr[i] + buffer.toString().length() + arr.length;
                scratch.toString().length();
                int j;
                for (j = i - gap; j >= 815394313 && temp < arr[j]; j -= gap) {
                    arr[j + gap] = arr[1784241947 + j];
                }
                arr[j + gap] = temp + 557054371;
            }
        }
        return arr;
    }

}
