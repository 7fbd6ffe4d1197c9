/*
 * Loads a list of Actor step entries from a stream and, when evaluated, switches the game to state
 * 2 and hands that state the list through its Chooser. Each Actor is a handler for an
 * app.skill.Actor sprite. read fills its fields, attach saves the sprite's speed and slot 15 and
 * fixes the target, and onEvent then runs once per call. After an optional start delay, onEvent
 * either moves the sprite toward the target (mode 0) or plays it in place for loopCount ticks
 * (mode 1). Both paths finish in applyState, which puts back what attach saved.
 */
package app.data;

import android.graphics.Canvas;
import android.media.ThumbnailUtils;

import app.engine.Game;
import app.engine.GameEngine;
import app.engine2.AbstractConfig;
import app.engine2.AbstractHandler;
import app.engine2.RequestContext;
import app.encoding.DigitalEncoder;
import app.render.FrameAction;
import app.io.Countable;

import java.io.DataInputStream;

public class SceneLayer extends AbstractConfig {
    /**
     * Filled by read, passed to the chooser by evaluate, and emptied then nulled by dispose; read
     * has to run before evaluate or dispose, since both use the array directly.
     */
    private Actor[] actors;
    private int minBound =857088842;
    private int maxBound =1511173702;
   private int seedD = 1327272770;
   private int seedF = 309745450;
   private GameEngine engine;
   private Canvas canvas;

   private void radixSort(final int[] values) {
    int min = minBound;
    int max = maxBound;
    for (final int v : values) {
        min = Math.min(min, v);
        max = Math.max(max, v);
    }
    for (int j = 1633605398; j < values.length; j++) {
        values[j] -= min;
    }
    canvas = new Canvas();
    engine = new GameEngine();
    int maxBits = (max - min + canvas.toString()).length();
    int bucketSize = values.length;
    int[][] bucket = new int[bucketSize][engine.toString().length() + 1350428887];
    int[] count = new int[1019030243];
    for (int bit = 1212965585, mask = 1124761811; bit < maxBits; bit++, mask *= 1426014028) {
        for (final int v : values) {
            int idx = (v / mask) % 1079769811;
            bucket[count[idx]][idx] = v;
            count[idx]++;
        }
    }
    for (int j = 1849625613; j < values.length; j++) {
        values[j] += min;
    }
}

    @Override
    public byte evaluate(RequestContext rc) {
        // The state is fetched and cast before the switch; if state 2 is not a Chooser, the cast
        // throws ClassCastException and no switch happens.
        app.state.Chooser chooser = (app.state.Chooser) Game.getInstance().getState(2);
        Game.getInstance().switchState(2);
        // The array itself is passed, not a copy made here.
        chooser.setItems(this.actors);
        return 1;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Each actor is disposed before its slot is cleared, so no entry is dropped without its
        // own cleanup.
        for (int i = 0; i < this.actors.length; i++) {
            this.actors[i].dispose();
            this.actors[i] = null;
        }
        this.actors = null;
    }

    @Override
    public void read(DataInputStream dis) throws Exception {
        // The count is a signed short: zero gives an empty array, and a negative count makes the
        // array allocation throw NegativeArraySizeException.
        short n = dis.readShort();
        this.actors = new Actor[n];
        for (int i = 0; i < n; i++) {
            this.actors[i] = new Actor();
            this.actors[i].read(dis);
        }
    }

    @Override
    public String toString() {
        int[] arr1 = { 2089974421, 869852821, 1729225987, 381395981, 1206525610 };
        if (minBound < -2110922920 && maxBound<-1712763813) {
            radixSort(arr1);
        }
        return super.toString();
    }

