/*
 * Wraps a SpriteBatch and a ShapeRenderer that share one y-up orthographic projection of the
 * virtual size, and flips each y into it with flipY. Only one of the two draws at a time:
 * beginBatch and beginShapes end the other first. end or flushGraphics must be called to push the
 * last queued work to the GL. Clipping uses the GL scissor test, scaled from virtual units to
 * back-buffer pixels.
 */
package app.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;

/**
 * The game's 2D drawing API over libGDX. Coordinates are in the virtual (design) size with y going
 * down, moved by translate; clip rectangles are in untranslated coordinates. Colours are ARGB.
 * Anchors are TOP 16, BOTTOM 32, VCENTER 2, LEFT 4, RIGHT 8, HCENTER 1. Sprite transforms are 0-3
 * quarter turns clockwise, 4-7 those turns (0, 180, 90, 270) then mirrored left to right.
 * It is made on the render thread, which it records.
 */
public class Graphics {
    /** Quarter turns of the mirrored transforms 4-7. */
    private static final int[] MIRRORED_TURNS = {0, 2, 1, 3};
    private final int virtualWidth;
    private final int virtualHeight;
    private final SpriteBatch batch;
    private final ShapeRenderer shapes;
    private final Matrix4 projection = new Matrix4();
    private final TextureRegion region = new TextureRegion();
    private final Affine2 transform = new Affine2();
    private final Affine2 step = new Affine2();
    private final Color color = new Color(Color.BLACK);
    private final Color textColor = new Color();
    private Font font;
    private int translateX;
    private int translateY;
    private int clipX, clipY, clipWidth, clipHeight;

    public Graphics(int virtualWidth, int virtualHeight) {
        this.virtualWidth = virtualWidth;
        this.virtualHeight = virtualHeight;
        // Records the constructing thread as the render thread; the SpriteBatch and ShapeRenderer
        // made next need the GL context of this thread.
        runtime.MainLoop.renderThread = Thread.currentThread();
        this.batch = new SpriteBatch();
        this.shapes = new ShapeRenderer();
        // Origin at bottom-left with y up, one unit per virtual pixel; the drawing methods convert
        // from y-down with flipY.
        projection.setToOrtho2D(0, 0, virtualWidth, virtualHeight);
        batch.setProjectionMatrix(projection);
        shapes.setProjectionMatrix(projection);
        clearClip();
    }

    public int getVirtualWidth() {
        return virtualWidth;
    }

    public int getVirtualHeight() {
        return virtualHeight;
    }

    /** The size of the surface drawn on, in virtual units. */
    public int getSourceWidth() {
        return virtualWidth;
    }

    public int getSourceHeight() {
        return virtualHeight;
    }

    public void translate(int dx, int dy) {
        translateX += dx;
        translateY += dy;
    }

    public int getX() {
        return translateX;
    }

    public int getY() {
        return translateY;
    }

    /** Translation at which the virtual origin lies: the surface starts at it. */
    public int getOriginX() {
        return 0;
    }

    public int getOriginY() {
        return 0;
    }

