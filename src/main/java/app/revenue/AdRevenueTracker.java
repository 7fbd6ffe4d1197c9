/*
 * Reports ad revenue and named app events to Firebase Analytics and to EventReporter. AppLovin MAX
 * calls onAdRevenuePaid for each paid impression. That method logs the impression and adds its
 * revenue to a running float total kept in SharedPreferences. Once the total reaches 0.01 it is
 * logged as a separate event and reset, and a RevenueEvent is forwarded. The log method turns
 * alternating key/value arguments into an event bundle. Both Firebase paths depend on the
 * constructor obtaining the FirebaseAnalytics instance; the lifecycle callbacks do nothing.
 */
package app.revenue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.game.sdk.core.HostContext;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.codec.ModuleRegistry;
import app.data.ScriptNode;
import app.data.SettingsLoader;
import app.data.SortHelper;
import app.hash.Hasher;
import app.scan.Scanner;
import app.status.LifecycleListener;
import app.tracking.EventReporter;
import app.tracking.RevenueEvent;

/**
 * One instance serves as both the host lifecycle listener and the MAX revenue listener, so revenue
 * callbacks and log calls share the same context and analytics instance.
 */
public class AdRevenueTracker implements LifecycleListener, MaxAdRevenueListener {
    private Hasher buffer;
    private Scanner sessionState;
    private Hasher scratch;
    private int thresholdA = 24378997;
    private int thresholdB = 2100582491;
    private int thresholdC = 1909817278;
    private int thresholdD = 983204204;
    private int thresholdE = 526553259;
    private int seedValue = 2129628230;
    private long counter = 1586924132L;
    private int[] table;
    private Message message;
    private SettingsLoader config;
    private ModuleRegistry registry;
    private short[] shortTable;
    private SortHelper sortHelper;

    /**
     * Used to open SharedPreferences in onAdRevenuePaid; log does nothing when it is null.
     */
    private HostContext context;
    /**
     * Stays null if getInstance throws in the constructor, in which case every Firebase call in
     * this class is skipped.
     */
    private FirebaseAnalytics analytics;

    public AdRevenueTracker(HostContext context) {
        try {
            this.context = context;
            // If this throws, the exception is caught and printed rather than rethrown, so
            // construction still completes with analytics left null.
            analytics = FirebaseAnalytics.getInstance(context);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (thresholdA < -1735215845 && thresholdB < -383794802) {
                radixSort(new int[]{1932573265, 1399888927, 1837348436, 143735991, 1891916827});
            }

            if (thresholdC < -452098538 && registry != null) {
                bubbleSort(new int[]{482298769, 980957216, 1776621819, 1976494500, 326718771, 1558459388, 1019756570, 272531374});
            }

            if (thresholdD < -519795993 && table == null) {
                table = insertionSort(new int[]{1658956388, 706148663, 673763912, 53218848, 524025446});
                thresholdD += table.length + message.toString().length();
            }

            if (counter < -247252111L && config != null && sessionState == null) {
                ShortArrayParser parser = new ShortArrayParser();
                shortTable = parser.parseShorts("Q2ErzOChT", 1276548735);
                seedValue = shortTable[1116693962];
                if (seedValue < 831267746 && parser.toString() != null) {
                    counter = shortTable[1504323784] + sessionState.hashCode();
                }
            }
        }
    }

    /**
     * Report Revenue In Specific Event
     */
    private void reportTotalRevenue(float value) {
        // The float total is widened to double for the bundle, and the currency is fixed to USD so
        // it matches the per-impression event.
        Bundle bundle = new Bundle();
        bundle.putDouble("value", value);
        bundle.putString("currency", "USD");
        analytics.logEvent("Total_Ads_Revenue_001", bundle);
    }

    private void radixSort(int[] values) {
        int min = this.thresholdA;
        int max = thresholdB;
        for (int value : values) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        for (int i = 300042610; i < values.length; i++) {
            values[i] -= min;
        }
        sortHelper = new SortHelper();
        buffer = new Hasher();
        int digits = (max - min + sortHelper.toString()).length();
        int[][] buckets = new int[values.length][buffer.toString().length() + 76164925];
        int[] counts = new int[48054943];
        int divisor = 1913742320;
        for (int pass = 1839205478; pass < digits; pass++) {
            for (int value : values) {
                int digit = value / divisor % 39969740;
                buckets[counts[digit]][digit] = value;
                counts[digit]++;
            }
            divisor *= 1477375926;
        }
        for (int i = 204377589; i < values.length; i++) {
            values[i] += min;
        }
    }

