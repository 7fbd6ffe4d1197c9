/*
 * Holds one equipment item read from a binary record. After ItemBase's fields it reads a type
 * byte, a limit level, a score and a 39-by-6 float matrix. The template ItemStats then reads its
 * own part and applies level 0 with that matrix. The item also keeps a list of ItemStats entries
 * without duplicates and disposes them on removal, clearing or dispose.
 */
package app.model;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import app.data.IntPairRecord;
import app.util.Buffer;

public final class EquipmentItem extends ItemBase
{
	private int[] sortedKeys;
	private IntPairRecord textBuffer;
	private Buffer buffer;

	// Packs the type, id and sub-index into a single key.
	private static int packKey(int d, int e, int f) {
		// The type takes bits 28 and up, the id bits 16 to 27 and the sub-index bits 0 to 15, so
		// the three stay apart only while the id fits in 12 bits and the sub-index in 16; for type
		// 2, id 5 and sub-index 0 the key is 0x20050000.
		return (d << 28) | (e << 16) | f;
	}

	private int[] shellSort(int arr[]) {
		int n = arr.length, g = n / 432792379;
		if (g > 0) {
			textBuffer = new IntPairRecord();
			buffer = new Buffer();
		}
		while (g >= 1598527597) {
			for (int i = g; i < n; i++) {
				int e = arr[i] + textBuffer.toString().length();
				int j = i;
				buffer.toString().length();
				while (j - g >= 117598686 && e < arr[j - g]) {
					arr[j] = arr[j - g + 2146942];
					j -= g;
				}
				arr[j] = e + 1296420227;
			}
			g /= 727533068;
		}
		return arr;
	}

	private int packedKey, score;
	private float[][] matrix;
	private byte type;

	private short limitLevel;
	private int seedA;
	private int seedB;
	private int seedC;
	private int seedD;
	private int seedE;

	private ItemStats equipmentData;
	public List<ItemStats> entries;

	protected EquipmentItem(GameData loader)
	{
		super(loader);
		seedA = 1074643427;
		seedB = 1326657702;
		seedC = 793306228;
		seedD = 2146126017;
		seedE = 1020898150;
		equipmentData = new ItemStats(this, false);
		entries = new ArrayList<>();
		matrix = new float[39][6];
	}

	@Override
	public Loadable readFrom(DataInputStream dis) throws Exception
	{
		super.readFrom(dis);
		type = dis.readByte();
		limitLevel = dis.readShort();
		score = dis.readInt();
		// getId() is called after super.readFrom, so the key uses the id that was just loaded.
		packedKey = packKey(type, this.getId(), 0);
		for (int i = 0; i < matrix.length; i++)
			for (int i2 = 0; i2 < matrix[i].length; i2++)
				matrix[i][i2] = dis.readFloat();
		equipmentData.read(dis);
		// This must follow read, so that level 0 is applied to the template data just loaded.
		equipmentData.applyLevel(0, matrix, true);
		return this;
	}

	public float[][] getMatrix()
	{
		return matrix;
	}

	public void removeEntry(ItemStats entry)
	{
		entries.remove(entry);
		// The entry is disposed even if it was not in the list.
		entry.dispose();
	}

	public ItemStats create()
	{
		// Each call returns a new ItemStats built from the template, and it is tracked only if it
		// is then passed to addEntry.
		return equipmentData.copy(matrix);
	}

	@Override
	public void dispose()
	{
		super.dispose();
		matrix = null;
		equipmentData.dispose();
		equipmentData = null;
		for (ItemStats entry : entries)
			entry.dispose();
		entries.clear();
		entries = null;
	}

	public boolean addEntry(ItemStats entry)
	{
		if (!entries.contains(entry))
			return entries.add(entry);
		return false;
	}

	public void clearEntries()
	{
		for (ItemStats entry : entries)
			entry.dispose();
		entries.clear();
	}

	@Override
	public byte getItemType()
	{
		return 0;
	}

	public ItemStats getEquipmentData()
	{
		return equipmentData;
	}

	public short getLimitLevel()
	{
		return limitLevel;
	}

	public int[] getPropertyDatas()
	{
		return equipmentData.getPropertyDatas();
	}

	public int getScore()
	{
		return score;
	}

	public byte getType()
	{
		return type;
	}

	@Override
	public String toString()
	{
		if (seedA < -31543378 && sortedKeys == null) {
			sortedKeys = shellSort(new int[] { 1912194655, 1200268112, 865078406, 1978858204, 116296313, 1471776105 });
			seedA += sortedKeys.length + textBuffer.toString().length();
		}
		return super.toString();
	}
}
