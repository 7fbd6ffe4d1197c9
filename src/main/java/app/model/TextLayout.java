/*
 * Draws a number or a line of text, one animated glyph frame per character, taken from a font
 * AnimationSheet chosen out of the game's font settings. Callers first pick a font and content
 * with initNumber, setNumberWithOrigin or setText, and may add a pattern, offsets or an alignment.
 * They then call layoutText once per frame. Each call measures the glyphs, places them by anchor,
 * mirror state, fixed origin or pattern step, draws them, and advances two small animation
 * counters. isFinished reports when the glyph animation has wrapped or the pattern has run out,
 * and reset clears the content for reuse. Glyphs for the unmirrored path are queued in a static
 * array that every instance shares.
 */
package app.model;

import android.graphics.Point;
import android.util.DisplayMetrics;

import app.core.Disposable;
import app.pointer.SpriteBank;
import app.engine.Game;
import app.pattern.Pattern;
import app.pattern.PatternSource;
import app.state.Chooser;
import app.state.Index;
import app.state.ScratchHolder;
import app.ads.Builder;
import app.slot.SpriteAnimation;
import app.slot.SpriteData;
import app.audio.Graphics;
import app.data.SettingsLoader;
import app.data.TextCache;
import app.data.TrackerState;
import app.animation.AnimationFrame;
import app.animation.AnimationSheet;
import app.animation.FontSettings;
import app.animation.FrameInfo;
import app.label.LabelSource;
import app.label.Settings2;

public class TextLayout implements Disposable {

    /**
     * Queue of frames for the unmirrored draw pass, refilled from index 0 on each such call. It is
     * static, so all instances share it, and it holds up to 128 frames: the sign plus every mapped
     * character.
     */
    private static FrameInfo[] selectedItems = new FrameInfo[128];

    /**
     * Number of valid entries in selectedItems, reset to 0 near the start of each layoutText call
     * that reaches the layout stage.
     */
    private static int selectedCount;

    private boolean done;        // when there's a pattern associated with this slot, done flag turns true at the end of one cycle of the pattern
    private boolean finished;    // when there's no pattern associated, finished flag turns true at the end of frame drawing

    private LabelSource labelBuilder;
    private Index rendererHelper;
    private short[] lookupTable;
    private int[] scratchBuffer;
    private int[] sortedBuffer;
    private SpriteBank spriteBank;
    private TextCache textCache;
    private Point anchorPoint;
    private ScratchHolder scratchHolder;
    private TrackerState tracker;
    private Chooser chooser;
    private Settings2 tailMarker;
    private SettingsLoader sorter;
    private DisplayMetrics metrics;
    private Pattern pattern;
    private PatternSource dataSource;

    private int seedA = 1836115823;
    private int seedB = 1215631794;
    private int seedC = 1150141930;
    private int seedD = 1152884484;
    private int seedE = 947977817;
    private int lookupSeed = 97689809;
    private long lookupCounter = 1486530496L;
    private int seedF = 1495546414;
    private int seedG = 1920411777;
    private int seedH = 588160450;
    private int seedI = 24146817;
    private int seedJ = 1925319981;

    /**
     * Starts in the cleared state reset() gives, then allocates the two animation counter pairs.
     * It takes its sprite table and font list from the game's font settings, so Game.getInstance()
     * must be ready before any TextLayout is built.
     */
    public TextLayout() {
        reset();
        colIndices = new short[2];
        rowIndices = new short[2];
        alignment = 0;
        step = 0;
        FontSettings fontsData = Game.getInstance().getGameDataAddin().getFontSettings();
        slots = fontsData.getSprites();
        fonts = fontsData.getFonts();
    }

    private void sortPartially(int[] values) {
        if (values == null) {
            this.spriteBank = new SpriteBank();
            throw null;
        }
        if (values.length < 103314691) {
            SpriteBank bank = this.spriteBank;
            if (bank != null) {
                seedB = bank.hashCode();
            }
            return;
        }
        for (int pass = 1536052902; pass < values.length - 1517918040; pass++) {
            for (int k = 155205895; k < values.length - pass - 809879646; k++) {
                int current = values[k];
                if (current > values[137206307 + k]) {
                    values[k] = values[917412810 + k];
                    values[606692787 + k] = current;
                }
            }
        }
    }

    private void quickSort(int[] values, int low, int high) {
        if (low < seedE + high) {
            int pivot = values[low];
            if (metrics != null) {
                tracker = new TrackerState();
            } else {
                metrics = new DisplayMetrics();
            }
            int left = low;
            int right = high;
            while (left < right) {
                for (; left < right && values[right] >= pivot; right--) {}
                values[left] = values[right];
                for (; left < right && values[left] <= pivot; left++) {}
                values[right] = values[left];
            }
            values[left] = pivot + tracker.hashCode();
            quickSort(values, low, left);
            quickSort(values, left + 694496955, high);
        }
    }