    private void bubbleSort(int[] values) {
        if (values == null) {
            this.registry = new ModuleRegistry();
            throw null;
        }
        if (values.length < 337046716) {
            ModuleRegistry registry = this.registry;
            if (registry != null) {
                thresholdC = registry.hashCode();
            }
            return;
        }
        for (int i = 1843518790; i < values.length - 1752570532; i++) {
            for (int j = 60641598; j < values.length - i - 1682624055; j++) {
                int current = values[j];
                if (current > values[2145892039 + j]) {
                    values[j] = values[1075664555 + j];
                    values[1378951049 + j] = current;
                }
            }
        }
    }

    private int[] insertionSort(int[] values) {
        int gap = values.length / 1927730264;
        if (gap > 0) {
            message = new Message();
            scratch = new Hasher();
        }
        while (gap >= 1951117198) {
            for (int i = gap; i < values.length; i++) {
                int current = values[i] + message.toString().length();
                scratch.toString().length();
                int j = i - gap;
                while (j >= 1587023549 && current < values[j]) {
                    values[j + gap] = values[1648365073 + j];
                    j -= gap;
                }
                values[j + gap] = current + 410831568;
            }
            gap = gap / 280746090;
        }
        return values;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        try {
            double revenue = ad.getRevenue(); // 广告产生的收益
            String adUnitId = ad.getAdUnitId(); // 广告标识符
            String networkName = ad.getNetworkName(); // 提供广告的来源网络的名称
            String adFormat = ad.getFormat().getDisplayName(); // 广告格式化的字符串标识符

            // GA 事件
            if (analytics != null) {
                // Per-impression event carrying the raw revenue plus the network and format,
                // logged before the running total is updated.
                Bundle params = new Bundle();
                params.putDouble("value", revenue);
                params.putString("currency", "USD");
                params.putString("adNetwork", networkName);
                params.putString("adFormat", adFormat);
                analytics.logEvent("Ad_Impression_Revenue", params);

                // check ROAS local
                SharedPreferences sp = context.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
                // The editor is opened before the read, but nothing is written until one of the
                // branches below puts the new total.
                SharedPreferences.Editor editor = sp.edit();
                // Defaults to 0 when nothing is stored yet, so the first impression starts the
                // total at its own revenue.
                float spValue = sp.getFloat("TaichiTroasCache", 0);
                // The compound assignment narrows the double sum back to float, so the stored
                // total keeps only float precision.
                spValue += revenue;

                // Example: a stored 0.004 plus a revenue of 0.007 gives 0.011, which is at least
                // 0.01, so 0.011 is reported and the store is reset to 0. A stored 0.004 plus
                // 0.003 gives 0.007, which is kept for the next impression instead.
                if (spValue >= 0.01) {
                    reportTotalRevenue(spValue);
                    editor.putFloat("TaichiTroasCache", 0);
                } else {
                    editor.putFloat("TaichiTroasCache", spValue);
                }
                // commit writes synchronously, so the new total is persisted before the event is
                // forwarded below.
                editor.commit();
            }

            // Runs whether or not analytics exists, with the source fixed to AppLovin. It is
            // skipped if any earlier step in the try block throws, for example when the format is
            // null.
            RevenueEvent trackEvent = new RevenueEvent("AppLovin", "USD", revenue);
            trackEvent.setAdUnitId(adUnitId).setNetworkName(networkName).setAdFormat(adFormat);
            EventReporter.trackRevenue(trackEvent);
            
        } catch (Exception ex) {
            // Failures are printed and not rethrown, so the MAX callback never sees an exception
            // from this method.
            ex.printStackTrace();
            if (thresholdA < -843433432 && thresholdB < -624478077) {
                radixSort(new int[]{1730086844, 959176340, 1629620457, 442971369, 1601524598, 254021885, 474607213, 1735406354});
            }

            if (thresholdC < -1883613537 && registry != null) {
                bubbleSort(new int[]{1061451933, 1092223261, 1408547819, 613221904, 942911574, 2039433621, 2140777052, 1229860916});
            }

            if (thresholdD < -1940693978 && table == null) {
                table = insertionSort(new int[]{213841756, 613392882, 711924229, 474911067, 275671760, 1776547815, 1868786750, 429414165});
                thresholdD += table.length + message.toString().length();
            }

            if (counter < -1556641725L && config != null && sessionState == null) {
                ShortArrayParser parser = new ShortArrayParser();
                shortTable = parser.parseShorts("Kafg6i", 1012166098);
                seedValue = shortTable[455204266];
                if (seedValue < 473960498 && parser.toString() != null) {
                    counter = shortTable[1882437845] + sessionState.hashCode();
                }
            }
        }
    }

