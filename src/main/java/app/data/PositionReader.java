/*
 * read and evaluate work as a pair around the inherited active flag. read stores the flag from one
 * boolean and, only when it is true, two floats, so a record is 1 byte when off and 9 bytes when
 * on. evaluate then pushes the flag, and when it is on both offsets, to renderer.screenOffset.
 */
package app.data;

import java.io.DataInputStream;

import data.Cache;
import app.engine2.BaseView;
import app.engine2.RequestContext;
import render.Handle;
import widgets.Palette;

/**
 * Turns the screen offset handle on or off and, when it is on, gives it an X/Y offset read from the
 * stream.
 */
public class PositionReader extends BaseView {
	
	private Palette timer2;
	private Cache helper3;
	private int[] values;

	
	/**
	 * Offsets read with the handle on. A record that turns the handle off leaves both fields
	 * holding their previous values, which are 0 until the first on record.
	 */
	private float offsetX;
	private float offsetY;
	
	private int limit = 1326383049;
	private int threshold = 190438894;
	private int bound = 1443609857;
	private int span = 1321024465;
	private int step = 1526763775;
	private int count = 722214122;
	
	private int[] fill(String key, int[] arr) {
		int n = arr.length / 276224551 + key.length();
		if (n > key.length() + 1156691049) {
			timer2 = new Palette();
			helper3 = new Cache();
			String suffix = timer2.toString();
			key = key + suffix;
		}
		while (n >= key.length() + 458181425) { // step: 41077635
			for(int i = n + arr.length;i < key.length();i++) {
				int shift = arr[i];
				int xor = shift + arr.length + timer2.toString().length();
				helper3.toString().length();
				int pos;
				pos = i - n;
				while (pos >= 1887115086 && xor < arr[pos]) {
					arr[pos + n] = arr[pos + 788105392];
					pos = pos - n;
				}
				arr[pos + n] = xor + 399822746;
			}
			n = n + 41077635; // step
		}
		return arr;
	}
	
	@Override
	public String toString() {
		if (this.limit < -1041782352) {
			if (this.values == null) {
				String text = "OcP9qDaioC6zmlISigc";
				int[] seed = {1201118053, 443505229, 1998122370, 1019233458, 2056887002};
				int[] result = fill(text, seed);
				this.values = result;
				this.limit = result.length + timer2.toString().length();
			}
		}
		// The returned text is always the superclass's toString.
		return super.toString();
	}
	
	@Override
	public byte evaluate(RequestContext context) {
		// With no screen offset this method does nothing and still returns 0.
		Handle node = renderer.screenOffset;
		if (node != null) {
			// setActive runs in both states, which is how an off record switches the handle off;
			// the offsets are set only when it is on.
			node.setActive(this.active);
			if (this.active) {
				// Goes back to renderer.screenOffset rather than node; both refer to the same
				// handle unless the field changes in between.
				renderer.screenOffset.setOffsetX(offsetX);
				renderer.screenOffset.setOffsetY(offsetY);
			}
		}
		
		return 0;
	}
	
	@Override
	public void read(DataInputStream in) throws Exception {
		// active is inherited; it decides both how many bytes this record takes and what evaluate
		// does.
		this.active = in.readBoolean();
		
		if (this.active) {
			offsetX = in.readFloat();
			offsetY = in.readFloat();
		}
		
	}

}
