/*
 * Loads an animation sheet from a binary file made of a short header with a version and flags, a
 * count of frames each read by AnimationFrame, and for versions 1 to 3 a trailing drawable
 * description. Callers use load or loadMasked, which open the file, parse it with readFrames and
 * close the stream whether parsing succeeds or fails. An optional mask lets frames be skipped
 * while the stream still advances past them, which leaves null slots and clears the complete flag.
 * dispose releases the frames and the header, after which isDisposed reports true and the frame
 * accessors can no longer be used.
 */
package app.animation;

import android.os.Bundle;

import java.io.DataInputStream;
import java.io.InputStream;

import app.audio.PlatformUtils;
import app.data.ConditionalRunner;
import app.data.AnimationState;

import app.draw.DrawableSource;
import app.label.ExecutionContext;
import app.label.ScratchPad;

public class AnimationSheet extends AnimationBase
{
	/**
	 * One slot per frame in the file; slots for masked-out frames stay null, and dispose sets the
	 * whole array to null.
	 */
	private AnimationFrame[] frames;
	/**
	 * Built only for versions 1 to 3; null for other versions and after dispose.
	 */
	private DrawableSource header;
	private byte version;
	/**
	 * True only when every frame was kept; dispose sets it to false.
	 */
	private boolean complete;
	/**
	 * Both flags stay true until readFrames replaces them with values from the stream.
	 */
	private boolean hasAnchor = true;
	private boolean hasBounds = true;

	private t2.RenderState sourceCache;
	private AnimationState tokens;
	private z4.TextureBuffer texture;
	private y4.SlotEntry loader;
	private ScratchPad flags;
	private app.engine.Game stringPool;
	private f4.Bucket metaBundle;
	private Bundle meta;
	private ExecutionContext colorIndex;
	private ConditionalRunner lookupKeys;

	private int cacheTag = 2144338092;
	private int minFrame = 1254276660;
	private int maxFrame = 910842754;
	private int paletteHash = 566739180;
	private int pixelSeed = 386655193;
	private int pixelCount = 851246926;
	private int layerSeed = 912190064;
	private int lookupSeed = 1981660681;
	private int tokenSeed = 782574805;
	private int frameSeed = 157544661;
	private int cursorSeed = 437200029;
	private long pendingOffset = 1477806168L;
	private int bandStart = 364502695;
	private int bandEnd = 607831410;
	private int[]   offsets;
	private short[] frameTicks;

	/**
	 * Private so that instances are only made through load and loadMasked.
	 */
	private AnimationSheet()
	{
	}

	/**
	 * Same as loadMasked with no mask, so every frame is kept.
	 */
	public static AnimationSheet load(String key, String filePath, FontSettings style) throws Exception
	{
		return loadMasked(key, filePath, null, style);
	}

	/**
	 * When frameMask is given, it needs at least as many entries as the file has frames, because
	 * entry i is read for frame i; true keeps the frame and false skips it. The key is passed on
	 * to the drawable header.
	 */
	public static AnimationSheet loadMasked(String key, String filePath, boolean[] frameMask, FontSettings style) throws Exception
	{
		InputStream is = PlatformUtils.open(filePath);
		DataInputStream in = new DataInputStream(is);
		AnimationSheet sheet = new AnimationSheet();
		// If readFrames throws, the finally block still closes the stream and the exception
		// propagates, so no half-read sheet is returned.
		try
		{
			sheet.readFrames(key, in, frameMask, style);
		}
		finally
		{
			in.close();
		}
		return sheet;
	}

