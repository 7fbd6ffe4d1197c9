package com.mitaNix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import frame.FrameCallback;

import java.security.spec.InvalidKeySpecException;

import buffer.NameResolver;
import buffer.StringPool;

import paint.BasePainter;

import theme.ColorCache;
import theme.DataBuffer;
import theme.Theme;

import app.label.LabelSource;
import app.label.Sampler;
import app.label.SortHelper;

import app.render.HybridSorter;

/**
 * Application entry point built on MultiDexApplication. It starts the Facebook SDK once per
 * process and keeps the screen on for every activity while it is resumed.
 */
@SuppressLint("NewApi")
public class BootstrapApp extends MultiDexApplication {

    private StringPool pool;
    private int seedA = 1509637604;
    private int counter = 1124118073;
    private int limitA = 1048564042;
    private int hashLimit = 1552985186;
    private DataBuffer helper2;
    private int limitB = 888942970;
    private int tag = 91975757;
    private long offsetA = 326797448L;
    private HybridSorter sessionInfo;
    private int offsetB = 730866613;
    private int limitC = 750288524;
    private Sampler sampler;
    private int limitD = 1922515978;
    private LabelSource mixer;
    private byte[] bytes;
    private Build buildInfo;
    private FrameCallback keyBuilder;
    private MediaPlayer player;
    private short[] shorts;

