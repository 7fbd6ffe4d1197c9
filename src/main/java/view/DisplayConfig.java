/*
 * Has only a no-argument constructor and carries no fields or methods.
 */
package view;

/**
 * A display setting handed through GameActivity.applyConfig to the renderer.
 */
public class DisplayConfig {
    public DisplayConfig() {
    }
}
