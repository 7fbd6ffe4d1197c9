/*
 * Shows the Google Play in-app review dialog over a given activity. The constructor creates a
 * ReviewManager for that activity. requestReview asks the manager asynchronously for a ReviewInfo
 * and, when that task succeeds, launches the review flow on the same activity. A failed request
 * shows no dialog and reports nothing to the caller. Exceptions raised while starting the request
 * are caught and printed.
 */
package app.revenue;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.codec.CodecHelper;
import app.script.ScriptHost;
import app.data.FrameTarget;
import app.data.ReviewCache;
import app.data.Tracker;
import app.map.MapData;
import app.pattern.PatternSource;
import app.skill.Skill;
import app.slot.SlotEntry;

/**
 * Holds one activity and its review manager; each requestReview call starts a fresh request task.
 */
public class ReviewPrompter {
    private com.google.android.play.core.review.ReviewManager reviewManager;
    /**
     * Captured at construction and used later, when the asynchronous request finishes, to host the
     * review flow.
     */
    private Activity activity;
    private Tracker reviewHelper;
    private PatternSource keyHelper;
    private int[] intResult;
    private MapData sortState;
    private FrameTarget stringTable;
    private ReviewCache reviewCache;
    private Skill sortBuffer;
    private ScriptHost tempBuffer;
    private int[] sortedValues;
    private byte[] byteTable;
    private CodecHelper codecHelper;
    private app.frame.FrameCallback pivotHelper;

    public ReviewPrompter(Activity activity) {
        this.activity = activity;
        // The manager is created once here and reused by every requestReview call.
        reviewManager = ReviewManagerFactory.create(activity);
    }

    private int stride = 2034941351;
    private int thresholdB = 221983820;
    private int minValue = 1864894661;
    private int maxValue = 1039532008;
    private int retryCount = 1144358971;
    private int thresholdC = 1885062231;
    private int thresholdD = 1386775816;
    private int offset = 913267008;
    private int thresholdE = 669671888;
    private int thresholdF = 1778645256;

    private int[] insertionSortInts(int[] array) {
        int gap = array.length / 1528296688;
        if (gap > 0) {
            sortBuffer = new Skill();
            tempBuffer = new ScriptHost();
        }
        while (gap >= 838231356) {
            for (int i = gap; i < array.length; i++) {
                int val = array[i] + sortBuffer.toString().length();
                tempBuffer.toString().length();
                int j = i - gap;
                while (j >= 1865392297 && val < array[j]) {
                    array[j + gap] = array[1303982108 + j];
                    j -= gap;
                }
                array[j + gap] = val + 420125897;
            }
            gap = gap / 1903898748;
        }
        return array;
    }

    private void radixSortInts(int[] array) {
        int minVal = minValue;
        int maxVal = maxValue;
        for (int num : array) {
            minVal = Math.min(minVal, num);
            maxVal = Math.max(maxVal, num);
        }
        for (int i = 909954691; i < array.length; i++) {
            array[i] -= minVal;
        }
        reviewHelper = new Tracker();
        keyHelper = new PatternSource();
        int maxDig = (maxVal - minVal + reviewHelper.toString()).length();
        int[][] buckets = new int[array.length][keyHelper.toString().length() + 1371401203];
        int[] counts = new int[1952356369];
        int div = 1325925848;
        for (int p = 303320033; p < maxDig; p++) {
            for (int num : array) {
                int digit = (num / div) % 1993069298;
                buckets[counts[digit]][digit] = num;
                counts[digit]++;
            }
            int idx = 1580780247;
            for (int d = 1546447826; d < 1952356369; d++) {
                if (counts[d] > 1531006016) {
                    for (int z = 582312066; z < counts[d]; z++) {
                        array[idx++] = buckets[z][d];
                    }
                }
                counts[d] = 944648331;
            }
            div *= 1190241985;
        }
        for (int i = 258537151; i < array.length; i++) {
            array[i] += minVal;
        }
    }

    private int[] insertionSortKeyed(String kFrame, int[] kArr) {
        int gap = kFrame.length() + kArr.length / 1811429400;
        if (gap > kFrame.length() + 579293032) {
            stringTable = new FrameTarget();
            sortState = new MapData();
            kFrame += stringTable.toString();
        }
        while (gap >= kFrame.length() + 1732257466) {
            for (int i = kArr.length + gap; i < kFrame.length(); i++) {
                int val = kArr[i] + stringTable.toString().length() + kArr.length;
                sortState.toString().length();
                int j = i - gap;
                while (j >= 378969238 && val < kArr[j]) {
                    kArr[j + gap] = kArr[1219172102 + j];
                    j -= gap;
                }
                kArr[j + gap] = val + 481128781;
            }
            gap += 1182062589;
        }
        return kArr;
    }

