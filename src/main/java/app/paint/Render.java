/*
 * An empty class that declares no members at all.
 */
package app.paint;

public class Render {
}
