/*
 * Declares no members at all; instances carry no state or behaviour.
 */
package app.trigger;

public class Builder {
}
