/*
 * Reads eight slot records, each followed by two pairs of shorts, and gives indexed access to
 * them. Indexes run from 0 to 7, and any other index throws ArrayIndexOutOfBoundsException.
 */
package app.model;

import java.io.DataInputStream;

public final class SlotTable implements Loadable
{
	private GameData loader;
	private SlotEntry[] slots;
	private short[][] pairsA, pairsB;

	protected SlotTable(GameData loader)
	{
		this.loader = loader;
		slots = new SlotEntry[8];
		pairsA = new short[8][2];
		pairsB = new short[8][2];
	}

	@Override
	public Loadable readFrom(DataInputStream dis) throws Exception
	{
		for (int i = 0; i < slots.length; i++)
		{
			slots[i] = new SlotEntry(loader);
			slots[i].readFrom(dis);
			// The four shorts follow each slot in the stream, with the A pair before the B pair.
			pairsA[i][0] = dis.readShort();
			pairsA[i][1] = dis.readShort();
			pairsB[i][0] = dis.readShort();
			pairsB[i][1] = dis.readShort();
		}
		return this;
	}

	public short[] getPairB(int part)
	{
		return pairsB[part];
	}

	@Override
	public void dispose()
	{
		loader = null;
		for (int i = 0; i < 8; i++)
		{
			// This assumes readFrom filled all eight slots, since an unread slot is null here.
			slots[i].dispose();
			slots[i] = null;
			pairsA[i] = null;
			pairsB[i] = null;
		}
		slots = null;
		pairsA = null;
		pairsB = null;
	}

	public short[] getPairA(int part)
	{
		return pairsA[part];
	}

	@Override
	public String toString()
	{
		return super.toString();
	}

	public SlotEntry getSlot(int index)
	{
		return slots[index];
	}
}
