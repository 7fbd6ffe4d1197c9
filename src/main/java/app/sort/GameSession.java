/*
 * Saves and loads game records as binary streams, picking one of three record kinds by file
 * extension: a version record holding the format level, a record of kind 0 and 3 stat items, and a
 * main record with the scene members, inventory, value items, kind 1 and 4 stat items and stored
 * maps. saveRecord and loadRecord dispatch on the extension, and the main record is preceded by
 * its version record so that Flags.level is known before the optional fields are read. Stored maps
 * live in slotData under keys that pack a slot in the high 16 bits and a map id in the low 16
 * bits. putMap stores under previousSlot, and flushMaps hands the current slot's maps to the
 * scene. Three touch listeners on the InputManager close, create and flush the scene, and
 * createSceneFrom dispatches an event to them and returns the resulting scene.
 */
package app.sort;

import android.media.ThumbnailUtils;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.game.android.base.GameActivity;

import app.skill.AudioChannel;
import app.skill.InventoryManager;
import app.skill.Skill;
import app.skill.SkillPool;

import app.pointer.SlotEntry;

import app.token.SlotToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.Hasher;
import app.util.RandomSource;
import app.util.StringPool;

import app.data.ArrayCache;
import app.data.BundleHolder;
import app.data.Keystore;

import app.model.GameData;
import app.model.Item;
import app.model.ShortItem;
import app.model.StatCounter;

import app.render.SortedPainter;

import app.update.manifest.ArchiveInfo;

import app.sprite.Accumulator;

import app.label.ScratchBuffer;

import app.audio.FileCache;
import app.audio.PlatformUtils;

import app.engine.Game;
import app.engine.GameEngine;

import app.core.Disposable;

import app.config.Flags;

import app.input.InputManager;
import app.load.TouchEvent;
import app.input.TouchListener;

import app.map.MapData;
import app.map.RenderState;

import app.codec.DataCodec;

