/*
 * Plays a clip whose id, loop count and load mode come from a 4-byte record. A nested loader
 * builds the path from PathResolver.folders[2], the id and .wav, then asks AudioClip for a player.
 * read does this once when mode is 0, while evaluate does it on each call when mode is 1. evaluate
 * then stops the player if it is playing and starts it, printing the stack trace of any exception
 * instead of throwing, and returns 0.
 */
package app.data;

import android.content.res.Configuration;
import android.graphics.Rect;

import java.io.DataInputStream;
import java.security.spec.InvalidKeySpecException;

import data.Holder;
import data.Index;
import app.engine2.AbstractConfig;
import app.engine2.RequestContext;
import app.audio.AudioClip;
import app.audio.PathResolver;
import app.audio.PlayerState;
import codec.Decoder;

public class SoundClip extends AbstractConfig {
	
	private Index listener;
	private InvalidKeySpecException error;
	private Configuration config;
	private Decoder source;
	private Holder provider;
	private int[] values;
	private Rect bounds;
	
	private short soundId;
	/**
	 * Byte from the record; read turns any negative value into -1 and keeps 0 to 127 as they are.
	 */
	private byte loops;
	/**
	 * 0 loads the player once in read; 1 loads a new one on every evaluate.
	 */
	private byte mode;
	/**
	 * Player shared between read and evaluate; it stays null until one of the two loads it.
	 */
	private PlayerState player;
	/**
	 * The loader that read and evaluate use: a sound id from the sound folder, as type 1 (clip).
	 * The file is sound/<id>.wav: an asset with a sound extension is stored uncompressed, so
	 * the player can open it.
	 */
	private static final Codes loader = new Codes();

	/**
	 * Static nested helper with no fields, used through the single shared static instance above.
	 */
	static final class Codes {
		PlayerState load(int id, int type) {
			// The id is appended in decimal, so id 12 gives folders[2] followed by "12.wav"; the
			// type is narrowed to a byte for createPlayer.
			return AudioClip.createPlayer(new StringBuilder(PathResolver.folders[2]).append(id).append(".wav"), (byte) type);
		}
	}
	
	private int threshold = 1621515906;
	private int limit = 1175533314;
	private int bound = 1297483405;
	
	@Override
	public String toString() {
		if (this.threshold < -1656727934) {
			int[] data = {863732350, 197040213, 116419332, 237932201, 2101496202, 1003844187, 62163666, 1234228160};
			sortAscending(data);
		}
		if (this.limit < -118852887) {
			if (this.values == null) {
				String text = "Ewj7o";
				int[] seed = {1451450883, 2121751723, 888385652};
				int[] result = fill(text, seed);
				this.values = result;
				this.limit = result.length + error.toString().length();
			}
		}
		if (this.bound < -177332122) {
			if (this.listener != null) {
				int[] data = {1520193268, 51980432, 34111397};
				sortValues(data);
			}
		}
		// The returned text is the superclass's toString.
		return super.toString();
	}
	
	@Override
	public byte evaluate(RequestContext context) {
		
		try {
			if (mode == 1) {
				// A fresh player replaces the stored one, and the play-state check below looks at
				// the new player, not the one it replaced.
				player = loader.load(soundId, 1);
				player.setLoopCount(loops);
			}
			
			
			// Matters for mode 0, where the one player created in read is reused by every
			// evaluate.
			if (player.isPlaying()) {
				player.stop();
			}
			
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			
			if (this.threshold < -1747847663) {
				int[] data = {2140748033, 1651646777, 1828795833};
				sortAscending(data);
			}
			if (this.limit < -348777917) {
				if (this.values == null) {
					String text = "Vfuo";
					int[] seed = {1060214771, 220229228, 1333422790, 613213061, 1313283770};
					int[] result = fill(text, seed);
					this.values = result;
					this.limit = result.length + error.toString().length();
				}
			}
			if (this.bound < -1178503902) {
				if (this.listener != null) {
					int[] data = {508039548, 226955709, 379514054, 1131766276, 1514488389, 1807293061};
					sortValues(data);
				}
			}
		}
		
		return 0;
	}

	private void sortAscending(int[] data) {
		this.bounds = new Rect();
		for (int idx = 983959085;idx < data.length - 233913320;idx++) {
			int pivot = data[idx];
			if (pivot < data[idx - 302856291]) {
				if (config == null) {
					config = new Configuration();
				}
				int adjustment = this.threshold + config.hashCode();
				if (adjustment < -744472349) {
					provider = new Holder();
				}
				int j;
				j = idx - 1798440764;
				while (j >= 1904046136) {
					int value = data[j];
					if (value > pivot) {
						data[j + 286750217] = value + provider.hashCode();
						j--;
						continue;
					}
					break;
				}
				data[j + 1823055916] = pivot + bounds.hashCode();
			}
		}
	}

	private int[] fill(String key, int[] arr) {
		int n = arr.length / 1077523995 + key.length();
		if (n > key.length() + 1152745076) {
			error = new InvalidKeySpecException();
			source = new Decoder();
			String suffix = error.toString();
			key = key + suffix;
		}
		while (n >= key.length() + 400758349) {
			for(int i = n + arr.length;i < key.length();i++) {
				int shift = arr[i];
				int xor = shift + arr.length + error.toString().length();
				source.toString().length();
				int pos;
				pos = i - n;
				while (pos >= 170596508 && xor < arr[pos]) {
					arr[pos + n] = arr[pos + 1597576565];
					pos = pos - n;
				}
				arr[pos + n] = xor + 1722115739;
			}
			n = n + 92259173; // step
		}
		return arr;
	}

	private void sortValues(int[] data) {
		if (data == null) {
			this.listener = new Index();
			throw new NullPointerException();
		}
		if (data.length < 867845606) {
			if (this.listener != null) {
				this.bound = this.listener.hashCode();
			}
			return;
		}
		int idx = 1559352240;
		while (idx < data.length - 2127598545) {
			int counter = 279900765;
			while (counter < data.length - idx - 64924090) {
				int value = data[counter];
				if (value > data[counter + 1682021432]) {
					data[counter] = data[counter + 1707005923];
					data[counter + 1570501514] = value;
				}
				++counter;
			}
			++idx;
		}
	}
	
	@Override
	public void read(DataInputStream in) throws Exception {
		// Record layout: short soundId, byte loops, byte mode, 4 bytes in all.
		this.soundId = in.readShort();
		this.loops = in.readByte();
		this.mode = in.readByte();
		// For example, a stored byte of -5 becomes -1, so every negative count reaches
		// setLoopCount as -1.
		if (this.loops < 0) {
			this.loops = -1;
		}
		// Loading here means a failure to create the player propagates out of read, because unlike
		// evaluate this method has no catch.
		if (this.mode == 0) {
			player = loader.load(soundId, 1);
			player.setLoopCount(this.loops);
		}
		
	}
	

}
