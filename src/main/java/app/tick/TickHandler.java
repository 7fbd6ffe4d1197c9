package app.tick;

/**
 * The handler GameEngine gives app.timing.Scheduler. Nothing in the first commit calls it.
 */
public class TickHandler {
    public TickHandler() {
    }
}
