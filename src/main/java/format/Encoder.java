/*
 * Nothing beyond the class declaration: no fields, methods or explicit constructor.
 */
package format;

public class Encoder {
}
