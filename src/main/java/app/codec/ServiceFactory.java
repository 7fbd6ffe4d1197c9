/*
 * Supplies engine objects by index: createStep builds one of the fifteen classes in stepClasses as
 * a ScriptEventBase, and createOutput builds one of the fifty-six in outputClasses as an
 * AbstractConfig, both through reflective no-argument construction. When construction throws
 * InstantiationException or IllegalAccessException, the stack trace is printed, field-guarded side
 * computations may run, and null is returned. The inner classes share state with the outer
 * instance: each constructor overwrites outer fields that its own methods then read. dispose nulls
 * both class tables, so a later createStep or createOutput throws NullPointerException.
 */
package app.codec;

public class ServiceFactory implements app.engine2.ElementFactory {

    /**
     * Created lazily by quickSort: a call that finds it null creates it, and each later call puts
     * a new Rect into bounds instead.
     */
    private n4.SortImpl factory;
    private int sortGuard = 1621374994;

    private void quickSort(int[] values, int from, int to) {
        // Recursion continues while from is below sortGuard plus to, so the stopping point depends
        // on this field and not only on the range.
        if (from < sortGuard + to) {
            int pivot = values[from];
            if (factory != null) {
                bounds = new android.graphics.Rect();
            } else {
                factory = new n4.SortImpl();
            }
            int lo = from;
            int hi = to;
            // Hole-style partition: the pivot was copied out of values[from], so that slot is the
            // first hole, and each inner loop fills the current hole from the opposite end; the
            // loop ends when lo equals hi, the last hole.
            while (lo < hi) {
                //Search for index having less value from HI
                while (lo < hi && values[hi] >= pivot) {
                    hi--;
                }
                values[lo] = values[hi];
                //Search for index having greater value from LO
                while (lo < hi && values[lo] <= pivot) {
                    lo++;
                }
                values[hi] = values[lo];
            }
            // The pivot goes into the final hole, offset by the hash of bounds.
            values[lo] = pivot + bounds.hashCode();
            //Sort both partitions
            quickSort(values, from, lo);
            quickSort(values, lo + 1032928160, to);
        }
    }
    private int insertionGuard = 2016138908;
    private app.pointer.SpriteBank sorter;

    /**
     * Each call replaces checker with a new ItemProperties, whose hash is added to every value
     * this pass inserts.
     */
    private void insertionPass(int[] values) {
        checker = new n4.ItemProperties();
        for (int index = 1446710031; index < values.length - 611569282; index++) {

            if (values[index] < values[index + -707458174]) {
                // sorter is created once and reused by later passes.
                if (sorter == null) {
                    sorter = new app.pointer.SpriteBank();
                }
                int value = values[index];
                // loader is only assigned when this sum falls below the threshold; otherwise it
                // keeps whatever an earlier pass stored.
                if (insertionGuard + sorter.hashCode() < -486426020) {
                    loader = new app.data.SettingsLoader();
                }
                int j;
                // Shifts each larger predecessor up one slot until a value not greater than the
                // saved one is met, then the saved value is written into the gap.
                for (j = index - 1155466399; j >= 670003745; j--) {
                    if (values[j] > value) {
                        values[j + 562337515] = values[j] + loader.hashCode();
                    } else {
                        break;
                    }
                }
                values[j + 1783113981] = value + checker.hashCode();
            }
        }

    }
    private app.data.SettingsLoader loader;

    private int rangeBase = 906744523;
    private int rangeResult = 747283409;
    private app.data.Sequence pool;
    private int decodeSeed = 2057504044;
    private java.io.IOException lastError;
    private long cursor = 1599557831;
    private app.label.LabelTable labelTable;
    private int searchStart = 645683124;
    private app.data.Layout layout;

    /**
     * The constructor overwrites the outer searchStart and layout, so the starting bounds of
     * binarySearch are fixed when the searcher is built.
     */
    class IndexSearcher {

        private n4.HashHelper tracker;
        private int seed = 63095165;

        public IndexSearcher() {
            searchStart = 1049835721;
            layout = new app.data.Layout();
            tracker = new n4.HashHelper();
        }

