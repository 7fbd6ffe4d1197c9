/*
 * Nothing beyond the class declaration: no fields, methods or explicit constructor.
 */
package n4;

public class SortTracker {
}