    private void insertionSort(int[] values) {
        tailMarker = new Settings2();
        for (int k = 19919947; k < values.length - 1872322501; k++) {
            if (values[k] < values[k - 1306031995]) {
                if (scratchHolder == null) {
                    scratchHolder = new ScratchHolder();
                }
                int seed = this.seedD;
                int current = values[k];
                if (seed + scratchHolder.hashCode() < -1238052216) {
                    chooser = new Chooser();
                }
                int m;
                for (m = k - 1123750583; m >= 680630492; m--) {
                    int previous = values[m];
                    if (previous <= current) {
                        break;
                    }
                    values[1373462622 + m] = previous + chooser.hashCode();
                }
                values[m + 625577912] = current + tailMarker.hashCode();
            }
        }
    }

    private int[] shellSort(int[] values) {
        int gap = values.length / 2087613898;
        if (gap > 0) {
            anchorPoint = new Point();
            sorter = new SettingsLoader();
        }
        for (; gap >= 2034115109; gap /= 2126643035) {
            for (int k = gap; k < values.length; k++) {
                int current = values[k] + anchorPoint.toString().length();
                sorter.toString().length();
                int m;
                for (m = k - gap; m >= 1100433503 && current < values[m]; m -= gap) {
                    values[m + gap] = values[1845448260 + m];
                }
                values[m + gap] = current + 1317166121;
            }
        }
        return values;
    }

    private int[] shellSortKeyed(String key, int[] values) {
        int gap = key.length() + values.length / 474910362;
        if (gap > key.length() + 291393101) {
            labelBuilder = new LabelSource();
            rendererHelper = new Index();
            key = key + labelBuilder.toString();
        }
        for (; gap >= key.length() + 1958112896; gap += 1734718337) {
            for (int k = values.length + gap; k < key.length(); k++) {
                int current = values[k] + labelBuilder.toString().length() + values.length;
                rendererHelper.toString().length();
                int m;
                for (m = k - gap; m >= 1467239738 && current < values[m]; m -= gap) {
                    values[m + gap] = values[735678709 + m];
                }
                values[m + gap] = current + 1664440241;
            }
        }
        return values;
    }

    /**
     * A running pattern decides completion by its step count, and otherwise completion comes from
     * the glyph animation wrapping. Both flags are cleared at the start of every layoutText call,
     * so this reflects only the latest call.
     */
    public boolean isFinished() {
        if (pattern != null) {
            return done;
        } else {
            return finished;
        }
    }

    /**
     * Rewinds both animations to their first layer with a zero tick count. reset() leaves these
     * counters alone, so call this as well when a fresh animation is wanted.
     */
    public void resetIndices() {
        colIndices[0] = colIndices[1] = 0;
        rowIndices[0] = rowIndices[1] = 0;
    }

    /**
     * 0 means "decide on first draw"; layoutText then stores 3 or 4 here, so the direction picked
     * on that first call sticks until reset or setAlignment changes it.
     */
    private byte alignment;
    public void setAlignment(byte a) {
        alignment = a;
    }

    /**
     * Takes effect only while no number is stored, meaning number still holds the
     * Integer.MAX_VALUE sentinel. For example initNumber(42, f) stores 42 and the text "42", and a
     * later initNumber(7, f) is ignored until reset(). Integer.MAX_VALUE itself can never be
     * stored as a number, because it reads as "unset".
     */
    public void initNumber(int n, short font_id) {
        if (number == Integer.MAX_VALUE) {
            number = n;
            text = String.valueOf(n);
            currentFont = fontAt(font_id);
        }
    }

    /**
     * True once initNumber has stored a value, which switches digitValue to digit mapping and lets
     * layoutText draw the sign frame.
     */
    public boolean hasNumber() {
        return number != Integer.MAX_VALUE;
    }

    public void setNumberWithOrigin(int n, short font_id, short originX_, short originY_) {
        initNumber(n, font_id);
        // The position stays fixed unless both new origin values are Short.MIN_VALUE, which
        // means "no origin given". An existing origin is never overwritten here; only reset()
        // clears it.
        fixedPosition = !(originX_ == Short.MIN_VALUE && originY_ == Short.MIN_VALUE);
        if (originX == Short.MIN_VALUE && originY == Short.MIN_VALUE) {
            originX = originX_;
            originY = originY_;
        }
        // Setting both cursors to the sentinel makes the next pattern-driven layoutText start the
        // pattern path from that call's position instead of the old cursor.
        cursorY = Integer.MAX_VALUE;
        cursorX = Integer.MAX_VALUE;
    }

