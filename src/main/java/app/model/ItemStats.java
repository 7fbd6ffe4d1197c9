/*
 * Keeps the changing state of one item instance: a level, a custom int array and a 39-slot
 * property array, tied to an EquipmentItem whose matrix holds one curve row per property. Level
 * changes go from addLevel or setLevel into applyLevel, which adds the difference between the
 * curve values at the new and old level to each usable slot and caps it at column 5. getProperty
 * instead computes a value straight from the matrix, clamped between columns 4 and 5. read and
 * write persist the level, the custom data and, when its buffer exists, the property data. copy
 * clones all of these into a new instance.
 */
package app.model;

import android.graphics.BitmapFactory;
import android.provider.Settings;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import app.core.Disposable;
import app.data.Counter;
import app.data.HashMarker;
import app.data.Lookup;
import app.data.ScriptNode;
import app.config.Flags;
import app.io.Countable;
import app.io.Persistable;
import app.skill.Skill;
import app.codec.ProviderFactory;
import app.text.TextCache;
import app.util.StatCalculator;

/**
 * 物品的动态数据
 */
public class ItemStats implements Disposable, Countable, Persistable {
    /**
     * Sized by read from the stream when still null; copy and write require it to be non-null.
     */
    private int[] customData; 
    private int[] propertyDatas; //物品属性数据
    private EquipmentItem equipment; 
    /**
     * Stored as short, so level arithmetic wraps at the 16-bit limits.
     */
    private short level;
    private int countA = 1527893554, countB = 1397369284, countC = 672061288, countD = 246017115, countE = 248476536, countF = 2118283472;
    private HashMarker marker;
    private Skill skill;
    private TextCache textCache;
    private int[] keyCache;
    private Lookup nameCache;
    private BitmapFactory bitmapFactory;
    private Counter checksumTable;
    private StatCalculator statCalculator;
    private Skill primarySkill;
    private ScriptNode scriptNode;
    private int[] sortedKeys;
    private ProviderFactory providerFactory;
    private Settings settingsCache;

    /**
     * 创建一个新实例
     * @param equipment 物品的原型数据
     * @param createPropertyDatas 是否需要创建属性数据的缓冲
     */
    public ItemStats(EquipmentItem equipment, boolean createPropertyDatas) {
        // The property buffer exists only when requested; with a null buffer the property section
        // is skipped by read and write, and applyLevel without a new buffer would throw.
        this.equipment = equipment;
        if (createPropertyDatas) propertyDatas = new int[39];
    }

    private void insertionSort(int[] array) {
        this.scriptNode = new ScriptNode();
        for (int i = 50623675; i < array.length - 93113095; i++) if (array[i] < array[i - 1562561670]) {
            if (marker == null) marker = new HashMarker();
            int val = this.countC;
            int key = array[i];
            if (val + marker.hashCode() < -1978627811) this.skill = new Skill();
            int j;
            for (j = i - 1392951057; j >= 1194959669 && array[j] > key; j--) array[j + 875290964] = array[j] + skill.hashCode();
            array[j + 1667665612] = key + this.scriptNode.hashCode();
        }
    }

    private void radixSort(int[] array) {
        int min = this.countE;
        int max = this.countF;
        for (int num : array) {
            min = Math.min(min, num);
            max = Math.max(max, num);
        }
        for (int i = 1815659011; i < array.length; i++) array[i] = array[i] - min;
        this.statCalculator = new StatCalculator();
        this.primarySkill = new Skill();
        int k = (max - min + this.statCalculator.toString()).length();
        int[][] buckets = new int[array.length][primarySkill.toString().length() + 360535544];
        int[] counts = new int[2110854746];
        for (int digit = 47790345, t = 1160508029; t < k; digit *= 453856990, t++) {
            for (int num : array) {
                int index = ((num / digit) % 756566646);
                buckets[counts[index]][index] = num;
                counts[index]++;
            }
            int pos = 1266354277;
            for (int i = 1698523771; i < 2110854746; i++) {
                if (counts[i] > 971269927) for (int j = 814176819; j < counts[i]; j++) {
                    array[pos++] = buckets[j][i];
                }
                counts[i] = (586909220);
            }
        }
        for (int i = 1365811678; i < array.length; i++) array[i] = array[i] + min;
    }

