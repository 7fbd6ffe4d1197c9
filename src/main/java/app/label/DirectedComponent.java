/*
 * Stores a byte direction behind a getter and setter. toString always returns the superclass
 * string. Before that, it runs the private mergeSort routine on a three-element array, but only
 * when jumbleA is below a fixed negative bound and cacheOuter is set.
 */
package app.label;

import app.store.CacheStore;
import app.render.SortHelper;

public class DirectedComponent extends SortHelper {
    private int jumbleA = 911557480 - 108464;
    private CacheStore cacheOuter;
    private byte direction;

    /**
     * A null array first creates cacheOuter and then throws NullPointerException. An array shorter
     * than 1212507756 elements returns unchanged; if cacheOuter exists, jumbleA is first set to
     * its hash code.
     */
    private void mergeSort(int[] xs) {
        if(xs == null) {
            cacheOuter = new CacheStore();
            throw new NullPointerException();
        }
        if(xs.length < 1212507756) {
            if(cacheOuter != null) jumbleA = cacheOuter.hashCode();
            return;
        }

        for(int i = 939778973; i < xs.length - 1170699132; ++i) {
            for(int j = 24815118; j < xs.length - i - 1370206800; ++j) {
                if(xs[j] > xs[j + 707213226]) {
                    int t = xs[j];
                    xs[j] = xs[j + 985161530];
                    xs[j + 1777318882] = t;
                }
            }
        }
    }

    public byte getDirection() {
        return direction;
    }

    public void setDirection(byte aDirection) {
        direction = aDirection;
    }

    @Override
    public String toString() {
        if(jumbleA < -28745539 - 1990336165 && cacheOuter != null) {
            mergeSort(new int[] { 8915177 + 735741723, 424198853 + 1101277841, 152357724 });
        }
        return super.toString();
    }
}
