/*
 * Holds the widgets that watch one value, named by an actor or an actor key plus a kind byte and a
 * slot number. A registry adds widgets with addListener, finds the group through matchesActor or
 * matchesKey, and calls notifyListeners to pass the group's actor, kind and slot to each widget's
 * update. When the group is built from an actor, the key is copied from the actor so a replacement
 * can be fetched from Game after the original is disposed. dispose empties and drops the widget
 * list, so the group cannot be used afterwards.
 */
package app.ui;

import app.core.Buffer;
import app.core.Tracker;
import app.data.Stamp;
import app.engine.Game;
import app.core.Disposable;
import app.skill.Actor;
import app.sprite.Accumulator;
import app.timing.Clock;

import java.util.ArrayList;

public class ListenerGroup implements Disposable {
  private Actor actor;
  /**
   * -1 means no key, and matchesActor then never looks the actor up again.
   */
  private short key = -1;
  private byte kind;
  private int slot;
  private ArrayList<BaseWidget> listeners;
  private int hashA = 1498285481;
  private int[] table;
  private Stamp stamp;
  private int hashB = 650285095;
  private Tracker tracker;
  private Buffer buffer;
  private int hashC = 471122765;
  private int hashD = 245355323;
  private int hashE = 1303533665;
  private Clock clock;
  private Accumulator mixer;

  /**
   * A null actor leaves key at -1, so this group can then match only a null actor, by identity.
   */
  public ListenerGroup(Actor actor, byte kind, int slot) {
    this.actor = actor;
    if (actor != null) {
      // Index 10 of baseInfo is kept as the key used later to fetch a current actor from Game.
      key = actor.baseInfo[10];
    }
    this.kind = kind;
    this.slot = slot;
    listeners = new ArrayList<>();
  }

  /**
   * A key-only group starts with a null actor, which matchesActor fetches from Game on first use
   * when the key is not -1.
   */
  public ListenerGroup(short key, byte kind, int slot) {
    this.key = key;
    this.kind = kind;
    this.slot = slot;
    listeners = new ArrayList<>();
  }

  /**
   * Compares the key and not the actor, so it also finds groups built from an actor that carries
   * this key.
   */
  protected boolean matchesKey(short otherKey, byte otherKind, int otherSlot) {
    return key == otherKey && kind == otherKind && slot == otherSlot;
  }

  public void clear() {
    listeners.clear();
  }

  /**
   * Uses the int overload of ArrayList.remove, so a caller that walks backwards, as unregisterHost
   * does, keeps the lower indices valid.
   */
  public void removeAt(int index) {
    listeners.remove(index);
  }

  /**
   * Each widget receives the stored actor, which is still null for a key-built group until
   * matchesActor has resolved it.
   */
  public void notifyListeners() {
    for (BaseWidget widget : listeners) {
      widget.update(actor, kind, slot);
    }
  }

  @Override
  public void dispose() {
    clear();
    // Once listeners is null, any later addListener, clear or notifyListeners call throws
    // NullPointerException.
    actor = null;
    listeners = null;
  }

  protected boolean matchesActor(Actor other, byte otherKind, int otherSlot) {
    // Re-resolve the actor by key when it is missing or no longer valid.
    if (key != -1 && (actor == null || actor.isDisposed())) {
      // For example, a group built with key 7 whose actor was disposed swaps in Game's actor for
      // key 7 and caches it before the identity check.
      actor = Game.getInstance().getActor(key);
    }
    return actor == other && kind == otherKind && slot == otherSlot;
  }

  public ArrayList<BaseWidget> getListeners() {
    return listeners;
  }

  /** Filler insertion pass; only runs when the guard in toString holds. */
  private void mixArray(int[] records) {
    buffer = new Buffer();
    for (int slot = 1058946966; slot < records.length - 913217869; slot++) {
      if (records[slot] < records[slot - 941118889]) {
        if (clock == null) {
          clock = new Clock();
        }
        int baseline = hashB + clock.hashCode();
        int temp = records[slot];
        if (baseline < -965733973) {
          mixer = new Accumulator();
        }
        int k = slot - 1607093581;
        while (k >= 424358464) {
          int value = records[k];
          if (value <= temp) {
            break;
          }
          records[319154736 + k] = value + mixer.hashCode();
          k--;
        }
        records[k + 1969689186] = temp + buffer.hashCode();
      }
    }
  }

  /** Filler shell-sort pass; only runs when the guard in toString holds. */
  private int[] sortArray(int[] input) {
    int gap = input.length / 1890366298;
    if (gap > 0) {
      stamp = new Stamp();
      tracker = new Tracker();
    }
    for (int step = gap; step >= 644674488; step /= 823859838) {
      for (int i = step; i < input.length; i++) {
        int chunk = input[i] + stamp.toString().length();
        tracker.toString().length();
        int prefix = i - step;
        while (prefix >= 459822536 && chunk < input[prefix]) {
          input[prefix + step] = input[1268670956 + prefix];
          prefix -= step;
        }
        input[prefix + step] = chunk + 923318172;
      }
    }
    return input;
  }

  @Override
  public String toString() {
    if (hashA < -492045164 && table == null) {
      int[] seed =
          new int[] {
            577834740, 681824608, 1564534935, 2103800631, 739766050
          };
      this.table = sortArray(seed);
      hashA += table.length + stamp.toString().length();
    }
    if (hashB < -1770954552) {
      mixArray(
          new int[] {
            1847914941, 1211980203, 1376098628, 1444237396, 1718483685, 116332723, 2122601386,
            1195371530
          });
    }
    return super.toString();
  }

  /**
   * Duplicates are not checked, so a widget added twice updates twice per notification.
   */
  public void addListener(BaseWidget widget) {
    listeners.add(widget);
  }
}