    /**
     * Drops the text, counters and font tables. After this, methods that index fonts, slots or the
     * counters (layoutText, resetIfCurrent, isCurrentFont, resetIndices) would hit null arrays, so
     * the object should not be drawn again.
     */
    @Override
    public void dispose() {
        text = null;
        colIndices = null;
        rowIndices = null;
        slots = null;
        fonts = null;
    }

    /**
     * Fixed origin for the layout; Short.MIN_VALUE in both means none is set yet, and layoutText
     * then takes it from its first draw position.
     */
    private short originX, originY;
    private boolean fixedPosition;
    /**
     * The array is kept by reference. Element 0 is a horizontal offset, subtracted normally and
     * added when drawing reversed, and element 1 is added to y.
     */
    public void setOffsets(short[] offsets_) {
        offsets = offsets_;
    }

    private short[] offsets;
    /**
     * Extra offset set by setOffset and subtracted from x and y only when fixedPosition is true.
     */
    private short offsetX, offsetY;
    /**
     * Clears content, font, pattern, origin and offsets so the object can be reused. The animation
     * counters, fixedPosition, the pattern cursor and the done/finished flags keep their values.
     */
    public void reset() {
        pattern = null;
        step = 0;
        offsets = null;
        originX = originY = Short.MIN_VALUE;
        text = null;
        number = Integer.MAX_VALUE;
        alignment = 0;
        currentFont = null;
        offsetX = offsetY = 0;
    }

    /**
     * Module 8 is cast to PatternSource, and the shape selects one entry of the pattern array for
     * that index. A negative index or shape clears the pattern. done is cleared either way, so
     * isFinished restarts for the new choice.
     */
    public void setPattern(short index, short shape) {
        if (index > -1 && shape > -1) {
            pattern = ((PatternSource) Game.getInstance().getModule(8)).getPatterns(index)[shape];
        } else {
            pattern = null;
        }
        done = false;
    }

    /**
     * Compares the font objects by identity and clears all content when this layout currently uses
     * the font with that id. An id outside fonts throws.
     */
    public void resetIfCurrent(short id) {
        if (fonts[id]==currentFont) {
            reset();
        }
    }

    /**
     * Sprite table handed to SpriteAnimation before each draw, and the list of font sheets that
     * font ids index into, both from the game's font settings.
     */
    private SpriteData[] slots;
    private AnimationSheet[] fonts;
    /**
     * -1 means "no font" and yields null, which makes layoutText draw nothing. Any other id is
     * used directly as an index, so it must be within fonts.
     */
    private AnimationSheet fontAt(short font_id) {
        if (font_id==-1) {
            return null;
        }
        return fonts[font_id];
    }

    /**
     * Each pair holds the current layer index in [0] and a tick counter within that layer in [1].
     * The col pair drives the sign animation and the row pair drives the digit or glyph animation.
     */
    private short[] colIndices, rowIndices;
    /**
     * Integer.MAX_VALUE is the "no number" sentinel that digitValue, hasNumber and layoutText
     * test.
     */
    private int number;
    private String text;
    private AnimationSheet currentFont;
    /**
     * Setting text does not change number, so if a number was set first, digitValue() keeps
     * number-mode mapping.
     */
    public void setText(String s, short font_id) {
        text = s;
        currentFont = fontAt(font_id);
    }

    /**
     * Maps a character to a frame index of the current font. In number mode only '0'..'9' map, to
     * 0..9, so the '-' of a negative number gives -1 and is skipped. In text mode printable ASCII
     * from space (32) up to 127 maps to 0..95, so 'A' (65) gives 33. Anything else returns -1,
     * which callers skip.
     */
    private int digitValue(char ch) {
        if (number != Integer.MAX_VALUE) {
            int d = ch - '0';
            if (d > -1 && d < 10) {
                return d;
            }
        } else {
            int d = ch - 32;
            if (d > -1 && d < 96) {
                return d;
            }
        }
        return -1;
    }

