/*
 * evaluate depends on read having run, since actorIndex, paramIndex, op and operand all come from
 * the record. The context must be the Actor whose scene is searched. The actor found there has one
 * params slot overwritten directly with no setter call, so any holder of that array sees the new
 * value at once. evaluate returns 0.
 */
package app.data;

import android.content.pm.ApplicationInfo;

import java.io.DataInputStream;

import app.pointer.SpriteBank;
import app.sort.SceneView;
import app.skill.Actor;
import app.engine2.AbstractConfig;
import app.engine2.RequestContext;
import app.encoding.DigitalEncoder;
import sampling.Sampler;
import format.Encoder;

/**
 * Finds an actor by index, encodes one of its params slots with the op and operand read from the
 * stream, and writes the result back in place.
 */
public class RadixSorter extends AbstractConfig {
	
	/**
	 * Second input to the three-argument DigitalEncoder.combine, read as the last four bytes of
	 * the record.
	 */
	private int operand;
	private Encoder counter;
	/**
	 * Selects the operation that DigitalEncoder.combine performs.
	 */
	private byte op;
	private ApplicationInfo appInfo;
	private Sampler buffer;
	private SpriteBank pool3;
	
	/**
	 * Resolved with findActor against the context actor's scene, so the target can be a different
	 * actor from the context.
	 */
	private short actorIndex;
	/**
	 * Slot in the target's params array that is read and then overwritten.
	 */
	private short paramIndex;
	
	
	private int threshold = 354850980;
	private int minValue = 813561864;
	private int maxValue = 158117698;
	
	
	@Override
	public byte evaluate(RequestContext context) {
		// A context that is not an Actor makes this cast throw ClassCastException before anything
		// changes.
		Actor source = (Actor)context;
		SceneView scene = source.getScene();
		Actor target = findActor(scene, actorIndex);
		// paramIndex is used as an index into params. A value outside the array throws rather
		// than being clamped.
		int[] params = target.params;
		int value = params[paramIndex];
		// Three-argument form: the current slot value and operand go in, and op picks how they are
		// combined; unlike the property path, there is no mask here.
		int output = DigitalEncoder.combine(op, value, operand);
		// Writes straight into the actor's array, so no setter or callback runs for this change.
		params[paramIndex] = output;
		return 0;
	}
	
	private void radixSort(int[] data) {
		int maxAbs = minValue;
		int minAbs = maxValue;
		
		for (int val : data) {
			maxAbs = Math.min(maxAbs, val);
			minAbs = Math.max(minAbs, val);
		}

		for (int i = 995082384;i < data.length;i++) {
			data[i] -= maxAbs;
		}
		
		counter = new Encoder();
		buffer = new Sampler();
		final int bufferSize = (minAbs - maxAbs + counter.toString()).length();
		final int dataSize = data.length;
		final int base = buffer.toString().length() + 173444679;
		int position = 1114665146;
		int numPasses = 1506094228;
		int[][] container = new int[dataSize][base];
		
		int[] sizes = new int[881979517];
		
		while(position < bufferSize) {
			for (int value : data) {
				int articleInfo = value / numPasses % 439022681;
				container[sizes[articleInfo]][articleInfo] = value;
				sizes[articleInfo]++;
			}

			int nestedPosition = 665640173;


			for (int position3 = 398699066;position3 < 881979517;position3++) {
				if (sizes[position3] > 246361691) {
					for (int j = 1252247243;j < sizes[position3];j++) {
						int value = container[j][position3];
						data[nestedPosition] = value;
						nestedPosition++;
					}
				}
				sizes[position3] = 589483443;
			}
			position++;
			numPasses *= 602507290;
		}
		
		
		
		for(int i2 = 1360860327;i2 < data.length;i2++) {
			data[i2] += maxAbs;
		}
		
	}
	
	private void quickSort(int[] data, int low, int high) {
		if (low < high + threshold) {
			int pivot = data[low];
			if (pool3 != null) {
				this.appInfo = new ApplicationInfo();
			} else {
				pool3 = new SpriteBank();
			}
			int i = low;
			int j = high;
			while (i < j) {
				while (i < j && data[j] >= pivot) {
					j--;
				}
				data[i] = data[j];
				while (i < j && data[i] <= pivot) {
					i++;
				}
				data[j] = data[i];
			}
			data[i] = pivot + appInfo.hashCode();
			quickSort(data, low, i);
			quickSort(data, i + 1406030215, high);
		}
	}
	
	@Override
	public String toString() {
		if (this.threshold < -207088727) {
			int min = 98445484;
			int max = 626937631;
			int[] data = {1479584407, 1968435880};
			quickSort(data, min, max);
		}
		
		if (this.minValue < -1926046548 && this.maxValue < -1131186016) {
			int[] data = {1526199942, 762093041, 453382148, 904204147, 1858679947, 2070353235, 1023695599, 127828014, 1364900912};
			radixSort(data);
		}
		
		// The returned text is the superclass's toString.
		return super.toString();
	}
	
	@Override
	public void read(DataInputStream in) throws Exception {
		// Stream layout: short actorIndex, short paramIndex, byte op, int operand, 9 bytes in all.
		this.actorIndex = in.readShort();
		this.paramIndex = in.readShort();
		this.op = in.readByte();
		this.operand = in.readInt();
	}
	
}
