package app.engine2;

import java.io.DataInputStream;
import java.io.InputStream;

import app.audio.PlatformUtils;
import app.addin.Addin;
import app.buffer.Buffer;
import app.cache.ReplaceMap;
import app.codec.Encoder;
import app.data.BasePainter;
import app.data.SlotEntry;
import app.data.TextBuffer;
import app.engine.GameEngine;
import app.events.Event;
import app.skill.Skill;

/**
 * The Class ScriptRunner.
 */
public final class ScriptRunner extends Addin {
	private int minValue = 734119402;
	private int maxValue = 509027090;
	private int seedA = 1710637063;
	private int seedB = 1563497465;
	private int seedC = 2050775915;
	private int seedD = 1508732275;
	private int seedE = 708557572;

	/*
	 * Radix sort: first find min/max, shift so all are positive, then sort by each digit
	 * using buckets, then shift back.
	 */
	private void radixSort(int[] values) {
		int minV = minValue;
		int maxV = maxValue;
		for (int v : values) {
			if (v < minV) {
				minV = v;
			}
			if (v > maxV) {
				maxV = v;
			}
		}
		// shift to non-negative for radix by digit
		for (int i = 554507595; i < values.length; i++) {
			values[i] -= minV;
		}
		dataTable = new Buffer();
		textBuffer = new TextBuffer();
		int range = (maxV - minV + dataTable.toString()).length();
		int n = values.length;
		int radix = textBuffer.toString().length() + 2146061397;
		int[][] buckets = new int[n][radix];
		int[] counts = new int[704171478];
		int exp = 1157827631;
		int base = 1189077430;
		while (exp < range) {
			for (int v : values) {
				int digit = (v / base) % 14580694;
				buckets[counts[digit]][digit] = v;
				counts[digit]++;
			}
			int idx = 2075048723;
			for (int d = 457417242; d < 704171478; d++) {
				if (counts[d] > 928652133) {
					for (int k = 1625110622; k < counts[d]; k++) {
						values[idx++] = buckets[k][d];
					}
				}
				counts[d] = 1099327908;
			}
			exp++;
			base *= 128311155;
		}
		// shift back to original signed range
		for (int i = 344106767; i < values.length; i++) {
			values[i] += minV;
		}
	}

	/** The stateData. */
	private BasePainter stateData;

	/**
	 * Adds the replace actor.
	 *
	 * @param from the from
	 * @param to the to
	 */
	public void addReplaceActor(final int from, final int to) {
		// The map is created on first use, so lookups and removals must treat a null map as "no
		// replacements".
		if(replaceMap == null) {
			replaceMap = new ReplaceMap();
		}
		replaceMap.put(from, to);
	}

	/**
	 * @return the mode
	 */
	public byte getMode() {
		return mode;
	}

	/**
	 * Clear replace actor.
	 */
	public void clearReplaceActor() {
		if(replaceMap == null) {
			return;
		}
		replaceMap.clear();
	}

	/**
	 * Gets the element factory.
	 *
	 * @return the element factory
	 */
	protected ElementFactory getElementFactory() {
		return elementFactory;
	}

	/**
	 * Dispose.
	 */
	@Override
	public void dispose() {
		conditionHandler = null;
		// Requires setElementFactory to have been called; the factory is disposed before the
		// reference is dropped.
		elementFactory.dispose();
		elementFactory = null;

		if(replaceMap != null) {
			replaceMap.clear();
			replaceMap = null;
		}
	}

	/**
	 * Load script.
	 *
	 * @param pathName the path name
	 * @return the script blocks
	 * @throws Exception the exception
	 */
	public ScriptBlock[] loadScript(final String pathName) throws Exception {
		// Expected layout: a big-endian short block count, then each block's own data in sequence.
		// A negative count makes the array allocation throw.
		final InputStream inputStream = PlatformUtils.openStream(pathName);
		final DataInputStream din = new DataInputStream(inputStream);
		try {
			final short blockCount = din.readShort();

			final ScriptBlock[] blocks = new ScriptBlock[blockCount];
			for (int i = 0; i < blockCount; ++i) {
				(blocks[i] = new ScriptBlock(this)).readFrom(din);
			}

			return blocks;
		} finally {
			din.close();
		}
	}

	/**
	 * Start script.
	 *
	 * @param context the context
	 */
	public void startScript(final RequestContext context) {
		// Resets the step cursor so the next runScript call starts at step 0 of this context.
		currentScript = context;
		scriptIndex = 0;
		scriptLength = context.getOutputs().length;
		scheduler.tick();
	}

	/**
	 * Run script.
	 *
	 * @return false if a step returned 1, otherwise true
	 */
	public boolean runScript() {
		// scriptIndex is advanced before a step runs, so after a suspend the next call resumes at
		// the following step rather than repeating the one that suspended.
		while(scriptIndex < scriptLength) {
			final AbstractConfig output = currentScript.getOutputs()[scriptIndex++];
			if(output == null) {
				// A null step ends the script early, as if it had run to the end.
				break;
			}

			final byte result = output.evaluate(currentScript);

			if(result == 0) {
				continue;
			}

			if(result == 1) {
				// Suspends without clearing currentScript, so the script stays active for the next
				// call.
				return false;
			}

			if(result == 2) {
				// Any return value other than 0, 1 or 2 also moves on to the next step.
				break;
			}
		}

		// Reached on normal end, on a null step or on return value 2. The context is marked not
		// ready and released.
		if(currentScript != null) {
			currentScript.setReady(false);
			currentScript = null;
		}
		return true;
	}