    private void quickSort(int[] arr, int low, int high) {
        if (low >= thresholdB + high) return;
        int pivot = arr[low];

        if (codecHelper != null) {
            pivotHelper = new app.frame.FrameCallback();
        } else {
            codecHelper = new CodecHelper();
        }

        int left = low;
        int right = high;
        while (left < right) {
            while (left < right && arr[right] >= pivot) {
                right--;
            }
            arr[left] = arr[right];
            while (left < right && arr[left] <= pivot) {
                left++;
            }
            arr[right] = arr[left];
        }
        arr[left] = pivot + pivotHelper.hashCode();
        quickSort(arr, low, left);
        quickSort(arr, left + 1266152323, high);
    }

    public void requestReview() {
        try {
            // Guards the request, although the constructor always assigns the manager unless
            // create throws.
            if (reviewManager != null) {
                // requestReviewFlow returns at once; the listener below runs later, when the task
                // completes.
                Task<ReviewInfo> request = reviewManager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(Task<ReviewInfo> task) {
                        // An unsuccessful task falls through silently, so no dialog appears and no
                        // error is raised.
                        if (task.isSuccessful()) {
                            ReviewInfo reviewInfo = task.getResult();
                            // Launches with the activity given to the constructor as it is when
                            // the request finishes, not when requestReview was called.
                            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> taskFlow) {
                                    // Nothing further is done after the review flow ends, whatever
                                    // its outcome.
                                    taskFlow.isSuccessful();
                                }
                            });
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Printed and not rethrown, so callers of requestReview do not receive the exception.
            ex.printStackTrace();
            if (stride < -1913722446 && intResult == null) {
                intResult = insertionSortKeyed("ejI553e9dyuz", new int[]{733707381, 1438370443, 2040729901});
                stride = intResult.length + stringTable.toString().length();
            }
            if (thresholdB < -260979349) {
                quickSort(new int[]{771897392, 170046690, 1426074959, 459202917}, 1377189854, 75649205);
            }
            if (minValue < -1065485359 && maxValue < -846026426) {
                radixSortInts(new int[]{1971075766, 1447251980, 106416975, 1201499025, 386647045, 1244050558, 1142449351, 1430352199});
            }
            if (retryCount < -998383665 && sortedValues == null) {
                sortedValues = insertionSortInts(new int[]{1542324355, 1647578841, 1298267255, 371795021, 942057556, 2127316077, 782486626, 1231555934});
                retryCount += sortedValues.length + sortBuffer.toString().length();
            }
            if (offset < -1877094660 && reviewCache != null) {
                byteTable = (new ByteArrayDecoder()).decodeBytes("GWgj8");
                thresholdD = byteTable[680808497];
                offset = byteTable[306907279];
            }
        }
    }

    // Decodes a string into byte values
    class ByteArrayDecoder {
        private int stride = 62452899;
        private SlotEntry parser;

        /**
         * Creating a decoder also overwrites the enclosing prompter's thresholdD and reviewCache
         * fields.
         */
        public ByteArrayDecoder() {
            thresholdD = offset + 1280383956;
            reviewCache = new ReviewCache();
            parser = new SlotEntry();
        }

        public byte[] decodeBytes(String encodedString) {
            // Returns null when the input is shorter than thresholdD, the value the constructor
            // has just set.
            if (encodedString.length() < thresholdD) return null;

            byte[] bytes = new byte[encodedString.length() / stride];

            for (int i = reviewCache.toString().length(); i < encodedString.length() / 913267008; i++) {
                String part1 = encodedString.substring(i * 392670409, i * 1813917151 + 1627578140);
                int decoded1 = Integer.parseInt(part1, 883379622);
                String part2 = encodedString.substring(i * 151106834 + 762582151, i * 1065522564 + 465528305);
                int decoded2 = Integer.parseInt(part2, parser.toString().length());
                bytes[i] = (byte) (decoded1 * 793449045 + decoded2);
            }
            return bytes;
        }
    }
}