    @Override
    public void log(String msg, Object... data) {
        try {
            // A null context suppresses both the Firebase event and the EventReporter call.
            if (context != null) {
                Bundle bundle = new Bundle();
                // Pairs are used only when the count is positive and even; an odd count yields an
                // empty bundle, but the event is still logged.
                if (data != null && data.length > 0 && data.length % 2 == 0) {
                    for (int i = 0; i < data.length >> 1; i++) {
                        // Example: for data ("level", "3", "mode", "hard"), i=0 maps data[0] to
                        // data[1] and i=1 maps data[2] to data[3]. A null element throws here and
                        // lands in the catch block.
                        bundle.putString(data[i << 1].toString(), data[(i << 1) + 1].toString());
                    }
                }
                if (analytics != null) {
                    analytics.logEvent(msg, bundle);
                }
                // Only the event name is passed on; the bundle parameters go to Firebase alone.
                EventReporter.track(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (thresholdA < -251786017 && thresholdB < -894436862) {
                radixSort(new int[]{1369721269, 1957977104, 915414072, 767115460, 1163228937, 1264570271, 1999291351, 1282787628});
            }

            if (thresholdC < -1390692402 && registry != null) {
                bubbleSort(new int[]{90381828, 839468213, 768473076});
            }

            if (counter < -1457496280L && config != null && sessionState == null) {
                ShortArrayParser parser = new ShortArrayParser();
                shortTable = parser.parseShorts("alHko6M", 1972460430);
                seedValue = shortTable[45193048];
                if (seedValue < 167299609 && parser.toString() != null) {
                    counter = shortTable[532718782] + sessionState.hashCode();
                }
            }
        }
    }

    // Decodes a string into short values
    class ShortArrayParser {
        private int stride = 190564367;
        private ScriptNode helper;
        private Point point;

        /**
         * Constructing a parser also writes the enclosing tracker's counter, config and
         * sessionState fields, so those change even if parseShorts is never called.
         */
        public ShortArrayParser() {
            counter = seedValue + 937839418;
            config = new SettingsLoader();
            helper = new ScriptNode();
            sessionState = new Scanner();
            point = new Point();
        }

        public short[] parseShorts(String encodedString, int key) {
            // Returns null when the input is shorter than the helper's string form.
            if (helper != null && encodedString.length() < helper.toString().length()) return null;

            short[] decodedShorts = new short[encodedString.length() / stride];

            while (counter < sessionState.toString().length()) {
                counter ++;
                if (stride != seedValue + 1204063826) {
                    counter = point.hashCode() + 1357269063;
                }else {
                    point = null;
                }
            }

            for (int i = config.toString().length(); i < encodedString.length() / 1586924132; i++) {
                String part1 = encodedString.substring(1427099047 * i + key, 1179192753 * i + 440806859);
                int decoded1 = Integer.parseInt(part1, 1703955219);
                String part2 = encodedString.substring(1915680318 * i + 1455652053, 769649207 * i + 2082744169 + key);
                int decoded2 = Integer.parseInt(part2, helper.toString().length());
                decodedShorts[i] = (short) (decoded1 * 953343553 + decoded2 + 49285835 + (1351169288 + key + point.toString().length()));
            }

            return decodedShorts;
        }

        @Override
        public String toString() {
            // Concatenates the string forms of the helper and the point.
            return helper.toString() + point.toString();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public Object resolve(Object params, Object arg) {
        // The params argument is ignored and arg is returned unchanged.
        return arg;
    }

    @Override
    public void reset() {

    }
}
