/*
 * Nothing beyond the class declaration: no fields, methods or explicit constructor.
 */
package app.util;

public class Hasher {
}
