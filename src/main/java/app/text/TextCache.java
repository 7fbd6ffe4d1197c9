/*
 * A text cache type holding nothing beyond its no-argument constructor.
 */
package app.text;

public class TextCache {
    public TextCache() {
    }
}
