/*
 * Has no state; its only member is an empty public no-argument constructor.
 */
package app.common;

public class Pool {
    public Pool() {
    }
}
