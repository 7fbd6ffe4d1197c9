/*
 * A handler class with only a no-argument constructor and no behaviour.
 */
package app.tick;

/**
 * The handler GameEngine gives app.timing.Scheduler. Nothing calls it.
 */
public class TickHandler {
    public TickHandler() {
    }
}
