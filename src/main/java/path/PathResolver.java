/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package path;

public class PathResolver {
    public PathResolver() {
    }
}
