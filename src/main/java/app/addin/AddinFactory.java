/*
 * Declares how addins are made, linked and released together.
 */
package app.addin;

/**
 * Builds the engine's addins by index and links them to each other.
 */
public interface AddinFactory {
    Addin[] createAddins();

    void attach(Addin[] addins);

    void dispose();
}
