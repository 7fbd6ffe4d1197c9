/*
 * A class with only a public no-argument constructor and no state or behaviour.
 */
package app.map;

public class MapData {
    public MapData() {
    }
}