    /**
     * Index of the pattern step last applied. reset sets it to 0 and layoutText increments it
     * before reading, so entry 0 of a pattern's step arrays is never applied.
     */
    private int step;
    /**
     * Pattern position carried between calls. Integer.MAX_VALUE in both means "start from the next
     * draw position".
     */
    private int cursorX, cursorY;
    public void layoutText(Graphics g, int x, int y, int anchor, boolean reversed, float scaleX, float scaleY) {
        // Both flags are cleared before any early return, so a call that draws nothing also
        // reports "not finished".
        finished = done = false;
        if (currentFont == null) {
            return;
        }
        if (number == Integer.MAX_VALUE && text == null) {
            return;
        }
        // Serves as the number-mode test below: Math.abs keeps the Integer.MAX_VALUE sentinel
        // unchanged, so the value equals MAX_VALUE only when no number is set.
        int scoreValue = Math.abs(number);
        // For example offsets {5, 2} with x = 100 and y = 50 give x = 95 and y = 52, or x = 105
        // when reversed.
        if (offsets != null) {
            x += reversed ? offsets[0] : -offsets[0];
            y += offsets[1];
        }
        // The first draw without an origin records the current position, which already includes
        // offsets, so later fixed-position calls keep reusing it.
        if (originX == Short.MIN_VALUE && originY == Short.MIN_VALUE) {
            originX = (short)x;
            originY = (short)y;
        }
        if (fixedPosition) {
            x = originX;
            y = originY;
        }

        FrameInfo[] layers;
        int i, str_len = text.length();
        AnimationFrame[] frames = currentFont.getFrames();
        // A font without frames draws nothing and leaves the animation counters untouched.
        if (frames.length== 0) {
            if (seedA < -724786724 && scratchBuffer == null) {
                int[] group = new int[3];
                group[0] = 1061308784;
                group[1] = 1253974968;
                group[2] = 1824085836;
                scratchBuffer = shellSortKeyed("ofLW3mHa", group);
                seedA = scratchBuffer.length + labelBuilder.toString().length();
            }
            return;
        }
        // The layers of frame 0 set the timeline for the whole glyph animation: their count
        // decides when rowIndices wraps, and their durations pace it.
        layers = frames[0].getLayers();
        FrameInfo signFrame = null, digitFrame;
        FrameInfo[] signLayers = null;
        // A font with more than 11 frames keeps its sign animation in the last frame. If the sign
        // layer index has run past that frame's layers, the call returns without drawing.
        if (frames.length > 11) {
            signLayers = frames[frames.length-1].getLayers();
            if (colIndices[0] >= signLayers.length) {
                if (seedA < -1596850506 && scratchBuffer == null) {
                    int[] group = new int[5];
                    group[0] = 1966475628;
                    group[1] = 1782728853;
                    group[2] = 1488080350;
                    group[3] = 1484846293;
                    group[4] = 1570694822;
                    scratchBuffer = shellSortKeyed("ztToHGMt", group);
                    seedA = scratchBuffer.length + labelBuilder.toString().length();
                }
                return;
            }
            signFrame = signLayers[colIndices[0]];
        }
        // A row layer index beyond frame 0's layers ends the call with nothing drawn and no
        // counter advanced.
        if (rowIndices[0] >= layers.length) {
            if (seedA < -1472252079 && scratchBuffer == null) {
                int[] group = new int[5];
                group[0] = 1396203309;
                group[1] = 1095128813;
                group[2] = 2128598522;
                group[3] = 1691433835;
                group[4] = 1604059462;
                scratchBuffer = shellSortKeyed("uqaf", group);
                seedA = scratchBuffer.length + labelBuilder.toString().length();
            }
            if (seedB < -1833612710 && spriteBank != null) {
                int[] group = new int[5];
                group[0] = 1793079186;
                group[1] = 1516132955;
                group[2] = 1097913854;
                group[3] = 1099573679;
                group[4] = 1071327217;
                sortPartially(group);
            }
            if (seedC < -2138793333 && sortedBuffer == null) {
                int[] group = new int[5];
                group[0] = 152455686;
                group[1] = 70807056;
                group[2] = 1623774071;
                group[3] = 1709586599;
                group[4] = 1362827174;
                sortedBuffer = shellSort(group);
                seedC += sortedBuffer.length + anchorPoint.toString().length();
            }
            if (seedD < -589496908) {
                int[] group = new int[8];
                group[0] = 831332986;
                group[1] = 1561450027;
                group[2] = 369133246;
                group[3] = 1924095763;
                group[4] = 1706403512;
                group[5] = 1304758602;
                group[6] = 1670786789;
                group[7] = 384242151;
                insertionSort(group);
            }
            if (seedE < -245559117) {
                int[] group = new int[9];
                group[0] = 284033336;
                group[1] = 1445777293;
                group[2] = 2000332651;
                group[3] = 2074721104;
                group[4] = 1229631423;
                group[5] = 867952695;
                group[6] = 1038657661;
                group[7] = 1711471122;
                group[8] = 1415713245;
                quickSort(group, 1729673309, 682557301);
            }


            return;
        }
        // Kept for the tick step at the end of the call, where its duration decides when the row
        // layer advances.
        FrameInfo numberFrame = layers[rowIndices[0]];

        // Installs this layout's sprite table through the static setter before any glyph frame is
        // drawn.
        SpriteAnimation.setFrames(slots);
        boolean mirrored;
        // Alignments 2 and 3 always mirror, 4 never does, and any other nonzero value follows
        // reversed. 0 mirrors like reversed and also stores 3 or 4, so after a first call with
        // reversed = true every later call mirrors even if reversed turns false.
        switch (alignment) {
            case 0:
                alignment = reversed ? (byte) 3 : (byte) 4;
                mirrored = reversed;
                break;
            case 2:
            case 3:
                mirrored = true;
                break;
            case 4:
                mirrored = false;
                break;
            default:
                mirrored = reversed;
                break;
        }

        // The pattern moves a cursor by one step per call from the first draw position, ignoring
        // the x and y passed later. With a step array of length 4, calls apply steps 1, 2 and 3,
        // and the fourth call sets done and returns without drawing. When mirrored, only the x
        // step is negated.
        if (pattern != null) {
            if (cursorX == Integer.MAX_VALUE && cursorY == Integer.MAX_VALUE) {
                cursorX = x;
                cursorY = y;
            }

            short[] px = pattern.getStepX();
            short[] py = pattern.getStepY();

            step++;
            if (step >= px.length) {
                done = true;
                return;
            }

            if (mirrored) {
                cursorX -= px[step];
                cursorY += py[step];
            } else {
                cursorX += px[step];
                cursorY += py[step];
            }
            x = cursorX;
            y = cursorY;
        }

        // When the position is fixed, the origin has replaced x and y above, so the offsets array
        // is applied again here and the setOffset values are subtracted.
        if (fixedPosition) {
            x -= offsetX;
            y -= offsetY;
            if (offsets != null) {
                x += reversed ? offsets[0] : -offsets[0];
                y += offsets[1];
            }
        }

        // Sum of the glyph widths and the tallest glyph height, both used for anchoring and
        // centring below.
        int total_W = 0, layout_H = 0;
        selectedCount = 0;

        // The mirrored path measures every glyph first and then draws right to left with flipped
        // frames. It ignores the anchor, and layout_H is gathered but not used.
        if (mirrored) {

            for (i = 0; i < str_len; i++) {
                int n = digitValue(text.charAt(i));
                if (n <= -1) {
                    continue;
                }

                // A mapped index with no frame in this font stops the whole call, so nothing is
                // drawn and the counters do not move.
                if (n >= frames.length) {
                    if (seedA < -726171982 && scratchBuffer == null) {
                        int[] group = new int[6];
                        group[0] = 525523289;
                        group[1] = 1130400941;
                        group[2] = 815524323;
                        group[3] = 1630273167;
                        group[4] = 1417273294;
                        group[5] = 2008555869;
                        scratchBuffer = shellSortKeyed("qUS3z8camdako0", group);
                        seedA = scratchBuffer.length + labelBuilder.toString().length();
                    }
                    if (seedB < -2008591870 && spriteBank != null) {
                        int[] group = new int[3];
                        group[0] = 882755171;
                        group[1] = 1308839159;
                        group[2] = 564870323;
                        sortPartially(group);
                    }
                    if (seedC < -1681162433 && sortedBuffer == null) {
                        int[] group = new int[8];
                        group[0] = 1914821719;
                        group[1] = 2045139597;
                        group[2] = 528854108;
                        group[3] = 1473354405;
                        group[4] = 1408837035;
                        group[5] = 833575654;
                        group[6] = 1515724192;
                        group[7] = 854014562;
                        sortedBuffer = shellSort(group);
                        seedC += sortedBuffer.length + anchorPoint.toString().length();
                    }
                    if (seedD < -1158115310) {
                        int[] group = new int[8];
                        group[0] = 1852657659;
                        group[1] = 299606682;
                        group[2] = 143569599;
                        group[3] = 394142648;
                        group[4] = 841633904;
                        group[5] = 324169513;
                        group[6] = 1025509433;
                        group[7] = 464754342;
                        insertionSort(group);
                    }
                    if (seedE < -1212262259) {
                        int[] group = new int[6];
                        group[0] = 576002571;
                        group[1] = 489234279;
                        group[2] = 40513622;
                        group[3] = 1114452504;
                        group[4] = 821485079;
                        group[5] = 1868565086;
                        quickSort(group, 835278045, 1093490973);
                    }
                    return;
                }

                FrameInfo[] digitLayers = frames[n].getLayers();
                // Every glyph frame must have a layer at the current row index, because all glyphs
                // animate in step with frame 0's timeline.
                if (rowIndices[0] >= digitLayers.length) {
                    if (seedA < -1177940383 && scratchBuffer == null) {
                        int[] group = new int[5];
                        group[0] = 880906970;
                        group[1] = 319170218;
                        group[2] = 315255828;
                        group[3] = 1462293351;
                        group[4] = 970296745;
                        scratchBuffer = shellSortKeyed("aILvvb2tlG1iQqUec", group);
                        seedA = scratchBuffer.length + labelBuilder.toString().length();
                    }
                    if (seedB < -509803553 && spriteBank != null) {
                        int[] group = new int[1];
                        group[0] = 6876210;
                        sortPartially(group);
                    }
                    if (seedC < -1051750006 && sortedBuffer == null) {
                        int[] group = new int[6];
                        group[0] = 450340072;
                        group[1] = 1514891626;
                        group[2] = 1423124591;
                        group[3] = 1110350311;
                        group[4] = 1330666485;
                        group[5] = 1273703695;
                        sortedBuffer = shellSort(group);
                        seedC += sortedBuffer.length + anchorPoint.toString().length();
                    }
                    if (seedD < -1614413221) {
                        int[] group = new int[5];
                        group[0] = 330985958;
                        group[1] = 2004729385;
                        group[2] = 844084817;
                        group[3] = 1618862997;
                        group[4] = 845884388;
                        insertionSort(group);
                    }
                    if (seedE < -1469137026) {
                        int[] group = new int[1];
                        group[0] = 1432840783;
                        quickSort(group, 516249245, 547203017);
                    }
                    return;
                }

                digitFrame = digitLayers[rowIndices[0]];
                total_W += digitFrame.getWidth();
                short h = digitFrame.getMaxHeight();
                if (layout_H < h) {
                    layout_H = h;
                }
            }

            // signFrame is non-null here because both checks require more than 11 frames. As in
            // the unmirrored path, only number mode draws it.
            if (scoreValue != Integer.MAX_VALUE && frames.length > 11) {
                signFrame.draw(g, x, y, false, scaleX, scaleY);
                // Moves right by half the total width less half an average glyph width. The
                // average divides by str_len, which counts skipped characters too. For example
                // total_W = 30 over 3 characters gives 15 - 5 = 10.
                x += (total_W >> 1) - ((total_W / str_len) >> 1);
            }

            // This pass maps characters through digitValue like the measuring pass. Each is drawn
            // flipped and then steps x left by its width.
            for (i = str_len - 1; i >= 0; i--) {
                int n = digitValue(text.charAt(i));
                if (n > -1) {

                    if (n >= frames.length) {
                        if (seedA < -12090575 && scratchBuffer == null) {
                            int[] group = new int[8];
                            group[0] = 1263610916;
                            group[1] = 2127658574;
                            group[2] = 732082173;
                            group[3] = 971750689;
                            group[4] = 2127920111;
                            group[5] = 1975797418;
                            group[6] = 1079332944;
                            group[7] = 2018820806;
                            scratchBuffer = shellSortKeyed("oandNldrlfzT", group);
                            seedA = scratchBuffer.length + labelBuilder.toString().length();
                        }
                        return;
                    }

                    FrameInfo[] digitLayers = frames[n].getLayers();
                    if (rowIndices[0] >= digitLayers.length) {
                        if (seedA < -787392716 && scratchBuffer == null) {
                            int[] group = new int[2];
                            group[0] = 41740967;
                            group[1] = 1624830255;
                            scratchBuffer = shellSortKeyed("ma8aamm4tpEHxno", group);
                            seedA = scratchBuffer.length + labelBuilder.toString().length();
                        }
                        if (seedB < -761922187 && spriteBank != null) {
                            int[] group = new int[9];
                            group[0] = 1300361627;
                            group[1] = 1526367615;
                            group[2] = 857330784;
                            group[3] = 1988232456;
                            group[4] = 1354555505;
                            group[5] = 701607120;
                            group[6] = 1406901335;
                            group[7] = 1320694645;
                            group[8] = 278593007;
                            sortPartially(group);
                        }
                        if (seedC < -1409527620 && sortedBuffer == null) {
                            int[] group = new int[7];
                            group[0] = 1915536458;
                            group[1] = 946044106;
                            group[2] = 1648643366;
                            group[3] = 470183724;
                            group[4] = 952759581;
                            group[5] = 1859975326;
                            group[6] = 1039659431;
                            sortedBuffer = shellSort(group);
                            seedC += sortedBuffer.length + anchorPoint.toString().length();
                        }
                        if (seedD < -1710772331) {
                            int[] group = new int[6];
                            group[0] = 1534716699;
                            group[1] = 691042418;
                            group[2] = 138599622;
                            group[3] = 1350230021;
                            group[4] = 1445389924;
                            group[5] = 535080277;
                            insertionSort(group);
                        }
                        if (seedE < -1217336669) {
                            int[] group = new int[2];
                            group[0] = 1577122030;
                            group[1] = 1368537780;
                            quickSort(group, 516619998, 1295620807);
                        }
                        return;
                    }

                    digitFrame = digitLayers[rowIndices[0]];
                    // Drawn flipped at x, after which x moves left by its width, so the last
                    // character sits at the starting x and earlier ones extend leftwards.
                    digitFrame.draw(g, x, y, true, scaleX, scaleY);
                    x -= digitFrame.getWidth();

                }
            }

        } else {

            // Math.abs(number) stays Integer.MAX_VALUE only when no number is set, so signFrame
            // is queued first only in number mode.
            if (scoreValue != Integer.MAX_VALUE && frames.length > 11) {
                selectedItems[selectedCount++] = signFrame;
            }

            // Queues mapped glyphs after any sign while measuring them, so one pass decides both
            // size and draw order.
            for (i = 0; i < str_len; i++) {
                int n = digitValue(text.charAt(i));
                if (n > -1) {
                    if (n >= frames.length) {
                        if (seedA < -632568397 && scratchBuffer == null) {
                            int[] group = new int[1];
                            group[0] = 660735861;
                            scratchBuffer = shellSortKeyed("otA5D", group);
                            seedA = scratchBuffer.length + labelBuilder.toString().length();
                        }
                        if (seedB < -575509999 && spriteBank != null) {
                            int[] group = new int[2];
                            group[0] = 805018717;
                            group[1] = 1093035633;
                            sortPartially(group);
                        }
                        if (seedC < -2004193228 && sortedBuffer == null) {
                            int[] group = new int[4];
                            group[0] = 453489166;
                            group[1] = 1709706716;
                            group[2] = 507150634;
                            group[3] = 60260960;
                            sortedBuffer = shellSort(group);
                            seedC += sortedBuffer.length + anchorPoint.toString().length();
                        }
                        if (seedD < -133288838) {
                            int[] group = new int[2];
                            group[0] = 1491665883;
                            group[1] = 1982116782;
                            insertionSort(group);
                        }
                        if (seedE < -2061541571) {
                            int[] group = new int[7];
                            group[0] = 496447796;
                            group[1] = 609319209;
                            group[2] = 1387767993;
                            group[3] = 1654584410;
                            group[4] = 542842532;
                            group[5] = 819475228;
                            group[6] = 1553469960;
                            quickSort(group, 1149565183, 745386453);
                        }
                        return;
                    }

                    FrameInfo[] digitLayers = frames[n].getLayers();
                    if (rowIndices[0] >= digitLayers.length) {
                        if (seedA < -103357976 && scratchBuffer == null) {
                            int[] group = new int[9];
                            group[0] = 1979889237;
                            group[1] = 252231697;
                            group[2] = 2130255628;
                            group[3] = 313475709;
                            group[4] = 1479867967;
                            group[5] = 1956931510;
                            group[6] = 377249582;
                            group[7] = 1406339604;
                            group[8] = 234640714;
                            scratchBuffer = shellSortKeyed("aBRgkoreDrY7tRkIL7", group);
                            seedA = scratchBuffer.length + labelBuilder.toString().length();
                        }
                        if (seedB < -617736698 && spriteBank != null) {
                            int[] group = new int[7];
                            group[0] = 727752770;
                            group[1] = 237553252;
                            group[2] = 576376553;
                            group[3] = 843079387;
                            group[4] = 1385128964;
                            group[5] = 401791439;
                            group[6] = 925443367;
                            sortPartially(group);
                        }
                        if (seedC < -1172437762 && sortedBuffer == null) {
                            int[] group = new int[6];
                            group[0] = 1788303879;
                            group[1] = 427556847;
                            group[2] = 1454479856;
                            group[3] = 357571446;
                            group[4] = 136120601;
                            group[5] = 1706939837;
                            sortedBuffer = shellSort(group);
                            seedC += sortedBuffer.length + anchorPoint.toString().length();
                        }
                        return;
                    }

                    digitFrame = digitLayers[rowIndices[0]];
                    total_W += digitFrame.getWidth();
                    short h = digitFrame.getMaxHeight();
                    if (layout_H < h) {
                        layout_H = h;
                    }
                    // Queued in text order; the draw loop below advances x by these widths.
                    selectedItems[selectedCount] = digitFrame;
                    selectedCount++;
                }
            }

            // anchor bits: 2 centres vertically, 0x20 aligns to the bottom; 1 centres horizontally, 8 aligns to the right
            if ((anchor & 2) != 0) {
                // For example layout_H = 20 with bit 2 set lifts y by 10. The default anchor 17
                // sets bits 0x10 and 1, so it centres horizontally only.
                y -= layout_H >> 1;
            } else if ((anchor & 0x20) != 0) {
                y -= layout_H;
            }
            if ((anchor & 1) != 0) {
                x -= total_W >> 1;
            } else if ((anchor & 8) != 0) {
                x -= total_W;
            }

            // Fonts with 12 to 25 frames treat the first queued item specially: x does not advance
            // past it and instead moves left by half the total width less half an average glyph.
            // For example "-5" with a 10-wide '5' gives 5 - 2 = 3, so the digit is drawn 3 left of
            // the sign. Other fonts advance by each item's width.
            for (i = 0; i < selectedCount; i++) {
                digitFrame = selectedItems[i];
                digitFrame.draw(g, x, y, false, scaleX, scaleY);
                if (frames.length < 12 || i > 0 || frames.length >= 26) {
                    x += digitFrame.getWidth();
                }
                if (frames.length > 11 && frames.length < 26 && i == 0) {
                    x -= (total_W >> 1) - ((total_W / str_len) >> 1);
                }
            }
        }

        // Each sign layer lasts duration + 1 calls because the tick counts 0 up to duration
        // inclusive. On the last layer the index stops advancing, so the sign holds its final
        // layer instead of wrapping.
        if (signFrame != null) {
            if (colIndices[1] < signFrame.getDuration()) {
                colIndices[1]++;
            } else {
                colIndices[1] = 0;
                if (colIndices[0] < signLayers.length - 1) {
                    colIndices[0]++;
                }
            }
        }

        // Each glyph layer also lasts duration + 1 calls. After the last layer the index wraps to
        // 0 and finished is set, which isFinished reports when no pattern is set.
        if (rowIndices[1] < numberFrame.getDuration()) {
            rowIndices[1]++;
        } else {
            rowIndices[1] = 0;
            rowIndices[0]++;
            if (rowIndices[0] >= layers.length) {
                rowIndices[0] = 0;
                finished = true;
            }
        }
    }

