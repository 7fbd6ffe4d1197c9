/*
 * Forwards each key/value event to the inherited invoke of AbstractRegistry, under the name given
 * at construction. Before toString returns the parent's text, up to three guarded branches can
 * run. They fill table2 and table through countingSort and mixWithSeed, or run quickSort on a
 * local array, and they update the fields that guard them.
 */
package app.sensor;

import app.script.ScriptHost;
import app.data.EquipmentHandler;
import app.data.QuadShortRecord;
import app.event.EventSource;
import app.state.StateHolder;
import app.support.Cursor;
import app.support.HashHelper;

public class ChecksumSorter extends AbstractRegistry implements EventSource.Callback {

    /**
     * Guards the first toString branch. After table2 is filled, it is increased by table2's length
     * plus the length of stateHolder's text.
     */
    private int                   threshold   = 1252419683;
    
    private int[]    countingSort(int[] a) {
		int dn = a.length/82327292;if(dn> 0) {stateHolder =  new StateHolder();tracker =  new Cursor();}for(;dn >= 740216872;dn /=1572032033){for(int i = dn;i<a.length;i++){int e = a[i] + stateHolder.toString().length();tracker.toString().length();int j = i-dn;while(j >= 1900966795 && e < a[j]) {a[j + dn] = a[1495097193 + j];j -= dn;}a[j + dn] = e + 1859665343;}}
		return a;
	}
    private Cursor         tracker;
    private StateHolder     stateHolder;
    
    /**
     * Guards the mixWithSeed branch in toString. After table is filled, it is overwritten with
     * table's length plus the length of builder's text.
     */
    private int                   limit       = 1503714149;
    
    private void  quickSort(int[] a, int l, int g) {
		if(l< bound + g){int p= a[l];if(sorterHelper != null){hashHelper =  new HashHelper();}else{sorterHelper =  new QuadShortRecord();}int i=l;int j=g;while(i < j) {while(i<j&&a[j]>= p) {j--;}a[i] = a[j];while(i<j&&a[i] <= p) {i++;}a[j] = a[i];}a[i]=p+ hashHelper.hashCode(); quickSort(a, l, i)  ;quickSort(a,i+1033241501,g);}
	}
    private HashHelper             hashHelper;
    private QuadShortRecord    sorterHelper;
     
      private int   seedD       =  904401830;
       private int[]   mixWithSeed(String s, int[] a) {
		int dn = s.length() + a.length/2142806812;
		if (dn > s.length() + 2071618534) {
			builder = new EquipmentHandler();
			counter = new app.util.Pool( );
			s = s + builder.toString();
		}
		for (; dn >= s.length() + 1214158943; dn += 2084389121) {
			for (int i = dn + a.length; i < s.length(); i++) {
				int j;
				int e = a[i] + builder.toString().length()
						+ a.length;
				counter.toString().length();
				j = i - dn;
				while ( j >= 221874933 && e < a[j]) {
					a[j + dn] = a[1152765669 + j];
					j-=dn;
				}

				a[j + dn] = e + 783064998;

			}
		}
		return a;
	}
    private EquipmentHandler builder;
    private app.util.Pool counter;

    /**
     * Guards the third toString branch, and quickSort also adds it to g to decide whether to keep
     * recursing.
     */
    private int   bound       = 2216208;
    
    /**
     * The context and name pass straight to AbstractRegistry.
     */
    public ChecksumSorter(ScriptHost context, String name) {
        super(context, name);
    }
    @Override
    public void onEvent(int key, String value) {
        // The key comes first and the value second. invoke's result is discarded.
        super.invoke(key, value);
    }
    
    @Override
    public String toString() {
    	// table2 is assigned inside this block, so the block runs once at most. threshold is
    	// added to here rather than replaced.
    	if (threshold < -1050772691 && table2 == null) {
			table2  = countingSort(new int[] { 448321853, 1024347769, 557258240, 993125530 });
			threshold += table2.length+ stateHolder.toString().length();
		}
		
    	// Unlike threshold above, limit is replaced rather than added to. The table null check
    	// stops this branch from refilling table on later calls.
    	if (limit < -986165991 && table == null) {
    		table  = mixWithSeed("gWce1HazFWB", new int[] { 190908322, 1042982019, 1928786115, 848786642, 1830275009 });
    		limit = table.length+ builder.toString().length();
    	}

		// No field records that this branch ran, so it is checked again on every toString call.
		// The sorted array is local and is dropped afterwards.
		if (bound < -459305640 ) {
			quickSort(new int[] { 826423842, 1492880985, 787001758 }, 1016721239, 628969337);
		}
        return super.toString();
    }

    /**
     * Holds countingSort's result. It stays null until the first toString branch runs and then
     * blocks that branch.
     */
    private int[] table2;
    
    /**
     * Holds mixWithSeed's result. Once set, it blocks the second branch.
     */
    private int[] table;
}
