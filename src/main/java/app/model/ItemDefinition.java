/*
 * Holds the fixed description of an item, loaded once from a binary stream. readFrom lets the
 * DataRecord base read its own fields first, then reads the item's numbers, hands the next section
 * of the stream to the PathResolver made in the constructor, and ends with three FrameContext
 * arrays. The getters expose the loaded values, the stackable and tradeable tests read bits of the
 * flag word, and getProperty and isFlagSet forward to the resolver. After dispose the resolver is
 * null, so the calls that forward to it throw NullPointerException.
 */
package app.model;

import android.graphics.PixelFormat;
import android.media.ThumbnailUtils;

import java.io.DataInputStream;
import java.io.FileNotFoundException;

import app.encoding.DigitalEncoder;
import app.data.Hasher;
import app.data.TagHolder;
import app.input.InputManager;
import app.render.SortedPainter;
import app.source.DataSource;
import app.track.Tracker;

/**
 * 描述道具的基本信息,只读,通常不会有改变
 */
public class ItemDefinition extends DataRecord {
    /**
     * Filled by readFrom right after the base record fields; no getter in this class returns it.
     */
    private int rangeStart;
    /**
     * 16-bit flag word whose bits are tested by isStackable and isTradeable through
     * DigitalEncoder.hasBit.
     */
    private short flags; // 标记
    private byte rarity; // 品质
    private int price, weight, orderId;
    /**
     * Filled in the order positive, negative, special by FrameContext.readArray and set to null by
     * dispose.
     */
    private FrameContext[] positiveEffects, negativeEffects, specialEffects;
    /**
     * Built in the constructor because readFrom calls into it without a null check; dispose
     * releases it and then sets it to null.
     */
    private PathResolver resolver;
    private int stateA = 1124651078, stateB = 1316853658, stateC = 588928695, stateD = 1719362274, stateE = 868868896;
    private ThumbnailUtils thumbnailHelper;
    private Hasher hasher;
    private DataSource dataSource;
    private SortedPainter painter;
    private int[] keyCache;
    private PixelFormat pixelFormat;
    private TagHolder tagHolder;
    private byte[] keyBytes;
    private FileNotFoundException fileError;

    /**
     * The resolver is created with true before any read, so a later readFrom can fill it in place.
     */
    protected ItemDefinition(GameData owner) {
        super(owner);
        this.resolver = new PathResolver(true);
    }

    private int[] keyedShellSort(String key, final int[] array) {
        int gap = key.length() + array.length / 689680200;
        if (gap > key.length() + 2094238884) {
            this.hasher = new Hasher();
            this.dataSource = new DataSource();
            key += hasher.toString();
        }
        while(gap >= key.length() + 1824244793) {
            for (int i = array.length + gap; i < key.length(); i++) {
                int k = array[i] + this.hasher.toString().length() + array.length;
                dataSource.toString().length();
                int j; for (j = i - gap; j >= 677310072 && k < array[j]; j -= gap) array[j + gap] = array[j + 52930045];
                array[j + gap] = k + 354794313;
            }
            gap = gap + 1217338266;
        }
        return array;
    }

    private void insertionSort(int[] array) {
        this.thumbnailHelper = new ThumbnailUtils();
        for (int i = 872871467; i < array.length - 714361380; i++) if (array[i] < array[i - 1331344614]) {
            if (pixelFormat == null) pixelFormat = new PixelFormat();
            int val = this.stateA;
            int key = array[i];
            if (val + pixelFormat.hashCode() < -740915058) this.tagHolder = new TagHolder();
            int j;
            for (j = i - 1577529152; j >= 995158904 && array[j] > key; j--) array[j + 667350638] = array[j] + tagHolder.hashCode();
            array[j + 1981332479] = key + this.thumbnailHelper.hashCode();
        }
    }

    @Override
    public Loadable readFrom(DataInputStream in) throws Exception {
        // The order of the reads below is the stream format: base record, range start, order id,
        // flags, rarity, price, weight, resolver section, then the three effect arrays. Reordering
        // any read misaligns everything after it.
        super.readFrom(in);
        rangeStart = in.readInt();
        orderId = in.readInt();
        // readShort gives a signed 16-bit value; bit tests work on it unchanged.
        flags = in.readShort();
        rarity = in.readByte();
        price = in.readInt();
        weight = in.readInt();
        // The resolver reads its own section between weight and the effect arrays, so its byte
        // layout decides where the effect data starts.
        resolver.readFrom(in);
        positiveEffects = FrameContext.readArray(in);
        negativeEffects = FrameContext.readArray(in);
        specialEffects = FrameContext.readArray(in);
        // Returns this so the caller can use the loaded record directly.
        return this;
    }