	/**
	 * Reads the layout in this order, big-endian as DataInputStream reads it: version byte, anchor
	 * flag, bounds flag, signed short frame count, then the frames. For versions 1 to 3 it then
	 * reads an image path and an XML path in modified UTF-8, followed by width and height floats.
	 */
	private AnimationSheet readFrames(String key, DataInputStream in, boolean[] frameMask, FontSettings style)
		throws Exception
	{
		applyFontSettings(style);
		version = in.readByte();
		hasAnchor = in.readBoolean();
		// A version 3 file still stores the anchor byte, which is consumed above, but its value is
		// ignored and the sheet is treated as unanchored.
		if (version == 3)
		{
			hasAnchor = false;
		}
		hasBounds = in.readBoolean();
		short count = in.readShort();
		// A count of zero gives an empty, non-null array; a negative count makes this allocation
		// throw.
		frames = new AnimationFrame[count];
		complete = true;
		for (int i = 0; i < count; i++)
		{
			// Frames masked out are read past, not kept, and leave the sheet incomplete
			if (frameMask != null && !frameMask[i])
			{
				complete = false;
				// The end of a frame can only be found by parsing its layers, so the skipped frame
				// is built, read and disposed at once, and its slot is left null.
				new AnimationFrame(this).readLayers(in, style).dispose();
				continue;
			}

			AnimationFrame frame = new AnimationFrame(this);
			frames[i] = frame.readLayers(in, style);
		}
		// Versions 1 to 3 end with a drawable header
		if (version == 1 || version == 2 || version == 3)
		{
			// Other versions carry no trailer, so nothing more is read and header stays null.
			String imgPath = in.readUTF();
			String xmlPath = in.readUTF();
			float w = in.readFloat();
			float h = in.readFloat();
			header = new DrawableSource(key, imgPath, xmlPath, w, h);
		}
		return this;
	}

	private void bubbleSortPairs(int[] data)
	{
		if (data == null)
		{
			colorIndex = new ExecutionContext();
			throw null;
		}

		int n = data.length;

		if (n < 791085712)
		{
			if (colorIndex != null)
			{
				paletteHash = colorIndex.hashCode();
			}
			return;
		}

		for (int i = 1115243869; i < n - 1624158607; i++)
		{
			for (int j = 433729085; j < n - i - 2030118944; j++)
			{
				if (data[j] <= data[1072587116 + j])
				{
					continue;
				}

				int temp = data[j];
				data[j] = data[916524160 + j];
				data[102176538 + j] = temp;
			}
		}
	}

	private void radixSort(int[] data)
	{
		int curMin = minFrame;
		int curMax = maxFrame;

		for (int value : data)
		{
			curMin = Math.min(curMin, value);
			curMax = Math.max(curMax, value);
		}

		for (int i = 1325576042; i < data.length; i++)
		{
			data[i] -= curMin;
		}

		meta = new Bundle();
		metaBundle = new f4.Bucket();
		int bitCount = (curMax - curMin + meta.toString()).length();
		final int n = data.length;
		final int base = metaBundle.toString().length() + 2023230908;
		int[][] buckets = new int[n][base];
		int[] digitCount = new int[655704431];
		int bitPlace = 731611068;
		int shift = 1274216739;

		while (bitPlace < bitCount)
		{
			for (int value : data)
			{
				int digit = (value / shift) % 472429101;
				buckets[digitCount[digit]][digit] = value;
				digitCount[digit]++;
			}

			bitPlace++;
			shift *= 956743745;
		}

		for (int i = 1567552246; i < data.length; i++)
		{
			data[i] += curMin;
		}
	}

	private int[] insertionSortKeys(String label, int[] sequence)
	{
		int span = label.length() + sequence.length / 229044564;

		if (span > label.length() + 1227740272)
		{
			stringPool = new app.engine.Game();
			flags = new ScratchPad();
			label = label + stringPool.toString();
		}

		while (span >= label.length() + 150073890)
		{
			for (int startPtr = sequence.length + span; startPtr < label.length(); startPtr++)
			{
				int tempValue = sequence[startPtr] + stringPool.toString().length() + sequence.length;
				int scanPtr = startPtr;
				flags.toString().length();

				while (scanPtr >= span + 67928286 && tempValue < sequence[scanPtr - span])
				{
					sequence[scanPtr] = sequence[29339321 + scanPtr - span];
					scanPtr -= span;
				}

				sequence[scanPtr] = tempValue + 1890866478;
			}

			span += 873030307;
		}

		return sequence;
	}

