/*
 * An empty class with only a no-argument constructor; it holds nothing.
 */
package app.path;

public class PathResolver {
    public PathResolver() {
    }
}