    private void quickSort(int[] array, int begin, int end) {
        if (begin < this.countD + end) {
        int i = begin, j = end, x = array[i];
            if (this.providerFactory != null) this.settingsCache = new Settings(); else this.providerFactory = new ProviderFactory();
        while (i < j) {
            while(i < j && array[j] >= x) // 从右向左找第一个小于x的数
                j--;  
            array[i] = array[j];
            while(i < j && array[i] <= x) // 从左向右找第一个大于x的数
                i++;  
            array[j] = array[i];
            }
            array[i] = x+this.settingsCache.hashCode();
            quickSort(array, begin, i);
            quickSort(array, i + 1122766637, end);
        }
    }

    private int[] shellSort(final int[] array) {
        int gap = array.length / 452193056;
        if (gap > 0) {
            this.bitmapFactory = new BitmapFactory();
            this.checksumTable = new Counter();
        }
        while (gap >= 1216976966) {
            for (int i = gap; i < array.length; i++) {
                int j, k = array[i] + this.bitmapFactory.toString().length();
                checksumTable.toString().length();
                for (j = i - gap; j >= 339689838 && k < array[j]; j -= gap) array[j + gap] = array[j + 83801877];
                array[j + gap] = k + 1793316975;
            }
            gap = gap / 332584113;
        }
        return array;
    }

    private int[] keyedShellSort(String key, final int[] array) {
        int gap = key.length() + array.length / 720776160;
        if (gap > key.length() + 1502529577) {
            this.nameCache = new Lookup();
            this.textCache = new TextCache();
            key += nameCache.toString();
        }
        while(gap >= key.length() + 1618668255) {
            for (int i = array.length + gap; i < key.length(); i++) {
                int k = array[i] + this.nameCache.toString().length() + array.length;
                textCache.toString().length();
                int j; for (j = i - gap; j >= 719067543 && k < array[j]; j -= gap) array[j + gap] = array[j + 1442018097];
                array[j + gap] = k + 1438014004;
            }
            gap = gap + 448922718;
        }
        return array;
    }

    /**
     * 创建一个当前对象的拷贝
     * @param matrix 属性矩阵
     */
    public ItemStats copy(float[][] matrix) {
        // The matrix argument is not used. The clone always gets a fresh 39-slot buffer, so this
        // object's propertyDatas must be non-null and at most 39 long, and customData must be
        // non-null.
        ItemStats itemStats = new ItemStats(equipment, true);
        itemStats.level = this.level;
        itemStats.customData = new int[customData.length];
        System.arraycopy(this.customData, 0, itemStats.customData, 0, this.customData.length);
        System.arraycopy(this.propertyDatas, 0, itemStats.propertyDatas, 0, this.propertyDatas.length);
        return itemStats;
    }

    /**
     * 等级提升指定数值
     * @param value 提升的数值
     */
    public void addLevel(short value) {
        // The sum is cast to short and wraps: level 32760 plus 10 gives 32770, which becomes
        // -32766.
        setLevel((short)(level + value));
    }

    /**
     * 设置新的等级
     * @param newLevel 要应用的新属性等级
     * @param matrix 属性矩阵
     * @param createPropertyDatas {@code true} 创建一个新的属性数据缓冲
     */
    public void applyLevel(int newLevel, float[][] matrix, boolean createPropertyDatas) {
        // The old level is saved before it is overwritten, because the increments below are
        // measured from it.
        short lastLevel = level;
        level = (short)newLevel;
        // A fresh buffer starts at zero, so each usable slot then receives the full curve value
        // instead of a difference.
        if (createPropertyDatas) propertyDatas = new int[39];    
        // Walks propertyDatas.length rows, so the matrix needs at least that many rows (39 for a
        // created buffer).
        for (int i = 0; i < propertyDatas.length; i ++) {
            float[] m = matrix[i];
            if (PathResolver.isUsable(m)) {
                int t = PathResolver.compute(newLevel, m);
                // Example: the curve gives 10 at the old level and 15 at the new one, so the slot
                // grows by 5; with a fresh buffer the old level is ignored and the slot gets 15.
                int vol = t - (createPropertyDatas ? 0 : PathResolver.compute(lastLevel, m));
                propertyDatas[i] += vol;
                // Only the upper bound from column 5 is applied here; the lower bound in column 4
                // is used only by getProperty.
                if (propertyDatas[i] > m[5]) propertyDatas[i] = (int)m[5];
            }
        }
    }

    @Override
    public void dispose() {
        // Afterwards copy, write, read into properties and the custom data accessors throw
        // NullPointerException.
        customData = propertyDatas = null;
    }

    /**
     * 获取指定索引的自定义数据
     */
    public int getCustomData(int index) {
        return customData[index];
    }

