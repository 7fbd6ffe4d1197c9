/*
 * Feeds a Slider with three numbers, or four with a step, on each notification: a first and second
 * value and the current value of the notifying actor. The first two come from the mode chosen by
 * the setters. Mode 0 uses fixed min and max, mode 1 reads one value from actor B, and mode 2
 * reads values from actors A and B. Actors can be given directly or by key, and a key is resolved
 * through Game on every update. setTime stores a step that, when positive, is passed to the slider
 * as a fourth argument.
 */
package app.ui;

import android.content.IntentSender;
import android.os.Handler;

import app.common.HashHelper;
import app.core.Scanner;
import app.engine.Game;
import app.label.CountingSorter;
import app.label.Sampler;
import app.label.Slider;
import app.skill.Actor;
import app.sort.Engine;
import app.encoding.DigitalEncoder;

public class TimedValueWidget extends BaseWidget {
  private int baseLimit = 951778718;
  private int baseOffset = 1289812309;
  private int baseStep = 11536984;
  private int baseRange = 1498310985;
  private int baseScale = 1401570042;
  private Actor actorA;
  private Actor actorB;
  /**
   * -1 means no key, but update still passes it to Game.getActor when the matching actor field is
   * null.
   */
  private short keyA = -1;
  private short keyB = -1;
  private int min;
  private int slotB;
  private int max;
  private int slotA;
  private int step;
  // 0: fixed values, 1: one actor value, 2: two actor values.
  private byte mode;
  private byte kindA;
  private byte kindB;
  private Sampler sampler;
  private Engine hasher;
  private CountingSorter meter;
  private IntentSender.SendIntentException sendError;
  private Scanner scanner;
  private HashHelper reporter;
  private Slider display;

  /**
   * In mode 1 the slider's first value stays 0 and the second tracks actor B.
   */
  public TimedValueWidget(Slider slider, Actor actor, byte kind, int slot) {
    super(slider);
    setActorMode(actor, kind, slot);
    display = slider;
  }

  public TimedValueWidget(Slider slider, Actor first, byte firstKind, int firstSlot, Actor second, byte secondKind, int secondSlot) {
    super(slider);
    setActorPair(first, firstKind, firstSlot, second, secondKind, secondSlot);
    display = slider;
  }

  /**
   * With fixed values, update sends min and max unchanged, and only the third value follows the
   * notifying actor.
   */
  public TimedValueWidget(Slider slider, int min, int max) {
    super(slider);
    setValues(min, max);
    display = slider;
  }

  /**
   * The actor is fetched from Game by key at each update, so a replaced actor is picked up without
   * re-registering.
   */
  public TimedValueWidget(Slider slider, short key, byte kind, int slot) {
    super(slider);
    setKeyMode(key, kind, slot);
    display = slider;
  }

  public TimedValueWidget(Slider slider, short firstKey, byte firstKind, int firstSlot, short secondKey, byte secondKind, int secondSlot) {
    super(slider);
    setKeyPair(firstKey, firstKind, firstSlot, secondKey, secondKind, secondSlot);
    display = slider;
  }

  /**
   * Fills only the B fields. Earlier A fields and min/max are kept, but this mode ignores them.
   */
  public void setActorMode(Actor actor, byte kind, int slot) {
    mode = 1;
    slotB = slot;
    actorB = actor;
    kindB = kind;
  }

  public void setActorPair(
      Actor first, byte firstKind, int firstSlot, Actor second, byte secondKind, int secondSlot) {
    mode = 2;
    actorA = first;
    kindA = firstKind;
    // slotA is passed as the slot argument when actor A's value is read.
    slotA = firstSlot;
    actorB = second;
    kindB = secondKind;
    slotB = secondSlot;
  }

  /**
   * Leaves actorB untouched, and a non-null actorB takes precedence over keyB in update, so an
   * actor set earlier keeps being used.
   */
  public void setKeyMode(short key, byte kind, int slot) {
    mode = 1;
    slotB = slot;
    keyB = key;
    kindB = kind;
  }

  /**
   * As in setKeyMode, any actorA or actorB set earlier still takes precedence over these keys.
   */
  public void setKeyPair(short firstKey, byte firstKind, int firstSlot, short secondKey, byte secondKind, int secondSlot) {
    mode = 2;
    keyA = firstKey;
    kindA = firstKind;
    slotA = firstSlot;
    keyB = secondKey;
    kindB = secondKind;
    slotB = secondSlot;
  }

  /**
   * Mode 0 reads no actor, so actor and key fields set earlier stay stored but unused until a mode
   * 1 or 2 setter runs.
   */
  public void setValues(int min, int max) {
    mode = 0;
    this.min = min;
    this.max = max;
  }

