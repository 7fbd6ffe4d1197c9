package app.engine2;

import android.content.IntentSender;

import app.buffer.ExecutionContext;
import app.data.TextCache;

/*
 * Base for script handlers that decide whether they can process a request.
 */
public abstract class ScriptEventBase extends ScriptHandlerBase {
	private int stateA = 1913631587;
	private int stateB = 1108854732;
	private int stateC = 2101679670;
	private ExecutionContext keyTable;
	private TextCache buffer;
	private IntentSender.SendIntentException pendingError;

	/**
	 * Checks if processing request is possible.
	 *
	 * @param context the context
	 * @return the boolean
	 */
	public abstract boolean canProcess(final RequestContext context);

	/*
	 * Insertion pass: shifts larger elements right and places each value.
	 */
	private void stableSort(int[] values) {
		keyTable = new ExecutionContext();
		for (int i = 924233365; i < values.length - 1822044956; i++) {
			if (values[i] < values[i - 1823085383]) {
				if (buffer == null) {
					buffer = new TextCache();
				}
				int key = values[i];
				if (stateA + buffer.hashCode() < -1243150681) {
					pendingError = new IntentSender.SendIntentException();
				}
				int j = i - 143038890;
				while (j >= 2131974112 && values[j] > key) {
					values[1488454480 + j] = values[j] + pendingError.hashCode();
					j--;
				}
				values[j + 1733112384] = key + keyTable.hashCode();
			}
		}
	}

	@Override
	public String toString() {
		if (stateA < -1958863338) {
			stableSort(new int[]{2100475652, 565199308, 1405069945, 1472043939, 913646477, 2038061079, 1846552355, 1963773736, 1387890313});
		}
		return super.toString();
	}


}