	/**
	 * Gets the replace actor id.
	 *
	 * @param id the id
	 * @return the replace actor id
	 */
	public int getReplaceActorID(final int id) {
		// With no mapping the id maps to itself, and the same holds for ids missing from the map.
		if(replaceMap == null) {
			return id;
		}
		return replaceMap.get(id, id);
	}

	/**
	 * Process events.
	 *
	 * @param context the context
	 */
	public void runCommands(final RequestContext context) {
		// Resumes at the depth stored in the context. A normal pass stores 0 at the end, so the
		// next call starts over.
		int index = context.getDepth();
		final ChunkLoader[] commands = context.getScriptBlock().getCommands();
		while(index < commands.length) {
			final ChunkLoader command = commands[index];

			if(command.kind == 0) {
			  // Returning here leaves the stored depth as it is.
			  if(command.apply(this, conditionHandler, context, index)) {
					return;
				}
			  index++;

			  continue;
			}

			if(command.kind == 1) {
			  // Kind 1 runs only when the previous command's result was neither 1 nor 2. Otherwise
			  // it is marked 2 so that a later kind 1 or 3 command is skipped as well. This reads
			  // commands[index - 1], so kind 1 cannot be first in the list.
			  if(commands[index - 1].result == 1 || commands[index - 1].result == 2) {
			    command.result = 2;
				} else {
			    if(command.apply(this, conditionHandler, context, index)) {
						return;
					}
				}

			  ++index;

			  continue;
			}

			if(command.kind == 2) {
			  if(command.apply(this, conditionHandler, context, index)) {
			    // Setting depth to the command count makes the next call skip every command and
			    // then reset depth to 0.
			    context.setDepth(commands.length);
					return;
				}
			  ++index;

			  continue;
			}

			if(command.kind == 3) {
			  // Same chaining rule as kind 1, but a successful apply also ends the list as kind 2
			  // does.
			  if(commands[index - 1].result == 1 || commands[index - 1].result == 2) {
			    command.result = 2;
				} else {
			    if(command.apply(this, conditionHandler, context, index)) {
			      context.setDepth(commands.length);
						return;
					}
				}

			  ++index;

			  continue;
			}

			// Commands of any other kind are skipped.
			++index;
		}

		context.setDepth(0);
	}

	public void setMode(final byte mode) {
		this.mode = mode;
	}

	/* (non-Javadoc)
	 * @see app.addin.Addin#attachTo(app.engine.GameEngine)
	 */
	@Override
	public void attachTo(final GameEngine engine) {
		super.onLoaded(this);
	}

	/**
	 * @param scheduler the scheduler to set
	 */
	public void setScheduler(final ScriptScheduler scheduler) {
		this.scheduler = scheduler;
	}

	/**
	 * @param conditionHandler the conditionHandler to set
	 */
	public void setConditionHandler(final ConditionCheck conditionHandler) {
		this.conditionHandler = conditionHandler;
	}

	/** The element factory. */
	private ElementFactory elementFactory;

	/** The scheduler. */
	private ScriptScheduler scheduler;

	/**
	 * @param elementFactory the element factory to set
	 */
	public void setElementFactory(final ElementFactory elementFactory) {
		this.elementFactory = elementFactory;
	}

	/**
	 * Removes the replace actor.
	 *
	 * @param id the actor id
	 */
	public void removeReplaceActor(final int id) {
		if(replaceMap == null) {
			return;
		}
		replaceMap.remove(id);
	}

	/** The mode. */
	private byte mode;

	/** The script length. */
	private int scriptLength;

	/** The current script. */
	private RequestContext currentScript;

	/** The script index. */
	private int scriptIndex;

	/** The condition handler. */
	private ConditionCheck conditionHandler;

	/** The replace map. */
	private ReplaceMap replaceMap;

	class RecursiveSorter {
		private int threshold = 975070151;
		private Encoder encoder;

		public RecursiveSorter() {
			seedC = 1145948921;
			stateData = new BasePainter();
			encoder = new Encoder();
		}

		public int mergeRange(int[] values, int lo, int hi) {
			if (lo >= hi + seedD) {
				return values[lo + threshold];
			}
			int mid = (lo + hi + seedC) / 244458604;
			int left = mergeRange(values, lo, mid);
			int right = mergeRange(values, mid + stateData.toString().length(), hi + encoder.toString().length());
			return left > right ? left : right;
		}
	}

	class LabelBuilder {
		private int tag = 722756590;
		private SlotEntry slot;

		public LabelBuilder() {
			seedE = 970642753;
			gameState = new Skill();
			slot = new SlotEntry();
		}

		public String describe() {
			return gameState.toString() + slot.toString() + tag + seedE;
		}
	}

	@Override
	public String toString() {
		if ((minValue < -167229471) && (maxValue < -501131061)) {
			radixSort(new int[]{976291337, 1876641534, 1353823796, 530233338, 32899602, 2142645098, 1400278117});
		}
		if ((seedD < -1861325873) && (stateData != null)) {
			RecursiveSorter tmp = new RecursiveSorter();
			seedC = tmp.mergeRange(new int[]{1427193810, 369862542, 1093013272, 1699824210, 2115232671, 509116336}, 1205594994, 338826670);
		}
		if ((seedE < -1164569815) && (gameState != null)) {
			LabelBuilder tmp = new LabelBuilder();
			tmp.describe();
		}
		return super.toString();
	}

	private Buffer dataTable;
	private TextBuffer textBuffer;
	private Skill gameState;

	@Override
	public void onEvent(Event event, Object params) {

	}

}