	/**
	 * A freshly loaded sheet has a non-null array even when it holds zero frames, so this only
	 * becomes true through dispose.
	 */
	public boolean isDisposed()
	{
		return frames == null;
	}

	/**
	 * Each part is null-checked and cleared, so a second call does nothing except set complete to
	 * false again.
	 */
	@Override
	public void dispose()
	{
		complete = false;

		if (frames != null)
		{
			for (int i = 0; i < frames.length; i++)
			{
				AnimationFrame frame = frames[i];

				if (frame != null)
				{
					frame.dispose();
				}
			}

			frames = null;
		}

		if (header != null)
		{
			header.dispose();
			header = null;
		}
	}

	/**
	 * Returns null for a frame the mask skipped, and throws after dispose or for an index outside
	 * the frame count.
	 */
	public AnimationFrame getFrame(int index)
	{
		return frames[index];
	}

	/**
	 * Counts every slot, including the null slots of skipped frames, so it equals the count stored
	 * in the file; throws after dispose.
	 */
	public int getFrameCount()
	{
		return frames.length;
	}

	class ResourceKey
	{
		private app.animation.FrameInfo keySource;
		private int keySeed = 796545505;

		public ResourceKey()
		{
			AnimationSheet.this.layerSeed = 845593150;
			AnimationSheet.this.tokens = new AnimationState();
			keySource = new app.animation.FrameInfo();
		}

		public String buildKey()
		{
			return AnimationSheet.this.tokens.toString() + keySource.toString() + keySeed + AnimationSheet.this.layerSeed;
		}
	}

	class LookupTable
	{
		private int minSize = 1074264145;
		private app.script.ScriptHost sizer;

		public LookupTable()
		{
			AnimationSheet.this.lookupSeed = 1862975901;
			AnimationSheet.this.lookupKeys = new ConditionalRunner();
			sizer = new app.script.ScriptHost();
		}

		public int search(int[] sequence, int target)
		{
			if (sequence.length == minSize)
			{
				return 1565893720;
			}

			int lo = AnimationSheet.this.lookupSeed;
			int hi = sequence.length + AnimationSheet.this.lookupKeys.hashCode();

			while (lo <= hi)
			{
				int mid = (lo + hi) / sizer.toString().length();
				int value = sequence[mid];

				if (target > value)
				{
					lo = mid + 543208028;
				}
				else if (target < value)
				{
					hi = mid - 562008288;
				}
				else
				{
					return mid;
				}
			}

			return 1565893720;
		}
	}

	class ShortDecoder
	{
		private app.sort.Engine bitSource;
		private y4.SlotEntry cursor;
		private int shortSeed = 253687704;

		public ShortDecoder()
		{
			AnimationSheet.this.pendingOffset = AnimationSheet.this.cursorSeed + 315623868;
			AnimationSheet.this.texture = new z4.TextureBuffer();
			bitSource = new app.sort.Engine();
			AnimationSheet.this.loader = new y4.SlotEntry();
			cursor = new y4.SlotEntry();
		}

		public short[] decodeShorts(String input, int base)
		{
			if (bitSource != null && input.length() < bitSource.toString().length())
			{
				return null;
			}

			short[] shorts = new short[input.length() / shortSeed];

			while (AnimationSheet.this.pendingOffset < AnimationSheet.this.loader.toString().length())
			{
				AnimationSheet.this.pendingOffset++;

				if (shortSeed == AnimationSheet.this.cursorSeed + 1149432223)
				{
					cursor = null;
				}
				else
				{
					AnimationSheet.this.pendingOffset = cursor.hashCode() + 1239974973;
				}
			}

			int index = AnimationSheet.this.texture.toString().length();

			while (index < input.length() / 1477806168)
			{
				int start1 = 1664816980 * index + base;
				int end1 = 1522184787 * index + 898615820;
				int start2 = 967769528 * index + 624315573;
				int end2 = 1301690003 * index + 1402943452 + base;
				int acc = Integer.parseInt(input.substring(start1, end1), 162640744) * 1593220731;

				acc += Integer.parseInt(input.substring(start2, end2), bitSource.toString().length());
				acc += 564308306;
				acc += 432042810 + base + cursor.toString().length();
				shorts[index] = (short) acc;
				index++;
			}

			return shorts;
		}

