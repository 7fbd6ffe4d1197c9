/*
 * Holds four protected shorts for subclasses, each limited to -32768 through 32767.
 */
package z4;

/**
 * Base of a size record: width, height, depth and count.
 */
public abstract class ResourceBase {
    protected short width;
    protected short height;
    protected short depth;
    protected short count;
}
