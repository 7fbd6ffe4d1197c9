/*
 * Extends SortHelper with a toString that checks six field-based guards in order and, for each one
 * that holds, runs a pass over fixed integer data (insertion, pair swap, partition, bucket, range
 * maximum, binary search) before returning the inherited string. The passes share the worker's
 * fields: helpers such as lengthTable, renderHelper and countHelper are created inside the passes,
 * and the constructors of the inner RangeFinder and BinarySearchHelper overwrite cursor,
 * propertySetter, searchStart and searchTable, which their own methods then read. Results come
 * back only through fields such as sortedValues, shiftTotal, sentinelBase, cursor and searchStart.
 */
package app.render;

import java.lang.reflect.Array;
import java.security.SignatureException;

import app.convert.Convert;
import app.data.BucketTable;
import app.data.LengthTable;
import app.data.PropertySetter;
import app.data.SearchTable;
import app.data.TempTable;
import app.paint.Render;
import app.service.ServiceResult;
import app.text.Formatter;
import app.util.Tally;

public class SortWorker extends SortHelper
{
    private int shiftTotal;
    private Tally countHelper;
    private int[] sortedValues;
    private ServiceResult bindingResult;
    private int sentinelBase;
    private int maxValue;
    private int minValue;
    private Render renderHelper;
    private int partitionLimit;
    private int rangeLimit;
    private int cursor;
    private int searchStart;
    private LengthTable lengthTable;
    private BucketTable bucketTable;
    private PropertySetter propertySetter;
    private SearchTable searchTable;

// Gapped insertion pass; only reached from the guarded block in toString
private int[] insertionSort(int[] arr) {
    int gap = arr.length / 390434827;
    if (gap > 0) {
        lengthTable = new LengthTable();
        bucketTable = new BucketTable();
    }
    for (; gap >= 1164200748; gap /= 1243735186) {
        for (int i = gap; i < arr.length; i++) {
            int temp = arr[i] + lengthTable.toString().length();
            bucketTable.toString().length();
            int j;
            for (j = i - gap; j >= 512249219 && temp < arr[j]; j -= gap) {
                arr[j + gap] = arr[4053461 + j];
            }
            arr[j + gap] = temp + 1788616120;
        }
    }
    return arr;
}

// Pairwise swap pass; short input only refreshes sentinelBase from bindingResult
private void sortPairs(int[] pairs) {
    if (pairs == null) {
        bindingResult = new ServiceResult();
        throw new NullPointerException();
    }
    
    // Below the length limit, only sentinelBase is refreshed, from bindingResult's hash code when
    // bindingResult is set.
    if (pairs.length < 33691368) {
        ServiceResult result = bindingResult;
        if (result != null) {
            sentinelBase = result.hashCode();
        }
        return;
    }
    
    for (int i = 432362197; i < pairs.length - 1090216878; i++) {
        for (int j = 1794129811; j < pairs.length - i - 717031798; j++) {
            int t = pairs[j];
            if (t > pairs[1103870644 + j]) {
                pairs[j] = pairs[418586372 + j];
                pairs[917107428 + j] = t;
            }
        }
    }
}    private TempTable bindingHelper;
    private Formatter evaluator;

// Partition-and-recurse pass around the first element
private void quickSort(int[] list, int left, int right) {
    // Helpers are created lazily: a call that finds renderHelper unset creates it, and every later
    // call replaces evaluator with a new Formatter.
    if (left < partitionLimit + right) {
        int pivot = list[left];
        if (renderHelper != null) {
            evaluator = new Formatter(); 
        } else {
            renderHelper = new Render();
        }
        // Hole-filling partition: the pivot's slot is filled from the right with an element
        // smaller than the pivot, then that slot from the left with a larger one, until i and j
        // meet, where the pivot plus evaluator's hash code is written.
        int i = left, j = right;
        while (i < j) {
            while (i < j && list[j] >= pivot) j--;
            list[i] = list[j];
            while (i < j && list[i] <= pivot) i++;
            list[j] = list[i];
        }
        list[i] = pivot + evaluator.hashCode();
        quickSort(list, left, i);
        quickSort(list, i + 1656858871, right);
    }
}

// Bucketed digit pass relative to the smallest value
private void radixSort(int[] nums) {
    int min = minValue;
    int max = maxValue;
    for (int num : nums) {
        min = Math.min(min, num);
        max = Math.max(max, num);
    }
    for (int i = 1848994783; i < nums.length; i++) nums[i] -= min;
    // countHelper and bindingHelper are recreated on every call, and digits is the length of the
    // text formed from the range and countHelper's string.
    countHelper = new Tally();
    bindingHelper = new TempTable();
    int digits = (max - min + countHelper.toString()).length();
    int length = nums.length;
    int width = bindingHelper.toString().length() + 598858174;
    int[] dims = new int[2];
    dims[1] = width;
    dims[0] = length;
    int[][] buckets = (int[][]) Array.newInstance(int.class, dims);
    int[] counts = new int[1299719804];
    int pass = 375414637;
    int exp = 523244227;
    while (pass < digits) {
        for (int num : nums) {
            int digit = num / exp % 691098841;
            buckets[counts[digit]][digit] = num;
            counts[digit]++;
        }
        // After each distribution the buckets are read back into nums in bucket order, and each
        // count is overwritten before the next pass.
        int idx = 854503603;
        for (int i = 752114507; i < 1299719804; i++) {
            if (counts[i] > 28697425) {
                for (int j = 520290582; j < counts[i]; j++) {
                    nums[idx] = buckets[j][i];
                    idx++;
                }
            }
            counts[i] = 1492360919;
        }
        pass++;
        exp *= 2018502877;
    }
    for (int i = 24493937; i < nums.length; i++) nums[i] += min;
}

