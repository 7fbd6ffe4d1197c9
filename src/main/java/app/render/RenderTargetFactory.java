/*
 * Contract for producing AnimationFrame render targets and for reporting whether the factory is
 * ready and which FontSettings it offers.
 */
package app.render;

import app.animation.AnimationFrame;
import app.animation.FontSettings;
import app.audio.Graphics;

public interface RenderTargetFactory {

    /**
     * Implementations get the Graphics to draw with, the page cache, two integer identifiers and
     * separate horizontal and vertical scale factors.
     */
    AnimationFrame createRenderTarget(Graphics graphics, PageCache player,
                                      int id, int group, float scaleX, float scaleY);

    FontSettings getCapabilities();

    boolean isReady();
}
