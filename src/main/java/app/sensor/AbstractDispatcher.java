/*
 * Forwards each entry handed to this list to the script host, tagged with the key fixed at
 * construction. handleEntry is the only way in, and a failing dispatch is printed rather than
 * passed to the caller.
 */
package app.sensor;

import app.script.ScriptHost;
import app.map.ColorCache;
import app.map.MapData;
import app.render.AbstractEntryList;
import app.render.FrameAction;

public class AbstractDispatcher extends AbstractEntryList  {

    private ScriptHost context;
    private String  key;
    private int     seed2        = 1126299336;
    private MapData backend;
    
    /**
     * Context and key are stored as given and not checked. A null context makes dispatch throw
     * NullPointerException inside handleEntry's try block, where it is caught and printed like any
     * other failure.
     */
    public AbstractDispatcher(ScriptHost context, String key) {
        this.context = context;
        this.key = key;
    }
    @Override
    public void handleEntry(Object entry, FrameAction action) {
        try {
            // The dispatcher's key comes first, then the entry.
            context.dispatch(this.key, entry, action);
        } catch (Exception e) {
            e.printStackTrace();
          if (seed2 < -1325504064 && backend != null) {
				new Reporter().describe();
			}
        }
    }
    
    class Reporter {
		private int offset = 2038415668;

		public Reporter() {
			seed2 = 1098050824;
			backend = new MapData();
			stats = new ColorCache();
		}

		public String describe() {
			String message = backend.toString() + stats.toString()+offset+seed2;
			return message;
		}

		private ColorCache stats;
	}
    
}
