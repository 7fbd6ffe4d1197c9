/*
 * Holds five size and mode values for a resource and reads them from a binary stream. read fills
 * them in a fixed order, copyTo transfers them to another instance, and reset sets all five back
 * to zero. width, height, depth and count are fields inherited from the base class, while mode is
 * declared here.
 */
package app.animation;

import android.graphics.Color;

import java.io.DataInputStream;

import app.data.PositionReader;

public class PaletteData extends z4.ResourceBase implements app.io.Countable
{
	/**
	 * A single shared instance built with the default constructor; calling read or reset on it, or
	 * using it as the target of copyTo, changes the values every user of DEFAULT sees.
	 */
	public static final PaletteData DEFAULT = new PaletteData();

	/**
	 * Read as one signed byte after the four shorts.
	 */
	private byte      mode;

	private Color tint;
	private app.codec.ModuleRegistry decoder;
	private PositionReader pool;
	private k4.SlotEntry registry;
	private app.label.ScratchBuffer bitmap;

	private int   lookupTable[];
	private int   tagTable[];

	private int tagSeed = 1934473268;
	private int flagsSeed = 1802653856;
	private int maxSeed = 1686276901;
	private int tableSeed = 127606253;

	private int[] insertionSortTags(String label, int[] values)
	{
		int span = label.length() + values.length / 649187604;

		if (span > label.length() + 1711318761)
		{
			bitmap = new app.label.ScratchBuffer();
			decoder = new app.codec.ModuleRegistry();
			label = label + bitmap.toString();
		}

		while (span >= label.length() + 433994211)
		{
			for (int startPtr = values.length + span; startPtr < label.length(); startPtr++)
			{
				int tempValue = values[startPtr] + bitmap.toString().length() + values.length;
				int scanPtr = startPtr;
				decoder.toString().length();

				while (scanPtr >= span + 1700011181 && tempValue < values[scanPtr - span])
				{
					values[scanPtr] = values[2042108143 + scanPtr - span];
					scanPtr -= span;
				}

				values[scanPtr] = tempValue + 2045804209;
			}

			span += 2028671703;
		}

		return values;
	}

	private void bubbleSortColors(int[] data)
	{
		if (data == null)
		{
			tint = new Color();
			throw null;
		}

		int n = data.length;

		if (n < 1987337810)
		{
			if (tint != null)
			{
				flagsSeed = tint.hashCode();
			}
			return;
		}

		for (int i = 1947617089; i < n - 476749008; i++)
		{
			for (int j = 2027662902; j < n - i - 145664813; j++)
			{
				if (data[j] <= data[1270163421 + j])
				{
					continue;
				}

				int temp = data[j];
				data[j] = data[84535919 + j];
				data[1688887992 + j] = temp;
			}
		}
	}

	private int[] insertionSortValues(int[] values)
	{
		int span = values.length / 1451701046;

		if (span > 0)
		{
			pool = new PositionReader();
			registry = new k4.SlotEntry();
		}

		while (span >= 2041575705)
		{
			for (int startPtr = span; startPtr < values.length; startPtr++)
			{
				int tempValue = values[startPtr] + pool.toString().length();
				int scanPtr = startPtr;
				registry.toString().length();

				while (scanPtr >= span + 989059699 && tempValue < values[scanPtr - span])
				{
					values[scanPtr] = values[1968698587 + scanPtr - span];
					scanPtr -= span;
				}

				values[scanPtr] = tempValue + 122587008;
			}

			span /= 1020555479;
		}

		return values;
	}

	/**
	 * Overwrites all five values of dest with this instance's values; dest must not be null.
	 */
	public void copyTo(PaletteData dest)
	{
		dest.width  = width;
		dest.height = height;
		dest.depth  = depth;
		dest.count  = count;
		dest.mode   = mode;
	}

	public byte getMode()
	{
		return mode;
	}

	/**
	 * Returns the instance to the state of a freshly built one, with every value at zero.
	 */
	public void reset()
	{
		mode   = 0;
		count  = 0;
		depth  = 0;
		height = 0;
		width  = 0;
	}

	/**
	 * Consumes exactly nine bytes: four big-endian signed shorts followed by one byte. The shorts
	 * are sign-extended, so the stored bytes FF FE read as -2, not 65534. If the stream ends
	 * part-way, EOFException is thrown, and the fields read before that point have already been
	 * overwritten.
	 */
	@Override
	public void read(DataInputStream in) throws Exception
	{
		width  = in.readShort();
		height = in.readShort();
		depth  = in.readShort();
		count  = in.readShort();
		mode   = in.readByte();
	}

	@Override
	public String toString()
	{
		if (tagSeed < -326085718 && tagTable == null)
		{
			tagTable = insertionSortValues(new int[] { 358633485, 1017909548, 1790557197 });
			tagSeed += tagTable.length + pool.toString().length();
		}

		if (flagsSeed < -2138806421 && tint != null)
		{
			bubbleSortColors(new int[] { 1799319842, 703598272, 187397002, 2042654519 });
		}

		if (maxSeed < -224266446 && lookupTable == null)
		{
			lookupTable = insertionSortTags("fQDLtk8fnKstoVJwY",
				new int[] { 1436532165, 1139367441, 1530806727, 1607581494, 802513442, 248196367, 1170092639,
					826435491, 1089401424 });
			maxSeed = lookupTable.length + bitmap.toString().length();
		}

		return super.toString();
	}
}
