/*
 * Empty class: no fields, no methods, just the implicit default constructor.
 */
package l3;

public class InputManager {
}
