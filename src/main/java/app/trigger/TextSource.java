/*
 * Nothing beyond the class declaration: no fields, methods or explicit constructor.
 */
package app.trigger;

public class TextSource {
}
