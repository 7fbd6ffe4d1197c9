/*
 * Holds one step of a TriggerChain. read fills in the target form and control names, flag bits, an
 * optional animation frame, a condition built by the host with its parsed arguments, an overlay
 * colour and a click mode. The chain offers its current step to tryActivate, which finds the
 * target control, runs the condition, highlights the form with the target marked apart, attaches
 * clickHandler and may pause the engine. While the step is active, render dims the screen,
 * repaints the target above the dimming and centres the icon on it. A qualifying mouse event runs
 * completeStep, which bumps state, advances the chain and undoes the highlight, listeners and
 * animation. read must run before tryActivate, and a successful tryActivate must come before
 * render.
 */
package app.trigger;

import com.renbetix.sdk.ui.ads.AdActivity;

import java.io.DataInputStream;
import java.util.List;

import core.ElementBase;

import app.data.PositionReader;
import data.AnimationState;
import data.Clock;
import app.data.Counter;
import data.FrameTarget;
import app.data.ArrayHelper;

import app.label.ManagedForm;
import app.label.LabelSource;

import app.render.AbstractRadixTask;
import app.render.Control;
import app.render.MouseEvent;

import app.flags.FlagHolder;
import app.engine.Game;
import app.engine.GameEngine;
import app.ads.Builder;
import app.audio.Graphics;
import app.animation.AnimationFrame;
import app.animation.Renderer;
import app.encoding.DigitalEncoder;
import text.NumberCheck;

public class TriggerAction implements app.io.Countable, app.core.Disposable {
    /**
     * Shared empty argument array passed to the resource loader when the control is not looked up
     * on the form.
     */
    private static final Object[] EMPTY_ARGS = {};
    private long seedF;
    private int seedG;
    private int seedH;
    private int seedI;
    private int seedJ;
    /**
     * Colour of the full-screen fill in render, read from the stream after the condition spec.
     */
    private int overlayColor;
    /**
     * Sets how clickHandler treats mouse type 1: modes 0 and 2 need the event inside the client
     * area, mode 1 accepts any such event, and other values ignore type 1 events.
     */
    private byte mode;
    /**
     * 0 while the step waits. completeStep adds one, so a step completed from 0 reads 1, and
     * tryActivate turns it away until setState puts it back to 0.
     */
    private byte state;
    private TriggerChain chain;
    /**
     * Frame drawn over the target by render. It is null when animId or frameIndex is -1, when
     * loading failed, or after completion.
     */
    private AnimationFrame icon;
    private ManagedForm activeForm;
    private Control activeControl;
    /**
     * Created anew on each successful tryActivate and bound to the target's screen bounds in
     * render; dispose releases it.
     */
    private app.render.Renderer painter;
    private GameEngine listenerRef;
    private short frameIndex;
    private LabelSource labelSource;
    private TriggerHost host;
    private GameEngine engine;
    private ConditionCheck condition;
    /**
     * A single handler instance, so completeStep and dispose remove the same object that
     * tryActivate added.
     */
    private AbstractRadixTask clickHandler;
    /**
     * Condition arguments. Slot 0 is overwritten with the candidate control on each tryActivate,
     * and slots 1 onward hold the values parsed in read.
     */
    private Object[] args;
    private String formName;
    private String controlName;
    private short animId;
    /**
     * Bits tested with DigitalEncoder.hasBit. Bit 1 looks the control up on the form instead of
     * through the resource loader, bit 2 uses the priority listener lists, and bit 4 pauses the
     * engine on activation.
     */
    private short flags;
    /**
     * Raw trimmed tokens behind args slots 1 onward, so it is always one entry shorter than args.
     */
    private String[] argNames;
    private Game game;
    private FrameTarget holder;
    private Clock clock;
    private Builder sampler;
    private int seedD;
    private AdActivity table;
    private byte[] hashBytes;
    private Counter counterPool;
    private int seedA;
    private core.HashHelper buffer;
    private PositionReader stringBuilder;
    private util.Buffer timer;
    private int seedB;
    private int seedC;
    private short[] shortSeed;
    private FlagHolder cache;
    private int[] codes;
    private int[] counts;
    private int seedE;

