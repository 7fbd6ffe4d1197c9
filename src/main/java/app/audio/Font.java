/*
 * Declares text measurement and drawing size; stringWidth and getLineHeight just forward to
 * measureWidth and getHeight.
 */
package app.audio;

/**
 * A font that measures and draws text at a set size.
 */
public interface Font {
    void translate(float x, float y);

    void dispose();

    int getHeight();

    int measureWidth(CharSequence text);

    int getWidth();

    void setSize(int size);

    default int stringWidth(String text) {
        return measureWidth(text);
    }

    default int getLineHeight() {
        return getHeight();
    }
}
