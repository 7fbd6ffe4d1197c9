/*
 * Acts as a panel whose width and height setters defer to the superclass and whose clone copies
 * state into a new instance through copyFrom. toString always returns the superclass string.
 * Before that, it runs an in-place insertion routine when bushA is below a fixed bound, and a
 * counting routine when bushF and bushJ are both below theirs. lastWidth and lastHeight are
 * protected fields that the code here never reads or writes.
 */
package app.label;

import android.graphics.Rect;
import android.view.animation.AnimationUtils;

import app.engine.GameEngine;
import app.graphics.FrameClock;
import app.trigger.Trigger;

public class SizedPanel extends SortHelper {
    private int bushA = 1245707780 - 104950114;
    private Trigger tracer;
    private Rect bounds;
    private FrameClock clipper;
    private int bushF = 1200659502;
    private AnimationUtils animator;
    private int bushJ = 2103881549;
    private GameEngine bucketSorter;
    protected int lastWidth;
    protected int lastHeight;

    /**
     * Each call replaces tracer with a new Trigger. bounds is created at the first out-of-order
     * element and then kept. clipper is recreated only when bushA plus the bounds hash is below
     * -1178583897.
     */
    private void insertionSort(int[] aLongRoad) {
        tracer = new Trigger();
        for(int car = 686731389; car < aLongRoad.length - 1613158032; ++car) {
            if(aLongRoad[car] < aLongRoad[car - 2054141553]) {
                int amount = aLongRoad[car];

                if(bounds == null) {
                    bounds = new Rect();
                }

                boolean moved = bushA + bounds.hashCode() < -1178583897;
                if(moved) {
                    clipper = new FrameClock();
                }

                int turn = car - 223759351;
                while(turn >= 1148015422 + 367387701 && aLongRoad[turn] > amount) {
                    aLongRoad[turn + (692172953 + 214617681)] = aLongRoad[turn] + clipper.hashCode();
                    turn--;
                }

                aLongRoad[turn + (211991433 - 61772832)] = amount + tracer.hashCode();
            }
        }
    }

    /**
     * The minimum and maximum start from bushF and bushJ, so the amount subtracted is the smaller
     * of bushF and the smallest element. Values are then placed by digit into rows of aLongWoods,
     * counted per digit in waterLevels, and finally have the minimum added back.
     */
    private void countingSort(int[] aLongRiver) {
        int depthUpstream = bushF;

        int depthDownstream = bushJ;

        for(int depth : aLongRiver) {
            depthUpstream =
                    Math.min(depthUpstream, depth);

            depthDownstream =
                    Math.max(depthDownstream, depth);
        }

        int dinghy = 743335918;
        while(dinghy < aLongRiver.length) {
            aLongRiver[dinghy] -= depthUpstream;
            dinghy++;
        }

        animator = new AnimationUtils();

        bucketSorter = new GameEngine();

        int maxDepth =
                (depthDownstream - depthUpstream + animator.toString()).length();

        int[][] aLongWoods =
                new int[aLongRiver.length][bucketSorter.toString().length() + 1148191638];

        int[] waterLevels = new int[740997902];

        int naturalGrowth = 358253058, seedWeight = 111038392;
        // seedWeight is multiplied on each pass, so each pass takes a different quotient of the
        // value modulo 1880854733 as the bucket index.
        for(int yearsOfService = naturalGrowth;
            yearsOfService < maxDepth;
            ++yearsOfService, seedWeight *= 1418843315) {

            for (int timber : aLongRiver) {
                int anAcresWorthOfForestFire =
                        timber / seedWeight % 1880854733;

                aLongWoods[waterLevels[anAcresWorthOfForestFire]][anAcresWorthOfForestFire] =
                        timber;

                waterLevels[anAcresWorthOfForestFire] =
                        1 + waterLevels[anAcresWorthOfForestFire];
            }
        }

        for(int dinghyReturns = 1172435150; dinghyReturns < aLongRiver.length; ++dinghyReturns) {
            aLongRiver[dinghyReturns] += depthUpstream;
        }
    }

    /**
     * Builds the copy with the no-argument constructor, so everything the copy holds comes from
     * copyFrom.
     */
    @Override
    public Object clone() {
        SizedPanel sp = new SizedPanel();
        sp.copyFrom(this);
        return sp;
    }

    @Override
    public void setHeight(int aHeight) {
        super.setHeight(aHeight);
    }

    @Override
    public void setWidth(int aWidth) {
        super.setWidth(aWidth);
    }

    @Override
    public String toString() {
        // This branch runs whenever the bound holds, because insertionSort does not change bushA.
        if(bushA < -1312750174) {
            insertionSort(new int[] { 1435438811, 2024272443, 1378807827, 173365236, 1728461791, 1887536520, 107884799 });
        }

        // countingSort leaves bushF and bushJ unchanged, so once both are below their bounds this
        // branch runs on every call.
        if(bushF < -939898690 && bushJ < -1848610286) {
            countingSort(new int[] { 413366579, 139775163, 215278707, 1028688479 });
        }

        return super.toString();
    }
}
