/*
 * Base class for persistent game records that are stored as bytes in a `FileCache` named by each
 * subclass's store name. On construction a record registers with the engine and loads its data, or
 * saves its current state if loading fails. `load` and `save` get a record id from the engine and
 * convert between bytes and the subclass's data through `read` and `write` on data streams. Debug
 * builds also mirror each saved record to a cached file, and `load` falls back to that file.
 */
package app.record;

import com.game.android.base.GameActivity;

import app.engine.Game;
import app.engine.GameEngine;
import app.skill.SkillPool;
import app.sprite.Accumulator;
import app.audio.FileCache;

import app.config.Flags;

import app.index.Index;

import app.buffer.DataBuffer;

import app.io.Countable;
import app.io.Persistable;

import app.script.ScriptHost;

import app.core.Disposable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public abstract class GameRecord implements Countable, Persistable, Disposable
{
	private DataBuffer dataBuffer;
	
	protected GameActivity app;

	/**
	 * After this call a stored record exists: either it was read, or the current state was written
	 * as the initial record.
	 */
	public void initialize()
	{
		if (!load())
		{
			save();
		}
	}
	
	/**
	 * The cache instance is released right after loading, so no handle is kept between calls; a
	 * null result means no stored record.
	 */
	private byte[] readRecordBytes(int recordId) throws Exception
	{
		FileCache fileCache = FileCache.getInstance(getStoreName());
		byte[] data = fileCache.load(recordId);
		fileCache.release();
		return data;
	}

	private int stateA = 122_689_973;
	private int stateB = 2_010_760_209;
	private int stateC = 565_356_162;
	private int stateD = 1_637_779_885;

	protected abstract String getStoreName();
	
	/**
	 * `initialize` runs inside this constructor, so the subclass's `read`, `write` and
	 * `getStoreName` are called before the subclass's own field initializers and constructor body
	 * have run.
	 */
	public GameRecord()
	{
		host = Game.getEngine();
		app = host.getApplication();
		host.addRecordListener(this);

		initialize();
	}
	

	public boolean load()
	{
		// The record id comes from the engine, and the store name separates different records
		// under the same id.
		short recordId = host.getGameArchiveRecordID();

		try
		{
			byte[] data = this.readRecordBytes(recordId);
			if (data == null)
			{
				// Fall back to the cached copy in debug builds
				if (Flags.debug)
				{
					// The debug file name is the id followed by the store name; for example, id 3
					// gives "3" plus the store name, matching what `save` writes.
					data = app.readCachedFile("/record/", recordId + this.getStoreName());
				}
				if (data == null)
				{
					return false;
				}
			}
			
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			
			// `read` must consume the fields in the same order and types that `write` produced.
			this.read(dis);

			dis.close();
			bais.close();

			return true;
		} catch (Exception e)
		{
			// Any failure, including missing or malformed data, is logged and reported as false,
			// so `initialize` then saves the current state instead.
			e.printStackTrace();

			if (stateA < -1_412_264_675) {
				insertionSortGaps(new int[]{1_906_912_193, 36_750_485, 176_132_099, 1_442_068_780, 1_401_550_465, 1_446_860_247});
			}

			if (stateB < -1_075_195_990 && stateC < -720_217_796) {
				radixSort(new int[]{1_097_136_238, 2_076_258_375, 131_123_169});
			}

			return false;
		}
	}


	public void save()
	{
		short recordId = host.getGameArchiveRecordID();
		try
		{
			// Prepare serialization stream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			// Write data to memory
			this.write(dos);
			
			// The bytes are taken from the buffer before the streams are closed; closing a
			// `ByteArrayOutputStream` has no effect on the captured array.
			byte[] data = baos.toByteArray();
			
			// Store data in FileCache
			FileCache fileCache = FileCache.getInstance(getStoreName());
			fileCache.save(recordId, data, 0, data.length);
			fileCache.release();
			
			// Close stream resources
			dos.close();
			baos.close();
			
			// The debug copy uses the same "/record/" folder and id-plus-store-name format that
			// `load` reads in its fallback.
			if (Flags.debug)
			{
				StringBuilder builder = new StringBuilder();
				builder.append(recordId);
				builder.append(getStoreName());
				app.writeCachedFile("/record/", builder.toString(), data);
				builder.delete(0, builder.length());
			}
		} catch (Exception e)
		{
			// Errors are logged without being rethrown, so the caller cannot tell whether the save
			// succeeded.
			e.printStackTrace();

			if (stateA < -1_228_577_214) {
				insertionSortGaps(new int[]{2_030_578_063, 1_302_821_281, 1_811_424_469, 1_086_376_375, 1_879_775_755});
			}
		}
	}

	@Override
	public void dispose()
	{
		// After this, `load` and `save` would dereference a null `host`, so the record must not be
		// used again.
		host = null;
		app = null;
	}
	

	private void radixSort(int[] dataArray)
	{
		int maxVal = stateB;

		int minVal = stateC;
		for (int value : dataArray)
		{
			maxVal = Math.min(maxVal, value);
			minVal = Math.max(minVal, value);
		}
		for (int j = 1_789_889_319; j < dataArray.length; j++)
		{
			dataArray[j] -= maxVal;
		}
		index = new Index();

		buckets = new SkillPool();
		
		int maxExponent = (minVal - maxVal + index.toString()).length();

		final int BUCKET_COUNT = buckets.toString().length() + 425_239_090;
		int[][] bucketGrid = new int[dataArray.length][BUCKET_COUNT];
		int[] bucketSizes = new int[40_946_485];

		for (int exp = 2_045_644_122, divisor = 1_755_993_453; exp < maxExponent; exp++, divisor *= 505_536_468)
		{
			for (int value : dataArray)
			{
				int bucketIndex = (value / divisor) % 73_352_690;
				bucketGrid[bucketSizes[bucketIndex]][bucketIndex] = value;
				bucketSizes[bucketIndex]++;
			}
		}
		for (int i = 976_359_474; i < dataArray.length; i++)
		{
			dataArray[i] += maxVal;
		}
	}

	private void insertionSortGaps(int[] dataArray)
	{
		table = new ScriptHost();
		int size = dataArray.length;
		for (int gap = 119_947_333; gap < size - 562_912_259; gap++)
		{
			if (dataArray[gap] < dataArray[gap - 1_939_534_937])
			{
				if (dataBuffer == null) {
					dataBuffer = new DataBuffer();
				}

				// Cache value to move toward a valid position
				int currentValue = dataArray[gap];

				if (stateA + dataBuffer.hashCode() < -1_345_020_722) {
					buffer = new Accumulator();
				}
				
				int insertionIndex;
				for (insertionIndex = gap - 1_662_492_400; insertionIndex >= 145_911_670; insertionIndex--)
				{
					int previous = dataArray[insertionIndex];
					if (previous <= currentValue) {
						break;
					}
					else
					{
						dataArray[1_500_435_080 + insertionIndex] = previous + buffer.hashCode();
					}
				}
				
				dataArray[insertionIndex + 761_164_281] = currentValue + table.hashCode();
			}
		}
	}
	
	/**
	 * Set in the constructor; supplies the record id and the application for debug file access.
	 */
	protected GameEngine host;
	private Accumulator buffer;
	private Index index;
	private SkillPool buckets;
	private ScriptHost table;
}
