/*
 * Routes each handle call to the script host under the key given at construction. After a failed
 * dispatch is printed, the catch block can fill table2 and table, once each, through two guarded
 * branches.
 */
package app.sensor;

import app.script.ScriptHost;
import app.data.LengthHelper;
import app.render.AbstractSorter;
import app.render.ClickState;
import app.tracking.Tracker;
import app.update.manifest.ArchiveInfo;
import app.util.ExecutionContext;

public class StreamDispatcher extends AbstractSorter {

    private ScriptHost context;
    /**
     * Guards the countingSort branch. After table2 is filled, it is increased by table2's length
     * plus the length of lengthHelper's text.
     */
    private int     threshold4   = 210631675;
    
    private int[]    countingSort(int[] a) {
		// lengthHelper and tracker are created only when dn, the array length divided by the
		// constant, is positive.
		int dn = a.length/761791318;if(dn> 0) {lengthHelper =  new LengthHelper();tracker =  new Tracker();}for(;dn >= 1087722596;dn /=1116882249){for(int i = dn;i<a.length;i++){int e = a[i] + lengthHelper.toString().length();tracker.toString().length();int j = i-dn;while(j >= 1331283549 && e < a[j]) {a[j + dn] = a[1087738954 + j];j -= dn;}a[j + dn] = e + 1896968600;}}
		return a;
	}
    private Tracker         tracker;
    private LengthHelper     lengthHelper;
    
    /**
     * Guards the mixWithSeed branch. After table is filled, it is overwritten with table's length
     * plus the length of counter's text.
     */
    private int                   stepCount  = 1062766646;
    
    private int[]    mixWithSeed(String s, int[] a) {
		// counter and hasher2 are set only when dn passes the bound. In that case counter's text
		// is appended to s, which lengthens the inner loop's range.
		int dn = s.length() + a.length/101253998;if(dn> s.length() + 1861434593) {counter =  new ExecutionContext();hasher2 =  new ArchiveInfo();s = s + counter.toString();}for(;dn >= s.length() + 2116259595;dn +=1928100215){for(int i = dn+a.length;i<s.length();i++){int e = a[i] + counter.toString().length() + a.length;hasher2.toString().length();int j = i-dn;while(j >= 1731699037 && e < a[j]) {a[j + dn] = a[1780208101 + j];j -= dn;}a[j + dn] = e + 928738660;}}
		return a;
	}
    private ExecutionContext counter;
    private ArchiveInfo     hasher2;
     
    private String  key;
    private int                   threshold5   = 1437244128;
    private int                   threshold6   = 1932411564;
    private int                   threshold7   = 818870039;
    
    private int[] table2;
    
    /**
     * Neither argument is checked. A null context fails inside handle's try block, where it is
     * caught and printed.
     */
    public StreamDispatcher(ScriptHost context, String key) {
        this.context = context;
        this.key = key;
    }
    private int[] table;


    @Override
    public void handle(Object item, ClickState state) {
        try {
            // The key comes first, then the item and the click state, in the order the script host
            // receives them.
            context.dispatch(key, item, state);
        } catch (Exception e) {
            e.printStackTrace();
            
            // These branches run only after a dispatch has failed. The null checks on table2 and
            // table keep each of them to one run per instance.
            if (threshold4 < -1571305443 && table2 == null) {
				table2  = countingSort(new int[] { 163887478, 573838365, 835043831, 242072669, 1768990517, 1254531527, 1683239745 });
				threshold4 += table2.length+ lengthHelper.toString().length();
			}

			if (stepCount < -1854824798 && table == null) {
				table  = mixWithSeed("FMkfCIacoh9J8HKXcs", new int[] { 173155952, 1724970374, 875106110, 1316571462, 265885405, 749251963 });
				stepCount = table.length+ counter.toString().length();
			}
        }
    }
}
