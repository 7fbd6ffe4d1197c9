/*
 * Has no fields; the public no-argument constructor is its only member.
 */
package app.events;

/**
 * An event handed to an addin's onEvent hook.
 */
public class Event {
    public Event() {
    }
}