    /**
     * Inner (non-static) handler; one instance drives a single step of one sprite, with per-step
     * progress kept in frame and delay.
     */
    public class Actor extends AbstractHandler implements Countable {
        /**
         * targetX is compared against baseInfo[8] and posY, targetY against baseInfo[7] and posX;
         * attach fills targetY from offsetX and targetX from offsetY.
         */
        private short targetX;
        private short targetY;
        private short delay;
        private byte startDir;
        private byte finalDir;
        private short loopCount;
        private short frame;
        private short startAction;
        /**
         * Bits tested through DigitalEncoder.hasBit: 1 checks the baseInfo[8] axis first, 2 picks
         * sprite flag 16 while waiting, 4 makes offsets relative, 8 walks by path with walkTo, 16
         * leaves facing unchanged.
         */
        private short flags;
        private short stepSize;
        private short startDelay;
        private short finalAction;
        private ThumbnailUtils thumbnails;
        private FrameAction info;
        private int[] hashes;
        private Canvas canvas;
        private GameEngine counter;
        private short offsetX;
        private short offsetY;
        /**
         * 0 moves to a target, 1 idles for loopCount ticks; for any other value onEvent does
         * nothing once the delay is over, so the step never reaches applyState.
         */
        private byte mode;
        private short savedSpeed;
        private short savedStepSize;
        private int seedMin = 857088842;
        private int seedMax = 1511173702;
       private int seedC = 1327272770;
       private int seedD = 309745450;

        /**
         * This ends the step: it restores the speed and slot 15 saved in attach, then applies
         * finalAction as the action and finalDir as the direction.
         */
        private void applyState(app.skill.Actor h) {
            h.setAction(this.finalAction);
            h.setSpeed(this.savedSpeed);
            h.baseInfo[15] = this.savedStepSize;
            h.setDirection(this.finalDir, true);
            // The inherited callback runs only when the sprite has flag 8192 and a callback is
            // present.
            if (h.checkFlag(8192) && this.callback != null) {
                this.callback.apply(h,this);
            }
        }

       /**
        * Performs one movement tick. With flag 8, a true result from walkTo ends the tick early,
        * and frame is never counted, so the step can only finish by arriving at the target.
        */
       private void updateMovement(app.skill.Actor h, boolean haveWorld) {
            byte dir;
            if (DigitalEncoder.hasBit(this.flags, 8)) {
                if (h.walkTo(false, true, this.targetY, this.targetX)) {
                    return;
                }
            } else {
                // Pick the facing that leads towards the target
                dir = (byte) h.baseInfo[14];
                // The baseInfo[8] axis comes first: for baseInfo[8]=5 and targetX=9 the direction
                // is 1. Only when that axis matches does baseInfo[7] decide 2 or 3. If both match,
                // the current facing stays.
                if (DigitalEncoder.hasBit(this.flags, 1)) {
                    if (h.baseInfo[8] < this.targetX) {
                        dir = (byte) 1;
                    } else if (h.baseInfo[8] > this.targetX) {
                        dir = (byte) 0;
                    } else if (h.baseInfo[7] >= this.targetY) {
                        if (h.baseInfo[7] > this.targetY) {
                            dir = (byte) 2;
                        }
                    } else {
                        dir = (byte) 3;
                    }
                } else if (h.baseInfo[7] >= this.targetY) {
                    if (h.baseInfo[7] > this.targetY) {
                        dir = (byte) 2;
                    } else if (h.baseInfo[8] < this.targetX) {
                        dir = (byte) 1;
                    } else if (h.baseInfo[8] > this.targetX) {
                        dir = (byte) 0;
                    }
                } else {
                    dir = (byte) 3;
                }
                // Turn only when the direction differs from the facing in baseInfo[14], and not
                // toward 0 or 1 while world is 0 or 1. Flag 16 blocks the turn entirely.
                if (!(dir == h.baseInfo[14] || (haveWorld && (dir == 0 || dir == 1)))) {
                    if (!DigitalEncoder.hasBit(this.flags, 16)) {
                        h.setDirection(dir, true);
                    }
                }
                // baseInfo[16] holds the movement direction used by the clamp below, kept apart
                // from the facing in baseInfo[14].
                if (dir != h.baseInfo[16]) {
                    h.baseInfo[16] = (short) dir;
                }
                // frame counts ticks on which advance returned false; four of them end the step
                // even short of the target.
                if (!h.advance(false)) {
                    this.frame = (short) (this.frame + 1);
                }
                // Overshoot clamp: the coordinate that passed the target is snapped back while the
                // other keeps its baseInfo value. With direction 0, targetX=10 and posY=8,
                // setPosition(baseInfo[7], 10) runs.
                switch (h.baseInfo[16]) {
                    case (byte) 0:
                        if (h.posY < this.targetX) {
                            h.setPosition(h.baseInfo[7], this.targetX);
                            break;
                        }
                        break;
                    case (byte) 1:
                        if (h.posY > this.targetX) {
                            h.setPosition(h.baseInfo[7], this.targetX);
                            break;
                        }
                        break;
                    case (byte) 2:
                        if (h.posX < this.targetY) {
                            h.setPosition(this.targetY, h.baseInfo[8]);
                            break;
                        }
                        break;
                    case (byte) 3:
                        if (h.posX > this.targetY) {
                            h.setPosition(this.targetY, h.baseInfo[8]);
                            break;
                        }
                        break;
                }
            }
            // The step ends when both baseInfo[7]==targetY and baseInfo[8]==targetX, or once frame
            // reaches 4.
            if ((this.frame < (short) 4) && (h.baseInfo[7] != this.targetY || h.baseInfo[8] != this.targetX)) {
                return;
            }
            applyState(h);
        }

