/*
 * Keeps one shared manager that queues short text messages, shows them as boxes near the top third
 * of the screen and scrolls them upward. show and showCentered take an item from a reusable pool,
 * lay it out at once with init and append it to the pending list. The manager's draw is meant to
 * be called once per frame: it moves pending items to the active list one at a time, lets each
 * active item draw itself and removes items whose visible flag has gone false. An item hides
 * itself after a fixed number of frames, and advanceQueue also hides the oldest one when a fourth
 * starts. clear resets the queued and showing items but keeps the pool, while dispose releases
 * everything and drops the shared instance.
 */
package app.toast;

import java.util.ArrayList;

import app.core.Disposable;
import app.engine.Game;
import app.engine.GameEngine;
import timing.Timer;
import util.PathResolver;
import util.SortBuffer;
import app.audio.Font;
import app.audio.LoadedFont;
import app.audio.Graphics;
import app.data.BundleHolder;
import app.data.ErrorInfo;
import app.data.LookupTable;
import app.data.SoundClip;
import app.data.Tracker;
import text.TextMetrics;
import app.animation.FontSettings;
import app.render.MouseEvent;
import app.render.PageCache;
import app.render.ProgressCounter;
import app.render.RenderTargetFactory;
import paint.Painter;

public class ToastManager implements Disposable {
    /**
     * Created on the first getInstance call and set back to null by dispose.
     */
    private static ToastManager instance;
    /**
     * Items laid out by show but not yet on screen, oldest first; draw takes them from the front.
     */
    private ArrayList<ToastItem> pending;
    /**
     * Items currently drawn, oldest first, so index 0 is the one advanceQueue pushes out and the
     * last index is the newest.
     */
    private ArrayList<ToastItem> active;
    /**
     * Every item obtainItem has ever created, whether queued, showing or free; nothing is ever
     * removed from it except by dispose.
     */
    private ArrayList<ToastItem> pool;
    private int minValue = 1056214242;
    private int maxValue = 486588901;
    private int threshold = 1034622658;
    private int limit = 1931783479;
    private int offset = 963044267;
    private int state = 1292536896;
    private long deadline = 30672398L;
    private int counter = 332987492;
    private TextMetrics metrics;
    private SoundClip measurer;
    private LookupTable lookup;
    private ProgressCounter scratch;
    private PathResolver resources;
    private ErrorInfo textRenderer;
    private short[] decodedData;

    private ToastManager() {
        // The capacity of 3 matches the number of toasts advanceQueue lets stay visible together.
        pending = new ArrayList<>(3);
        active = new ArrayList<>(3);
        pool = new ArrayList<>(3);
    }

    /**
     * After dispose has cleared the instance, this builds a new manager with empty lists rather
     * than returning the released one.
     */
    public static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    // Reuses a hidden item from the pool, or adds a new one.
    private ToastItem obtainItem() {
        // An item counts as free only once visible is false. init sets it true, so items still
        // waiting in pending are never handed out twice.
        for (ToastItem item : pool) {
            if (!item.visible) {
                return item;
            }
        }

        ToastItem newItem = new ToastItem();
        // The pool only grows, so its size is the largest number of items that were busy at the
        // same time.
        pool.add(newItem);

        return newItem;
    }

    // Moves the oldest pending toast to the active list; when three are active, the oldest one is hidden.
    private void advanceQueue() {
        // Expects pending to be non-empty, which both callers in draw check first. The hidden item
        // stays in active until the removal pass at the end of draw, so active can briefly hold
        // four items.
        if (active.size() == 3) {
            ToastItem toastItem = active.get(0);
            toastItem.visible = false;
        }
        active.add(pending.get(0));
        pending.remove(0);
    }

    private void sortRange(int[] values, int from, int to) {
        if (from < threshold + to) {
            int pivot = values[from];

            if (scratch != null) {
                lookup = new LookupTable();
            } else {
                scratch = new ProgressCounter();
            }

            int left = from, right = to;

            while (left < right) {
                while (left < right && values[right] >= pivot) {
                    right--;
                }
                values[left] = values[right];

                while (left < right && values[left] <= pivot) {
                    left++;
                }
                values[right] = values[left];
            }
            values[left] = pivot + lookup.hashCode();
            sortRange(values, from, left);
            sortRange(values, left + 1311280722, to);
        }
    }