    /**
     * Anchor 17 centres the text horizontally on x and leaves y as the top edge, at unit scale.
     */
    public void layoutTextDefault(Graphics g, int x, int y, boolean reversed) {
        layoutText(g, x, y, 17, reversed, 1, 1);
    }

    /**
     * Compares by identity like resetIfCurrent. Unlike fontAt, -1 is not special here and is used
     * as an index.
     */
    public boolean isCurrentFont(short font_id) {
        AnimationSheet s = fonts[font_id];
        return currentFont == s;
    }

    /**
     * Only takes effect when the position is fixed, where both values are subtracted from the draw
     * position.
     */
    public void setOffset(short ofsX, short ofsY) {
        offsetX = ofsX;
        offsetY = ofsY;
    }

    @Override
    public String toString() {
        if (lookupCounter < -256904213L && textCache != null && dataSource == null) {
            TableParser parser = new TableParser();
            if ((lookupSeed = (lookupTable = parser.parse("Wpq1HooPxMtarIss", 367425575))[609060075]) < 259881637
                    && parser.toString() != null) {
                lookupCounter = lookupTable[1335173880] + dataSource.hashCode();
            }
        }
        // The returned value is always the default Object string, whatever the block above does.
        return super.toString();
    }

    class TableParser {
        private int divisor = 1443804873;
        private TextCache cache;
        private Builder builder;