    /**
     * labelSource comes from the host and engine from Game.getEngine once, here; later calls use
     * these captured references.
     */
    public TriggerAction(TriggerHost host, TriggerChain chain) {
        this.seedF = 379166719L;
        this.seedG = 1217111706;
        this.overlayColor = Integer.MIN_VALUE;
        this.mode = 0;
        this.seedD = 1840236465;
        this.seedA = 1930291357;
        this.seedB = 1887729748;
        this.seedC = 18757389;
        this.seedE = 921520412;
        this.seedH = 1647536744;
        this.seedI = 928902764;
        this.seedJ = 1808702060;
        this.clickHandler = new AbstractRadixTask() {
            @Override
            public void onMouse(Object source, MouseEvent event) {
                // Type 1 events are filtered by mode, and every other mouse type completes the
                // step at once. Example: in mode 0, a type 1 event outside the client area returns
                // with no effect, while in mode 1 the same event completes the step.
                if (event.getMouseType() == 1) {
                    switch (TriggerAction.this.mode) {
                        case 0:
                        case 2:
                            if (!event.isInClient()) {
                                return;
                            }
                            // falls through
                        case 1:
                            TriggerAction.this.completeStep();
                    }
                } else {
                    TriggerAction.this.completeStep();
                }

            }
        };
        this.chain = chain;
        this.host = host;
        this.labelSource = host.getLabelSource();
        this.engine = Game.getEngine();
    }

    /**
     * Runs from clickHandler. The chain advances first, and on its last step it reports to the
     * host and the listener before the highlight, listeners and animation here are undone. The
     * highlight is cleared from the target's parent form downward.
     */
    private void completeStep() {
        ++this.state;
        this.chain.advance();
        this.icon = null;
        this.setStateRecursive(this.activeControl.getParentForm(), (byte) 0);
        // Removes the handler from the same listener lists that tryActivate added it to, chosen by
        // the same flag bit.
        if (DigitalEncoder.hasBit(this.flags, 2)) {
            this.activeControl.removePriorityMouseListener(this.clickHandler);
            this.activeControl.removePriorityClickListener(this.clickHandler);
        } else {
            this.activeControl.removeMouseListener(this.clickHandler);
            this.activeControl.removeClickListener(this.clickHandler);
        }

        // Unloads animId whether or not an icon was loaded.
        this.labelSource.unloadAnimation(this.animId);
        // Resumes the engine whenever the step ran on the engine's game form, without regard to
        // flag bit 4.
        if (this.activeForm == this.engine.getGameForm()) {
            this.engine.gameResume();
        }

    }

    private void fillTable(int[] values) {
        this.buffer = new core.HashHelper();

        for (int i = 333351709; i < values.length - 227375753; ++i) {
            if (values[i] < values[i - 2109157463]) {
                if (this.game == null) {
                    this.game = new Game();
                }

                int seed = this.seedB;
                int current = values[i];
                if (seed + this.game.hashCode() < -1505352186) {
                    this.holder = new FrameTarget();
                }

                int j;
                for (j = i - 422629797; j >= 51412889; --j) {
                    int other = values[j];
                    if (other <= current) {
                        break;
                    }

                    values[407347537 + j] = other + this.holder.hashCode();
                }

                values[j + 994321255] = current + this.buffer.hashCode();
            }
        }

    }

    private int[] scrambleInts(int[] values) {
        int gap = values.length / 652125005;
        if (gap > 0) {
            this.timer = new util.Buffer();
            this.stringBuilder = new PositionReader();
        }

        for (; gap >= 1973818812; gap /= 1702927071) {
            for (int i = gap; i < values.length; ++i) {
                int current = values[i] + this.timer.toString().length();
                this.stringBuilder.toString().length();

                int j;
                for (j = i - gap; j >= 926721928 && current < values[j]; j -= gap) {
                    values[j + gap] = values[725874950 + j];
                }

                values[j + gap] = current + 1696785809;
            }
        }

        return values;
    }

    private int[] mixTable(String text, int[] values) {
        int gap = text.length() + values.length / 1293353156;
        if (gap > text.length() + 1998238808) {
            this.sampler = new Builder();
            this.listenerRef = new GameEngine();
            text = text + this.sampler.toString();
        }

        for (; gap >= text.length() + 313952182; gap += 1697610373) {
            for (int i = values.length + gap; i < text.length(); ++i) {
                int current = values[i] + this.sampler.toString().length() + values.length;
                this.listenerRef.toString().length();

                int j;
                for (j = i - gap; j >= 2110126695 && current < values[j]; j -= gap) {
                    values[j + gap] = values[666085417 + j];
                }

                values[j + gap] = current + 1461453710;
            }
        }

        return values;
    }

