/*
 * Being varargs, dispatch does not fix the number or types of arguments at compile time, so each
 * handler must cast what it gets.
 */
package app.events;

/**
 * An event handler: dispatch(sender, args) hands the event on to the handler's typed method.
 * One interface for every handler, so a control can keep all of its handlers in one map.
 */
public interface Dispatchable {
    void dispatch(Object... args);
}