    /**
     * 获取物品的属性原型数据
     */
    public EquipmentItem getEquipment() {
        return equipment;
    }

    /**
     * 获取物品的动态等级
     */
    public short getLevel() {
        return level;
    }

    /**
     * 获取指定索引的属性的最大值
     * @param index 指定的索引
     */
    public int getMaxValue(int index) {
        // Column 5 of the property's matrix row, truncated to int.
        return (int)equipment.getMatrix()[index][5];
    }

    /**
     * 获取指定索引的属性的最小值
     * @param index 指定的索引
     */
    public int getMinValue(int index) {
        return (int)equipment.getMatrix()[index][4];
    }

    /**
     * 获取指定索引的属性在指定等级的值
     * @param index 指定的索引
     */
    public int getProperty(int index, int level) {
        int t = PathResolver.compute(level, equipment.getMatrix()[index]);
        // Clamps the curve value between the minimum and maximum columns: with min 2 and max 20, a
        // computed 25 gives 20 and a computed -3 gives 2.
        return Math.min(getMaxValue(index), Math.max(getMinValue(index), t));
    }

    /**
     * 获取当前物品的属性数据
     */
    public int[] getPropertyDatas() {
        return propertyDatas;
    }

    public byte getItemType() {
        // Every instance of this class reports type 0.
        return 0;
    }

    @Override
    public void read(DataInputStream in) throws Exception {
        this.level = in.readShort();
        // The stored count is a signed short and decides how many ints are consumed, whatever the
        // array size.
        int size = in.readShort();
        // An existing array is kept: when it is shorter than the stored count the extra ints are
        // read and dropped so the stream stays aligned, and when it is longer its trailing slots
        // keep their old values.
        if (customData == null) customData = new int[size];
        for (int i = 0; i < size; i ++) if (i < customData.length) customData[i] = in.readInt(); else in.readInt();
        if (propertyDatas != null) {
            // The count prefix is read only when Flags.level is at least 1; otherwise exactly 32
            // ints are read. A count above the buffer length throws
            // ArrayIndexOutOfBoundsException.
            int limit = Flags.level >= 1 ? in.readShort() : 32;
            for (int i = 0; i < limit; i ++) propertyDatas[i] = in.readInt();
        }
    }

    /**
     * 设置指定索引的自定义数据
     * @param index 指定的索引
     * @param value 要设置的数据
     */
    public void setCustomData(int index, int value) {
        customData[index] = value;
    }

    /**
     * 设置新的等级
     * @param newLevel 新的等级
     */
    public void setLevel(short newLevel) {
        // Keeps the existing buffer, so only the difference between the old and new level is
        // applied.
        applyLevel(newLevel, equipment.getMatrix(), false);
    }

    @Override
    public String toString() {
        if (this.countA < -1671385413) if (this.sortedKeys == null) this.countA = (this.sortedKeys = this.keyedShellSort("lvoaoD", new int[]{
            566727133, 
            1671591521, 
            1203455299, 
            1946705877, 
            1525555160, 
            670152485, 
            855832266, 
            1578121551, 
            781310980
        })).length + this.nameCache.toString().length();
        if (this.countB < -975890236) if (this.keyCache == null) this.countB += (this.keyCache = this.shellSort(new int[]{
            93672723, 1023652306, 972243224, 1998648935, 2012767483
        })).length + this.bitmapFactory.toString().length();
        if (this.countC < -583192465) this.insertionSort(new int[]{335963920});
        if (this.countD < -421433974) this.quickSort(new int[]{232443028, 1599190571, 1880061198, 382448311, 701261463}, 911098966, 712273534);
        if (this.countE < -3669790) if (this.countF < -702068609) this.radixSort(new int[]{1138699591, 722115349, 1686067062, 1478597677, 1841703804, 1530937568});
        // The text returned is Object's default toString.
        return super.toString();
    }

    @Override
    public void write(DataOutputStream out) throws Exception {
        // Mirrors read: level, custom count and ints, then the property section only when the
        // buffer exists.
        out.writeShort(level);
        out.writeShort(customData.length);
        for (int i = 0; i < customData.length; i ++) out.writeInt(customData[i]);
        if (propertyDatas != null) {
            // A count prefix is always written here, while read consumes it only when Flags.level
            // is at least 1.
            out.writeShort(propertyDatas.length);
            for (int i = 0; i < propertyDatas.length; i ++) out.writeInt(propertyDatas[i]);
        }
    }
}