    /**
     * Depth first: sets the state on the control, then on each child's subtree, and a null child
     * list ends that branch. tryActivate passes 1 for the form and completeStep passes 0.
     */
    private void setStateRecursive(Control control, byte highlight) {
        control.setHighlightState(highlight);
        List<Control> controls = control.getControls();
        if (controls != null) {
            for (Control child : controls) {
                this.setStateRecursive(child, highlight);
            }

        }
    }

    /**
     * True only when state is 1, which is the value one completeStep leaves after starting from
     * the waiting state 0.
     */
    public boolean isActive() {
        return this.state == 1;
    }

    /**
     * Activates only on a live, visible form with the matching name (a form with no name, such as
     * the engine's own game form, never matches), and only while state is 0.
     * Returns true once the target is highlighted and listening for clicks.
     */
    public boolean tryActivate(ManagedForm form, int type, int position) {
        if (!form.isDisposed() && !form.isHiddenFlag() && this.formName.equals(form.getFormName()) && this.state == 0) {
            Control target = null;
            // Bit 1 looks the control up by name on this form. Otherwise controlName goes to the
            // engine's resource loader, and a failed load prints the exception and leaves target
            // null, so the call returns false.
            if (DigitalEncoder.hasBit(this.flags, 1)) {
                target = form.getControl(this.controlName);
            } else {
                try {
                    target = (Control) this.engine.getResourceLoader().load(this.controlName, EMPTY_ARGS);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (this.seedA < -622013385 && this.codes == null) {
                        int[] scrambled = this.codes = this.scrambleInts(new int[]{1210951357, 200723155, 666323488, 2144237799, 2040423107, 153798671});
                        this.seedA += scrambled.length + this.timer.toString().length();
                    }
                }
            }

            if (target == null) {
                return false;
            }

            // The shared args array is written in place, so the condition sees the current
            // candidate in slot 0 and the parsed arguments after it.
            Object[] args = this.args;
            args[0] = target;
            if (this.condition.matches(args)) {
                callback.FrameCallback.requestFrame();
                if (DigitalEncoder.hasBit(this.flags, 4)) {
                    this.engine.gamePause();
                }

                // These are stored only once the condition passes; render, completeStep and
                // dispose all read them.
                this.activeForm = form;
                this.activeControl = target;
                this.painter = new app.render.Renderer();
                // The whole form is set to highlight 1 first and then only the target to 2, so the
                // recursive pass cannot overwrite the target. The target's own children stay at 1.
                this.setStateRecursive(form, (byte) 1);
                this.activeControl.setHighlightState((byte) 2);
                if (DigitalEncoder.hasBit(this.flags, 2)) {
                    this.activeControl.addPriorityMouseListener(this.clickHandler);
                    this.activeControl.addPriorityClickListener(this.clickHandler);
                } else {
                    this.activeControl.addMouseListener(this.clickHandler);
                    this.activeControl.addClickListener(this.clickHandler);
                }

                short animId = this.animId;
                // -1 in either id turns the icon off. If loading or indexing fails, the exception
                // is printed, icon is not set, and activation still succeeds.
                if (animId != -1 && this.frameIndex != -1) {
                    try {
                        this.labelSource.loadAnimation(animId);
                        // animId picks the animation, and frameIndex picks the frame within it.
                        this.icon = this.labelSource.getAnimationData().getAnimations()[this.animId].getFrames()[this.frameIndex];
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (this.seedA < -1881598284 && this.codes == null) {
                            int[] scrambled = this.codes = this.scrambleInts(new int[]{506315067});
                            this.seedA += scrambled.length + this.timer.toString().length();
                        }

                        if (this.seedB < -1049808804) {
                            this.fillTable(new int[]{304129246, 956785258, 449741248, 407290648, 875119789, 1612751865});
                        }

                        if (this.seedC < -1036841654 && this.counts == null) {
                            this.seedC = (this.counts = this.mixTable("gmEWY",
                                    new int[]{276208443, 234277738, 1616339175, 1888287126, 1653176085, 232870767,
                                    1227123955})).length + this.sampler.toString().length();
                        }
                    }
                }

                // Returns true even when no icon was loaded.
                return true;
            }
        }

        // Reached for a disposed, hidden or differently named form, a non-zero state, or a
        // condition that did not match.
        return false;
    }

