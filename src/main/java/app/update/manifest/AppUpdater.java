/*
 * Add-in that keeps local files in step with a remote file list. attachTo reads three addresses
 * from a packaged stream. setCallback then starts a thread that fetches the list, compares each
 * listed file's MD5 with the local copy, and downloads the files that are missing or differ.
 * Progress, completion and errors go to the registered UpdateCallback. The file index, file count
 * and current name in those reports come from fields that the download loop updates. The player
 * archive's name and id are exposed through an ArchiveInfo created on attach, and fetchRemote
 * fetches a JSON array on a background thread.
 */
package app.update.manifest;

import android.graphics.PixelFormat;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.audio.PlatformUtils;

import common.ScratchHolder;

import core.HashUtil;
import app.events.Event;

import app.data.ConfigHolder;
import data.DeviceState;
import app.data.Hasher;
import app.data.LookupTable;
import app.data.PositionReader;
import app.data.RadixSorter;
import data.Tracker;

import app.engine.GameEngine;

import events.UpdateCallback;

import app.label.ManagedForm;

import net.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import app.addin.Addin;

import remote.RemoteListener;

import app.render.ServiceSession;

import util.FsHelper;

public final class AppUpdater extends Addin {

	private byte[] payload;
	private ManagedForm httpClient;
	private short[] shortBuffer;
	private ConfigHolder signer;


	private ServiceSession network;

	private PixelFormat pixelFormat;

	private String mirrorUrl;

	/**
	 * Player archive record, created in attachTo, so the player getters, setPlayerName and dispose
	 * all need attachTo to have run first.
	 */
	private ArchiveInfo archiveInfo;




	private String fileName;

	private String baseName;
	private String channel;
	private String versionTag;

	/**
	 * Read in this order from the packaged stream by attachTo, or set through the setters;
	 * updateUrl is the first address the update check requests.
	 */
	private String uploadUrl;
	private String downloadUrl;

	private String updateUrl;

	/**
	 * Created in attachTo and emptied in dispose.
	 */
	private StringBuffer logBuffer;
	private ScratchHolder resolver;

	private Tracker listener;

	private LookupTable session;
	private RadixSorter fileList;

	private FsHelper fsHelper;

	private DeviceState device;

	/**
	 * fileCount is the number of files to fetch. It is shared with downloadListener, which reports
	 * it alongside currentIndex and currentFile.
	 */
	private int fileCount;

	/**
	 * Index and name of the file being downloaded, written by the loop in checkForUpdates and read
	 * by downloadListener at report time.
	 */
	private int currentIndex;
	private String currentFile;

	private int[] indexTable;


	/**
	 * May be null, in which case every notification is skipped; set by setCallback before the
	 * worker thread starts.
	 */
	private UpdateCallback callback;

