/*
 * One shared Random backs a single inclusive-range helper.
 */
package app.util;

import java.util.Random;

public class RandomSource {
    private static final Random RANDOM = new Random();

    /** A random value from low to high, both included. */
    public static int between(int low, int high) {
        // between(3, 5) adds nextInt(3), which is 0 to 2, to 3; high below low makes nextInt
        // throw.
        return low + RANDOM.nextInt(high - low + 1);
    }
}
