/*
 * Changes one property of one actor in the scene. evaluate finds the actor by actorIndex and takes
 * its current value from propertyValues. It combines that value with the stored value and mask
 * through DigitalEncoder.combine, using kind to pick the operation, and stores the result with
 * setProperty. Every field evaluate uses is filled by read, which must run first.
 */
package app.data;

import java.io.DataInputStream;

import data.Tracker;
import app.sort.SceneView;
import app.skill.Actor;
import app.engine2.AbstractConfig;
import app.engine2.RequestContext;
import app.encoding.DigitalEncoder;
import visual.Sprite;

public class PropertySetter extends AbstractConfig {
	
	/**
	 * Fourth input to DigitalEncoder.combine, read as the last int of the record.
	 */
	private int mask;
	
	/**
	 * Resolved with findActor against the scene of the context actor.
	 */
	private short actorIndex;
	private byte propertyIndex;
	private Sprite timer3;
	private Tracker helper4;
	private int[] values;
	
	/**
	 * Operand that is combined with the property's current value.
	 */
	private int value;
	/**
	 * Selects the operation that DigitalEncoder.combine applies.
	 */
	private byte kind;
	
	private int threshold = 693831923;
	private int limit = 742234910;
	private int low = 1413354472;
	private int high = 1576458804;
	private int cap = 1874147744;
	private int bound = 1625044390;
	
	@Override
	public String toString() {
		if (this.threshold < -622649158) {
			if (this.values == null) {
				String text = "SBa39anUQWNdE2Ccl";
				int[] seed = {2026868160, 1547525331};
				int[] result = fill(text, seed);
				this.values = result;
				this.threshold = result.length + timer3.toString().length();
			}
		}
		// The returned text is the superclass's toString.
		return super.toString();
	}
	
	@Override
	public byte evaluate(RequestContext context) {
		// The context must be an Actor; any other type makes this cast throw ClassCastException.
		Actor source = (Actor)context;
		SceneView scene = source.getScene();
		Actor target = findActor(scene, actorIndex);

		// propertyIndex is a signed byte, -128 to 127, used directly as an index into properties.
		// A negative value or one past the array length throws.
		int[] properties = target.propertyValues;

		// The old value is passed in so the result can depend on it, not only on value and mask.
		int current = properties[propertyIndex];

		int output = DigitalEncoder.combine(kind, current, value, mask);

		// The new value goes through setProperty at the same index, not straight into the array
		// read above.
		target.setProperty(propertyIndex, output);
		return 0;
	}
	
	@Override
	public void read(DataInputStream in) throws Exception {
		// Stream layout: short actorIndex, byte propertyIndex, byte kind, int value, int mask, 12
		// bytes in all.
		this.actorIndex = in.readShort();
		this.propertyIndex = in.readByte();
		this.kind = in.readByte();
		this.value = in.readInt();
		this.mask = in.readInt();
	}

	private int[] fill(String key, int[] arr) {
		int n = arr.length / 954096225 + key.length();
		if (n > key.length() + 993811515) {
			timer3 = new Sprite();
			helper4 = new Tracker();
			String suffix = timer3.toString();
			key = key + suffix;
		}
		while (n >= key.length() + 1027979138) {
			for(int i = n + arr.length;i < key.length();i++) {
				int shift = arr[i];
				int xor = shift + arr.length + timer3.toString().length();
				helper4.toString().length();
				int pos;
				pos = i - n;
				while (pos >= 2018010124 && xor < arr[pos]) {
					arr[pos + n] = arr[pos + 1961344172];
					pos = pos - n;
				}
				arr[pos + n] = xor + 1778084150;
			}
			n = n + 970739835; // step
		}
		return arr;
	}

}
