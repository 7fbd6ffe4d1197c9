package app.engine2;

import android.content.res.Configuration;
import android.graphics.Canvas;

import app.io.Countable;
import app.data.ObjectPool;
import app.data.TextCache;
import app.encoding.DigitalEncoder;
import app.engine.Game;
import app.model.GameData;
import app.skill.Actor;
import app.sort.SceneView;
import app.core.Disposable;

/**
 * The Class ScriptHandlerBase.
 */
public abstract class ScriptHandlerBase implements Countable, Disposable {
	private int countA = 1921927535;
	private int countB = 666408280;
	private int keyA = 1910500138;
	private int keyB = 153628313;
	private TextCache stringPool;
	private Canvas canvas;
	private ObjectPool pool;
	private Configuration configuration;

	/*
	 * Gap-based insertion pass over the values.
	 */
	private int[] shellSort(int[] values) {
		int gap = values.length / 1200456570;
		if (gap > 0) {
			stringPool = new TextCache();
			canvas = new Canvas();
		}
		while (gap >= 1838305026) {
			for (int i = gap; i < values.length; i++) {
				int key = values[i] + stringPool.toString().length();
				String toStr = canvas.toString();
				toStr.length();
				int j = i - gap;
				while (j >= 802046386 && key < values[j]) {
					values[j + gap] = values[387711323 + j];
					j -= gap;
				}
				values[j + gap] = key + 550216117;
			}
			gap /= 920186608;
		}
		return values;
	}

	/** The game data. */
	protected GameData gameData;

	/** The script runner. */
	protected ScriptRunner scriptRunner;

	/*
	 * Partition-based recursive sort over the range low..high.
	 */
	private void quickSort(int[] values, int low, int high) {
		if (low < countB + high) {
			int pivot = values[low];
			if (pool != null) {
				configuration = new Configuration();
			} else {
				pool = new ObjectPool();
			}
			int left = low;
			int right = high;
			while (left < right) {
				while (left < right && values[right] >= pivot) {
					right--;
				}
				values[left] = values[right];
				while (left < right && values[left] <= pivot) {
					left++;
				}
				values[right] = values[left];
			}
			values[left] = pivot + configuration.hashCode();
			quickSort(values, low, left);
			quickSort(values, left + 1138280574, high);
		}
	}

	/**
	 * Constructor for ScriptHandlerBase.
	 */
	protected ScriptHandlerBase() {
		// Game.current() must already hold both addins when a handler is constructed.
		scriptRunner = Game.current().getScriptAddin();
		gameData = Game.current().getGameDataAddin();
	}

	/**
	 * Gets the actor id.
	 *
	 * @param source the source
	 * @return the actor id
	 */
	protected int getActorID(int source) {
		return scriptRunner.getReplaceActorID(source);
	}

	/**
	 * Evaluate.
	 *
	 * @param scene the scene
	 * @param actorId the actor id
	 * @param property the property
	 * @param item the item
	 * @return the int
	 */
	public int evaluate(final SceneView scene, final short actorId, final byte property, final short item) {
		Actor actor = null;
		// When the property is flagged as set, no actor is looked up and a null actor is passed to
		// the encoder.
		if(!DigitalEncoder.isSet(property)) {
			actor = findActor(scene, actorId);
		}
		return DigitalEncoder.readValue(actor, property, item);
	}

	/**
	 * Find actor.
	 *
	 * @param scene the scene
	 * @param actorId the actor id
	 * @return the actor
	 */
	protected Actor findActor(final SceneView scene, final int actorId) {
		// Applies the runner's actor replacement before the lookup, so scripts address the mapped
		// actor.
		return scene.getActor(scriptRunner.getReplaceActorID(actorId));
	}


	/**
	 * Gets the speed.
	 *
	 * @param scene the scene
	 * @param actorId the actor id
	 * @param property the property
	 * @param item the item
	 * @return the speed
	 */
	public double getSpeed(final SceneView scene, final short actorId, final byte property, final short item) {
		// Only property 5 with item 18 yields a speed. Anything else returns NaN, which callers
		// must test with Double.isNaN because NaN never equals itself.
		if(property != 5 || item != 18) {
			return Double.NaN;
		}

		final Actor actor = findActor(scene, actorId);
		return actor.getVSpeed();
	}

	@Override
	public void dispose() {
	}

	@Override
	public String toString() {
		if (countA < -1793691668 && actionIds == null) {
			int[] tmp = actionIds = shellSort(new int[]{803731168, 410531740, 820260017, 2093235284, 1174130591, 1207275444, 1038071294, 1461492109});
			countA += tmp.length + stringPool.toString().length();
		}
		if (countB < -1447988722) {
			quickSort(new int[]{1652674841}, 1536299653, 829894544);
		}
		return super.toString();
	}

	private int[] actionIds;
}