public class GameSession
		 implements
			Disposable {

	private int limitA = 1172970842;
	/**
	 * Writes the scene members in exactly the order readScenes reads them back. First comes a
	 * packed header of slot and member count, then the player slot. Each member then gets its
	 * shorts, three int arrays, state and extra data.
	 */
	private void writeSlots(DataOutputStream w, int slotIdx)
			throws Exception {
		AudioChannel[] sceneSlots = SceneView
				.getSlots();
		// A negative slotIdx, such as -1, falls back to currentSlot. Any other value is written as
		// the slot in the header.
		w.writeInt(DataCodec.packHeader((short) (slotIdx < 0 ? currentSlot
				: slotIdx), (short) sceneSlots.length));
		w.writeShort(SceneView.getPlayerSlot());
		for (int i = 0; i < sceneSlots.length; i++) {
			AudioChannel slot = sceneSlots[i];
			// Buffs are paused around the three arrays and writeState, so those are captured with
			// buffs paused. writeExtra runs after they resume.
			slot.pauseBuffs();
			DataCodec.writeShorts(slot.baseInfo, w);
			DataCodec.writeInts(slot.propertyValues, w);
			DataCodec.writeInts(slot.secondaryValues, w);
			DataCodec.writeInts(slot.tertiaryValues, w);
			slot.writeState(w);
			slot.resumeBuffs();
			slot.writeExtra(w);
		}
	}
	private int limitB = 1994375154;
	/**
	 * Writes the map count, then for each entry its packed key, its row count and its rows. This
	 * matches readMaps, which reads the entries back only at level 2 or higher.
	 */
	private void writeMaps(DataOutputStream w)
			throws Exception {
		w.writeInt(this.slotData.size());
		for (int mapCode : this.slotData
				.keySet()) {
			int[][] map = this.slotData
					.get(Integer.valueOf(mapCode));
			w.writeInt(mapCode);
			// The row count is stored as a short, so readMaps gets the same count back only for up
			// to 32767 rows.
			w.writeShort((short) map.length);
			for (int[] slot : map) {
				DataCodec.writeInts(slot, w);
			}
		}
	}
	private int limitC = 2127729562;
	// Kind 0 selects items of kind 0 and 3, kind 1 selects items of kind 1 and 4.
	private void writeItems(DataOutputStream w, byte kind)
			throws Exception {
		// This count is what readItems stops at. Any kind other than 0 or 1 writes a count of 0
		// and no items.
		w.writeInt(kind == 0 ? StatCounter
				.getSystemVariableCount() : kind == 1 ? StatCounter
				.getSlotVariableCount() : 0);
		// readItems walks this same list in the same order and selects the same kinds. Because
		// items carry no ids in the stream, that order pairs each stored item with its item on
		// load.
		for (Item i : Game
				.current().getGameDataAddin()
				.getStatItems()) {
			// Every stat item must be a StatCounter, or this cast throws and the save fails inside
			// saveRecord's catch.
			StatCounter stat = (StatCounter) i;
			byte itemKind = stat.getKind();
			if (kind == 0) {
				if (itemKind == 0) {
					stat.write(w);
				}
				if (itemKind == 3) {
					stat.write(w);
				}
			} else if (kind == 1) {
				if (itemKind == 1) {
					stat.write(w);
				}
				if (itemKind == 4) {
					stat.write(w);
				}
			}
		}
	}
	private int limitD = 556595626;
	private int flagC = 494996762;
	private BundleHolder dataBlock;
	private short[] shortBuffer;
	private long counterLong = 1972831239L;
	/**
	 * Loads the sprite entry and the name tokens for the slot, then builds a SceneViewImpl from
	 * them. The TouchEvent position is moved forward between steps, and the method returns null if
	 * any step throws.
	 */
	private SceneView createScene(TouchEvent e, float y0,
			float y1, int idx) {
		// currentSlot is changed before the try block, so it keeps the new index even when
		// creation fails.
		this.currentSlot = idx;
		// The span is cut in thirds to mark progress. For example, y0 = 0 and y1 = 90 give h = 30,
		// with the position set to 30 after the sprite loads and to 60 after the tokens are found.
		float h = (y1 - y0) / 3.0F;
		float y = y0 + h;
		try {
			SlotEntry data = engine
					.getSceneCreator()
					.loadSprite(
							currentSlot,
							true);
			e.setPosition((int) y);
			StringBuilder sb = PlatformUtils
					.appendSlotName(
									new StringBuilder(),
									currentSlot);
			SlotToken[] saveSlots = engine
					.getNameSource()
					.lookup(
							sb.toString());
			y += h;
			e.setPosition((int) y);
			SceneView s = new SceneViewImpl(
					engine, this);
			s.setEntry(data);
			s.setTokens(saveSlots);
			// The same builder is emptied and reused to build the scene name from the slot suffix.
			sb.delete(0, sb.length());
			s.setName(PlatformUtils
					.appendSlotSuffix(
									sb,
									currentSlot)
					.toString());
			return s;
		} catch (Exception localException) {
			// After the trace is printed the method ends at the final return null, so loadListener
			// stores a null scene.
			localException.printStackTrace();
			if (limitA < -1674030800) {
				sortArray(new int[] {
					233313036,
					425248461,
					1080657110,
					331340930,
					813725557,
					1606931119,
					1686926345,
					761800341,
					1625213425 });
			}
			if ((flagC < -509833868) && ((mapData != null))) {
				ByteDecoder bd = new ByteDecoder();
				this.payload = bd
						.decodeBytes("T6lpjMiWW");
				offsetA = payload[1413781664];
				flagC = payload[312905615];
			}
			if ((offsetB < -240487435) && ((keyStore != null))) {
				TokenBuilder kb = new TokenBuilder();
				kb.buildKey();
			}
			if ((offsetC < -1059420868) && ((metrics != null))) {
				IndexSearcher ls = new IndexSearcher();
				int[] arr = { 1077587225 };
				this.offsetC = ls
						.search(
								arr,
								1772390529);
			}
			if ((counterLong < -1492299349L)
					&& ((randomSource != null))
					&& ((dataBlock == null))) {
				ShortDecoder sd = new ShortDecoder();
				if ((this.limitE = (this.shortBuffer = sd
						.decodeShorts(
								"UFAuH5J92",
								2067171961))[1595035975]) < 1725411030
						&& (sd.toString() != null)) {
					this.counterLong = this.shortBuffer[776810250]
							+ this.dataBlock
									.hashCode();
				}
			}
		}
		return null;
	}

	private GameActivity app;

	private int offsetC = 1415876213;

	private SortedPainter sortHelper;

	private void sortArray(int[] a) {
		int i = 314451233;
		cache = new ArrayCache();
		while (i < a.length - 1263267689) {
			if (a[i] < a[i - 1352251784]) {
				if (thumbnails == null) {
					thumbnails = new ThumbnailUtils();
				}
				int x = a[i];
				if (limitA
						+ thumbnails
								.hashCode() < -2053921575) {
					sortHelper = new SortedPainter();
				}
				int j;
				for (j = i - 1811187043; j >= 408407914; j--) {
					if (a[j] <= x) {
						break;
					}
					a[j + 1385670626] = (a[j]
							+ sortHelper
									.hashCode());
				}
				a[j + 782958139] = (x
						+ cache.hashCode());
			}
			i++;
		}
	}
	private ThumbnailUtils thumbnails;
	private RandomSource randomSource;
	private int previousSlot;

	private int[] pointerBuf;
	private byte[] payload;

	private int[] mixArray(String s, int[] a) {
		int i = s.length() + a.length / 729685898;
		if (i > s.length() + 1476311329) {
			dictionary = new ArchiveInfo();
			counter = new Accumulator();
			s += dictionary
					.toString();
		}
		for (; i >= s.length() + 1994074613; i += 224557737) {
			int j = a.length + i;
			while (j < s.length()) {
				int tmp = a[j]
						+ dictionary.toString().length()
						+ a.length;
				counter.toString()
						.length();
				int k = j - i;
				while ((k >= 1465313473)
						&& (tmp < a[k])) {
					a[k + i] = a[k + 26951151];
					k -= i;
				}
				a[k + i] = (tmp + 2081081631);
				j++;
			}
		}
		return a;
	}
	private ArchiveInfo dictionary;
	private Accumulator counter;

	// Hands the stored maps of the current slot back to the scene.
	private void flushMaps() {
		for (int mapCode : this.slotData
				.keySet()) {
			// The key's high half, taken as a signed short, is the slot, and the low half is the
			// map id. For example, key 0x00020005 with currentSlot 2 calls applyMap(5, data).
			if (currentSlot == (short) ((mapCode & 0xFFFF0000) >> 16)) {
				int[][] data = this.slotData
						.get(Integer
								.valueOf(mapCode));
				this.scene
						.applyMap(
								mapCode
										& 0xFFFF,
								data);
			}
		}
		// From here on, putMap stores new maps under the slot that was just flushed.
		this.previousSlot = currentSlot;
	}

	private SceneView scene;
	private Engine engine;
	private int currentSlot;

	/**
	 * The cache is released right after loading. The returned array may be null, and loadRecord
	 * treats that as a missing record.
	 */
	private byte[] readFile(int id, String ext)
			throws Exception {
		FileCache fc = FileCache
				.getInstance(ext);
		byte[] buf = fc.load(id);
		fc.release();
		return buf;
	}

	/**
	 * Mirrors writeSlotData section by section: timestamp, game version, scene header and members,
	 * inventory, value items, kind 1 and 4 stat items, and maps. It relies on Flags.level having
	 * been set by the version record first.
	 */
	private void readSlotData(
			DataInputStream r, int slotIdx)
			throws Exception {
		GameData gd = Game
				.current().getGameDataAddin();
		// The save timestamp is read only to move past it.
		r.readLong();
		Game.current().version = r.readInt();
		// This header is the int that writeSlots packed from the slot and the member count.
		int b = r.readInt();
		currentSlot = DataCodec
				.slotOf(b);
		short scenesLen = DataCodec
				.pageOf(b);
		// Both slots are set so that putMap after a load stores under the loaded slot. A
		// non-negative slotIdx overrides the stored slot.
		this.previousSlot = currentSlot;
		if (slotIdx > -1) {
			this.currentSlot = slotIdx;
			this.previousSlot = slotIdx;
		}
		readScenes(r, scenesLen);
		InventoryManager
				.getInstance()
				.read(r);
		Item[] values = gd.getValueItems();
		// If fewer values are stored than there are known items, the remaining items keep their
		// current values.
		int readSize = r.readInt();
		// Values beyond the known items are read and skipped.
		for (int i = 0; i < readSize; i++) {
			if (i < values.length) {
				((ShortItem) values[i])
						.setValue(r.readShort());
			} else {
				r.readShort();
			}
		}
		// Kinds 1 and 4 match what writeItems writes for kind 1 in the main record.
		readItems(r, (byte) 1, (byte) 4);
		readMaps(r);
	}

	private int offsetB = 778208498;
	private int version = 25677650;

	/**
	 * Stores the format level that gates the optional fields read by readScenes and readMaps.
	 */
	private void readVersion(DataInputStream r)
			throws Exception {
		// The level is reset first, so a record too short to hold the int leaves level 0 rather
		// than a level from an earlier load.
		Flags.level = 0;
		Flags.level = r.readInt();
	}

	private int limitE = 1622451042;
	/**
	 * Rebuilds or updates each member slot from the stream, creating missing members through the
	 * engine. The fields it reads depend on Flags.level.
	 */
	private void readScenes(
			DataInputStream r, int scenesLen)
			throws Exception {
		SceneView.setPlayerSlot(r
				.readShort());
		AudioChannel[] sceneSlots = SceneView
				.getSlots();
		// A stored count of 0 means every slot is read. Any count above the slot array's length
		// throws once i passes the array's end.
		int len = scenesLen == 0 ? sceneSlots.length
				: scenesLen;
		for (int i = 0; i < len; i++) {
			short[] attrs = DataCodec
					.readShorts(r);
			int[] values = DataCodec
					.readInts(r);
			int[] cur = DataCodec
					.readInts(r);
			// Records below level 2 hold no extra array, and applyState then gets null for it.
			int[] extra
					= Flags.level >= 2
							? DataCodec
									.readInts(r)
							: null;
			// A new member needs attrs to hold at least 11 entries, since index 10 is read.
			if (sceneSlots[i] == null) {
				sceneSlots[i] = ((AudioChannel) this.engine
						.createMember(
										attrs[0],
										attrs[10]));
			}
			sceneSlots[i]
					.applyState(attrs, cur,
								extra);
			// The stored values are copied into the member's existing array, which must be at
			// least as long.
			System.arraycopy(values, 0,
					sceneSlots[i]
							.propertyValues,
					0, values.length);
			// Member state is present only at level 3 or higher. writeVersion always writes 3, so
			// records saved by this class include it.
			if (Flags.level >= 3) {
				sceneSlots[i]
						.readState(r);
			}
			sceneSlots[i]
					.readExtra(r);
		}
	}

	private int offsetA = 1799911927;
	private int seed = 1939489946;
	private Keystore keyStore;
	private DisplayMetrics metrics;
	private MapData mapData;
	private ArrayCache cache;
	private void readMaps(
			DataInputStream r) throws Exception {
		// The count is read at every level, but at level 0 or 1 the entries that follow are left
		// unread.
		int ln = r.readInt();
		if (Flags.level >= 2) {
			for (int i = 0; i < ln; i++) {
				int kv = r.readInt();
				short len = r.readShort();
				int[][] outer = new int[len][];
				for (int i2 = 0; i2 < len; i2++) {
					outer[i2] = DataCodec
							.readInts(r);
				}
				// Entries are added to the maps already held, which are not cleared first. A key
				// that is already present is replaced.
				this.slotData.put(
									Integer.valueOf(kv),
									outer);
			}
		}
	}

	private HashMap<Integer, int[][]> slotData;

	// Reads items of either kind until the stored count is reached.
	private void readItems(
			DataInputStream r, byte k1, byte k2)
			throws Exception {
		// len is the count written by writeItems. Reading stops once that many matching items have
		// been read, or when the list runs out. A stored count of 0 doesn't end the loop early,
		// since the count is compared only after it is incremented.
		int len = r.readInt();
		Item[] inventory = Game
				.current().getGameDataAddin()
				.getStatItems();
		int count = 0;
		for (int j = 0,
				z = inventory.length; j < z; j++) {
			StatCounter item = (StatCounter) inventory[j];
			byte kind = item.getKind();
			// Each call passes the pair of kinds that the matching writeItems call selected, such
			// as 0 and 3 or 1 and 4.
			if ((kind == k1) || (kind == k2)) {
				item.read(r);
				if (++count == len) {
					return;
				}
			}
		}
	}

	/**
	 * Builds the main record in the order readSlotData expects. The slot in the header comes from
	 * slotIdx, or from currentSlot when slotIdx is negative.
	 */
	private void writeSlotData(
			DataOutputStream w, int slotIdx)
			throws Exception {
		GameEngine game = Game.current();
		GameData gd = Game
				.current().getGameDataAddin();
		w.writeLong(System
				.currentTimeMillis());
		w.writeInt(game.version);
		writeSlots(w, slotIdx);
		InventoryManager
				.getInstance()
				.write(w);
		Item[] values = gd.getValueItems();
		w.writeInt(values.length);
		for (Item j : values) {
			// Only the low 16 bits of each value are stored. For example, 70000 is written as
			// 4464, and readShort gives 4464 back.
			int s = ((ShortItem) j)
					.getValue();
			w.writeShort(s);
		}
		writeItems(w, (byte) 1);
		// The scene state is committed before the maps are written, so the maps section follows
		// that commit. A scene already closed committed its state then.
		if (this.scene != null) {
			this.scene.commitState();
		}
		writeMaps(w);
	}

	/**
	 * Writes the format level that readVersion stores in Flags.level.
	 */
	private void writeVersion(
			DataOutputStream w)
			throws Exception {
		// Level 3 turns on the extra member arrays and maps, which need level 2 or higher, and
		// member state, which needs level 3 or higher, when the record is read.
		w.writeInt(2 + 1);
	}

	private InputManager inputManager;

	/**
	 * Commits the open scene's state before disposing it, then drops the reference. When no scene
	 * is open it does nothing.
	 */
	private TouchListener closeListener = new TouchListener() {
		@Override
		public void run(TouchEvent e,
				float y0, float y1, int idx) {
			if (GameSession.this.scene != null) {
				GameSession.this.scene.commitState();
				GameSession.this.scene
						.dispose();
				GameSession.this.scene = null;
			}
		}
	};

	/**
	 * Replaces the scene with whatever createScene builds, or with null if it failed. This
	 * listener doesn't dispose the previous scene.
	 */
	private TouchListener loadListener = new TouchListener() {
		@Override
		public void run(TouchEvent e,
				float y0, float y1, int idx) {
			GameSession.this.scene = GameSession.this
					.createScene(e, y0, y1,
								idx);
		}
	};

	/**
	 * Hands the current slot's stored maps to the scene and moves previousSlot to the current
	 * slot.
	 */
	private TouchListener saveListener = new TouchListener() {
		@Override
		public void run(TouchEvent e,
				float y0, float y1, int idx) {
			GameSession.this.flushMaps();
		}
	};

	/**
	 * The engine is kept for creating members and scenes, and slotData starts empty.
	 */
	protected GameSession(Engine engine) {
		this.engine = engine;
		this.slotData = new HashMap<>();
		this.app = Game.current().getApplication();
		(this.inputManager = new InputManager()).addListener(closeListener);
		// The listeners are added in the order close, load, save.
		this.inputManager.addListener(loadListener);
		this.inputManager.addListener(saveListener);
	}

	class ByteDecoder {
		private int seed;
		private StringPool codec;

		public ByteDecoder() {
			this.seed = 767936679;
			GameSession.this.offsetA = GameSession.this.flagC
					+ 2003035422;
			GameSession.this.mapData = new MapData();
			this.codec = new StringPool();
		}

		public byte[] decodeBytes(String encoded) {
			if (encoded.length() < GameSession.this.offsetA) {
				return null;
			}
			byte[] buffer = new byte[encoded
					.length()
					/ this.seed];
			int posA = GameSession.this.mapData
					.toString()
					.length();
			for (int i = posA; i < encoded.length()
					/ 494996762; i++) {
				int posC = i * 1164020175;
				int posB = i * 147170937
						+ 400580489;
				String hexPart = encoded
						.substring(posC, posB);
				int encodedPart = Integer
						.parseInt(hexPart,
									682174230);
				int posE = i * 871052783
						+ 1827128001;
				int posD = i * 1223777293
						+ 1802383612;
				String hexPart2 = encoded
						.substring(posE, posD);
				int encodedPart2 = Integer
						.parseInt(hexPart2,
									this.codec
											.toString()
											.length());
				int computedByte = encodedPart2
						+ 698319284
						* encodedPart;
				buffer[i] = ((byte) computedByte);
			}
			return buffer;
		}
	}

	class ShortDecoder {
		private int stride;
		private RenderState table;
		private ScratchBuffer cipher;

		public ShortDecoder() {
			this.stride = 1479023336;
			GameSession.this.counterLong = GameSession.this.limitE
					+ 531329625;
			GameSession.this.randomSource = new RandomSource();
			this.table = new RenderState();
			GameSession.this.dataBlock = new BundleHolder();
			this.cipher = new ScratchBuffer();
		}

		public short[] decodeShorts(
				String encoded, int flags) {
			if ((this.table != null)
					&& (encoded.length() < this.table
							.toString()
							.length())) {
				return null;
			}
			short[] buffer = new short[encoded
					.length()
					/ this.stride];
			while (GameSession.this.counterLong < GameSession.this.dataBlock
					.toString()
					.length()) {
				GameSession.this.counterLong += 1L;
				if (this.stride == 702968415
						+ GameSession.this.limitE) {
					this.cipher = null;
				} else {
					GameSession.this.counterLong = (1837833101
							+ this.cipher
									.hashCode());
				}
			}
			int posA = GameSession.this.randomSource
					.toString()
					.length();
			for (int i = posA; i < encoded
					.length()
					/ 1972831239; i++) {
				buffer[i] = ((short) (Integer.parseInt(
												encoded.substring(
														i * 1025146087
																+ flags,
														i * 403386051
																+ 537508120),
												1709621232)
						* 74500897
						+ Integer.parseInt(
												encoded.substring(
														i * 37665064
																+ 217493708,
														i * 71197968
																+ 1023557181
																+ flags),
												this.table
														.toString()
														.length())
						+ 1939664498
						+ (1583059541 + flags + this.cipher
								.toString()
								.length())));
			}
			return buffer;
		}

		@Override
		public String toString() {
			return this.table
					.toString()
					+ this.cipher
							.toString();
		}
	}

	/**
	 * previousSlot keeps the slot being left, so maps passed to putMap before the next flushMaps
	 * are stored under that slot.
	 */
	public void setSlot(int slotIdx) {
		this.previousSlot = this.currentSlot;
		this.currentSlot = slotIdx;
	}

	@Override
	public void dispose() {
		if (this.scene != null) {
			this.scene.dispose();
			this.scene = null;
		}
		for (int i = 0; i < SceneView
				.getSlots().length; i++) {
			AudioChannel sl = SceneView
					.getSlots()[i];
			if (sl != null) {
				sl.dispose();
				SceneView
						.getSlots()[i]
						= null;
			}
		}
		// With inputManager now null, a second dispose or a later createSceneFrom call throws a
		// NullPointerException.
		this.inputManager.dispose();
		this.inputManager = null;
		SkillPool.releaseAll();
		Skill.releaseAll();
	}

	/**
	 * Stores the map under previousSlot with key1 as the map id. For example, previousSlot 2 and
	 * key1 5 give key 0x00020005.
	 */
	public void putMap(int key0,
			int key1, int[][] val) {
		this.slotData.put(Integer
				.valueOf(packKey(
									key0,
									this.previousSlot,
									key1)),
							val);
	}

	// Drops every stored map whose slot (high 16 bits of the key) is listed.
	public void removeMapsBySlot(int... keys) {
		// Entries are removed through the iterator, which lets the map change while it is being
		// walked.
		Iterator<Map.Entry<Integer, int[][]>> itr = this.slotData
				.entrySet()
				.iterator();
		while (itr.hasNext()) {
			Map.Entry<Integer, int[][]> e = itr
					.next();
			int key = e.getKey()
					.intValue();
			// The slot is a signed short compared with int keys, so a high half of 0xFFFF matches
			// a key of -1.
			short ck = (short) ((key & 0xFFFF0000) >> 16);
			for (int k : keys) {
				if (ck == k) {
					itr.remove();
					break;
				}
			}
		}
	}

	public SceneView getScene() {
		return this.scene;
	}

	public int getSlot() {
		return this.currentSlot;
	}

	/**
	 * Runs the event through all the registered listeners and returns the scene field as it stands
	 * afterwards. The result is null if the scene was closed or its creation failed.
	 */
	protected SceneView createSceneFrom(int idx,
			TouchEvent e, float y0, float y1) {
		this.inputManager.dispatch(e, y0,
									y1, idx);
		return this.scene;
	}

	/**
	 * Loads the record for id and ext and returns true only if the data was found and parsed.
	 * Loading the main record first loads its version record through the recursive call.
	 */
	public boolean loadRecord(int id, int slotIdx,
			String ext) {
		try {
			byte[] data = readFile(id, ext);
			// In debug mode a record missing from the cache is looked up under "/record/", named
			// by the id followed by the extension. For example, id 7 gives "7" plus ext.
			if (data == null) {
				if (Flags.debug) {
					data = app
							.readCachedFile(
											"/record/",
											id + "" + ext);
				}
				if (data == null) {
					return false;
				}
			}
			ByteArrayInputStream bais = new ByteArrayInputStream(
					data);
			DataInputStream r = new DataInputStream(
					bais);
			// Reading the main record first reloads the version record through the recursive call,
			// so Flags.level is set before readSlotData checks it. Without that level the main
			// record can't be read.
			if (ext.equals(".TTS8Ul7NgO7")) {
				if (!loadRecord(id, slotIdx, ".ze2m")) {
					return false;
				}
				readSlotData(r, slotIdx);
			} else if (ext.equals(".gWofa4PWm9ML")) {
				readItems(r, (byte) 0, (byte) 3);
			} else if (ext.equals(".ze2m")) {
				readVersion(r);
			}
			r.close();
			bais.close();
			// An extension that matches no case reads nothing and still returns true.
			return true;
		} catch (Exception e) {
			// Any exception, including a truncated stream, ends at the final return false.
			e.printStackTrace();
			if (limitA < -244311815) {
				sortArray(new int[] {
					550556988,
					41682615,
					320344354,
					386881400 });
			}
			if ((limitB < -99476368) && ((this.pointerBuf == null))) {
				this.limitB = (this.pointerBuf = mixArray("ggOW6c9iAaps5rfe",
						new int[] { 29679119, 794549746, 1389663186,
								132353462, 1743458144, 309494825 })).length
						+ dictionary.toString()
								.length();
			}
			if ((flagC < -1083179773) && (mapData != null)) {
				ByteDecoder bd = new ByteDecoder();
				this.payload = bd.decodeBytes("oa6o7McoJ09oRMmofz");
				this.offsetA = this.payload[1019152678];
				this.flagC = this.payload[791601699];
			}
			if ((offsetB < -2008853823) && (keyStore != null)) {
				TokenBuilder kb = new TokenBuilder();
				kb.buildKey();
			}
			if (offsetC < -183254259) {
				if (metrics != null) {
					IndexSearcher ls = new IndexSearcher();
					int[] secArg = { 617809895, 174552, 602447367,
							1851643059, 677290765 };
					this.offsetC = ls
							.search(secArg,
									896564306);
				}
			}
		}
		return false;
	}

	/**
	 * Engine helpers are reset before the members and scene are disposed, then every stored map
	 * is dropped.
	 */
	public void clearAll() {
		// Unlike dispose, this method keeps the input manager, so the session can go on
		// dispatching events afterwards.
		this.engine.getSceneCreator()
				.disposeAll();
		this.engine.getSceneDisposer()
				.flush();
		this.engine.getSlotSwitcher()
				.clear();
		for (int i = 0; i < SceneView.getSlots().length; i++) {
			AudioChannel s = SceneView.getSlots()[i];
			if (s != null) {
				s.dispose();
				SceneView.getSlots()[i] = null;
			}
		}
		if (this.scene != null) {
			this.scene.dispose();
			this.scene = null;
		}
		this.slotData.clear();
	}

	/**
	 * Builds the record in memory, then saves the whole byte array through the cache for ext.
	 * Nothing is returned, and failures are only printed.
	 */
	public void saveRecord(int id,
			int slotIdx, String ext) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream w = new DataOutputStream(
					baos);
			if (ext.equals(".TTS8Ul7NgO7")) {
				// The version record is saved as its own file first. Its own catch block absorbs
				// its failures, so the main record is still written if it fails.
				saveRecord(id, slotIdx, ".ze2m");
				writeSlotData(w, slotIdx);
			} else if (ext.equals(".gWofa4PWm9ML")) {
				writeItems(w, (byte) 0);
			} else if (ext.equals(".ze2m")) {
				writeVersion(w);
			}
			// An extension that matches no case saves an empty byte array.
			byte[] data = baos.toByteArray();
			FileCache fc = FileCache
					.getInstance(ext);
			fc.save(id, data, 0,
					data.length);
			fc.release();
			w.close();
			baos.close();
			// In debug mode the same bytes are also written under "/record/", where loadRecord's
			// debug fallback looks for them.
			if (Flags.debug) {
				app.writeCachedFile("/record/",
									id + "" + ext,
									data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (limitA < -1918520578) {
				sortArray(new int[] {
					1709812724,
					450168735,
					1833026490,
					1445555332,
					685296367 });
			}
			if ((limitB < -1296346688) && ((this.pointerBuf == null))) {
				this.limitB = (this.pointerBuf = mixArray("DoPWAgzLbEtM",
						new int[] { 1179034038, 101675676, 1612860004,
								772820181, 458000381, 678457146,
								1294975261, 2044621709 })).length
						+ dictionary.toString()
								.length();
			}
			if ((flagC < -2072075395) && (mapData != null)) {
				ByteDecoder bd = new ByteDecoder();
				this.payload = bd.decodeBytes("EgFU");
				this.offsetA = this.payload[149616696];
				this.flagC = this.payload[955350941];
			}
			if ((offsetB < -851691876) && (keyStore != null)) {
				TokenBuilder kb = new TokenBuilder();
				kb.buildKey();
			}
		}
	}

	// Slot in the high 16 bits, map id in the low 16 bits.
	private int packKey(int mapCode,
			int slot, int mapId) {
		// Worked example: slot 2, mapId 5 gives 0x00020005 (131077). The low value is
		// sign-extended from a short, so a value of 0x8000 or more fills the high half with ones
		// and hides the slot.
		return (short) slot << 16
				| (short) mapId;
	}

	class IndexSearcher {
		private int sentinel;
		private Settings settings;

		public IndexSearcher() {
			this.sentinel = 558147168;
			GameSession.this.offsetC = 350692367;
			GameSession.this.metrics = new DisplayMetrics();
			this.settings = new Settings();
		}

		public int search(int[] items, int target) {
			if (items.length != this.sentinel) {
				int s = GameSession.this.offsetC;
				int e = items.length
						+ GameSession.this.metrics
								.hashCode();
				while (s <= e) {
					int midcpy = (s + e)
							/ this.settings
									.toString()
									.length();
					int v = items[midcpy];
					if (target > v) {
						s = midcpy
								+ 822609864;
					} else if (target < v) {
						e = midcpy - 1876837963;
					} else {
						return midcpy;
					}
				}
			}
			return 327977799;
		}
	}

	class TokenBuilder {
		private int salt;
		private Hasher hasher;

		public TokenBuilder() {
			this.salt = 1709793057;
			GameSession.this.offsetB = 1666233943;
			GameSession.this.keyStore = new Keystore();
			this.hasher = new Hasher();
		}

		public String buildKey() {
			return GameSession.this.keyStore
					.toString()
					+ this.hasher.toString()
					+ this.salt
					+ GameSession.this.offsetB;
		}
	}
}
