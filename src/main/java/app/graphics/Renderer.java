/*
 * Declares no fields, constructors or methods; it holds no state at all.
 */
package app.graphics;

public class Renderer {
}
