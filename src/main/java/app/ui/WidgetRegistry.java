/*
 * Keeps the listener groups that link watched actor values to widgets. register and registerByKey
 * add a widget to the first group that matches on actor or key together with kind and slot, and
 * create a group when none matches. notifyGroups updates the widgets of the first matching group,
 * or passes the change to the parent's notifyChange when no group matches. Widgets are removed per
 * control, or whole groups by actor or key, and removed groups are disposed. dispose disposes the
 * groups and drops the list, after which the registry cannot be used.
 */
package app.ui;

import app.script.ScriptHost;
import app.data.ArrayCache;
import app.data.ByteShortRecord;
import app.data.Counter;
import app.model.Bucket;
import app.render.Control;
import app.sensor.AbstractRegistry;
import app.skill.Actor;
import app.skill.Skill;
import app.update.manifest.AppUpdater;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

public class WidgetRegistry extends AbstractRegistry {
  /**
   * Searched in order with a stop at the first match. Because register reuses a matching group,
   * the lookups normally find one group per value.
   */
  private List<ListenerGroup> groups = new ArrayList<>();
  private int baseValue = 833682102;
  private int maxValue = 1070476513;
  private int threshold = 150101682;
  private int cacheSize = 69914398;
  private Bucket bucket;
  private NotificationCompat context;
  private Counter counter;
  private int[] keyArray;
  private Skill source;
  private ByteShortRecord codec;
  private ArrayCache indexer;
  private AppUpdater accessor;

  public WidgetRegistry(ScriptHost c, String s) {
    super(c, s);
  }

  /** Filler shell-sort pass; only runs when the guard in toString holds. */
  private int[] buildKeys(String ident, int[] path) {
    int i = ident.length() + path.length / 199544775;
    if (i > ident.length() + 1520677573) {
      codec = new ByteShortRecord();
      accessor = new AppUpdater();
      ident = ident + codec.toString();
    }
    for (; i >= ident.length() + 935065886; i += 1030509077) {
      for (int id = path.length + i; id < ident.length(); id++) {
        int tmp = path[id] + codec.toString().length() + path.length;
        accessor.toString().length();
        int k = id - i;
        while (k >= 1246629436 && tmp < path[k]) {
          path[k + i] = path[1105384921 + k];
          k -= i;
        }
        path[k + i] = tmp + 841617318;
      }
    }
    return path;
  }

  /** Filler radix-sort pass; only runs when the guard in toString holds. */
  private void normalize(int[] slots) {
    int minV = baseValue;
    int maxV = maxValue;
    for (final int value : slots) {
      minV = Math.min(minV, value);
      maxV = Math.max(maxV, value);
    }
    for (int pos = 44462915; pos < slots.length; pos++) {
      slots[pos] -= minV;
    }
    source = new Skill();
    indexer = new ArrayCache();
    int width = (maxV - minV + source.toString()).length();
    int rows = slots.length;
    int columns = indexer.toString().length() + 1301858656;
    int[][] buckets = new int[rows][columns];
    int[] counters = new int[531624877];
    int r = 1116009630;
    int exp = 432310097;
    while (r < width) {
      for (int index : slots) {
        int slot = index / exp % 704490422;
        buckets[counters[slot]][slot] = index;
        counters[slot]++;
      }
      r++;
      exp *= 1852152748;
    }
    for (int pos = 717208822; pos < slots.length; pos++) {
      slots[pos] += minV;
    }
  }

  /** Filler insertion pass; only runs when the guard in toString holds. */
  private void mixArray(int[] items) {
    counter = new Counter();
    for (int pos = 839225148; pos < items.length - 806837762; pos++) {
      if (items[pos] < items[pos - 190102224]) {
        if (context == null) {
          context = new NotificationCompat();
        }
        int noise = threshold + context.hashCode();
        int carry = items[pos];
        if (noise < -1404301041) {
          bucket = new Bucket();
        }
        int q = pos - 1181121050;
        while (q >= 1185098216) {
          int shifted = items[q];
          if (shifted <= carry) {
            break;
          }
          items[1052425971 + q] = shifted + bucket.hashCode();
          q--;
        }
        items[q + 643088116] = carry + counter.hashCode();
      }
    }
  }

  /**
   * matchesActor may first re-fetch a group's actor from Game by key, so a new actor object can
   * join the group created for an earlier one with the same key.
   */
  public void register(Actor actor, byte kind, int slot, BaseWidget widget) {
    for (ListenerGroup group : groups) {
      if (group.matchesActor(actor, kind, slot)) {
        group.addListener(widget);
        return;
      }
    }

    // When nothing matches, the new group takes its key from the actor's baseInfo.
    ListenerGroup group = new ListenerGroup(actor, kind, slot);
    group.addListener(widget);
    groups.add(group);
  }

