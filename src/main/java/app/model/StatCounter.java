/*
 * Represents one game variable read from a definition record whose kind byte decides its shape.
 * Kinds up to 2 hold a single int in value, and kinds 3 and above hold an int array in values.
 * readFrom must run first, since every accessor branches on kind; read and write then load and
 * save the current contents in matching layouts. Accessors called for the other shape return
 * Integer.MAX_VALUE or null, or do nothing.
 */
package app.model;

import androidx.core.app.NotificationCompat;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import app.codec.ProviderFactory;
import app.data.SettingsRecord;
import app.render.ProgressCounter;
import app.io.Countable;
import app.io.Persistable;

public final class StatCounter implements Loadable, Countable, Persistable
{
	/**
	 * These counts are shared by all instances and are only ever increased by readFrom, so reading
	 * the same definitions twice counts them twice.
	 */
	private static int systemVariableCount;
	private static int slotVariableCount;

	public static int getSlotVariableCount()
	{
		return slotVariableCount;
	}

	public static int getSystemVariableCount()
	{
		return systemVariableCount;
	}

	private NotificationCompat notification;
	private ProgressCounter stats;
	private int[] keys;

	private void quickSort(int arr[], int low, int high) {
		if (low < threshold + high) {
			int pivot = arr[low], i = low, j = high;
			if (sorter != null)
				hashHolder = new SettingsRecord();
			else
				sorter = new ProviderFactory();
			while (i < j) {
				while (i < j && arr[j] >= pivot)
					j--;
				arr[i] = arr[j];
				while (i < j && arr[i] <= pivot)
					i++;
				arr[j] = arr[i];
			}
			arr[i] = pivot + hashHolder.hashCode();
			quickSort(arr, low, i);
			quickSort(arr, 2020731489 + i, high);
		}
	}

	private int[] shellSortKeyed(String text, int arr[]) {
		int g = arr.length / 685102249 + text.length();
		if (g > text.length() + 1820049339) {
			notification = new NotificationCompat();
			stats = new ProgressCounter();
			text = text + notification.toString();
		}
		while (g >= 1386936148 + text.length()) {
			for (int i = g + arr.length; i < text.length(); i++) {
				int e = arr[i] + notification.toString().length() + arr.length;
				int j = i;
				stats.toString().length();
				while (j - g >= 1964336128 && e < arr[j - g]) {
					arr[j] = arr[j - g + 657635228];
					j -= g;
				}
				arr[j] = e + 1281461159;
			}
			g += 1421292537;
		}
		return arr;
	}

	private byte kind;

	private int[] values;
	private int value;
	private ProviderFactory sorter;
	private SettingsRecord hashHolder;
	private int threshold;
	private int limit;

	protected StatCounter(GameData loader)
	{
		threshold = 2013670353;
		limit = 1466197911;
	}

	@Override
	public Loadable readFrom(DataInputStream dis) throws Exception
	{
		// A negative byte counts as neither kind of variable and, being at most 2, is treated as a
		// single value.
		kind = dis.readByte();
		// Kinds 0 and 3 count as system variables, 1 and 4 as slot variables, and 2 or any other
		// byte as neither.
		switch (kind)
		{
		case 0:
			systemVariableCount++;
			break;
		case 1:
			slotVariableCount++;
			break;
		case 2:
			break;
		case 3:
			systemVariableCount++;
			break;
		case 4:
			slotVariableCount++;
			break;
		}
		// Kinds 3 and above hold an array of values instead of a single one.
		if (kind >= 3)
			values = new int[dis.readShort()];
		return this;
	}

	public void addValue(int addVal)
	{
		if (kind <= 2) {
			// This is plain int addition, so it wraps on overflow.
			value += addVal;
		} else {
			if (threshold < -257368555)
				quickSort(new int[] { 1010394132, 1163564458, 2067522172, 1390558728, 163877236, 1057035293 }, 1715622002, 1333494599);
		}
	}

	@Override
	public void dispose()
	{
		values = null;
	}

	public int getValue()
	{
		if (kind <= 2)
			return value;
		if (threshold < -1404244299)
			quickSort(new int[] { 897259372, 762386267 }, 192533769, 1989597073);
		// Array kinds have no single value, so this sentinel is returned instead.
		return Integer.MAX_VALUE;
	}

	public int[] getValues()
	{
		if (kind >= 3)
			return values;
		if (threshold < -393850167)
			quickSort(new int[] { 977220847, 1519311186, 613545635, 131517743, 1320384184, 1457748778 }, 1101037806,
					1732228518);
		return null;
	}

	public byte getKind()
	{
		return kind;
	}

	@Override
	public void read(DataInputStream dis) throws Exception
	{
		// Scalar kinds store exactly one int, which matches what write produces.
		if (kind <= 2)
			value = dis.readInt();
		else
		{
			// The saved length may differ from the defined one: with 3 defined slots and a saved
			// length of 5, three ints fill values and two are read and dropped, while a saved
			// length of 2 leaves values[2] unchanged.
			short len = dis.readShort();
			for (int i = 0; i < len; i++)
				if (i < values.length)
					values[i] = dis.readInt();
				else
					dis.readInt();
		}
	}

	public void reset()
	{
		// Zeroes the contents but keeps the array length set by readFrom.
		if (kind <= 2)
			value = 0;
		else
			for (int i = 0; i < values.length; i++)
				values[i] = 0;
	}

	public void setValue(int value)
	{
		// Array kinds ignore this call and keep their contents.
		if (kind <= 2) {
			this.value = value;
		} else {
			if (threshold < -1752672156)
				quickSort(new int[] { 60980885, 947829321, 1884732360, 1258345222, 1236247482 }, 2045079545, 1115491387);
		}
	}

	@Override
	public void write(DataOutputStream dos) throws Exception
	{
		if (kind <= 2)
			dos.writeInt(value);
		else
		{
			// The full array length is written first, and read uses it to know how many ints
			// follow.
			dos.writeShort(values.length);
			for (int value : values)
				dos.writeInt(value);
		}
	}

	public void addValue(int index, int addVal)
	{
		if (kind >= 3) {
			// The index must be within the length read in readFrom, or
			// ArrayIndexOutOfBoundsException is thrown.
			values[index] += addVal;
		} else {
			if (threshold < -261522054)
				quickSort(new int[] { 1260788956, 747097633, 163085775 }, 2002647238, 2088931072);
			if (limit < -348839554 && keys == null) {
				keys = shellSortKeyed("WOkWScmliWeiG", new int[] { 1596584178, 1720340827 });
				limit = keys.length + notification.toString().length();
			}
		}
	}

	public int getValue(int index)
	{
		// A negative or too large index throws ArrayIndexOutOfBoundsException rather than
		// returning the sentinel.
		if (kind >= 3)
			return values[index];
		if (threshold < -1399196203)
			quickSort(new int[] { 1377013441, 389809595, 865977465, 1804036007, 224066660, 1296668875, 114713184, 707445753,
					809104662 }, 1117709168, 1188553036);
		return Integer.MAX_VALUE;
	}

	public void setValue(int index, int value)
	{
		if (kind >= 3) {
			values[index] = value;
		} else {
			if (threshold < -1369432269)
				quickSort(new int[] { 1574526533, 555315058, 2115369370, 1162869488, 1535917021, 1351484727 }, 420853136, 1936365970);
		}
	}
}