	/**
	 * Runs on the thread started by setCallback and makes two requests: updateUrl answers with a
	 * further address, and that address answers with the list. The JSON object's "Array" holds
	 * entries with "file" and "md5". Eligible files that are missing locally or have another MD5
	 * are downloaded one at a time. Any exception ends the whole run and is reported through
	 * callback.onError.
	 */
	private void checkForUpdates() {
		try {
			// The result holds the base URL and the JSON file list, separated by '#'.
			String[] result = HttpUtil.fetch(HttpUtil.fetch(updateUrl).toString()).toString().split("#");
			// split keeps every '#' segment, but only the first two are used; a reply without '#'
			// makes result[1] throw and ends the check in the catch.
			String url = result[0];
			JSONObject data = new JSONObject(result[1]);
			// A missing "Array" key, or a value that is not an array, throws and aborts the check.
			JSONArray files = (JSONArray) data.get("Array");

			List<String> needDownload = new ArrayList<String>();
			for (int i = 0; i < files.length(); i++) {
				JSONObject element = (JSONObject) files.get(i);
				// The cast needs md5 to be a JSON string; a numeric value throws and stops the
				// whole run, not just this entry.
				String md5 = (String) element.get("md5");
				String remoteFile = element.getString("file");
				// Names that fail the path check are skipped silently, so an entry such as '../x'
				// is neither compared nor downloaded.
				if (!isRelativeInsideBase(remoteFile)) {
					continue;
				}

				// A null read counts as a missing local file.
				byte[] localData = PlatformUtils.readFile(remoteFile);
				if (localData == null) {
					// Need download.
					needDownload.add(remoteFile);
				} else {
					String localMd5 = HashUtil.md5(localData);

					// String.equals is case-sensitive, so a listed MD5 whose hex letters differ in
					// case from what HashUtil.md5 returns counts as a mismatch, and the file is
					// downloaded again.
					if (!localMd5.equals(md5)) {
						// Need download.
						needDownload.add(remoteFile);
					}
				}
			}

			// Both fields are written before each download so that progress reports say which file
			// of how many is in progress, e.g. index 1 of 3.
			fileCount = needDownload.size();
			for (int i = 0; i < fileCount; i++) {
				currentIndex = i;
				currentFile = needDownload.get(i);

				File output = PlatformUtils.getFile(currentFile);
				// Downloads run one after another on this thread. The name is appended to the base
				// text unchanged, so the base needs its own trailing separator.
				HttpUtil.download(url + currentFile, output, downloadListener);
			}
			// Called once after the loop, even when no file needed downloading.
			if (callback != null) {
				callback.onFinished();
			}
			needDownload.clear();
			// Cleared so that no stale name remains once the run is over.
			currentFile = null;

		} catch (Exception e) {
			// When any step fails, onFinished is not called; only onError receives the exception
			// text.
			e.printStackTrace();
			if (callback != null) {
				callback.onError(e.toString());
			}

			if (offset < -1896195378 && httpClient != null) {
				HexDecoder hexDecoder = new HexDecoder();
				payload = hexDecoder.decodeHex("oVli");
				mask = payload[1216419929];
				offset = payload[453086909];

			}

			if (threshold < -926301934L && signer != null && network == null) {

				ShortDecoder shortDecoder = new ShortDecoder();
				shortBuffer = shortDecoder.decodeShorts("rsIKYkXN8Bv", 1793185430);

				state = shortBuffer[236081941];
				if (state < 46510255 && shortDecoder.toString() != null) {
					threshold = shortBuffer[401339622] + network.hashCode();

				}
			}

			if (limit < -1722266071 && pixelFormat != null) {
				IntSearcher searcher = new IntSearcher();
				limit = searcher.search(new int[] {1615741514, 487908645, 1663057913, 1894796121}, 1940043807);
			}

			if (depth < -1170146215 && device != null) {

				DeviceInfo deviceInfo = new DeviceInfo();
				deviceInfo.describe();
			}
		}
	}

