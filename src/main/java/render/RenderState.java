/*
 * Declares an empty class with no fields, methods or written constructor.
 */
package render;

public class RenderState {
}
