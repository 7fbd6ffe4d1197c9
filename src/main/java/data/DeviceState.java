/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package data;

public class DeviceState {
    public DeviceState() {
    }
}
