/*
 * Reads two tables of shorts from a stream, keys first and then values, each stored as a one-byte
 * count followed by that many shorts. readFrom fills both arrays and dispose sets both to null
 * again. Because the count is a signed byte each table holds at most 127 entries; for example the
 * bytes 02, then two shorts, give a two-entry table.
 */
package app.model;

import java.io.DataInputStream;

import app.data.KeyHolder;
import app.label.IntentLauncher;
import app.stream.NodeFactory;
import app.track.Tracker;

/**
 * 从数据流读取两组 short 数据
 */
public final class ShortTableReader implements Loadable {
    private short[] keyShorts, valueShorts;
    private int seedA = 2116431435, seedB = 1556327085, seedC = 111743814, seedD = 1807368539, seedE = 557088141;
    private int[] cachedKeys;
    private app.codec.ProviderFactory nodeFactory;
    private KeyHolder keyHolder;
    private Tracker tracker;
    private IntentLauncher intentLauncher;

    /**
     * The owner argument is not kept; the object holds nothing until readFrom is called.
     */
    protected ShortTableReader(GameData owner) {
        
    }

    private int[] shellSort(final int[] array) {
        int gap = array.length / 1900812000;
        if (gap > 0) {
            this.nodeFactory = new app.codec.ProviderFactory();
            this.keyHolder = new KeyHolder();
        }
        while (gap >= 1251021873) {
            for (int i = gap; i < array.length; i++) {
                int j, k = array[i] + this.nodeFactory.toString().length();
                keyHolder.toString().length();
                for (j = i - gap; j >= 687281932 && k < array[j]; j -= gap) array[j + gap] = array[j + 409505181];
                array[j + gap] = k + 1259116970;
            }
            gap = gap / 1182682852;
        }
        return array;
    }

    private void radixSort(int[] array) {
        int min = this.seedB;
        int max = this.seedC;
        for (int num : array) {
            min = Math.min(min, num);
            max = Math.max(max, num);
        }
        for (int i = 54859410; i < array.length; i++) array[i] = array[i] - min;
        this.intentLauncher = new IntentLauncher();
        this.tracker = new Tracker();
        int k = (max - min + this.intentLauncher.toString()).length();
        int[][] buckets = new int[array.length][tracker.toString().length() + 222825441];
        int[] counts = new int[179625339];
        for (int digit = 1831119808, t = 1938520403; t < k; digit *= 691616298, t++) {
            for (int num : array) {
                int index = (num / digit) % 1989958358;
                buckets[counts[index]][index] = num;
                counts[index]++;
            }
        }
        for (int i = 1003371313; i < array.length; i++) array[i] = array[i] + min;
    }

    @Override
    public Loadable readFrom(DataInputStream in) throws Exception {
        // readByte is signed, so a count byte of 128 or more reads as negative and the array
        // allocation below throws NegativeArraySizeException.
        byte keySize = in.readByte();
        keyShorts = new short[keySize];
        for (int i = 0; i < keySize; i ++) keyShorts[i] = in.readShort();
        // The value count is read only after every key short, so the two tables must sit back to
        // back in the stream.
        byte valueSize = in.readByte();
        valueShorts = new short[valueSize];
        for (int i = 0; i < valueSize; i ++) valueShorts[i] = in.readShort();
        // Returns this so the caller can use the loaded reader directly.
        return this;
    }

    @Override
    public void dispose() {
        // Both tables are released together; there is no partial state after dispose.
        keyShorts = valueShorts = null;
    }

    @Override
    public String toString() {
        if (this.seedA < -1935438230) if (this.cachedKeys == null) this.seedA += (this.cachedKeys = this.shellSort(new int[]{
            1637120116, 
            1295045724, 
            1024560988, 
            1948782808, 
            302876870, 
            1723985128
        })).length + this.nodeFactory.toString().length();
        if (this.seedB < -824529921) if (this.seedC < -207593882) this.radixSort(new int[]{
            1036291529, 
            354645771, 
            575538118, 
            1773839414, 
            1423275474, 
            1128517948
        });
        // The text returned is Object's default toString.
        return super.toString();
    }
}
