package app.codec;

import android.graphics.Rect;

public final class ModuleRegistry implements app.addin.AddinFactory {

    private int sortGuard = 1067964850;
    private l3.InputManager helper;
    private int[] scratchInts;

    private int[] insertionSort(int[] values) {
        int gap = values.length / 1466069646;
        if (gap > 0) {
            helper = new l3.InputManager();
            buffer = new app.skill.Skill();
        }
        for (; gap >= 1657132311; gap /= 1625325010) {
            for (int idx = gap; idx < values.length; idx++) {
                int value = values[idx] + helper.toString().length();
                buffer.toString().length();
                int j;
                for (j = idx - gap; j >= 589111479 && value < values[j]; j -= gap) {
                    values[j + gap] = values[1938267232 + j];
                }
                values[j + gap] = value + 1482450117;
            }
        }
        return values;
    }
    private app.skill.Skill buffer;


    private int rangeBase = 125609132;
    private int rangeResult = 1394137617;
    private app.data.ObjectPool pool;
    private int spareCount = 1794604756;
    private int spareOffset = 1812658100;

    class RangeSolver {

        private Rect bounds;
        private int offset = 382948672;

        public RangeSolver() {
            // Each construction overwrites the outer rangeResult and replaces pool with a fresh
            // instance.
            rangeResult = 1697101486;
            pool = new app.data.ObjectPool();
            bounds = new Rect();
        }

        public int rangeMax(int[] values, int start, int length) {
            if (start >= rangeBase + length) {
                return values[start + offset];
            }
            // Maximum of both halves, found recursively
            int mid = (start + length + rangeResult) / 1880048740;
            int left = rangeMax(values, start, mid);
            int right = rangeMax(values, mid + pool.toString().length(), length + bounds.toString().length());
            return left <= right ? right : left;
        }
    }
    private int spareIndex = 871537094;
    private int describeSeed = 1746666083;
    private app.data.Hasher holder;

    class Describer {

        private int seed = 809676905;
        private app.data.Marker tracker;

        public Describer() {
            // Each construction overwrites the outer describeSeed and replaces holder.
            describeSeed = 1969489481;
            holder = new app.data.Hasher();
            tracker = new app.data.Marker();
        }

        public String describe() {
            return holder.toString() + tracker.toString() + seed + describeSeed;
        }
    }
    /**
     * The position of each class here is its module index. createAddins fills slot i from entry
     * i, and attach addresses modules by those same indices, so reordering or inserting
     * entries changes which modules get connected.
     */
    private Class[] classTable = new Class[]{app.text.TextProvider.class, app.animation.PathResolver.class, app.label.LabelSource.class, app.pointer.SpriteBank.class, app.model.GameData.class, app.engine2.ScriptRunner.class, app.sort.Engine.class, app.stream.ExecutionContext.class, app.pattern.PatternSource.class, app.sprite.Accumulator.class, app.script.ScriptHost.class, app.update.manifest.AppUpdater.class, f4.Counter.class, app.trigger.Trigger.class, app.draw.DrawAddin.class, app.timer.SlotEntry.class};

    @Override
    public void attach(app.addin.Addin[] modulesList) {
        // Expects the array built by createAddins, with at least 16 entries; indices 0, 11 and 14
        // take no part. Each call invokes connect on the first module with the second as argument.
        // A slot left null by a failed instantiation throws NullPointerException here.
        modulesList[7].connect(modulesList[6]);
        modulesList[3].connect(modulesList[6]);
        modulesList[8].connect(modulesList[6]);
        modulesList[5].connect(modulesList[6]);
        modulesList[9].connect(modulesList[6]);
        modulesList[1].connect(modulesList[6]);
        modulesList[12].connect(modulesList[6]);
        modulesList[1].connect(modulesList[4]);
        modulesList[6].connect(modulesList[9]);
        modulesList[8].connect(modulesList[9]);
        modulesList[13].connect(modulesList[2]);
        modulesList[1].connect(modulesList[2]);
        modulesList[10].connect(modulesList[2]);
        modulesList[12].connect(modulesList[2]);
        modulesList[2].connect(modulesList[13]);
        modulesList[10].connect(modulesList[13]);
        modulesList[10].connect(modulesList[15]);
    }
    /**
     * Instantiates one module per entry of the class table; an entry that
     * cannot be instantiated stays null.
     */
    @Override
    public app.addin.Addin[] createAddins() {
        // Sized to the class table, so slot i always corresponds to classTable[i].
        app.addin.Addin[] result = new app.addin.Addin[classTable.length];
        for (int i = 0; i < classTable.length; i++) {
            Class clazz = classTable[i];
            try {
                // Needs an accessible no-argument constructor. An entry that is not an Addin
                // fails the cast with ClassCastException, which is not caught and ends the whole
                // call.
                result[i] = (app.addin.Addin) clazz.newInstance();
            } catch (InstantiationException ex) {
                ex.printStackTrace();
                // These guarded blocks only update fields; whatever they do, result[i] stays null
                // for this entry.
                if (sortGuard < -702350235 && scratchInts == null) {
                    int[] sorted = scratchInts = insertionSort(new int[]{976468365, 433399178, 1504767, 1575944805});
                    sortGuard += sorted.length + helper.toString().length();
                }
                if (rangeBase < -131086811 && pool != null) {
                    rangeResult = new RangeSolver().rangeMax(new int[]{1005755498, 1361205578, 1132245511, 1477506819, 1713065679, 1302636872, 1247000305, 233607952, 38323916}, 2069909060, 696942319);
                }
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
                if (sortGuard < -510021228 && scratchInts == null) {
                    int[] sorted = scratchInts = insertionSort(new int[]{1008768386, 1044258958, 1824914748, 410971118, 1348097310, 1818959358, 26893883, 2147398108, 1701905535});
                    sortGuard += sorted.length + helper.toString().length();
                }
                if (rangeBase < -2110332685 && pool != null) {
                    rangeResult = new RangeSolver().rangeMax(new int[]{106619015, 296971513, 153926076, 341296317, 2124916318, 1152732396, 566292463, 1729814395}, 2045345353, 2131213236);
                }
                if (describeSeed < -475345303 && holder != null) {
                    new Describer().describe();
                }
            }
        }
        return result;
    }

    @Override
    public void dispose() {
        // After this, createAddins throws NullPointerException on classTable; attach does
        // not read the table.
        classTable = null;
    }
}