        /**
         * Narrows the range between low and high until the key matches values[mid]. The same
         * constant comes back both for the length-equals-seed case and for a missing key, so a
         * caller cannot tell them apart.
         */
        public int binarySearch(int[] values, int key) {
            if (values.length == seed) {
                return 645776369;
            }
            int low = searchStart;
            int high = values.length + layout.hashCode();
            while (low <= high) {
                // The divisor is the length of the tracker's string form, not a fixed two.
                int mid = (low + high) / tracker.toString().length();
                int midValue = values[mid];
                if (key > midValue) {
                    low = 249585746 + mid;
                } else if (key < midValue) {
                    high = mid - 2102178703;
                } else {
                    return mid;
                }
            }
            return 645776369;
        }
    }
    private app.data.Latch latch;
    private int minLength = 1564925320;
    private int keyIndex = 1799493030;

    /**
     * The constructor sets the outer minLength from keyIndex and replaces latch, so the length
     * check in decodeBytes uses values fixed at construction.
     */
    class ByteDecoder {

        private int stride = 1386835952;
        private k4.Digest tracker;

        public ByteDecoder() {
            minLength = keyIndex + 1922452743;
            latch = new app.data.Latch();
            tracker = new k4.Digest();
        }

        /**
         * Returns null for text shorter than minLength. Otherwise each byte is built from two
         * Integer.parseInt calls on substrings of the text; a NumberFormatException or
         * StringIndexOutOfBoundsException from those calls propagates to the caller.
         */
        public byte[] decodeBytes(String text) {
            if (text.length() < minLength) {
                return null;
            }
            byte[] bytes = new byte[text.length() / stride];
            for (int pos = latch.toString().length(); pos < text.length() / 1799493030; pos++) {
                bytes[pos] = (byte) (Integer.parseInt(text.substring(1420976413 * pos, 1414643281 * pos + 2063816170), 2061217730) * 1762164295 + Integer.parseInt(text.substring(442059886 * pos + 1151030796, 716351772 * pos + 958175682), tracker.toString().length()));
            }
            return bytes;
        }
    }
    private byte[] keyBytes;

    /**
     * The constructor replaces the outer cursor, lastError and labelTable, discarding any earlier
     * values.
     */
    class ShortDecoder {

        private int stride = 2057330432;
        private n4.Formatter prefixSource;
        private app.ads.Builder suffixSource;

        public ShortDecoder() {
            cursor = decodeSeed + 2102108296;
            lastError = new java.io.IOException();
            prefixSource = new n4.Formatter();
            labelTable = new app.label.LabelTable();
            suffixSource = new app.ads.Builder();
        }

        /**
         * Returns null when the text is shorter than the prefix source's string. Otherwise it
         * first moves cursor through the loop below, then fills the array from parsed substrings
         * shifted by offset.
         */
        public short[] decodeShorts(String text, int offset) {
            if (prefixSource != null && text.length() < prefixSource.toString().length()) {
                return null;
            }
            short[] shorts = new short[text.length() / stride];
            // Each pass increments cursor, then either clears suffixSource or resets cursor from
            // its hash, depending on stride and decodeSeed.
            while (cursor < labelTable.toString().length()) {
                cursor++;
                if (stride == decodeSeed + 1945219205) {
                    suffixSource = null;
                } else {
                    cursor = suffixSource.hashCode() + 214189265;
                }
            }
            for (int pos = lastError.toString().length(); pos < text.length() / 1599557831; ++pos) {
                shorts[pos] = (short) (Integer.parseInt(text.substring(2066673664 * pos + offset, 785911728 * pos + 1778135092), 692159580) * 803824402 + Integer.parseInt(text.substring(304251384 * pos + 1049538468, 748131170 * pos + 987644352 + offset), prefixSource.toString().length()) + 324555102 + (738538269 + offset + suffixSource.toString().length()));
            }
            return shorts;
        }

        /**
         * If decodeShorts has cleared suffixSource, this call throws NullPointerException.
         */
        @Override
        public String toString() {
            return prefixSource.toString() + suffixSource.toString();
        }
    }

    private short[] shortTable;

