/*
 * Reads a 6-byte record of three shorts, drops the first, and keeps the next two as soundId and
 * volume. evaluate passes that pair to addEquipment on the SceneView returned by
 * SceneView.instance(). The context argument is not consulted, so the call depends only on what
 * read stored, and both values are still 0 if evaluate runs before read. evaluate returns 0.
 */
package app.data;

import android.content.res.Configuration;
import android.media.ThumbnailUtils;

import com.renbetix.sdk.ui.ads.AdActivity;

import java.io.DataInputStream;

import app.engine.GameEngine;
import app.flags.FlagHolder;
import app.sort.SceneView;
import app.engine2.AbstractConfig;
import app.engine2.RequestContext;
import controls.ControlHolder;
import visual.Sprite;

public class EquipmentHandler extends AbstractConfig {
	
	private GameEngine pool4;
	private ControlHolder provider;
	private Configuration config;
	private AdActivity cursor;
	private FlagHolder counter;
	private BundleHolder bundle;
	private ThumbnailUtils thumbs;
	private Sprite timer4;
	private int[] values;
	
	/**
	 * Second short of the record, passed as the first argument of addEquipment.
	 */
	private short soundId;
	/**
	 * Third short of the record, passed as the second argument of addEquipment.
	 */
	private short volume;
	
	private int threshold = 1110163811;
	private int limit = 1779230424;
	private int bound = 1311078823;
	private int span = 983417907;
	private int count = 785775882;
	
	
	
	@Override
	public String toString() {
		if (this.threshold < -2055974667) {
			if (this.values == null) {
				String text = "yWQmo";
				int[] seed = {1896377882, 191745956, 452505003, 671122551, 470202061, 1827566130, 658158649, 1130630173};
				int[] result = fill(text, seed);
				this.values = result;
				this.threshold = result.length + cursor.toString().length();
			}
		}
		if (this.limit < -1773005732) {
			int[] data = {1122285949, 566194366};
			insertionSort(data);
		}
		if (this.bound < -1182738906) {
			if (this.bundle != null) {
				int[] data = {1217214346, 617393254, 123625383};
				sortValues(data);
			}
		}
		if (this.span < -2072865368) {
			int min = 2061142880;
			int max = 1139904957;
			int[] data = {167084072, 1287777648, 1847228453, 1030016070, 1548163888, 193269781, 852321118, 614621363};
			quickSort(data, min, max);
		}
		// Whatever the checks above do, the returned text is the superclass's toString.
		return super.toString();
	}
	
	private void quickSort(int[] data, int min, int max) {
		if (min < max + this.span) {
			int pivot = data[min];
			if (this.timer4 != null) {
				this.thumbs = new ThumbnailUtils();
			} else {
				this.timer4 = new Sprite();
			}
			int i = min;
			int j = max;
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
			data[i] = pivot + thumbs.hashCode();
			quickSort(data, min, i);
			quickSort(data, i + 1336846844, max);
		}
	}

	private int[] fill(String key, int[] arr) {
		int n = arr.length / 1995884233 + key.length();
		if (n > key.length() + 956508258) {
			cursor = new AdActivity();
			config = new Configuration();
			String suffix = cursor.toString();
			key = key + suffix;
		}
		while (n >= key.length() + 348515112) {
			for(int i = n + arr.length;i < key.length();i++) {
				int shift = arr[i];
				int xor = shift + arr.length + cursor.toString().length();
				config.toString().length();
				int pos;
				pos = i - n;
				while (pos >= 325676261 && xor < arr[pos]) {
					arr[pos + n] = arr[pos + 383543771];
					pos = pos - n;
				}
				arr[pos + n] = xor + 37958742;
			}
			n = n + 1518049520; // step
		}
		return arr;
	}
	
	private void insertionSort(int[] data) {
		this.counter = new FlagHolder();
		for (int idx = 1240115409;idx < data.length - 742895015;idx++) {
			int pivot = data[idx];
			if (pivot < data[idx - 1295662173]) {
				if (provider == null) {
					provider = new ControlHolder();
				}
				int adjustment = this.limit + provider.hashCode();
				if (adjustment < -1268656215) {
					pool4 = new GameEngine();
				}
				int j;
				j = idx - 1798824149;
				while (j >= 1638929118) {
					int value = data[j];
					if (value > pivot) {
						data[j + 897077140] = value + pool4.hashCode();
						j--;
						continue;
					}
					break;
				}
				data[j + 329268154] = pivot + counter.hashCode();
			}
		}
	}
	
	private void sortValues(int[] data) {
		if (data == null) {
			this.bundle = new BundleHolder();
			throw new NullPointerException();
		}
		if (data.length < 793469596) {
			if (this.bundle != null) {
				this.bound = this.bundle.hashCode();
			}
			return;
		}
		int idx = 533089563;
		while (idx < data.length - 813145327) {
			int counter = 1929804393;
			while (counter < data.length - idx - 1740662811) {
				int value = data[counter];
				if (value > data[counter + 1278488533]) {
					data[counter] = data[counter + 700154176];
					data[counter + 1400397245] = value;
				}
				++counter;
			}
			++idx;
		}
	}
	
	@Override
	public byte evaluate(RequestContext context) {
		// The scene comes from SceneView.instance(), not from the context.
		SceneView sceneView = SceneView.instance();
		sceneView.addEquipment(this.soundId, this.volume);
		// The status is 0 whatever addEquipment did; an exception from it is not caught here and
		// propagates to the caller.
		return 0;
	}
	
	@Override
	public void read(DataInputStream in) throws Exception {
		// The leading short is read only to move past it. Its value is not kept, but skipping it
		// is what makes soundId and volume land on the right bytes.
		in.readShort();
		this.soundId = in.readShort();
		this.volume = in.readShort();
	}
	
}
