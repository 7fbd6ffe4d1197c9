/*
 * A class with no state and an empty no-argument constructor.
 */
package app.shot;

public class ShotRecord {
    public ShotRecord() {
    }
}
