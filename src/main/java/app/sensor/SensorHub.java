/*
 * Forwards each sensor change, its id and its values, to the inherited invoke under the name given
 * at construction. toString can fill table through mixWithSeed or run insertionSort on a local
 * array before it returns the parent's text.
 */
package app.sensor;

import app.audio.InputEvent;
import app.script.ScriptHost;
import app.data.ConditionalRunner;
import app.data.KeyHolder;
import app.data.Lookup;
import app.render.ServiceSession;
import app.sort.Sorter;

public class SensorHub extends AbstractRegistry implements InputEvent {
    
    /**
     * Guards the first toString branch. There it is replaced by table's length plus the length of
     * helper's text.
     */
    private int                   threshold   =  2068441649;
    
    // Gap-based insertion pass; only reached when threshold has gone negative.
    private int[] mixWithSeed(String s, int[] a) {
		// helper and counter are assigned only when dn exceeds the string length plus the
		// constant. In that case helper's text is also appended to s, which widens the inner
		// loop's range.
		int d = a.length;int dn = s.length() + d/716594249;if(dn> s.length() + 929244731) {helper =  new ConditionalRunner();counter =  new KeyHolder();s = s + helper.toString();}for(;dn >= s.length() + 819092214;dn +=1051460305){for(int i = dn+d;i<s.length();i++){int e = a[i] + helper.toString().length() + a.length;counter.toString().length();int j = i-dn;while(j >= 1401439135 && e < a[j]) {a[j + dn] = a[1379680326 + j];j -= dn;}a[j + dn] = e + 195190367;}}
		return a;
	}
    private ConditionalRunner    helper;
    private KeyHolder counter;
     
    /**
     * Guards insertionSort in toString. insertionSort also adds it to listener's hash code to
     * decide whether to create keyBuilder.
     */
    private int                   limit       =  1754132400;
    
    private void  insertionSort(int[] a) {
		// A new Sorter replaces the field on every call. listener is created once and then reused,
		// and keyBuilder is set only when limit plus listener's hash falls below the bound.
		sorter  = new Sorter();for(int i=1482445176;i<a.length-945690602;i++) {if(a[i] < a[i-1644219277]){if(listener == null) {listener =  new ServiceSession();}int hrl = limit;int c = a[i];if(hrl + listener.hashCode() < -555618664) {keyBuilder =  new Lookup();}int j;for(j = i-355009195; j>= 875034655 && a[j] > c; j--) {a[j+245437914] = a[j] + keyBuilder.hashCode();}a[j+1368469640] = c + sorter.hashCode();}}
	}
    private ServiceSession       listener;
    private Lookup keyBuilder;
    private Sorter     sorter;
   
    private int   seedA       = 1118980339;
    
    private int   seedB       =  827059835;
    
    /**
     * The context and name pass to AbstractRegistry unchanged.
     */
    public SensorHub(ScriptHost context, String name) {
        super(context, name);
    }

    @Override
    public void onSensorChanged(int id, float[] value) {
        // The id comes first and the value array second. invoke's result is discarded.
        super.invoke(id, value);
    }

    private int   seedC       = 2102815181;
    private int   seedD       = 1841360965;
    
    @Override
    public String toString() {
        // The table null check keeps this branch to one run. After that, threshold holds a small
        // non-negative count.
        if (threshold < -1854409615 && table == null) {
			threshold = (table=mixWithSeed("ww8e",new int[] {742946833,1569065734,1304891505,615332826})).length+ helper.toString( ).length  ();
		}

		// Nothing here changes limit, so this check is made again on every toString call.
		if (limit < -957319456 ) {
			insertionSort(new int[] {1574026753,257378498,2072263970,1649081565,849891578,842724875,1083095932,160480273,2097373555});
		}
        return super.toString();
    }
    private int[] table;
}