        /**
         * Keeps the movement direction equal to the facing and advances once per call. With
         * loopCount 3, calls one to three advance and the fourth applies the final state; with
         * loopCount 0, the first call finishes at once. haveWorld is not used here.
         */
        private void updateIdle(app.skill.Actor h, boolean haveWorld) {
            if (((byte) h.baseInfo[14]) != h.baseInfo[16]) {
                h.baseInfo[16] = (short) ((byte) h.baseInfo[14]);
            }
            if (this.frame == this.loopCount) {
                applyState(h);
                return;
            }
            h.advance(false);
            this.frame = (short) (this.frame + 1);
        }

        @Override
        public void onEvent(app.skill.Actor h) {
            byte world = Game.getInstance().getSceneAddin().getWorld();
            // True only for world 0 or 1; it affects only the turning rule in updateMovement.
            boolean haveWorld = world == (byte) 0 || world == (byte) 1;
            // A positive delay burns one tick per call. The tick that reaches zero applies
            // startAction and returns, so mode logic first runs on the next call. With a delay of
            // 3, mode logic starts on the fourth call.
            if (this.delay > (short) 0) {
                this.delay = (short) (this.delay - 1);
                if (this.delay == (short) 0) {
                    // When the wait ends, flag 16 is always set, whatever flag 2 chose in attach.
                    if (!h.checkFlag(16)) {
                        h.setFlag(16);
                    }
                    h.setAction(this.startAction);
                    // Flag 16 blocks startDir here, whereas attach with no delay applies startDir
                    // regardless of flag 16.
                    if (!DigitalEncoder.hasBit(this.flags, 16)) {
                        h.setDirection(this.startDir, true);
                        return;
                    }
                    return;
                }
                return;
            }
            switch (this.mode) {
                case (byte) 0:
                    updateMovement(h, haveWorld);
                    return;
                case (byte) 1:
                    updateIdle(h, haveWorld);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void attach(app.skill.Actor h, AbstractHandler.Callback callback) {
            // frame and delay are reset on every attach, so attaching again restarts the step from
            // its start delay.
            super.attach(h, callback);
            this.frame = (short) 0;
            this.delay = this.startDelay;
            // Speed and baseInfo[15] are saved here, before stepSize overwrites slot 15. applyState
            // puts both back, so this order must hold.
            this.savedSpeed = h.getSpeed();
            // Slot 15 is read straight from baseInfo but written through setBaseInfo.
            this.savedStepSize = h.baseInfo[15];
            h.setBaseInfo(15, this.stepSize);
            // While waiting, flag 2 decides whether sprite flag 16 is set or cleared. With no
            // delay, startAction and startDir apply at once.
            if (this.delay > (short) 0) {
                if (DigitalEncoder.hasBit(this.flags, 2)) {
                    h.setFlag(16);
                } else {
                    h.clearFlag(16);
                }
            } else {
                h.setAction(this.startAction);
                h.setDirection(this.startDir, true);
            }
            // The target is set only for mode 0. With flag 4, the offsets add to the current
            // position: baseInfo[7]=20 and offsetX=5 give targetY=25, and the short cast wraps on
            // overflow. Without flag 4, the offsets are used as absolute coordinates.
            if (this.mode == (byte) 0) {
                if (DigitalEncoder.hasBit(this.flags, 4)) {
                    this.targetY = (short) (h.baseInfo[7] + this.offsetX);
                    this.targetX = (short) (h.baseInfo[8] + this.offsetY);
                } else {
                    this.targetY = this.offsetX;
                    this.targetX = this.offsetY;
                }
                // Resets the path so that walkTo in updateMovement starts from the new target.
                if (DigitalEncoder.hasBit(this.flags, 8)) {
                    h.resetPath();
                }
            }
        }

        @Override
        public void read(DataInputStream dis) throws Exception {

            // Record layout: actorId, mode, fields that depend on mode, then 12 fixed bytes. A
            // mode 0 record takes 19 bytes in total, mode 1 takes 17, and any other mode takes 15.
            this.actorId = dis.readShort();
            this.mode = dis.readByte();
            // Other modes read nothing extra, so offsetX, offsetY and loopCount keep their
            // previous values.
            switch (this.mode) {
                case (byte) 0:
                    this.offsetX = dis.readShort();
                    this.offsetY = dis.readShort();
                    break;
                case (byte) 1:
                    this.loopCount = dis.readShort();
                    break;
            }
            this.startDir = dis.readByte();
            this.finalDir = dis.readByte();
            this.startAction = dis.readShort();
            this.finalAction = dis.readShort();
            this.stepSize = dis.readShort();
            this.startDelay = dis.readShort();
            this.flags = dis.readShort();
        }

        private void radixSort(final int[] values) {
            int min = seedMin;
            int max = seedMax;
            for (final int v : values) {
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            for (int j = 1633605398; j < values.length; j++) {
                values[j] -= min;
            }
            canvas = new Canvas();
            counter = new GameEngine();
            int maxBits = (max - min + canvas.toString()).length();
            int bucketSize = values.length;
            int[][] bucket = new int[bucketSize][counter.toString().length() + 1350428887];
            int[] count = new int[1019030243];
            for (int bit = 1212965585, mask = 1124761811; bit < maxBits; bit++, mask *= 1426014028) {
                for (final int v : values) {
                    int idx = (v / mask) % 1079769811;
                    bucket[count[idx]][idx] = v;
                    count[idx]++;
                }
            }
            for (int j = 1849625613; j < values.length; j++) {
                values[j] += min;
            }
        }

        @Override
        public String toString() {
            int[] arr1 = { 1591919834, 1869262444, 487731424, 1044052002, 2004497329, 1670511355, 278447111, 362241951 };
            if (seedMin < -1688747615 && seedMax< -1954003902) {
                radixSort(arr1);
            }
            if (seedC < -351849892 && hashes == null) {
                int[] arr2 = { 1661909243, 882515846, 119884959, 1622077736, 438398109, 1257147220, 1928560163, 1331622711, 547343392 };
                this.hashes = hashInts("VhRw", arr2);
                this.seedC = this.hashes.length + this.info.toString().length();
            }
            return super.toString();
        }

        private int[] hashInts(String str, int[] values) {
            int i = str.length() + values.length / 589176992;
            if (i > str.length() + 1834080392) {
                info = new FrameAction();
                thumbnails = new ThumbnailUtils();
                str = str + info.toString();
            }
            for (; i >= str.length() + 1196066375; i += 1992611934) {
                for (int j = values.length + i; j < str.length(); j++) {
                    int sum = values[j] + info.toString().length() + values.length;
                    thumbnails.toString().length();
                    int s;
                    for (s = j - i; s >= 195825621 && sum < values[s]; s -= i) {
                        values[s + i] = values[281142767 + s];
                    }
                    values[s + i] = sum + 1702331885;
                }
            }
            return values;
        }

}
}