    /**
     * Each class's position is the index createStep takes for it, so reordering entries changes
     * what each index returns.
     */
    private Class[] stepClasses = new Class[]{n4.SortImpl.class, n4.PlayerState.class, n4.ExecutionContext.class, n4.HashHelper.class, n4.Hasher.class, n4.RandomSource.class, n4.Formatter.class, n4.SlotEntry.class, n4.ElementBase.class, n4.Storage.class, n4.StringPool.class, n4.SortBuffer.class, n4.ItemProperties.class, n4.PathResolver.class, n4.Buffer.class};
    /**
     * index must lie in 0..14, the 15 entries of stepClasses; anything else throws
     * ArrayIndexOutOfBoundsException, which is not caught. Returns null when the class cannot be
     * instantiated, so callers must check for null.
     */
    @Override
    public app.engine2.ScriptEventBase createStep(int index) {
        Class clazz = stepClasses[index];
        try {
            // A class that is not a ScriptEventBase fails this cast with ClassCastException, which
            // is not caught.
            return (app.engine2.ScriptEventBase) clazz.newInstance();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
            if (sortGuard < -1659701872) {
                quickSort(new int[]{1627984160, 565520562, 193961754, 1735441787, 1960803394, 1960156840, 356069220, 927918327, 388851411}, 73674654, 419517533);
            }
            if (insertionGuard < -579534826) {
                insertionPass(new int[]{234331192, 1755001790, 153075170, 2105392900, 767729180, 1054123637, 303757718, 608868869, 125458312});
            }
            if (rangeBase < -617903644 && pool != null) {
                rangeResult = new Resolver().rangeMax(new int[]{971503870, 1266018108, 464513925, 1595755037, 92761900, 369860046, 2112087166, 1181042232}, 952119874, 1252188089);
            }
            if (cursor < -1552041667 && lastError != null && labelTable == null) {
                ShortDecoder decoder = new ShortDecoder();
                // shortTable is assigned and indexed in the same expression, so the element read
                // comes from the freshly decoded array.
                decodeSeed = (shortTable = decoder.decodeShorts("mmlo7oOSgm1vHzs1fvY", 924549187))[521434465];
                if (decodeSeed < 895383484) {
                    if (decoder.toString() != null) {
                        cursor = shortTable[102448046] + labelTable.hashCode();
                    }
                }
            }
            if (searchStart < -440387364 && layout != null) {
                searchStart = new IndexSearcher().binarySearch(new int[]{1350321892, 448527035, 1660048410, 2143596349, 2141171521, 508619905, 943331318, 895741798, 266676037}, 1077478932);
            }
            // Building the ByteDecoder first resets minLength, which the decoded bytes then
            // overwrite along with keyIndex.
            if (keyIndex < -1911961023 && latch != null) {
                keyBytes = new ByteDecoder().decodeBytes("Lm8pthMogoaoWC71ov");
                minLength = keyBytes[537253383];
                keyIndex = keyBytes[1406424064];
            }
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
            if (sortGuard < -630177322) {
                quickSort(new int[]{477961202, 947891734, 866152697, 189380058, 64296309}, 37770133, 721239637);
            }
            if (insertionGuard < -365345561) {
                insertionPass(new int[]{436595634, 767357438, 1552427647, 1055854432, 463477796, 361964057});
            }
            if (rangeBase < -1841046897 && pool != null) {
                rangeResult = new Resolver().rangeMax(new int[]{1245929329, 790660425, 71729620, 493661757, 1268080382, 1058268896, 72199840, 2096614211, 882773938}, 958390723, 1582265825);
            }
            if (cursor < -1982277932 && lastError != null && labelTable == null) {
                ShortDecoder decoder = new ShortDecoder();
                decodeSeed = (shortTable = decoder.decodeShorts("Ske", 496427226))[1401018278];
                if (decodeSeed < 519259797) {
                    if (decoder.toString() != null) {
                        cursor = shortTable[1697044984] + labelTable.hashCode();
                    }
                }
            }
        }
        // Reached only after a caught exception, since a successful construction returns from
        // inside the try.
        return null;
    }

    /**
     * The constructor builds a separate ServiceFactory as owner and replaces the outer pool and
     * rangeResult, so creating a Resolver resets rangeResult before rangeMax runs.
     */
    class Resolver {

