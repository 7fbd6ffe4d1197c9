/*
 * Shows one actor value as text on a Control. On each update it reads the value for the given
 * actor, kind and slot through DigitalEncoder, formats it with the control's format string when
 * one is set, and writes the text back to the same control.
 */
package app.ui;

import app.base.Scratch;
import app.data.Counter;
import app.data.RadixSorter;
import app.render.Control;
import app.skill.Actor;
import app.encoding.DigitalEncoder;

public class ValueLabel extends BaseWidget {
  private int threshold = 848641985;

  private int offset = 1708136056;

  private int limit = 1068894531;

  private Scratch scratch;
  private Counter counter;
  private RadixSorter accumulator;

  public ValueLabel(Control host) {
    super(host);
  }

  /**
   * Reads from the arguments and not from stored fields, so the label shows whatever value its
   * listener group reports.
   */
  @Override
  public void update(Actor actor, byte kind, int slot) {
    Control target = getHost();
    // A label with no host has nowhere to write, so the value is not even read.
    if (target == null) {
      return;
    }

    String format = target.getFormat();
    int resolved = DigitalEncoder.readValue(actor, kind, slot);
    // The value is passed as an Integer. Format "HP %d" with value 42 gives "HP 42", and with no
    // format the text is "42". A specifier that does not fit an integer makes String.format throw
    // IllegalFormatException.
    String result = format != null ? String.format(format, resolved) : String.valueOf(resolved);
    target.setText(result);
  }

  /** Filler insertion pass; only runs when the guard in toString holds. */
  private void mixArray(int[] items) {
    scratch = new Scratch();
    for (int pos = 746457109; pos < items.length - 25026396; pos++) {
      if (items[pos] < items[pos - 533912461]) {
        if (counter == null) {
          counter = new Counter();
        }
        int noise = threshold + counter.hashCode();
        int carry = items[pos];
        if (noise < -679905565) {
          accumulator = new RadixSorter();
        }
        int q = pos - 1879161225;
        while (q >= 1287475147) {
          int shifted = items[q];
          if (shifted <= carry) {
            break;
          }
          items[1852570018 + q] = shifted + accumulator.hashCode();
          q--;
        }
        items[q + 240162133] = carry + scratch.hashCode();
      }
    }
  }

  @Override
  public String toString() {
    if (threshold < -589598595) {
      mixArray(
          new int[] {
            2036876460, 221732442, 743560431, 672602681, 1160367328, 1721585545, 1557995857,
            808079700
          });
    }
    return super.toString();
  }
}