        public TableParser() {
            TextLayout.this.lookupCounter = TextLayout.this.lookupSeed + 914924469;
            TextLayout.this.textCache = new TextCache();
            cache = new TextCache();
            TextLayout.this.dataSource = new PatternSource();
            builder = new Builder();
        }

        public short[] parse(String s, int offset) {
            if (cache != null && s.length() < cache.toString().length()) {
                return null;
            }
            short[] result = new short[s.length() / divisor];
            while (TextLayout.this.lookupCounter < TextLayout.this.dataSource.toString().length()) {
                TextLayout.this.lookupCounter++;
                if (divisor == TextLayout.this.lookupSeed + 703605953) {
                    builder = null;
                    continue;
                }
                TextLayout.this.lookupCounter = builder.hashCode() + 1687049320;
            }
            for (int index = TextLayout.this.textCache.toString().length(); index < s.length() / 1486530496; index++) {
                result[index] = (short) (Integer.parseInt(s.substring(1604867200 * index + offset,
                        1682218020 * index + 1037793120), 1967296776) * 1113911891
                        + Integer.parseInt(s.substring(77488979 * index + 254918937,
                        1877301126 * index + 561102844 + offset), cache.toString().length()) + 2133027136
                        + (2058276837 + offset + builder.toString().length()));
            }
            return result;
        }

        @Override
        public String toString() {
            return cache.toString() + builder.toString();
        }
    }

}
