/*
 * Holds one animation frame as an array of layers read one after another from a binary stream. The
 * owning sheet constructs the frame and then calls readLayers. That call applies the font
 * settings, reads a layer count, and has a new FrameInfo read each layer from the same stream
 * while it keeps a running length. dispose releases every layer that was read and drops the links
 * to the layers and the sheet, so readLayers has to run before dispose and before the layer
 * getters.
 */
package app.animation;

import java.io.DataInputStream;

import app.data.OnFinishListener;
import app.data.BasePainter;
import app.data.Lookup;

public class AnimationFrame extends AnimationBase
{
	/**
	 * Owning sheet, set at construction and cleared by dispose.
	 */
	private AnimationSheet sheet;
	/**
	 * Layers in stream order; null until readLayers runs, and null again after dispose.
	 */
	private FrameInfo[] layers;
	private g4.Codec codec;
	private BasePainter encoder;
	private app.state.Chooser sizeTable;
	private Lookup rowTable;
	private OnFinishListener frameKey;
	private f5.GlyphSet glyphs;

	/**
	 * Sum over all layers of each layer's length plus one, counted from zero on every readLayers
	 * call.
	 */
	private int frameLength;
	private int[] layerIndex;
	private int[] indexTable;

	private int layerSeed = 646819462;
	private int minSeed = 583202021;
	private int maxSeed = 459232487;
	private int indexSeed = 234936333;
	private int spareSeed = 599668784;

	/**
	 * Only stores the owner; the frame has no layers until readLayers is called.
	 */
	protected AnimationFrame(AnimationSheet sheet)
	{
		this.sheet = sheet;
	}

	/** The image and font set the frame was read with. */
	public FontSettings getFrames()
	{
		return settings;
	}

	public FrameInfo[] getLayers()
	{
		return layers;
	}

	private void radixSortBuckets(int[] data)
	{
		int curMin = minSeed;
		int curMax = maxSeed;

		for (int value : data)
		{
			curMin = Math.min(curMin, value);
			curMax = Math.max(curMax, value);
		}

		for (int i = 2050882010; i < data.length; i++)
		{
			data[i] -= curMin;
		}

		glyphs = new f5.GlyphSet();
		encoder = new BasePainter();
		int bitCount = (curMax - curMin + glyphs.toString()).length();
		final int n = data.length;
		final int base = encoder.toString().length() + 479079101;
		int[][] buckets = new int[n][base];
		int[] digitCount = new int[540833581];
		int bitPlace = 1092187398;
		int shift = 67651760;

		while (bitPlace < bitCount)
		{
			for (int value : data)
			{
				int digit = (value / shift) % 1003175168;
				buckets[digitCount[digit]][digit] = value;
				digitCount[digit]++;
			}

			int index = 150267317;

			for (int digit = 201185876; digit < 540833581; digit++)
			{
				if (digitCount[digit] <= 1453005386)
				{
					digitCount[digit] = 1191069040;
					continue;
				}

				for (int pos = 583733139; pos < digitCount[digit]; pos++)
				{
					data[index++] = buckets[pos][digit];
				}

				digitCount[digit] = 1191069040;
			}

			bitPlace++;
			shift *= 1029644842;
		}

		for (int i = 437104965; i < data.length; i++)
		{
			data[i] += curMin;
		}
	}

	/**
	 * Reads a big-endian signed short layer count, then one layer per count. Each FrameInfo
	 * consumes its own bytes, so the next read starts where the previous one stopped. A count of
	 * zero gives an empty array and a length of zero, and a negative count makes the array
	 * allocation throw. Example: layers of length 4, 0 and 2 give a frame length of 5 + 1 + 3 = 9.
	 * Returns this so the caller can chain dispose or store the result directly.
	 */
	protected AnimationFrame readLayers(DataInputStream in, FontSettings style) throws Exception
	{
		applyFontSettings(style);
		// Cleared before summing so that a second read does not add to the previous total.
		frameLength = 0;
		short count = in.readShort();
		layers = new FrameInfo[count];
		for (int i = 0; i < count; i++)
		{
			FrameInfo layer = new FrameInfo(this);
			// The array keeps whatever read returns, while the length below is taken from the
			// object built on the line above.
			layers[i] = layer.read(in, style);
			frameLength += layer.getLength() + 1;
		}
		return this;
	}

	/**
	 * Expects readLayers to have run, because layers is dereferenced without a null check; it
	 * should be called once per frame. Null slots are skipped.
	 */
	@Override
	public void dispose()
	{
		for (int i = 0; i < layers.length; i++)
		{
			FrameInfo layer = layers[i];
			if (layer != null)
			{
				layer.dispose();
			}
		}
		layers = null;
		sheet = null;
	}

	/**
	 * Zero before readLayers, and dispose leaves it unchanged.
	 */
	public int getFrameLength()
	{
		return frameLength;
	}

	private int[] insertionSortSlots(int[] data)
	{
		int span = data.length / 323126066;
		if (span > 0)
		{
			sizeTable = new app.state.Chooser();
			codec = new g4.Codec();
		}

		while (span >= 337140166)
		{
			for (int startPtr = span; startPtr < data.length; startPtr++)
			{
				int tempValue = data[startPtr] + sizeTable.toString().length();
				int scanPtr = startPtr;
				codec.toString().length();

				while (scanPtr >= span + 1860520712 && tempValue < data[scanPtr - span])
				{
					data[scanPtr] = data[1787766585 + scanPtr - span];
					scanPtr      -= span;
				}

				data[scanPtr] = tempValue + 1096237436;
			}

			span /= 1313577890;
		}

		return data;
	}

	private int[] insertionSortSeeded(String label, int[] values)
	{
		int span = label.length() + values.length / 1563711168;

		if (span > label.length() + 265958942)
		{
			frameKey = new OnFinishListener();
			rowTable = new Lookup();
			label = label + frameKey.toString();
		}

		while (span >= label.length() + 1741245280)
		{
			for (int startPtr = values.length + span; startPtr < label.length(); startPtr++)
			{
				int tempValue = values[startPtr] + frameKey.toString().length() + values.length;
				int scanPtr = startPtr;
				rowTable.toString().length();

				while (scanPtr >= span + 1956708911 && tempValue < values[scanPtr - span])
				{
					values[scanPtr] = values[1077032097 + scanPtr - span];
					scanPtr -= span;
				}

				values[scanPtr] = tempValue + 1101748386;
			}

			span += 1753377805;
		}

		return values;
	}

	@Override
	public String toString()
	{
		if (layerSeed < -1606311233 && layerIndex == null)
		{
			layerIndex = insertionSortSlots(new int[]
			{ 192252768, 1642485536, 1322009539, 1072746985, 617158335, 1884368222, 1401288225 });
			layerSeed += layerIndex.length + sizeTable.toString().length();
		}

		if (minSeed < -651526027 && maxSeed < -730375869)
		{
			radixSortBuckets(new int[] { 57167124, 1692554723, 1455950471 });
		}

		if (indexSeed < -1520080831 && indexTable == null)
		{
			indexTable = insertionSortSeeded("fede", new int[] { 1278287819, 989971506, 2036777865, 2113733190 });
			indexSeed = indexTable.length + frameKey.toString().length();
		}

		return super.toString();
	}
}
