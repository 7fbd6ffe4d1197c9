/*
 * An instance carries no data, and construction performs no work at all.
 */
package model;

public class Marker {
    public Marker() {
    }
}
