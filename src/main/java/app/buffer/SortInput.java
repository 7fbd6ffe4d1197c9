/*
 * Declares nothing, so only the implicit default constructor exists.
 */
package app.buffer;

public class SortInput {
}