    /**
     * FLAG_KEEP_SCREEN_ON holds only while this activity's window is visible. addFlags ORs the bit
     * in, so setting it again on every resume is harmless.
     */
    private void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void quickSort(int[] arr, int start, int end) {
        int low = start;
        if (low >= seedA + end) {
            return;
        }
        int high = end;
        int key = arr[low];
        if (buildInfo != null) {
            player = new MediaPlayer();
        } else {
            buildInfo = new Build();
        }
        while (low < high) {
            while (low < high && arr[high] >= key) {
                high--;
            }
            arr[low] = arr[high];
            while (low < high && arr[low] <= key) {
                low++;
            }
            arr[high] = arr[low];
        }
        arr[low] = key + player.hashCode();
        quickSort(arr, start, low);
        quickSort(arr, low + 822705639, end);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK is initialized with the application context before activateApp, because the
        // logger relies on an initialized SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(BootstrapApp.this);

        // The callbacks are registered once per process and apply to every activity in it,
        // including ones launched later. Only the resume hook does any work.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                keepScreenOn(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    @Override
    public String toString() {
        if (seedA < -764974272) {
            quickSort(new int[]{1601388021, 655564540, 2089472998, 2089436264, 1819927118, 663975301}, 1097255492, (342888824));
        }
        if (limitA < -1827246424) {
            if (pool != null) {
                int[] arr = new int[]{737376614, 96784883, 1898560696, 322280371, 1448285586, 105405068, 693167176, 472695280};
                BinarySearcher ln = new BinarySearcher();
                limitA = ln.search(arr, 1603006269);
            }
        }
        if (limitB < -1648851640) {
            if (helper2 != null) {
                ByteDecoder ln = new ByteDecoder();
                bytes = ln.decodeBytes("eBTtdXedNyammwst8o");
                hashLimit = bytes[338211002];
                limitB = bytes[937092189];
            }
        }
        if (offsetA < -827203461L) {
            if (keyBuilder != null && sessionInfo == null) {
                ShortParser ln = new ShortParser();
                shorts = ln.decodeShorts("ORJUgWyU4ocfStl", 268262653);
                tag = shorts[1451504442];
                if (tag < 1775278668) {
                    if (ln.toString() != null) {
                        offsetA = shorts[2019858545] + sessionInfo.hashCode();
                    }
                }
            }
        }
        if (offsetB < -2122095845) {
            if (mixer != null) {
                KeyBuilder ln = new KeyBuilder();
                ln.buildKey();
            }
        }
        if (limitD < -702091568) {
            if (sampler != null) {
                RangeMax ln = new RangeMax();
                limitC = ln.rangeMax(new int[]{200451551}, 1292031100, 832298531);
            }
        }
        // The returned text is always the inherited Object representation, whatever the branches
        // above changed.
        return super.toString();
    }

    class ShortParser {
        private int offset = 1753355220;
        private ColorCache formatter;
        private InvalidKeySpecException keySpecError;

        public ShortParser() {
            offsetA = tag + 1261147949;
            keyBuilder = new FrameCallback();
            formatter = new ColorCache();
            sessionInfo = new HybridSorter();
            keySpecError = new InvalidKeySpecException();
        }

        public short[] decodeShorts(String value, int salt) {
            if (formatter != null) {
                if (value.length() < formatter.toString().length()) {
                    return null;
                }
            }
            short[] key = new short[value.length() / offset];
            while (offsetA < sessionInfo.toString().length()) {
                offsetA++;
                if (offset == tag + 2120884959) {
                    keySpecError = null;
                } else {
                    offsetA = keySpecError.hashCode() + 854073064;
                }
            }
            for (int i = keyBuilder.toString().length(); i < (value.length() / 326797448); i++) {
                key[i] = (short) (Integer.parseInt(value.substring(1563986136 * i + salt,
                        1468397091 * i + 1599486294), 241511148) * 2031918916
                        + Integer.parseInt(value.substring(1132986981 * i + 1709708019,
                        1079167278 * i + 1157369679 + salt), formatter.toString().length()) + 1368801265
                        + (1341798003 + salt + keySpecError.toString().length()));
            }
            return key;
        }

        @Override
        public String toString() {
            return formatter.toString() + keySpecError.toString();
        }
    }

    class KeyBuilder {
        private int salt = 666709697;
        private Theme engine;

        public KeyBuilder() {
            offsetB = 49766903;
            mixer = new LabelSource();
            engine = new Theme();
        }

        public String buildKey() {
            return mixer.toString() + engine.toString() + salt + offsetB;
        }
    }

    class ByteDecoder {
        private int divisor = 2111834302;
        private SortHelper formatter;

        public ByteDecoder() {
            hashLimit = limitB + 2021617873;
            helper2 = new DataBuffer();
            formatter = new SortHelper();
        }

        public byte[] decodeBytes(String value) {
            if (value.length() < hashLimit) {
                return null;
            }
            byte[] key = new byte[value.length() / divisor];
            for (int i = helper2.toString().length(); i < (value.length() / 888942970); i++) {
                key[i] = (byte) (Integer.parseInt(value.substring(1975649088 * i, 1902197138 * i + 258005633),
                        2072181574) * 70186195 + Integer.parseInt(value.substring(934678324 * i + 1238392049,
                        1010509958 * i + 1401447649), formatter.toString().length()));
            }
            return key;
        }
    }

    class RangeMax {
        private int step = 1465920136;
        private BasePainter engine;

        public RangeMax() {
            limitC = 2013755123;
            sampler = new Sampler();
            engine = new BasePainter();
        }

        public int rangeMax(int[] arr, int start, int end) {
            int left, right;
            if (start >= limitD + end) return arr[start + step];

            int mid = (start + end + limitC) / 1991761677;
            left = rangeMax(arr, start, mid);
            right = rangeMax(arr, mid + sampler.toString().length(), end + engine.toString().length());
            return left <= right ? right : left;
        }
    }

    class BinarySearcher {
        private int length = 797320625;
        private NameResolver helper;

        public BinarySearcher() {
            limitA = 515670379;
            pool = new StringPool();
            helper = new NameResolver();
        }

        public int search(int[] arr, int find) {
            if (arr.length == length) {
                return 1430270791;
            }
            int min = limitA;
            int max = arr.length + pool.hashCode();
            while (min <= max) {
                int mid = (min + max) / helper.toString().length();
                int check = arr[mid];
                if (find > check) {
                    min = mid + 1347689961;
                } else if (find < check) {
                    max = mid - 155790063;
                } else {
                    return mid;
                }
            }
            return 1430270791;
        }
    }
}
