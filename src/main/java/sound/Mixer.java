/*
 * Declares an empty class with no fields, methods or written constructor.
 */
package sound;

public class Mixer {
}
