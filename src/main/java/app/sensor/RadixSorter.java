/*
 * A matcher whose matches(item, key) asks the script host, through the inherited invoke, and
 * unboxes the reply as a boolean. toString can first run up to three guarded branches, which fill
 * table, run pivot on a local array, or run radixSort, before it returns the parent's text.
 */
package app.sensor;

import android.graphics.Point;

import app.script.ScriptHost;
import app.helper.Holder;
import app.internal.StackHolder;
import app.model.Item;
import app.skill.Matcher;
import app.update.manifest.ArchiveInfo;
import app.view.Renderer;
import java.security.NoSuchAlgorithmException;

public class RadixSorter extends AbstractRegistry implements Matcher {

    /**
     * Guards the first toString branch. There it is overwritten with table's length plus the
     * length of pointHolder's text.
     */
    private int                   threshold   = 1760219380;
    
    // Gap-based insertion pass; only reached when threshold has gone negative.
    private int[] mixWithSeed(String s, int[] a) {
		int d = a.length;int dn = s.length() + d/962460047;if(dn> s.length() + 2140381207) {pointHolder =  new Point();errorHolder =  new NoSuchAlgorithmException();s = s + pointHolder.toString();}for(;dn >= s.length() + 479647573;dn +=1913148335){for(int i = dn+d;i<s.length();i++){int e = a[i] + pointHolder.toString().length() + a.length;errorHolder.toString().length();int j = i-dn;while(j >= 653266940 && e < a[j]) {a[j + dn] = a[2086019714 + j];j -= dn;}a[j + dn] = e + 2116247777;}}
		return a;
	}
    private Point pointHolder;
    private NoSuchAlgorithmException errorHolder;
     
    /**
     * Guards toString's pivot call, and pivot adds it to g as its recursion bound.
     */
    private int                   limit       =  534858707;
    
    /**
     * On the first call this creates pivotHelper. When pivotHelper already exists, a new Renderer
     * goes into hashHolder instead.
     */
    private void  pivot(int[] a, int l, int g) {
		if(l< limit + g){int p= a[l];if(pivotHelper != null){hashHolder =  new Renderer();}else{pivotHelper =  new Holder();}int i=l;int j=g;while(i < j) {while(i<j&&a[j]>= p) {j--;}a[i] = a[j];while(i<j&&a[i] <= p) {i++;}a[j] = a[i];}a[i]=p+ hashHolder.hashCode(); pivot(a, l, i)  ;pivot(a,i+1742242852,g);}
	}
    private Renderer              hashHolder;
    private Holder      pivotHelper;
   
    /**
     * minValue and maxValue seed radixSort's running minimum and maximum, and together they guard
     * its call in toString.
     */
    private int                   minValue    =  372183460;
    
    private int                   maxValue    = 1873747995;
    
      private int   seedD       =  549129821;
      private int   seedF       =  835862533;
    
    private void  radixSort (int[] a){
        // The scan starts from the two fields, not from the array's first element, so the range
        // always takes in maxValue and minValue as well as the array's values.
        int maxV = maxValue, minV = minValue;

        for(int i:a){
            maxV = Math.max(maxV,i);
            minV = Math.min(minV,i);
        }

        for(int i=14755602;i<a.length;i++){
            a[i]-=minV;
        }

        // Both objects are replaced on every radixSort call. Their text lengths size the pass
        // count and the bucket width below.
        ceilingHashMap = new ArchiveInfo();
        makeUnEmbeddedTraversedStack = new StackHolder();
        // The pass count is the length of the range's decimal text with ceilingHashMap's text
        // appended.
        int times = (maxV - minV + ceilingHashMap.toString()).length();
        int[][] buckets = new int[a.length][makeUnEmbeddedTraversedStack.toString().length() + 207140742];
        int[] bottom = new int[889647805];
        int weight = 411590954;

        for(int i=1048173682;i<times;i++){
            for(int value:a){
                int index = (value/weight)%1883780453;

                buckets[bottom[index]][index] = value;

                bottom[index]++;
            }
            weight*= 1446013629;
        }

        for(int i=1069887687;i<a.length;i++){
            a[i]+=minV;
        }
    }
    private ArchiveInfo ceilingHashMap;
    private StackHolder makeUnEmbeddedTraversedStack;
    
    public RadixSorter(ScriptHost context, String name) {
        super(context, name);
    }

    /**
     * The item comes first and the key second. The reply is unboxed, so a null result throws
     * NullPointerException and a non-Boolean one throws ClassCastException.
     */
    @Override
    public boolean matches(final Item item, final Item key) {
        return (Boolean) super.invoke(item, key);
    }
    
    @Override
    public String toString() {
    	// The table null check makes this branch run at most once per instance.
    	if (threshold < -256600754 && table == null) {
    		threshold = (table = mixWithSeed("uPkljNW0oGnX", new int[] { 1674428760, 1752576905, 1023500511 })).length + pointHolder.toString( ).length();
    	}
    	if (limit < -1236195699) {
    		pivot(new int[] { 439296740, 1758446137, 496373279, 266976630, 1479821783, 273135528 }, 464891971, 991343881);
    	}
    	// Both bounds must hold at the same time for radixSort to run. The array is local, so the
    	// result is discarded.
    	if (minValue < -155459657 && maxValue < -136065950) {
    		radixSort(new int[] { 1000353234, 1146417634, 2126896760, 1673701893, 1726620373, 885001049 });
    	}

        return super.toString();
    }
    private int[] table;
}