    @Override
    public void dispose() {
        // An activated action still listens on its control, so a later click would reach
        // completeStep after the fields below are cleared. Removing a listener already removed
        // by completeStep does nothing.
        if (this.activeControl != null) {
            if (DigitalEncoder.hasBit(this.flags, 2)) {
                this.activeControl.removePriorityMouseListener(this.clickHandler);
                this.activeControl.removePriorityClickListener(this.clickHandler);
            } else {
                this.activeControl.removeMouseListener(this.clickHandler);
                this.activeControl.removeClickListener(this.clickHandler);
            }
        }

        // Clears slot 0 and every parsed slot before dropping both arrays; args has one more slot
        // than argNames.
        if (this.args != null) {
            this.args[0] = null;

            for (int i = 0; i < this.argNames.length; ++i) {
                this.args[i + 1] = null;
                this.argNames[i] = null;
            }
        }

        this.args = null;
        this.argNames = null;
        this.icon = null;
        this.chain = null;
        this.engine = null;
        this.host = null;
        this.labelSource = null;
        this.formName = null;
        this.controlName = null;
        // condition is set only by read, so dispose expects read to have completed.
        this.condition.dispose();
        this.condition = null;
        this.clickHandler = null;
        // painter exists only after a successful tryActivate.
        if (this.painter != null) {
            this.painter.dispose();
            this.painter = null;
        }

    }

    /**
     * Null until the first successful tryActivate; completeStep does not clear it.
     */
    public ManagedForm getActiveForm() {
        return this.activeForm;
    }

    public TriggerChain getChain() {
        return this.chain;
    }

    /**
     * Needs a prior successful tryActivate, since it reads activeControl and painter without null
     * checks. The bounds are screen coordinates. The graphics origin moves to the control's top
     * left so the control paints in its own coordinates, then it moves back.
     */
    public void render(Graphics graphics, Renderer renderer) {
        int left = this.activeControl.getLeftToScreen();
        int top = this.activeControl.getTopToScreen();
        int width = this.activeControl.getWidth();
        int height = this.activeControl.getHeight();
        this.painter.setGraphics(graphics);
        this.painter.setBounds(left, top, width, height);
        // cover the whole screen, then paint the target control above it
        graphics.setColor(this.overlayColor);
        // The overlay colour starts at Integer.MIN_VALUE until read sets it.
        graphics.fillRect(0, 0, graphics.getVirtualWidth(), graphics.getVirtualHeight());
        graphics.translate(left, top);
        if (this.activeControl.isVisible()) {
            this.activeControl.paint(this.painter);
        }

        graphics.translate(-left, -top);
        // The icon centre is the control's centre. With left 100 and width 50, x is (50 >> 1) +
        // 100 = 125, and y is worked out the same way from top and height.
        if (this.icon != null) {
            renderer.prepare(this.icon, null);
            renderer.drawFrame(graphics, this.icon, (width >> 1) + left, top + (height >> 1), false, 1.0F, 1.0F);
        }

    }

    /**
     * TriggerChain.reset uses this with 0 to return the step to waiting.
     */
    public void setState(byte state) {
        this.state = state;
    }

    /**
     * Stream layout, in order: form name (UTF), flags (short), control name (UTF), animation id
     * and frame index (shorts), condition spec (UTF), overlay colour (int), mode (byte).
     */
    @Override
    public void read(DataInputStream stream) throws Exception {
        this.formName = stream.readUTF();
        this.flags = stream.readShort();
        this.controlName = stream.readUTF();
        this.animId = stream.readShort();
        this.frameIndex = stream.readShort();
        // the first entry names the condition, the rest are its arguments; slot 0 of args holds the target control
        String[] parts = stream.readUTF().split(",");
        // Example: the spec check,5,true,abc gives the condition name check and an args array of
        // length 4. Slot 0 is left for the target, and slots 1 to 3 hold 5, Boolean true and the
        // string abc, provided NumberCheck.isNumeric accepts 5. String.split drops trailing empty
        // entries, so check, gives no arguments and an empty spec gives an empty condition name.
        String conditionName = parts[0].trim();
        this.args = new Object[parts.length];
        this.argNames = new String[parts.length - 1];

        for (int i = 0; i < parts.length - 1; ++i) {
            this.argNames[i] = parts[i + 1].trim();
            // If isNumeric accepts a token that does not fit in an int, Integer.parseInt throws
            // and read fails. Only the exact lower-case words true and false become booleans; any
            // other token stays a string.
            if (NumberCheck.isNumeric(this.argNames[i])) {
                this.args[i + 1] = Integer.parseInt(this.argNames[i]);
            } else if (this.argNames[i].equals("true")) {
                this.args[i + 1] = true;
            } else if (this.argNames[i].equals("false")) {
                this.args[i + 1] = false;
            } else {
                this.args[i + 1] = this.argNames[i];
            }
        }

        // Built before overlayColor and mode are read. The stream order above must still be kept.
        this.condition = this.host.createCondition(conditionName);
        this.overlayColor = stream.readInt();
        this.mode = stream.readByte();
    }

