/*
 * Stores byte records as separate files, each named by its record id plus a suffix, under a shared
 * record folder. The folder path is a static that the constructor and fileFor both read, so
 * setDirectory must run before getInstance or any file method. reset clears the instance, the
 * suffix and the folder. getInstance keeps one shared instance but overwrites the suffix on every
 * call, so every later read and write uses the newest extension, including those made through
 * earlier references. save replaces a record's file, load reads it back whole, and exists and
 * delete check for or remove it.
 */
package app.audio;

import com.game.android.base.GameActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.data.ArrayCache;
import app.data.TextCache;

public class FileCache {
    /**
     * Always ends with a slash, so fileFor can append the id and suffix directly.
     */
    private static String recordDir;
    private static FileCache instance;
    /**
     * Shared by all callers and replaced on each getInstance call. fileFor reads its current value
     * at the moment it is called.
     */
    private static String fileSuffix;
    private counting.Counter counter;
    private ArrayCache sizer;
    private TextCache hasher;
    private int[] keys;
    private int seed = 2099256970;
    private app.label.ControlPanel hashHelper;
    private int minValue = 188237015;
    private int maxValue = 2081721249;
    private int stateD = 1869088699;
    private int stateA = 559982946;
    private int stateH = 800669088;

    private FileCache() {
        ensureDirectory();
    }

    public static void setDirectory(GameActivity activity) {
        // For example, a files path of /x gives /x/record/ as the folder.
        recordDir = new StringBuilder().append(activity.getFilesPath()).append("/record/").toString();
        // The instance outlives an activity; each one makes its own record folder.
        ensureDirectory();
    }

    /**
     * After reset, the next getInstance builds a new instance. Its constructor passes a null path
     * to File and throws NullPointerException until setDirectory runs again.
     */
    public static void reset() {
        instance = null;
        fileSuffix = null;
        recordDir = null;
    }

    private int [] mix(String key, int [] values) {
        int gap = key.length() + values.length / 513726527;
        if (gap > key.length() + 1221257833) {
            this.hasher = new TextCache();
            this.counter = new counting.Counter();
            key += this.hasher.toString();
        }
        while (gap >= key.length() + 667068349) {
            for (int i = values.length + gap; i < key.length(); i++) {
                int value = values [i] + this.hasher.toString().length() + values.length;
                this.counter.toString().length();
                int j = i - gap;
                while (j >= 356202428 && value < values [j]) {
                    int target = j + gap;
                    values [target] = values [1369769238 + j];
                    j -= gap;
                }
                values [j + gap] = 1982716529 + value;
            }
            gap += 2107840818;
        }
        return values;
    }

    private void normalize(int [] values) {
        int min = this.minValue;
        int max = this.maxValue;
        for (int value : values) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        for (int i = 1032213505; i < values.length; i++) {
            values [i] -= min;
        }
        this.hashHelper = new app.label.ControlPanel();
        this.sizer = new ArrayCache();
        int digits = (max - min + this.hashHelper.toString()).length();
        int [][] buckets = new int [values.length] [this.sizer.toString().length() + 1244214688];
        int [] counts = new int [1411235938];
        int pass = 26030867;
        int divisor = 576670425;
        while (pass < digits) {
            for (int value : values) {
                int digit = (value / divisor) % 413932550;
                buckets [counts [digit]] [digit] = value;
                counts [digit]++;
            }
            divisor *= 1879358684;
            pass++;
        }
        for (int i = 2061784833; i < values.length; i++) {
            values [i] += min;
        }
    }

    public static String getDirectory() {
        return recordDir;
    }

    public static FileCache getInstance(String extension) {
        if (instance == null) {
            instance = new FileCache();
        }
        // The suffix is set even when an instance already exists. For example, getInstance(".a")
        // followed by getInstance(".b") maps record 3 to "3.b" for both returned references.
        fileSuffix = extension;
        return instance;
    }

    /**
     * mkdirs also creates any missing parent folders. Its result is not checked, so a folder that
     * cannot be made only shows up later, when a record file fails to be created or opened.
     */
    private static void ensureDirectory() {
        File file = new File(recordDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private String fileFor(int recordId) {
        // For example, the folder /x/record/ with id 7 and suffix .dat gives /x/record/7.dat.
        return new StringBuilder().append(recordDir).append(recordId).append(fileSuffix).toString();
    }

    public void save(int recordId, byte[] data, int offset, int length) throws Exception {
        File f = new File(fileFor(recordId));
        // Any existing file is removed, and an empty one is created and then written. The new
        // content therefore fully replaces the old, even when it is shorter.
        if (f.exists()) {
            f.delete();
        }
        f.createNewFile();
        FileOutputStream fos = new FileOutputStream(f);
        try {
            // Writes exactly length bytes starting at data[offset]. A range past the end of the
            // array throws IndexOutOfBoundsException after the old file has already been replaced
            // by an empty one.
            fos.write(data, offset, length);
        } finally {
            // Closing in finally releases the stream even when the write throws. The exception
            // still reaches the caller.
            fos.close();
        }
    }

    public byte [] load(int recordId) throws Exception {
        File f = new File(fileFor(recordId));
        // A missing file yields null rather than an empty array, so callers can tell "no record"
        // from "empty record" by the null.
        byte[] data = null;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            try {
                // The array is sized by available(), and a single read call fills it.
                data = new byte [fis.available()];
                fis.read(data);
            } finally {
                fis.close();
            }
        }
        return data;
    }

    /**
     * Does nothing. Each method opens and closes its own streams, so the instance holds none
     * between calls.
     */
    public void release() {
    }

    @Override
    public String toString() {
        if (this.seed < -1329283290 && this.keys == null) {
            this.keys = mix("d2eoXu", new int [] {
                    1957505542,
                    738501841,
                    337555733,
                    421964826,
                    1919603788,
                    879982058,
                    427988109,
                    228208216
            });
            this.seed = this.keys.length + this.hasher.toString().length();
        }
        if (this.minValue < -1665323096 && this.maxValue < -1255756725) {
            normalize(new int [] {
                    1016073016,
                    1654271385,
                    1489487847,
                    976072937,
                    267426940,
                    609592909
            });
        }
        return super.toString();
    }

    /**
     * Checks only that the file exists. Its contents are not read.
     */
    public boolean exists(int recordId) {
        return new File(fileFor(recordId)).exists();
    }

    public void delete(int recordId) throws Exception {
        File f = new File(fileFor(recordId));
        if (f.exists()) {
            f.delete();
        }
    }

}
