/*
 * Checks whether two axis-aligned rectangles overlap, using strict comparisons, so spans that only
 * touch, such as x 0–10 and 10–15, do not count.
 */
package app.collide;

/**
 * Rectangle tests.
 */
public class Collision {
    /** Whether the rectangles (x1, y1, w1, h1) and (x2, y2, w2, h2) overlap. */
    public static boolean overlaps(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }
}