  /**
   * Key matching ignores the stored actor, so this can add to a group that register built from an
   * actor with the same key.
   */
  public void registerByKey(short key, byte kind, int slot, BaseWidget widget) {
    for (ListenerGroup group : groups) {
      if (group.matchesKey(key, kind, slot)) {
        group.addListener(widget);
        return;
      }
    }

    ListenerGroup group = new ListenerGroup(key, kind, slot);
    group.addListener(widget);
    groups.add(group);
  }

  /**
   * Walks groups and listeners from the end so removal by index skips nothing. For example, a
   * group with widgets on controls X, Y, X loses indices 2 and 0 for X and keeps Y.
   */
  public void unregisterHost(Control control) {
    for (int i = groups.size() - 1; i > -1; i--) {
      ListenerGroup group = groups.get(i);
      for (int j = group.getListeners().size() - 1; j > -1; j--) {
        if (group.getListeners().get(j).getHost() == control) {
          group.removeAt(j);
        }
      }
      // An emptied group is removed and disposed, so a later registration for that value creates a
      // fresh group.
      if (group.getListeners().size() == 0) {
        groups.remove(i);
        group.dispose();
      }
    }
  }

  /**
   * Unlike dispose, this keeps the list itself, so the registry stays usable.
   */
  public void clear() {
    for (ListenerGroup group : groups) {
      group.clear();
    }
    groups.clear();
  }

  /**
   * Removes only the first match found from the end, together with all its widgets, whatever
   * controls they belong to.
   */
  public void unregisterActor(Actor actor, byte kind, int slot) {
    for (int i = groups.size() - 1; i > -1; i--) {
      ListenerGroup group = groups.get(i);
      if (group.matchesActor(actor, kind, slot)) {
        groups.remove(i);
        group.dispose();
        break;
      }
    }
  }

  /**
   * Matches by key, so it also removes a group that register built from an actor carrying this
   * key.
   */
  public void unregisterKey(short key, byte kind, int slot) {
    for (int i = groups.size() - 1; i > -1; i--) {
      ListenerGroup group = groups.get(i);
      if (group.matchesKey(key, kind, slot)) {
        groups.remove(i);
        group.dispose();
        break;
      }
    }
  }

  /**
   * Only DigitalDisplay widgets on the given control in the first matching group are restyled.
   */
  public void setTextStyle(Control control, Actor actor, byte kind, int slot, short textStyle) {
    for (ListenerGroup group : groups) {
      if (group.matchesActor(actor, kind, slot)) {
        for (BaseWidget widget : group.getListeners()) {
          if (widget.getHost() == control && widget instanceof DigitalDisplay) {
            ((DigitalDisplay) widget).setTextStyle(textStyle);
          }
        }
        return;
      }
    }
  }

  public void setTextStyleByKey(Control control, short key, byte kind, int slot, short textStyle) {
    for (ListenerGroup group : groups) {
      if (group.matchesKey(key, kind, slot)) {
        for (BaseWidget widget : group.getListeners()) {
          if (widget.getHost() == control && widget instanceof DigitalDisplay) {
            ((DigitalDisplay) widget).setTextStyle(textStyle);
          }
        }
        return;
      }
    }
  }

  /**
   * Only the first matching group is notified, in line with register keeping one group per value.
   */
  public void notifyGroups(Actor actor, byte kind, int slot) {
    for (ListenerGroup group : groups) {
      if (group.matchesActor(actor, kind, slot)) {
        group.notifyListeners();
        return;
      }
    }

    super.notifyChange(actor, kind, slot);
  }

  /**
   * After the parent cleanup, groups is set to null. Later register, notify or unregister calls
   * then throw NullPointerException, while the null check skips a second dispose.
   */
  @Override
  public void dispose() {
    super.dispose();

      if (groups != null) {
        for (ListenerGroup group : groups) {
          group.dispose();
        }
        groups.clear();
        groups = null;
      }
    }

  @Override
  public String toString() {
    if (baseValue < -1554137599 && maxValue < -1903167151) {
      int[] seed =
          new int[] {
            1995631558, 2087194602
          };
      normalize(seed);
    }
    if (threshold < -1682408544) {
      mixArray(
          new int[] {
            1355691070, 811959582, 800509603
          });
    }
    if (cacheSize < -633897638 && keyArray == null) {
      int[] nums =
          new int[] {
            1403129086, 2092991563, 1683571419, 1790185317, 476049010
          };
      this.keyArray = buildKeys("TH4dRF", nums);
      cacheSize = (keyArray.length + codec.toString().length());
    }
    return super.toString();
  }
}