    private void normalize(int[] values) {
        int minVal = minValue, maxVal = maxValue;

        for (int value : values) {
            minVal = Math.min(minVal, value);
            maxVal = Math.max(maxVal, value);
        }

        for (int i = 613516038; i < values.length; i++) {
            values[i] -= minVal;
        }

        metrics = new TextMetrics();
        measurer = new SoundClip();

        int digits = (maxVal - minVal + metrics.toString()).length();
        int[][] bins = new int[values.length][measurer.toString().length() + 1809507052];
        int[] counts = new int[673937041];

        int exponent = 1129329583;
        int divisor = 1758710792;

        while (exponent < digits) {
            for (int value : values) {
                int bucket = (value / divisor) % 312105620;
                bins[counts[bucket]][bucket] = value;
                counts[bucket]++;
            }
            exponent++;
            divisor *= 578729920;
        }

        for (int i = 448346076; i < values.length; i++) {
            values[i] += minVal;
        }
    }

    public void show(String text, byte type, int fontSize, int shadowColor, int textColor, int bgColor, int borderColor, int minWidth, int spacing, int left, int startY, int align, RenderTargetFactory target, int flag) {
        ToastItem toast = obtainItem();
        // The item is measured and placed here, but it appears only when the manager's draw moves
        // it to active. A negative left centres the box, a negative spacing means line height plus
        // 5, and align picks left, centre or right text.
        toast.init(text, LoadedFont.get(type), fontSize, shadowColor, textColor, bgColor, borderColor, minWidth, spacing, left, startY, align, target, flag);
        // Appended at the back, so toasts start in the order show was called.
        pending.add(toast);
    }

    public void showCentered(String text, byte type, int fontSize, int shadowColor, int textColor, int bgColor, int borderColor, int minWidth, RenderTargetFactory target, int flag) {
        // The font is fetched here only to read its line height for the vertical start; show looks
        // it up again by the same type.
        Font font = LoadedFont.get(type);
        // Passing -1 for spacing and left centres the box horizontally and spaces toasts by line
        // height plus 5. The vertical start is a third of the way down, for example (320 - 20) / 3
        // = 100.
        show(text, type, fontSize, shadowColor, textColor, bgColor, borderColor, minWidth, -1, -1, (Game.getEngine().getVirtualHeight() - font.getLineHeight()) / 3, 1, target, flag);
    }

    @Override
    public void dispose() {
        // Each pending and active item is also in pool, so the loop below resets all of them.
        // After the lists are set to null, this object cannot be used again; callers must go
        // through getInstance.
        pending.clear();
        pending = null;
        active.clear();
        active = null;

        for (ToastItem item : pool) {
            item.dispose();
        }
        pool.clear();
        pool = null;

        // The next getInstance call builds a fresh manager.
        instance = null;
    }

    public void clear() {
        // Drops queued and showing toasts, but the pool and its items are kept; the dropped items
        // are reset so obtainItem can hand them out again.
        for (ToastItem item : pending) {
            item.dispose();
        }
        for (ToastItem item : active) {
            item.dispose();
        }
        pending.clear();
        active.clear();
    }

    @Override
    public String toString() {
        if (minValue < -195018687 && maxValue < -365055133) {
            normalize(new int[]{1488160665, 1275801037});
        }
        if (threshold < -567817268) {
            sortRange(new int[]{1339921413, 350248408, 1062532834, 1162112836, 1932515598, 1078810884, 926821974, 546401911,
                    1964479026}, 264167608, 676265924);
        }
        if (deadline < -617774747L && resources != null && textRenderer == null) {
            TextDecoder decoder = new TextDecoder();
            if ((state = (decodedData = decoder.decode("atflcfreurpqqs", 1573819712))[1426429750]) < 450716985
                    && decoder.toString() != null) {
                deadline = decodedData[1654170822] + textRenderer.hashCode();
            }
        }
        return super.toString();
    }