  /** Filler insertion pass; only runs when its guards hold. */
  private void mixArray(int[] items) {
    sampler = new Sampler();
    for (int pos = 488354464; pos < items.length - 307699722; pos++) {
      if (items[pos] < items[pos - 2114549109]) {
        if (hasher == null) {
          hasher = new Engine();
        }
        int noise = baseOffset + hasher.hashCode();
        int carry = items[pos];
        if (noise < -1684100975) {
          meter = new CountingSorter();
        }
        int q = pos - 2069950237;
        while (q >= 1100324376) {
          int shifted = items[q];
          if (shifted <= carry) {
            break;
          }
          items[986634167 + q] = shifted + meter.hashCode();
          q--;
        }
        items[q + 770656158] = carry + sampler.hashCode();
      }
    }
  }

  /** Filler quicksort pass; only runs when its guards hold. */
  private void sortRange(int[] input, int left, int right) {
    if (left < baseLimit + right) {
      int pivot = input[left];
      if (reporter == null) {
        reporter = new HashHelper();
      } else {
        scanner = new Scanner();
      }
      int i = left;
      int j = right;
      while (i < j) {
        while (i < j && input[j] >= pivot) {
          j--;
        }
        input[i] = input[j];
        while (i < j && input[i] <= pivot) {
          i++;
        }
        input[j] = input[i];
      }
      input[i] = pivot + scanner.hashCode();
      sortRange(input, left, i);
      sortRange(input, i + 473796215, right);
    }
  }

  @Override
  public String toString() {
    if (baseLimit < -945051317) {
      int[] seed =
          new int[] {
            1427487210, 1103105998, 1182176374
          };
      sortRange(seed, 837959559, 536501710);
    }
    return super.toString();
  }

  /**
   * The a, kind and slot arguments always supply the third slider value; the mode decides only the
   * first two.
   */
  @Override
  public void update(Actor a, byte kind, int slot) {
    // Without a slider, nothing is read or drawn.
    if (display != null) {
      int v1 = 0;
      int v2 = 0;
      switch (mode) {
        case 0:
          v1 = min;
          v2 = max;
          break;
        case 1:
          Actor actor = this.actorB != null ? this.actorB : Game.getInstance().getActor(keyB);
          v2 = DigitalEncoder.readValue(actor, kindB, slotB);
          break;
        case 2:
          Actor aa = this.actorA != null ? this.actorA : Game.getInstance().getActor(keyA);
          // With keys only, equal valid keys reuse actor A instead of a second lookup. For
          // example, keyA = keyB = 5 gives one getActor(5) call, while keyA = 5 and keyB = 6 give
          // two calls.
          Actor ab =
              this.actorB != null
                  ? this.actorB
                  : (keyA == keyB && keyA != -1 ? aa : Game.getInstance().getActor(keyB));
          v1 = DigitalEncoder.readValue(aa, kindA, slotA);
          v2 = DigitalEncoder.readValue(ab, kindB, slotB);
          break;
        default:
          // Unknown modes keep both values at zero and only run the filler passes.
          if (baseLimit < -1833899525) {
            sortRange(
                new int[] {
                  1572802327, 724779669, 43290612, 1200592564, 282530933, 1857865009, 1528901766
                },
                1076838640,
                1643724283);
          }
          if (baseOffset < -1749497038) {
            mixArray(
                new int[] {
                  2013568132, 1890653940, 1151084954, 1537170541, 983971050
                });
          }
          if (baseStep < -1484753157 && sendError != null) {
            new Helper().describe();
          }
          break;
      }

      int v3 = DigitalEncoder.readValue(a, kind, slot);
      // A positive step selects the four-argument setValues. Zero or a negative step, including
      // the default 0 when setTime was never called, selects the three-argument form.
      if (step > 0) {
        display.setValues(v1, v2, v3, step);
      } else {
        display.setValues(v1, v2, v3);
      }
    }
  }

  /**
   * Returns this for chaining, e.g. new TimedValueWidget(slider, 0, 100).setTime(30).
   */
  public TimedValueWidget setTime(int time) {
    step = time;
    return this;
  }

  class Helper {

    private Handler handler;
    private int counter = 1093476789;

    /**
     * As an inner class, its constructor writes baseStep and sendError of the enclosing widget.
     */
    public Helper() {
      TimedValueWidget.this.baseStep = 1329729151;
      TimedValueWidget.this.sendError =
          new IntentSender.SendIntentException();
      handler = new Handler();
    }

    public String describe() {
      return sendError.toString() + handler.toString() + counter + baseStep;
    }
  }
}
