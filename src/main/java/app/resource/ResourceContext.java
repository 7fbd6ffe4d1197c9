/*
 * A class with only a no-argument constructor that does nothing.
 */
package app.resource;

public class ResourceContext {
    public ResourceContext() {
    }
}
