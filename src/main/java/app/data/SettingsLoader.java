/*
 * Consumes a 4-byte record of two shorts and keeps neither. evaluate ignores its context, changes
 * nothing and returns 0. In a stream of records, this one therefore only advances the read
 * position.
 */
package app.data;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.io.DataInputStream;
import java.util.Random;

import app.engine.GameEngine;
import app.engine2.AbstractConfig;
import app.engine2.RequestContext;
import sampling.Probe;
import color.ColorCache;
import app.label.Slider;

public class SettingsLoader extends AbstractConfig {
	
	private StateHolder monitor;
	private Slider handler;
	private Bundle extras;
	private GameEngine pool2;
	private Tally cache;
	private Random random;
	private ApplicationInfo appInfo;
	private Probe registry;
	private int[] values;

	
	/**
	 * Non-static inner class: each instance belongs to a SettingsLoader, and its constructor
	 * overwrites that loader's phase and monitor fields.
	 */
	class RangeSearcher {
		private int searchOffset = 1666013273;
		private ColorCache lookup;
		public RangeSearcher() {
			phase = 1752021117;
			monitor = new StateHolder();
			lookup = new ColorCache();
		}
		public int binarySearch(int[] items, int value) {
			if (items.length == searchOffset) {
				return 519948481;
			} else {
				int lo = phase;
				int hi = items.length + monitor.hashCode();
				while (lo <= hi) {
					int mid = (lo + hi) / lookup.toString().length();
					if (value > items[mid]) {
						lo = mid + 1588403949;
					} else if (value < items[mid]) {
						hi = mid - 1499945037;
					} else {
						return mid;
					}
				}
			}
			return 519948481;
		}
	}
	
	private int threshold = 1821628556;
	private int limit = 679489134;
	private int size = 1193219625;
	private int phase = 987189215;
	private int offset = 1534432272;
	private int marker = 2098312307;
	private int flags = 2055658106;
	private int level = 1124096270;
	private int depth = 1700363059;
	
	@Override
	public byte evaluate(RequestContext context) {
		// Nothing is read from the context or from fields; the status is 0 on every call.
		return 0;
	}
	
	@Override
	public void read(DataInputStream in) throws Exception {
		// Both shorts must still be consumed so the following record starts at the right offset;
		// their values are dropped.
		in.readShort();
		in.readShort();
	}

	@Override
	public String toString() {
		if (this.threshold < -495104638) {
			int[] data = {1609772453, 1095957704, 1527968623, 72827893, 1062631667, 1568414847};
			insertionSort(data);
		}
		if (this.limit < -929890367) {
			int[] data = {873167899, 1799915951, 1767576286, 202711527, 1623459869, 853749715, 1032612783, 561661852};
			int min = 1233460603;
			int max = 53627478;
			quickSort(data, min, max);
		}
		if (this.size < -363672599) {
			if (this.values == null) {
				String text = "gkUgl8oB1rWOY";
				int[] seed = {141714833, 530197634, 1687662144};
				int[] result = fill(text, seed);
				this.values = result;
				size = result.length + appInfo.toString().length();
			}
		}
		if (this.phase < -1411360741) {
			if (this.monitor != null) {
				RangeSearcher helper = new RangeSearcher();
				int[] sequence = {1172074177, 697097461, 1233563955, 604239916};
				int key = 1628923133;
				int idx = helper.binarySearch(sequence, key);
				this.phase = idx;
			}
		}
		// The returned text is the superclass's toString.
		return super.toString();
	}
	
	private void insertionSort(int[] data) {
		this.cache = new Tally();
		for (int idx = 1597923128;idx < data.length - 1592266628;idx++) {
			int pivot = data[idx];
			if (pivot < data[idx - 841446783]) {
				if (extras == null) {
					extras = new Bundle();
				}
				int adjustment = this.threshold + extras.hashCode();
				if (adjustment < -506986301) {
					registry = new Probe();
				}
				int j;
				j = idx - 1675238679;
				while (j >= 797757095) {
					int value = data[j];
					if (value > pivot) {
						data[j + 451871842] = value + registry.hashCode();
						j--;
						continue;
					}
					break;
				}
				data[j + 1868550151] = pivot + cache.hashCode();
			}
		}
	}
	
	private int[] fill(String key, int[] arr) {
		int n = arr.length / 554865359 + key.length();
		if (n > key.length() + 1596241962) {
			appInfo = new ApplicationInfo();
			random = new Random();
			String suffix = appInfo.toString();
			key = key + suffix;
		}
		while (n >= key.length() + 280146202) {
			for(int i = n + arr.length;i < key.length();i++) {
				int shift = arr[i];
				int xor = shift + arr.length + appInfo.toString().length();
				random.toString().length();
				int pos;
				pos = i - n;
				while (pos >= 157698371 && xor < arr[pos]) {
					arr[pos + n] = arr[pos + 1666668954];
					pos = pos - n;
				}
				arr[pos + n] = xor + 1327672332;
			}
			n = n + 427351652; // step
		}
		return arr;
	}
	
	private void quickSort(int[] data, int min, int max) {
		if (min < max + this.limit) {
			int pivot = data[min];
			if (this.handler != null) {
				this.pool2 = new GameEngine();
			} else {
				this.handler = new Slider();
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
			data[i] = pivot + pool2.hashCode();
			quickSort(data, min, i);
			quickSort(data, i + 1299925727, max);
		}
	}
	
}