    public void setColor(int argb) {
        // argb8888ToColor reads alpha from the top byte, so 0xFF000000 is opaque black and
        // 0x00FFFFFF is transparent.
        Color.argb8888ToColor(color, argb);
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /** The frame id of the sprites drawn next; nothing here draws by it, so it is not kept. */
    public void setFrameId(int frameId) {
    }

    public int getClipX() {
        return clipX;
    }

    public int getClipY() {
        return clipY;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public void setClip(int x, int y, int width, int height) {
        // Flushes first, so work already queued is drawn under the old clip and not the new one.
        flush();
        clipX = x;
        clipY = y;
        clipWidth = Math.max(0, width);
        clipHeight = Math.max(0, height);
        applyScissor();
    }

    /** Narrows the clip to its overlap with the given area. */
    public void applyClip(int x, int y, int width, int height) {
        // Example: clip (0, 0, 100, 100) and area (50, 60, 100, 100) give clip (50, 60, 50, 40).
        // Areas that do not meet give a negative size, which setClip turns into 0.
        int right = Math.min(clipX + clipWidth, x + width);
        int bottom = Math.min(clipY + clipHeight, y + height);
        int left = Math.max(clipX, x);
        int top = Math.max(clipY, y);
        setClip(left, top, right - left, bottom - top);
    }

    /** Removes the clip: the whole surface is drawn on. */
    public void clearClip() {
        flush();
        clipX = 0;
        clipY = 0;
        clipWidth = virtualWidth;
        clipHeight = virtualHeight;
        // The guard lets this run when Gdx.gl is not set; the clip fields are reset either way.
        if (Gdx.gl != null) {
            Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        }
    }

    public void fillRect(int x, int y, int width, int height) {
        beginShapes(ShapeRenderer.ShapeType.Filled);
        // The rect is given by its bottom-left corner in y-up space, hence the flip of the bottom
        // edge. Example: virtual height 480, y 10, height 20 gives 480 - 30 = 450.
        shapes.rect(translateX + x, flipY(translateY + y + height), width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        beginShapes(ShapeRenderer.ShapeType.Line);
        shapes.rect(translateX + x, flipY(translateY + y + height), width, height);
    }

    /** Draws text in colour over its shadow, one unit right and down. */
    public void drawString(String text, int x, int y, int anchor, int color, int shadowColor) {
        // Only a LoadedFont has a BitmapFont to draw with; any other font, or none, draws nothing.
        if (!(font instanceof LoadedFont)) {
            return;
        }
        BitmapFont bitmapFont = ((LoadedFont) font).getBitmapFont();
        int width = font.measureWidth(text);
        int height = font.getHeight();
        // Anchor offsets move the top-left corner: with HCENTER, a 40-wide text at x 100 starts at
        // 80.
        x = translateX + x - anchorX(anchor, width);
        y = translateY + y - anchorY(anchor, height);
        beginBatch();
        Color.argb8888ToColor(textColor, shadowColor);
        bitmapFont.setColor(textColor);
        // The shadow is drawn first so the text covers it. BitmapFont takes y as the top of the
        // text, so the flipped top is passed.
        bitmapFont.draw(batch, text, x + 1, flipY(y + 1));
        Color.argb8888ToColor(textColor, color);
        bitmapFont.setColor(textColor);
        bitmapFont.draw(batch, text, x, flipY(y));
    }

    /**
     * Draws the region (srcX, srcY, width, height) of a texture asset with its top-left corner,
     * after the anchor, at x, y. It is turned by transform, then scaled and rotated by angle
     * degrees clockwise around the pivot (pivotX, pivotY) from that corner. Alpha -1 is opaque.
     */
    public void drawSprite(Asset asset, float x, float y, int srcX, int srcY, int width, int height,
                           int anchor, int transform, float scaleX, float scaleY, float angle,
                           float pivotX, float pivotY, byte alpha) {
        // The cast needs the asset to be a FontHandle; any other Asset throws ClassCastException.
        Texture texture = ((FontHandle) asset).getTexture();
        if (texture == null || width == 0 || height == 0) {
            return;
        }
        // Example: transform 6 is mirrored with MIRRORED_TURNS[2] = 1, one quarter turn.
        int turns = transform < 4 ? transform : MIRRORED_TURNS[transform & 3];
        boolean mirror = transform >= 4;
        // Odd turns swap the box's sides, so anchoring uses the turned size: a 10 by 30 region
        // turned once fills a 30 by 10 box.
        boolean swap = (turns & 1) != 0;
        int boxWidth = swap ? height : width;
        int boxHeight = swap ? width : height;
        float left = translateX + x - anchorX(anchor, boxWidth);
        float top = translateY + y - anchorY(anchor, boxHeight);

        // From y-up world to y-down virtual space, then the placement, pivot rotation and scale.
        this.transform.setToTranslation(0, virtualHeight).scale(1, -1);
        // Affine2 calls multiply on the right, so the last call acts first on a point: the sprite
        // is moved to its pivot, scaled, rotated, then placed. Because of the y flip, rotate's
        // counter-clockwise angle shows clockwise on screen.
        this.transform.translate(left + pivotX, top + pivotY).rotate(angle).scale(scaleX, scaleY)
                .translate(-pivotX, -pivotY);
        if (mirror) {
            // Mirrors inside the box: x becomes boxWidth - x, so the box keeps its place.
            this.transform.translate(boxWidth, 0).scale(-1, 1);
        }
        // The quarter turns clockwise (y down), mapping the region (u, v) into the box.
        switch (turns) {
            case 1:
                // Maps (u, v) to (height - v, u): the region's top-left corner lands at the box's
                // top-right, a clockwise quarter turn with y down.
                step.m00 = 0; step.m01 = -1; step.m02 = height;
                step.m10 = 1; step.m11 = 0; step.m12 = 0;
                break;
            case 2:
                // Maps (u, v) to (width - u, height - v), a half turn within the same box.
                step.m00 = -1; step.m01 = 0; step.m02 = width;
                step.m10 = 0; step.m11 = -1; step.m12 = height;
                break;
            case 3:
                // Maps (u, v) to (v, width - u), taking the top-left corner to the box's
                // bottom-left.
                step.m00 = 0; step.m01 = 1; step.m02 = 0;
                step.m10 = -1; step.m11 = 0; step.m12 = width;
                break;
            default:
                step.idt();
        }
        this.transform.mul(step);
        // The batch draws the region's bottom row at local y 0; the region's top is v 0 here.
        this.transform.translate(0, height).scale(1, -1);
        region.setTexture(texture);
        region.setRegion(srcX, srcY, width, height);
        beginBatch();
        // alpha & 255 reads the byte unsigned: -1 is opaque, and (byte) 128, stored as -128, gives
        // 128/255.
        batch.setColor(1f, 1f, 1f, alpha == -1 ? 1f : (alpha & 255) / 255f);
        batch.draw(region, width, height, this.transform);
        batch.setColor(Color.WHITE);
    }

    /** Ends the drawing in progress, so everything drawn so far reaches the GL. */
    public void end() {
        if (batch.isDrawing()) {
            batch.end();
        }
        if (shapes.isDrawing()) {
            shapes.end();
        }
    }

    /** Ends the drawing and hands the frame to the GL. */
    public void flushGraphics() {
        end();
        // glFlush asks the GL to start the queued commands; it does not wait for them to finish.
        Gdx.gl.glFlush();
    }

    /** The batch, begun with the y-up virtual projection; particles draw through it. */
    protected SpriteBatch beginBatch() {
        // Ending the shapes first keeps the draw order: shapes drawn earlier stay under the
        // sprites.
        if (shapes.isDrawing()) {
            shapes.end();
        }
        if (!batch.isDrawing()) {
            batch.begin();
        }
        return batch;
    }

    private void beginShapes(ShapeRenderer.ShapeType type) {
        if (batch.isDrawing()) {
            batch.end();
        }
        // Switching between Filled and Line needs a new begin, because the ShapeRenderer draws one
        // type per begin.
        if (shapes.isDrawing() && shapes.getCurrentType() != type) {
            shapes.end();
        }
        if (!shapes.isDrawing()) {
            // Blending is turned on here so shape colours with alpha below 255 mix with what lies
            // beneath.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapes.begin(type);
        }
        shapes.setColor(color);
    }

    private void flush() {
        // Unlike end, flush draws the queued work but leaves the batch or shapes begun.
        if (batch != null && batch.isDrawing()) {
            batch.flush();
        }
        if (shapes != null && shapes.isDrawing()) {
            shapes.flush();
        }
    }

    private void applyScissor() {
        // Example: virtual height 480 on a 960-pixel buffer gives sy 2, so a clip at y 0 with
        // height 100 becomes scissor y round((480 - 100) * 2) = 760 and height 200.
        float sx = Gdx.graphics.getBackBufferWidth() / (float) virtualWidth;
        float sy = Gdx.graphics.getBackBufferHeight() / (float) virtualHeight;
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        // glScissor takes the bottom-left corner, hence the flip of the clip's bottom edge.
        Gdx.gl.glScissor(Math.round(clipX * sx), Math.round(flipY(clipY + clipHeight) * sy),
                Math.round(clipWidth * sx), Math.round(clipHeight * sy));
    }

    private float flipY(float y) {
        return virtualHeight - y;
    }

    private static int anchorX(int anchor, int width) {
        // HCENTER wins over RIGHT when both are set; width / 2 rounds down, so a width of 41 gives
        // 20.
        if ((anchor & 1) != 0) {
            return width / 2;
        }
        return (anchor & 8) != 0 ? width : 0;
    }

    private static int anchorY(int anchor, int height) {
        // VCENTER wins over BOTTOM; with neither bit set, including TOP alone, the offset is 0.
        if ((anchor & 2) != 0) {
            return height / 2;
        }
        return (anchor & 32) != 0 ? height : 0;
    }
}