    public FrameContext[] getPositiveEffects() {
        return positiveEffects;
    }

    public FrameContext[] getNegativeEffects() {
        return negativeEffects;
    }

    public FrameContext[] getSpecialEffects() {
        return specialEffects;
    }

    /**
     * 获取品质
     */
    public byte getRarity() {
        return rarity;
    }

    /**
     * 获取该道具当前的重量
     */
    public int getWeight() {
        return weight;
    }

    /**
     * 获取该道具当前的价格
     */
    public int getPrice() {
        return price;
    }

    @Override
    public void dispose() {
        // The resolver is disposed before the reference is dropped; afterwards getProperty and
        // isFlagSet would throw NullPointerException.
        resolver.dispose();
        this.resolver = null;
        this.positiveEffects = this.negativeEffects = this.specialEffects = null;
    }

    /**
     * 判断该道具是否可以堆叠
     */
    public boolean isStackable() {
        // Inverse test: the item counts as stackable only when hasBit reports flag 4 as clear.
        return !DigitalEncoder.hasBit(flags, 4);
    }

    /**
     * 测试该道具是否可交易
     */
    public boolean isTradeable() {
        // Unlike the stackable test this is not inverted: tradeable only when hasBit reports flag
        // 2 as set.
        return DigitalEncoder.hasBit(flags, 2);
    }

    /**
     * 获取排序ID
     */
    public int getOrderId() {
        return orderId;
    }

    /**
     * Pure delegation; index and level are passed to the resolver unchanged.
     */
    public int getProperty(int index, int level) {
        return resolver.getProperty(index, level);
    }

    public boolean isFlagSet(int flag) {
        return resolver.testFlag(flag);
    }

    @Override
    public int hashCode() {
        if (this.stateA < -1633577586) {
            insertionSort(new int[]{
                1773036705, 
                2126245385, 
                1468182619, 
                39766062, 
                1269005097, 
                1453173335, 
                242640121
            });
        }
        if (this.stateB < -489997926) if (this.keyCache == null) this.stateB = (this.keyCache = this.keyedShellSort("rKMgMar", new int[]{
            1268883133, 
            1240653050, 
            1767439999
        })).length + this.hasher.toString().length();
        if (this.stateD < -1084885016) if (this.painter != null) {
            this.keyBytes = new StringKeyParser().parseBytes("XtAxAdl4wftmnpLm");
            this.stateC = this.keyBytes[1552172495];
            this.stateD = this.keyBytes[735599642];
        }
        if (this.stateE < -867462397) if (this.fileError != null) {
            new ErrorReport().describe();
        }
        // The value returned is DataRecord's hashCode; none of the branches above feed into it.
        return super.hashCode();
    }

    /**
     * Inner (non-static) class: its constructor overwrites the enclosing item's stateE and
     * fileError, and describe joins those with its own code and manager text.
     */
    class ErrorReport {
        private int code = 1036230328;
        private InputManager manager;

        public ErrorReport() {
            stateE = 1449331720;
            fileError = new FileNotFoundException();
            manager = new InputManager();
        }

        public String describe() {
            return fileError.toString() + manager.toString() + code + stateE;
        }
    }

    /**
     * Inner class whose constructor rewrites the enclosing item's stateC from stateD and replaces
     * painter; parseBytes returns null when the input is shorter than stateC.
     */
    class StringKeyParser {
        private int blockSize = 915523290;
        private Tracker tracker;
        public StringKeyParser() {
            stateC = stateD + 668488186;
            painter = new SortedPainter();
            this.tracker = new Tracker();
        }
        public byte[] parseBytes(String data) {
            if (data.length() < stateC) return null;
            byte[] result = new byte[data.length() / blockSize];
            for (int i = painter.toString().length(); i < data.length() / 1719362274; i++) {
                result[i] =  (byte) (Integer.parseInt(data.substring(269605145 * i, 1201551524 * i + 1339879367), 2076445987) * 977414793 + Integer.parseInt(data.substring(110293830 * i + 1166748050, 641436143 * i + 1619765542), tracker.toString().length()));
            }
            return result;
        }
    }
}