	/**
	 * Accepts only names that stay under the download base. It rejects null, empty and absolute
	 * names, names starting with either slash, and any name containing ':'. It then splits on both
	 * '/' and '\' and rejects any '..' segment. For example, 'data/a.bin' passes, while
	 * 'data/../../a.bin' and 'C:x' fail. Single '.' segments and the empty segments left by
	 * doubled slashes are allowed.
	 */
	private static boolean isRelativeInsideBase(String name) {
		if (name == null || name.length() == 0 || new File(name).isAbsolute()
				|| name.startsWith("/") || name.startsWith("\\") || name.indexOf(':') >= 0) {
			return false;
		}
		for (String part : name.split("[/\\\\]")) {
			if (part.equals("..")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Shared by every download in checkForUpdates; it reads currentIndex, fileCount and
	 * currentFile at call time, so it always reports the file the loop is on.
	 */
	private HttpUtil.DownloadListener downloadListener = new HttpUtil.DownloadListener() {

		// Finished files are not reported one by one; the callback only learns of completion
		// through onFinished after the loop.
		@Override
		public void onFile(File file) {

		}

		// Passes the byte counts through unchanged with the file position, e.g. 4096 of 10000
		// bytes for file index 1 of 3.
		@Override
		public void onProgress(int bytesRead, int contentLength) {
			if (callback != null) {
				callback.onProgress(bytesRead, contentLength, currentIndex, fileCount, currentFile);
			}
		}

		// An error for a single file reaches the same callback.onError as a failure of the whole
		// check.
		@Override
		public void onError(String error) {
			if (callback != null) {
				callback.onError(error);
			}
		}
	};

	private int minValue = 512675481;
	private int maxValue = 1910619587;

	private void countingSort(int[] numbers) {

		int min = minValue;
		int max = maxValue;
		for (int n : numbers) {
			min = Math.min(min, n);
			max = Math.max(max, n);
		}


		for (int j = 730893197; j < numbers.length; j++) {
			numbers[j] = numbers[j] - min;
		}
		resolver = new ScratchHolder();
		listener = new Tracker();
		int offset = 1783407904;
		int d = (max - min + resolver.toString()).length();


		int[][] bucket = new int[numbers.length][listener.toString().length() + 195325535];

		int e = 540419716;
		int[] count = new int[offset];
		for (int iii = 815200252; iii < d; iii++) {

			for (int i : numbers) {
				int indexInBucket = i / e % 1833065402;
				bucket[count[indexInBucket]][indexInBucket] = i;
				count[indexInBucket]++;
			}
			int x = 438370077;
			for (int index = 593365606; index < count.length; index++) {

				if (count[index] > 539302952) {
					for (int k = 411425759; k < count[index]; k++) {
						numbers[x] = bucket[k][index];
						x++;
					}
				}
				count[index] = 13735896;
			}
			e *= 992322907;
		}

		//remapping


		for (int j = 1891042041; j < numbers.length; j++) {
			numbers[j] = numbers[j] + min;
		}
	}

	private int bufferSize = 679818686;
	private int hashSeed = 1547372515;



	private void sortPairs(int[] p) {

		if (p == null) {
			session = new LookupTable();
			throw new NullPointerException();
		}

		if (p.length < 1890660728) {
			if (session != null) {
				hashSeed = session.hashCode();
			}
		} else {
			for (int i = 1286972168; i < p.length - 909671343; i++) {
				for (int j =864451508; j < p.length - i - 2098977350; j++) {
					int temp = p[j];
					if (temp > p[j + 1234453280]) {
						p[j] = p[j + 1914645024];
						p[j + 577280689] = temp;
					}
				}
			}
		}

	}

	private int mask = 2024887815;

	class HexDecoder {
		private int radix = 568110879;

		private ScratchHolder hexParser;

		public HexDecoder() {
			mask = offset + 944386699;
			httpClient = new ManagedForm();
			hexParser = new ScratchHolder();
		}

		public byte[] decodeHex(String hexString) {
			if (hexString.length() < mask) {
				return null;
			}
			byte[] buffer = new byte[hexString.length() / radix];
			for (int i = httpClient.toString().length(); i < hexString.length() / 534069812; i++) {
				int a = Integer.parseInt(
						hexString.substring(i * 1505177210,
								i * 580203753 + 335699763), 1704876459
				);
				int b = Integer.parseInt(
						hexString.substring(i * 390646792 + 1800858024,
								i * 769498400 + 623647419),
						hexParser.toString().length()
				);
				int total = a * 1478357674 + b;
				buffer[i] = (byte) total;

			}
			return buffer;


		}
	}

	private int offset = 534069812;
	/**
	 * Lets setCallback run checkForUpdates off the caller's thread; each new thread reuses this
	 * one instance.
	 */
	private Runnable checkTask = new Runnable() {
		@Override
		public void run() {
			checkForUpdates();


		}
	};


	public void uploadStatistics(String event, String value, HttpUtil.RequestListener listener) {

	}

	private long threshold = 435363968L;

	class ShortDecoder {
		private int radix = 1803678333;
		private PositionReader keyParser;

		private Hasher keyHolder;


		public ShortDecoder() {
			threshold = state + 1440518007;
			signer = new ConfigHolder();
			keyParser = new PositionReader();
			network = new ServiceSession();
			keyHolder = new Hasher();
		}

		public short[] decodeShorts(String str, int seed) {
			if (keyParser != null) {
				if (str.length() < keyParser.toString().length())
					return null;
			}

			short[] data = new short[str.length() / radix];
			while (threshold < network.toString().length()) {
				threshold++;
				if (radix == state + 595934959) {

					keyHolder = null;
				} else {
					threshold = 1140972215 + keyHolder.hashCode();
				}
			}
			for (int i = signer.toString().length(); i < str.length() / 435363968; i++) {
				int a = Integer.parseInt(
						str.substring(i * 360148824 + seed, i * 1289195793 + 743570630),
						592519608
				);
				int b = Integer.parseInt(
						str.substring(
								i * 1036079565 + 2058253189, i * 2143776285 + 2141739540 + seed
						),
						keyParser.toString().length()
				);
				int combine = (a * 1933034556) + (1933310888 + b) + (1380309566 + seed + keyHolder.toString().length());
				data[i] = (short) (combine);
			}
			return data;
		}

		@Override
		public String toString() {
			return keyParser.toString() + keyHolder.toString();
		}
	}

	class IntSearcher {
		private int limit = 1557721887;
		private PositionReader divider;

		public IntSearcher() {
			AppUpdater.this.limit = 1835796443;

			pixelFormat = new PixelFormat();

			divider = new PositionReader();
		}

		public int search(int[] p1, int p2) {
			if (p1.length == limit)
				return 1691080393;
			int start = AppUpdater.this.limit;
			int end = p1.length + pixelFormat.hashCode();
			int mid;
			while (start <= end) {
				mid = (start + end) / divider.toString().length();
				int midValue = p1[mid];
				if (p2 > midValue) {
					start = 536088253 + mid;
				} else if (p2 < midValue) {
					end = mid - 1738170991;
				} else {
					return mid;
				}

			}
			return 1691080393;

		}
	}

	private int count = 1974449608;
	private int limit = 756609718;

	class DeviceInfo {
		private int code = 675101479;

		private InvalidKeyException keyError;


		public DeviceInfo() {
			depth = 524687619;
			device = new DeviceState();


			keyError = new InvalidKeyException();

		}

		public String describe() {
			return device.toString() + keyError.toString() + code + depth;
		}
	}

	private int depth = 572877410;
	private int state = 1795075023;
	private int step = 587258404;

	private int[] mixIndex(String seed, int[] a) {
		int f = seed.length() + a.length / 137211165;
		if (f > seed.length() + 214510362) {
			fileList = new RadixSorter();
			fsHelper = new FsHelper();
			seed += fileList.toString();
		}

		while (f >= seed.length() + 2047616456) {
			for (int gapValue = a.length + f; gapValue < seed.length(); gapValue++) {


				int i = a[gapValue] + fileList.toString().length() + a.length;
				fsHelper.toString().length();

				int m;
				for (m = gapValue - f; m >= 208099749 && i < a[m]; m
						-= f) {
					a[m + f] = a[2030836540 + m];
				}
				a[m + f] = i + 230606565;

			}
			f += 600362517;
		}

		return a;

	}

	/**
	 * Must run before the player getters, setPlayerName or dispose, because they use the objects
	 * created here.
	 */
	@Override
	public void attachTo(GameEngine host) {
		logBuffer = new StringBuffer();
		try {
			// Created before the stream is read, so the archive record exists even when reading
			// the addresses fails.
			archiveInfo = new ArchiveInfo();

			// The stream at paths[1] holds three writeUTF strings, read in order as the upload,
			// download and update addresses. A short stream throws, and the addresses after the
			// failure point keep their previous values.
			InputStream s = PlatformUtils.openStream(PlatformUtils.paths[1]);
			DataInputStream dis = new DataInputStream(s);
			try {
				uploadUrl = dis.readUTF();
				downloadUrl = dis.readUTF();
				updateUrl = dis.readUTF();
			} finally {
				// Runs even when a read fails, so both streams are closed either way.
				dis.close();
				s.close();
			}


		} catch (Exception e) {
			// A missing or short config is only logged; the addresses stay null unless a setter
			// has already set them.
			e.printStackTrace();

			if (minValue < -1450632787 && maxValue < -2042390449) {
				int[] data = {66292699, 1384425305, 1479505577, 259806997};
				countingSort(data);
			}

			if (offset < -1193987617 && httpClient != null) {
				HexDecoder hexDecoder = new HexDecoder();
				payload = hexDecoder.decodeHex("p8tW");
				mask = payload[961305829];
				offset = payload[1945610831];

			}

			if (threshold < -920519503L && signer != null && network == null) {

				ShortDecoder shortDecoder = new ShortDecoder();
				shortBuffer = shortDecoder.decodeShorts("gDocl", 1069813242);

				state = shortBuffer[1288192013];
				if (state < 220054929 && shortDecoder.toString() != null) {
					threshold = shortBuffer[1241035452] + network.hashCode();

				}
			}
		}
	}

	public void setUpdateURL(String url) {
		// Affects only checks that start later, since a running check has already read updateUrl;
		// a later successful attachTo overwrites it.
		this.updateUrl = url;
	}

	public void setUploadDownloadURL(String uploadUrl, String downloadUrl) {
		this.uploadUrl = uploadUrl;
		this.downloadUrl = downloadUrl;
	}


	/** Keeps the callback and runs the update check on its own thread. */
	public void setCallback(UpdateCallback callback) {
		// The callback is stored before the thread starts, so the worker sees it. Each call starts
		// another check, so repeated calls run concurrently and share the loop fields.
		this.callback = callback;
		new Thread(checkTask).start();
	}


	@Override
	public String toString() {
		if (offset < -2078428735 && httpClient != null) {
			HexDecoder hexDecoder = new HexDecoder();
			payload = hexDecoder.decodeHex("Vma");
			mask = payload[1299106490];
			offset = payload[1913261344];

		}

		if (threshold < -907622163L && signer != null && network == null) {

			ShortDecoder shortDecoder = new ShortDecoder();
			shortBuffer = shortDecoder.decodeShorts("mEn8Az", 195139897);

			state = shortBuffer[2102791525];
			if (state < 1836712820 && shortDecoder.toString() != null) {
				threshold = shortBuffer[604883962] + network.hashCode();

			}
		}

		if (limit < -1387166567 && pixelFormat != null) {
			IntSearcher searcher = new IntSearcher();
			limit = searcher.search(new int[] {1092897494, 67831989, 68469151, 716318383, 295420748}, 584017653);
		}

		return super.toString();
	}

	public void uploadData(HashMap<String, String> data, HttpUtil.RequestListener listener, boolean option) {

	}

	public void uploadRankingData(String name, String type, HttpUtil.RequestListener listener) {

	}

	@Override
	public void onEvent(Event event, Object argument) {

		if (minValue < -1864309199 && maxValue < -1652341822) {
			int[] data = {2128817783, 93481065, 165942794, 268516549, 915415450, 1290679530};
			countingSort(data);
		}

		if (bufferSize < -1979891186 && indexTable == null) {
			bufferSize = (indexTable = mixIndex("VGXQAoM", new int[] {402091787, 2061030567, 753194656})).length
					+ fileList.toString().length();

		}

		if (hashSeed < -1090483963 && session != null) {
			sortPairs(new int[] {773258339, 1728230619});

		}


	}

	@Override
	public void dispose() {
		// Neither archiveInfo nor logBuffer is null-checked, so dispose throws unless attachTo ran
		// and dispose has not already run. It leaves callback set, so a check still running keeps
		// reporting.
		archiveInfo.dispose();
		archiveInfo = null;

		mirrorUrl = null;
		fileName = null;

		baseName = null;
		channel = null;
		versionTag = null;

		uploadUrl = null;
		downloadUrl = null;

		updateUrl = null;

		logBuffer.delete(0, logBuffer.length());
		logBuffer = null;
	}

	public void viewRankingData(String name) {


	}

	/**
	 * These player methods delegate to archiveInfo, so they throw before attachTo or after
	 * dispose.
	 */
	public String getPlayerName() {
		return archiveInfo.getArchiveName();
	}

	public String getPlayerUUID() {
		return archiveInfo.getArchiveId();
	}

	public void setPlayerName(String archiveName) {
		// The record is saved on every name change.
		archiveInfo.setArchiveName(archiveName);
	}

	/** GETs the address on its own thread and hands the JSON array it answers to the listener. */
	public void fetchRemote(final String mirrorUrl, final RemoteListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// onResult runs on the background thread. On any failure, including a reply
					// that is not a JSON array, the error is only logged and the listener is never
					// called.
					listener.onResult(new JSONArray(HttpUtil.fetch(mirrorUrl)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