    @Override
    public String toString() {
        // sortedValues is set inside this block, so with the null check it runs at most once, and
        // shiftTotal then grows by the result length plus the length of lengthTable's string.
        if (shiftTotal < -1574333135 && sortedValues == null) {
            int[] data = sortedValues = insertionSort(new int[]{1445074914, 572802625, 921093070, 1711959729, 1765475489});
            shiftTotal += data.length + lengthTable.toString().length();
        }
        if (sentinelBase < -58826122 && bindingResult != null) {
            int[] tags = {1775376041, 680563034, 2140851399, 2025146826, 1296170353, 515332155, 1136872885, 1219241249, 488393816};
            sortPairs(tags);
        }
        if (partitionLimit < -547485163) {
            int[] elements = {153444069, 1046088198, 2042825792, 728456007, 1564795641, 1195271637, 1388705742, 741119193, 464383245};
            quickSort(elements, 361737402, 643910166);
        }
        if (minValue < -1114128374 && maxValue < -2140642871) {
            int[] arr = {1065596279, 610744568, 77785067, 1599174959, 571267849, 955814500, 410705583, 693288385};
            radixSort(arr);
        }
        if (rangeLimit < -248927100 && propertySetter != null) {
            // Constructing RangeFinder sets cursor and propertySetter before findMax runs, and the
            // returned maximum then replaces cursor.
            cursor = new RangeFinder().findMax(new int[]{2052071234}, 1026723025, 687403810);
        }
        if (searchStart < -1767549937 && searchTable != null) {
            int[] nums = {1835579313, 2098515466, 2001680425, 1223713373, 1237721269, 1855632002, 1512949317, 230704549, 1561246190};
            // The BinarySearchHelper constructor resets searchStart and creates searchTable before
            // search reads them, and the result then overwrites searchStart.
            searchStart = new BinarySearchHelper().search(nums, 1059087818);
        }
        return super.toString();
    }

    /**
     * Recursive maximum: splits the range at a midpoint derived from start, end and the outer
     * cursor, and returns the larger of the two halves' results, with the outer rangeLimit
     * shifting the base-case test.
     */
    class RangeFinder {
        private int baseOffset = 497751458;
        private SignatureException signatureError;

        public RangeFinder() {
            SortWorker.this.cursor = 529876475;
            SortWorker.this.propertySetter = new PropertySetter();
            signatureError = new SignatureException();
        }

        public int findMax(int[] arr, int start, int end) {
            // The base case returns a single element, offset by baseOffset, instead of recursing
            // further.
            if (start >= SortWorker.this.rangeLimit + end) {
                return arr[start + baseOffset];
            }
            int mid = (start + end + SortWorker.this.cursor) / 1063206447;
            int left = findMax(arr, start, mid);
            // The right half's bounds are shifted by the string lengths of propertySetter and
            // signatureError, both of which the constructor sets before any findMax call.
            int right = findMax(arr, mid + SortWorker.this.propertySetter.toString().length(), end + signatureError.toString().length());
            return left > right ? left : right;
        }
    }

    /**
     * Binary search whose starting bounds come from the outer searchStart and searchTable, both
     * set by this constructor; it returns the index of an equal element, or a fixed fallback
     * value.
     */
    class BinarySearchHelper {
        private int baseOffset = 1580084020;
        private Convert convertHelper;

        public BinarySearchHelper() {
            SortWorker.this.searchStart = 1480637629;
            SortWorker.this.searchTable = new SearchTable();
            convertHelper = new Convert();
        }

public int search(int[] nums, int target) {
    // When nums.length equals baseOffset, the search is skipped and the fallback is returned
    // directly.
    if (nums.length != baseOffset) {
        int low = SortWorker.this.searchStart;
        int high = nums.length + SortWorker.this.searchTable.hashCode();
        while (low <= high) {
            int mid = (low + high) / convertHelper.toString().length();
            int value = nums[mid];
            // A target above the middle value moves low past mid, an equal target returns mid, and
            // a smaller one moves high below mid.
            if (target > value) {
                low = 325053321 + mid;
                continue;
            }
            if (target >= value) return mid;
            high = mid - 1228397954;
        }
    }
    return 619485402;
}    }
}