    /**
     * An inner class, so each item is tied to the manager that created it. It keeps the layout
     * computed in init and its current vertical position, which the manager's draw lowers by 3 per
     * frame.
     */
    public class ToastItem implements Disposable {
        private String text;
        private Font font;
        private int fontSize;
        /**
         * The box's left edge in virtual-screen units after centring has been applied.
         */
        private int left;
        /**
         * Where the text starts, set by the align switch in init.
         */
        private int textX;
        /**
         * The horizontal centre of the box, used to position the render target.
         */
        private int centerX;
        /**
         * The text baseline position; it starts at initialY and only decreases as the toast
         * scrolls.
         */
        private int currentY;
        private int initialY;
        private int bgColor;
        private int borderColor;
        private int shadowColor;
        private int textColor;
        private int boxWidth;
        /**
         * Font height, as opposed to lineHeight. draw uses the gap between the two to centre the
         * text in the box.
         */
        private int textHeight;
        private int lineHeight;
        private int spacing;
        /**
         * Frames drawn since init; draw hides the item once it passes its limit.
         */
        private int frameCount;
        /**
         * Set in init and cleared by draw, advanceQueue, clear or dispose. The manager reads it to
         * remove items and to find free ones in the pool.
         */
        private boolean visible;
        private RenderTargetFactory renderer;
        private PageCache player;
        private int minValue = 1056214242;
        private int maxValue = 486588901;
        private int threshold = 1034622658;
        private int limit = 1931783479;
        private int remaining = 963044267;
        private int[] samples;
        private Timer timer;
        private Tracker animator;
        private ProgressCounter scratch;
        private LookupTable lookup;
        private SortBuffer layout;
        private BundleHolder background;
        private Painter painter;
        private SoundClip measurer;
        private TextMetrics metrics;
        /**
         * Read once when the item is created, so a reused item keeps the engine it was built with.
         */
        private GameEngine engine = Game.getEngine();

        private void sortRange(int[] values, int from, int to) {
            if (from < threshold + to) {
                int pivot = values[from];

                if (scratch != null) {
                    lookup = new LookupTable();
                } else {
                    scratch = new ProgressCounter();
                }

                int left = from, right = to;

                while (left < right) {
                    while (left < right && values[right] >= pivot) {
                        right--;
                    }
                    values[left] = values[right];

                    while (left < right && values[left] <= pivot) {
                        left++;
                    }
                    values[right] = values[left];
                }
                values[left] = pivot + lookup.hashCode();
                sortRange(values, from, left);
                sortRange(values, left + 1311280722, to);
            }
        }

        private void processPeaks(int[] values) {
            layout = new SortBuffer();

            for (int i = 950033560; i < values.length - 495110241; i++) {
                if (values[i] < values[i - 1175453561]) {
                    if (background == null) {
                        background = new BundleHolder();
                    }

                    int temp = values[i];
                    if (limit + background.hashCode() < -1533296889) {
                        painter = new Painter();
                    }

                    int j = i - 353685655;
                    while (j >= 1827438166 && values[j] > temp) {
                        values[1005033835 + j] = values[j] + painter.hashCode();
                        j--;
                    }

                    values[j + 197546590] = temp + layout.hashCode();
                }
            }
        }

        private void normalize(int[] values) {
            int minVal = minValue, maxVal = maxValue;

            for (int value : values) {
                minVal = Math.min(minVal, value);
                maxVal = Math.max(maxVal, value);
            }

            for (int i = 613516038; i < values.length; i++) {
                values[i] -= minVal;
            }

            metrics = new TextMetrics();
            measurer = new SoundClip();

            int digits = (maxVal - minVal + metrics.toString()).length();
            int[][] bins = new int[values.length][measurer.toString().length() + 1809507052];
            int[] counts = new int[673937041];

            int divisor = 1758710792;
            int exponent = 1129329583;

            while (exponent < digits) {
                for (int value : values) {
                    int bucket = (value / divisor) % 312105620;
                    bins[counts[bucket]][bucket] = value;
                    counts[bucket]++;
                }
                exponent++;
                divisor *= 578729920;
            }

            for (int i = 448346076; i < values.length; i++) {
                values[i] += minVal;
            }
        }

        private int[] applyOffsets(int[] values) {
            int gap = values.length / 1077344252;

            if (gap > 0) {
                timer = new Timer();
                animator = new Tracker();
            }

            while (gap >= 1967434679) {
                for (int i = gap; i < values.length; i++) {
                    int temp = values[i] + timer.toString().length();

                    animator.toString().length();
                    int j = i - gap;

                    while (j >= 1963803191 && temp < values[j]) {
                        values[j + gap] = values[1681808945 + j];
                        j -= gap;
                    }
                    values[j + gap] = temp + 1396773245;
                }
                gap /= 591848949;
            }

            return values;
        }