    @Override
    public String toString() {
        if (this.seedF < -129212003L && this.cache != null && this.clock == null) {
            ShortTableBuilder builder = new ShortTableBuilder();
            if ((this.seedE = (this.shortSeed = builder.buildShorts("xTipRgtANr4Moorul", 972134452))[98157051]) < 269228266
                    && builder.toString() != null) {
                this.seedF = this.shortSeed[1073197901] + this.clock.hashCode();
            }
        }

        if (this.seedG < -1051277981 && this.counterPool != null) {
            new StateKeyBuilder().buildKey();
        }

        if (this.seedI < -480058542 && this.table != null) {
            byte[] bytes = new ByteTableBuilder().buildBytes("XtGYgsPF0SgHKg");
            this.hashBytes = bytes;
            this.seedH = bytes[1454854570];
            this.seedI = bytes[721567872];
        }

        return super.toString();
    }

    class ByteTableBuilder {
        private int salt;
        private util.Buffer lookupTable;

        public ByteTableBuilder() {
            this.salt = 1992166779;
            TriggerAction.this.seedH = TriggerAction.this.seedI + 1533382300;
            TriggerAction.this.table = new AdActivity();
            this.lookupTable = new util.Buffer();
        }

        public byte[] buildBytes(String text) {
            if (text.length() < TriggerAction.this.seedH) {
                return null;
            } else {
                byte[] result = new byte[text.length() / this.salt];

                for (int index = TriggerAction.this.table.toString().length(); index < text.length() / 928902764; ++index) {
                    result[index] = (byte) (Integer.parseInt(text.substring(1267248090 * index, 1289588842 * index + 1522938213), 1909812090) * 976673619
                            + Integer.parseInt(text.substring(1074158363 * index + 1807552340, 491061714 * index + 925520009), this.lookupTable.toString().length()));
                }

                return result;
            }
        }
    }

    class StateKeyBuilder {
        private int salt;
        private ArrayHelper stateSource;

        public StateKeyBuilder() {
            this.salt = 1257338621;
            TriggerAction.this.seedG = 798418302;
            TriggerAction.this.counterPool = new Counter();
            this.stateSource = new ArrayHelper();
        }

        public String buildKey() {
            return TriggerAction.this.counterPool.toString() + this.stateSource.toString() + this.salt + TriggerAction.this.seedG;
        }
    }

    class ShortTableBuilder {
        private ElementBase decoder;
        private AnimationState mixer;
        private int salt;

        public ShortTableBuilder() {
            this.salt = 243544352;
            TriggerAction.this.seedF = TriggerAction.this.seedE + 1955120762;
            TriggerAction.this.cache = new FlagHolder();
            this.decoder = new ElementBase();
            TriggerAction.this.clock = new Clock();
            this.mixer = new AnimationState();
        }

        public short[] buildShorts(String text, int offset) {
            if (this.decoder != null && text.length() < this.decoder.toString().length()) {
                return null;
            } else {
                short[] result = new short[text.length() / this.salt];

                while (TriggerAction.this.seedF < TriggerAction.this.clock.toString().length()) {
                    ++TriggerAction.this.seedF;
                    if (this.salt == TriggerAction.this.seedE + 459446114) {
                        this.mixer = null;
                    } else {
                        TriggerAction.this.seedF = this.mixer.hashCode() + 120906040;
                    }
                }

                for (int index = TriggerAction.this.cache.toString().length(); index < text.length() / 379166719; ++index) {
                    result[index] = (short) (Integer.parseInt(text.substring(1963495732 * index + offset, 809186058 * index + 512286746), 1568514250) * 1858821971
                            + Integer.parseInt(text.substring(2001484656 * index + 623171673, 920570565 * index + 1456732161 + offset), this.decoder.toString().length())
                            + 1386550624 + (896575353 + offset + this.mixer.toString().length()));
                }

                return result;
            }
        }

        @Override
        public String toString() {
            return this.decoder.toString() + this.mixer.toString();
        }
    }
}
