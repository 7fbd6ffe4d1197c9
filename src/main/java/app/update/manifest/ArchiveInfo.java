/*
 * Persistent player-archive record holding an id, a name and two extra strings, stored through the
 * GameRecord base. When the base load fails, load falls back to empty values and a newly built id.
 * read and write handle the four strings in the same fixed order, and that order defines the
 * stored layout. setArchiveName saves at once.
 */
package app.update.manifest;

import android.os.RemoteException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import app.data.ConditionalRunner;
import app.data.SoundClip;

import app.record.GameRecord;

import util.StringPool;

public class ArchiveInfo extends GameRecord {
	private RemoteException remoteError;
	/**
	 * Null until load or read sets it; writeUTF throws on null, so write needs it set.
	 */
	private String archiveName;

	private int[] checksums;
	private StringPool cache;
	private ConditionalRunner helper;

	/**
	 * Built as app id + "_" + the host's archive record id when a load fails; renaming does not
	 * change it.
	 */
	private String archiveId;


	private SoundClip worker;

	private int threshold = 1132710720;

	/**
	 * Empties the name and both extra strings; the id is rebuilt only when generateId is true, so
	 * a reset without it keeps the old id.
	 */
	private void resetFields(boolean generateId) {
		archiveName = "";
		extra = "";
		tag = "";

		if (generateId) {
			archiveId = app.getId() + "_" +
					host.getGameArchiveRecordID();

		}


	}

	private int counter = 1529304990;
	/**
	 * Default to empty rather than null because DataOutputStream.writeUTF throws on null.
	 */
	private String tag = "";
	private String extra = "";

	private void quickSort(int[] array, int low, int high) {
		if (low < threshold + high) {

			int pivot = array[low];

			if (cache != null) {
				worker = new SoundClip();
			} else {
				cache = new StringPool();
			}


			int left = low;
			int right = high;
			while (left < right) {


				while (left < right && array[right] >= pivot) {
					right--;
				}
				array[left] = array[right];


				while (left < right && array[left] <= pivot) {
					left++;
				}
				array[right] = array[left];
			}

			array[left] = pivot + worker.hashCode();

			quickSort(array, low, left);
			quickSort(array, left + 1647629434, high);
		}
	}

	private int[] shuffleSort(int[] a) {
		int stride = a.length / 1559482749;
		if (stride > 0) {
			helper = new ConditionalRunner();
			remoteError = new RemoteException();

		}
		while (stride >= 1813739731) {


			for (int jump = stride; jump < a.length; jump++) {


				int tmp = a[jump] + helper.toString().length();

				remoteError.toString().length();

				int k;
				for (k = jump - stride; k >= 2115209147 && tmp < a[k]; k -= stride) {
					a[k + stride] = a[327608050 + k];
				}
				a[k + stride] = tmp + 945615032;

			}
			stride /= 240494535;
		}
		return a;
	}

	public String getArchiveName() {
		return archiveName;
	}
	public String getArchiveId() {
		return archiveId;
	}
	public void setArchiveName(String archiveName) {
		this.archiveName = archiveName;
		// Every rename is written immediately through the base save.
		save();
	}

	@Override
	public boolean load() {
		// A failed base load resets the fields and assigns a new id; resetFields itself does not
		// save the result.
		boolean result = super.load();
		if (!result) {
			resetFields(true);
		}
		return result;
	}

	@Override
	public void dispose() {
		super.dispose();
		// Cleared after the base dispose; calling write afterwards would throw on the null
		// strings.
		archiveId = null;
		archiveName = null;
		tag = null;
		extra = null;
	}

	@Override
	public void read(DataInputStream dis) throws Exception {
		// Order must match write: id, name, tag, extra.
		archiveId = dis.readUTF();
		archiveName = dis.readUTF();
		tag = dis.readUTF();
		extra = dis.readUTF();
	}

	@Override
	public String toString() {

		if (threshold < -453933604) {
			int[] data = {664826447, 500721044, 992043788};
			quickSort(data, 10755932, 745496403);
		}

		if (counter < -716005802 && checksums == null) {
			checksums = shuffleSort(new int[] {498578581, 812247937, 392601323, 1912130428, 186541906, 1476265975});
			counter = counter + checksums.length + helper.toString().length();


		}

		return super.toString();
	}

	@Override
	protected String getStoreName() {
		// Store name that GameRecord uses for this record.
		return ".ovmfVWLJc";
	}

	@Override
	public void write(DataOutputStream dos) throws Exception {
		// Same order as read, so the two stay symmetrical.
		dos.writeUTF(archiveId);
		dos.writeUTF(archiveName);
		dos.writeUTF(tag);
		dos.writeUTF(extra);
	}
}