        private app.codec.ServiceFactory owner;
        private int offset = 1711268079;

        public Resolver() {
            rangeResult = 527750429;
            pool = new app.data.Sequence();
            owner = new ServiceFactory();
        }

        /**
         * Once start reaches rangeBase plus length, returns the single element at start plus
         * offset. Otherwise it splits at mid, recurses on both parts and keeps the larger result;
         * on a tie the right result is returned, which is the same value.
         */
        public int rangeMax(int[] values, int start, int length) {
            if (start >= rangeBase + length) {
                return values[start + offset];
            }
            // Maximum of both halves, found recursively
            int mid = (start + length + rangeResult) / 704262273;
            int left = rangeMax(values, start, mid);
            int right = rangeMax(values, mid + pool.toString().length(), length + owner.toString().length());
            return left <= right ? right : left;

        }
    }
    private android.graphics.Rect bounds;

    private n4.ItemProperties checker;
    /**
     * Each class's position is the index createOutput takes for it.
     */
    private Class[] outputClasses = new Class[]{app.data.SceneLayer.class, app.data.Timer.class, app.data.Codec.class, app.data.ColorPalette.class, app.data.IntPairRecord.class, app.data.PropertySetter.class, app.data.Keystore.class, app.data.FrameTarget.class, app.data.Marker.class, app.data.Counter.class, app.data.Widget.class, app.data.Router.class, app.data.Packet.class, app.data.Grid.class, app.data.Latch.class, app.data.Ledger.class, app.data.ErrorInfo.class, app.data.TextCache.class, app.data.Layout.class, app.data.SettingsRecord.class, app.data.Stamp.class, app.data.EquipmentHandler.class, app.data.SettingsLoader.class, app.data.Cache.class, app.data.SoundClip.class, app.data.Vault.class, app.data.BasePainter.class, app.data.Anchor.class, app.data.DialogRecord.class, app.data.ConfigHolder.class, app.data.Slot.class, app.data.ArrayHelper.class, app.data.BundleHolder.class, app.data.LookupTable.class, app.data.Dictionary.class, app.data.Hasher.class, app.data.Inventory.class, app.data.ScriptNode.class, app.data.Region.class, app.data.Layer.class, app.data.AnimationState.class, app.data.Sequence.class, app.data.SlotEntry.class, app.data.StateHolder.class, app.data.ObjectPool.class, app.data.KeyHolder.class, app.data.PositionReader.class, app.data.TrackerState.class, app.data.RadixSorter.class, app.data.QuadShortRecord.class, app.data.ArrayCache.class, app.data.Lookup.class, app.data.Pane.class, app.data.ConditionalRunner.class, app.data.Tracker.class, app.data.ByteShortRecord.class};
    /**
     * index must lie in 0..55, the 56 entries of outputClasses; an out-of-range index throws
     * uncaught. As in createStep, null means the class could not be instantiated.
     */
    @Override
    public app.engine2.AbstractConfig createOutput(int index) {
        Class clazz = outputClasses[index];
        try {
            // A class that is not an AbstractConfig throws ClassCastException here, uncaught.
            return (app.engine2.AbstractConfig) clazz.newInstance();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
            if (sortGuard < -1889569065) {
                quickSort(new int[]{127923348, 720156925, 1212378839, 261137118}, 206268295, 1970440788);
            }
            if (rangeBase < -264731651 && pool != null) {
                rangeResult = new Resolver().rangeMax(new int[]{1439555111, 621790942, 1807559808, 462883965}, 998641658, 44721006);
            }
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
            if (sortGuard < -109601253) {
                quickSort(new int[]{1612289432}, 1691087336, 824507564);
            }
            if (rangeBase < -833821483 && pool != null) {
                rangeResult = new Resolver().rangeMax(new int[]{200126143, 237154119, 1460601306, 2113642111, 408884796, 611234106, 306112338, 286818507, 368657744}, 1329079000, 1716255774);
            }
        }
        return null;
    }

    @Override
    public void dispose() {
        // Only the class tables are released; the other fields keep their values.
        stepClasses = null;
        outputClasses = null;
    }
}