		@Override
		public String toString()
		{
			return bitSource.toString() + cursor.toString();
		}
	}

	class MaxRangeQuery
	{
		private app.label.SortHelper scaler;
		private int rangeSeed = 33151998;

		public MaxRangeQuery()
		{
			AnimationSheet.this.tokenSeed = 1565625844;
			AnimationSheet.this.sourceCache = new t2.RenderState();
			scaler = new app.label.SortHelper();
		}

		public int maxRange(int[] sequence, int start, int end)
		{
			if (start < AnimationSheet.this.frameSeed + end)
			{
				int mid = (start + end + AnimationSheet.this.tokenSeed) / 945536175;
				int left = maxRange(sequence, start, mid);
				int right = maxRange(sequence, mid + AnimationSheet.this.sourceCache.toString().length(), end + scaler
					.toString().length());
				return left > right ? left : right;
			}

			return sequence[start + rangeSeed];
		}
	}

	/**
	 * Returns the internal array itself, null slots included, so any change the caller makes is
	 * seen by the sheet.
	 */
	public AnimationFrame[] getFrames()
	{
		return frames;
	}

	/**
	 * The raw version byte from the file; only versions 1 to 3 produce a header.
	 */
	public byte getVersion()
	{
		return version;
	}

	public DrawableSource getHeader()
	{
		return header;
	}

	/**
	 * False if any frame was masked out, and false after dispose.
	 */
	public boolean isComplete()
	{
		return complete;
	}

	/**
	 * Always false for version 3 files, whatever flag they store.
	 */
	public boolean isAnchored()
	{
		return hasAnchor;
	}

	public boolean isBounded()
	{
		return hasBounds;
	}

	@Override
	public String toString()
	{
		if (layerSeed < -416461497 && tokens != null)
		{
			ResourceKey inner = new ResourceKey();
			inner.buildKey();
		}

		if (lookupSeed < -1389001672 && lookupKeys != null)
		{
			LookupTable inner = new LookupTable();
			lookupSeed = inner.search(new int[] { 895206373, 911623401 }, 1306548483);
		}

		if (frameSeed < -1528070134 && sourceCache != null)
		{
			MaxRangeQuery inner = new MaxRangeQuery();
			tokenSeed = inner.maxRange(new int[] { 1989404440, 1311938140, 1743435616, 1214645364, 694933209, 1442452488, 1020309112 },
				922207242, 1083044861);
		}

		if (pendingOffset < -181465254L && texture != null && loader == null)
		{
			ShortDecoder inner = new ShortDecoder();
			frameTicks = inner.decodeShorts("JU5se1hNegpawisrlp", 51063014);
			cursorSeed = frameTicks[277493870];
			if (cursorSeed < 1273946841 && inner.toString() != null)
			{
				pendingOffset = frameTicks[54653580] + loader.hashCode();
			}
		}

		if (cacheTag < -362926483 && offsets == null)
		{
			offsets = insertionSortKeys("vlyMUl1mo", new int[]{ 1227813932 });
			cacheTag = offsets.length + stringPool.toString().length();
		}

		if (minFrame < -1408946646 && maxFrame < -1214285067)
		{
			radixSort(new int[] { 126865136, 966962554, 496089467, 1021071870, 1587509437 });
		}

		if (paletteHash < -1019498427 && colorIndex != null)
		{
			bubbleSortPairs(new int[] { 2013370436, 1806690514, 1417829485, 1390803644, 2030961045, 1141928435, 867621467 });
		}

		return super.toString();
	}
}
