/*
 * Declares a render-target factory whose createAction builds an AnimationFrame from graphics, a
 * page cache and numeric arguments.
 */
package app.skill;

import app.animation.AnimationFrame;
import app.audio.Graphics;
import app.render.PageCache;
import app.render.RenderTargetFactory;

public interface ActionFactory extends RenderTargetFactory {

	AnimationFrame createAction(Graphics graphs, PageCache page, int charger, int num, float arg, float arg2, boolean upPage);

}