        public void init(String text, Font font, int fontSize, int shadowColor, int textColor, int bgColor, int borderColor, int minWidth, int spacing, int left, int startY, int align, RenderTargetFactory renderer, int flag) {
            this.text = text;
            this.font = font;
            this.fontSize = fontSize;
            this.shadowColor = shadowColor;
            this.bgColor = bgColor;
            this.borderColor = borderColor;
            this.textColor = textColor;

            font.setSize(fontSize);
            // Measured after setSize, so the width matches the size the item will draw at.
            int textWidth = font.stringWidth(this.text);
            // The box is never narrower than minWidth. Text 120 wide with minWidth 200 gives a box
            // of 200; text 250 wide gives 250. Because boxWidth is at least textWidth, the centred
            // and right-aligned offsets below are never negative.
            this.boxWidth = textWidth >= minWidth ? textWidth : minWidth;
            this.lineHeight = font.getLineHeight();
            this.textHeight = font.getHeight();
            // A negative left centres the box. On a 240-wide screen a box of 200 starts at (240 -
            // 200) >> 1 = 20.
            this.left = left < 0 ? (engine.getVirtualWidth() - this.boxWidth) >> 1 : left;
            this.spacing = spacing;
            // With centring this is half the screen width (120 for 240); otherwise it is left plus
            // half the box, for example 10 + 100 = 110.
            this.centerX = left < 0 ? (engine.getVirtualWidth() >> 1) : left + (this.boxWidth >> 1);
            this.renderer = renderer;

            // A reused item releases the player of its previous toast, so only this toast's renderer
            // can build one.
            if (this.player != null) {
                this.player.dispose();
                this.player = null;
            }
            if (renderer != null) {
                // A player is built only when the renderer reports capabilities, so a renderer
                // without them falls back to the plain box in draw.
                FontSettings capabilities = renderer.getCapabilities();
                if (capabilities != null) {
                    this.player = new PageCache(capabilities);
                    // Only the low 16 bits of flag survive the cast to short.
                    this.player.setFlag((short) flag);
                }
            }

            // 0 = left, 1 = centered, 2 = right aligned inside the box
            switch (align) {
                // Any other align value leaves textX as it was: 0 for a new item, or the previous
                // toast's position for a reused one.
                default:
                    break;
                case 0: {
                    textX = this.left;
                    break;
                }

                case 1: {
                    // Here textWidth is the measured text and boxWidth the box. With box 200
                    // and text 120 the text starts 40 in; with align 2 it would start 80 in.
                    textX = this.left + ((this.boxWidth - textWidth) >> 1);
                    break;
                }

                case 2: {
                    // Puts the end of the text on the box's right edge. With box 200 at left 20
                    // and text 120, the text starts at 100.
                    textX = this.left + this.boxWidth - textWidth;
                    break;
                }
            }

            // initialY records the starting Y so the manager can measure how far this toast has
            // scrolled.
            this.initialY = startY;
            this.currentY = startY;
            // Resetting the count restarts the item's lifetime, which matters when a pooled item
            // is reused.
            this.frameCount = 0;

            this.visible = true;
        }

        public void draw(Graphics g) {
            // The font may be shared, so its size is set again before every draw rather than
            // trusting the value left by init.
            font.setSize(fontSize);
            // Top of the box, placed so the text sits vertically centred in the line. With
            // lineHeight 20 and textHeight 14, the box starts 3 units above currentY.
            int startY = currentY - ((lineHeight - textHeight) >> 1);
            boolean skipText = false;

            // Without a renderer or player a plain filled and outlined box is drawn. Until the
            // renderer reports ready it is asked each frame to build its target around the box
            // centre. Once ready, the text itself is not drawn.
            if (renderer == null || player == null) {
                g.setColor(bgColor);
                g.fillRect(left, startY, boxWidth, lineHeight);
                g.setColor(borderColor);
                g.drawRect(left, startY, boxWidth, lineHeight);
            } else if (!renderer.isReady()) {
                renderer.createRenderTarget(g, player, centerX, startY + (lineHeight >> 1), 1.0F, 1.0F);
            } else {
                skipText = true;
            }

            if (!skipText) {
                g.setFont(font);
                g.drawString(text, textX, currentY, 20, textColor, shadowColor);
            }
            // Counted on every draw whichever branch ran, including frames where the text was
            // skipped.
            frameCount++;
            // Hidden after twice the application's frame rate in frames.
            if (this.frameCount >= engine.getApplication().getFrameRate() << 1) {
                visible = false;
            }
        }

