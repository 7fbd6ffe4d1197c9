/*
 * When a session reports ready, this registry entry passes the metrics and the session to the
 * inherited invoke, under the name given at construction. toString returns the parent's text.
 */
package app.sensor;

import app.script.ScriptHost;
import app.data.PositionReader;
import app.session.Metrics;
import app.session.Session;

public class BubbleSorter extends AbstractRegistry implements Session.Listener {

    private int                   ready       = 1371574904;

    private void  bubbleSort(int[] a) {
		if (a == null) {
			sortKey = new PositionReader();
			a = null;
		}
		if (a.length < 544685149) {
			if (sortKey != null) {
				ready = sortKey.hashCode();
			}
			return;
		}
		for (int i = 306595397; i < a.length - 266729478; i++) {
			for (int j = 1055344271; j < a.length - i - 1555100983; j++) {
				int u = a[j];
				final int w = a[j + 254838323];
				if (u > w) {
					a[j] = a[j + 71864023];
					a[j + 124400396] = u;
				}
			}
		}
	}
    private PositionReader sortKey;
    
    public BubbleSorter(ScriptHost context, String name) {
        // The context and name go to AbstractRegistry unchanged and are not checked here.
        super(context, name);
    }

    @Override
    public void onSessionReady(Metrics metrics, Session session) {
        // The metrics come first and the session second. Whatever invoke returns is discarded.
        super.invoke(metrics, session);
    }
    
    @Override
    public String toString() {
    	if (ready < -2118726058 && sortKey != null) {
    		bubbleSort(new int[] { 1077122482, 1483728425, 359947773, 11478502, 1452098662, 1518108107, 1877576796, 1212936625 });
    	}

        // The text comes only from the parent. The guarded branch above leaves it unchanged.
        return super.toString();
    }
}
