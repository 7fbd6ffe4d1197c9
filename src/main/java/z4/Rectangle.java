/*
 * Holds public mutable fields. The no-argument constructor leaves all four at zero, and the other
 * sets them in x, y, width, height order.
 */
package z4;

/**
 * An area in whole units: x, y of its top-left corner, width and height.
 */
public class Rectangle {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle() {
    }

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