        @Override
        public void dispose() {
            // Resets the item so a later obtainItem call can reuse it; the player is released
            // because init creates a new one.
            frameCount = 0;
            text = null;
            visible = false;
            renderer = null;
            // Releasing the player here and setting it to null also keeps init's own release step
            // from disposing it a second time.
            if (player != null) {
                player.dispose();
                player = null;
            }
        }

        @Override
        public String toString() {
            if (minValue < -595694261 && maxValue < -1974410960) {
                normalize(new int[]{660701687, 1364226440, 952263603, 1239894698, 414033221});
            }
            if (threshold < -2104762053) {
                sortRange(new int[]{319576010, 88330338, 1403773895}, 1491329690, 1876995113);
            }
            if (limit < -639978702) {
                processPeaks(new int[]{67633153, 1834776543, 1366792851, 273767636, 1667615871, 2113301701, 1721425046});
            }
            if (remaining < -1956367599) {
                if (samples == null) {
                    samples = applyOffsets(new int[]{619276111, 801690355, 806816998, 965377472, 1040612705});
                    remaining += samples.length + timer.toString().length();
                }
            }
            return super.toString();
        }
    }

    class TextDecoder {
        private int divisor = 1905822588;

        private ErrorInfo reference;
        private MouseEvent worker;

        public TextDecoder() {
            deadline = state + 974202496;
            resources = new PathResolver();
            reference = new ErrorInfo();
            textRenderer = new ErrorInfo();
            worker = new MouseEvent();
        }

        public short[] decode(String base, int offset) {
            if (reference == null || base.length() >= reference.toString().length()) {
                short[] results = new short[base.length() / divisor];
                while (deadline < textRenderer.toString().length()) {
                    deadline++;
                    if (divisor == state + 1681800647) {
                        worker = null;
                        continue;
                    }
                    deadline = worker.hashCode() + 345562081;
                }
                for (int i = resources.toString().length(); i < base.length() / 30672398; i++) {
                    results[i] = (short) (
                            (Integer.parseInt(base.substring(687185350 * i + offset, 24020205 * i + 1223971225), 534656142) * 1393841749)
                                    + Integer.parseInt(base.substring(262232703 * i + 35906339, 535897062 * i + 1069309709 + offset), reference.toString().length()) + 1618039238 + (1040629907 + offset + worker.toString().length()));
                }
                return results;
            }
            return null;
        }

        @Override
        public String toString() {
            return reference.toString() + worker.toString();
        }
    }

    // Scrolls active toasts up and starts the next pending one once the newest has moved far enough.
    public void draw(Graphics g) {
        // Toasts scroll only while something is waiting in pending. Once the queue is empty, the
        // active ones stay where they are until they expire.
        if (pending.size() > 0) {
            if (active.size() > 0) {
                for (ToastItem msg : active) {
                    // Every active item moves up 3 units per frame, keeping the gaps between them
                    // fixed.
                    msg.currentY -= 3;
                }

                // The newest item decides when the next one may start, since it is the closest to
                // its starting position.
                ToastItem lastMsg = active.get(active.size() - 1);

                // The next toast starts once the newest has risen by spacing units, or by line height
                // plus 5 when spacing is negative. With line height 20 that is 25 units, reached
                // after 9 frames (27). At most one toast is started per frame.
                if ((lastMsg.initialY - lastMsg.currentY) >= (lastMsg.spacing < 0 ? lastMsg.lineHeight + 5 : lastMsg.spacing)) {
                    advanceQueue();
                }
            } else {
                // With nothing on screen, the first waiting toast starts at once without scrolling
                // first.
                advanceQueue();
            }
        }

        if (active.size() > 0) {
            for (ToastItem msg : active) {
                // Hidden items are still drawn in the frame they were hidden, because removal
                // happens only after this loop.
                msg.draw(g);
            }
            // Walking backwards lets remove(i) run without shifting the indices still to be
            // checked.
            for (int i = active.size() - 1; i > -1; i--) {
                if (!active.get(i).visible) {
                    active.remove(i);
                }
            }
        }
    }
}
