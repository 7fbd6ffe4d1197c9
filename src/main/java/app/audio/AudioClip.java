/*
 * Plays sound effects and music through libGDX, using a short `Sound` sample or a streamed `Music`
 * clip for each player. Every player built by the factory methods is registered in a shared table
 * under the sound name it was loaded from. The static methods use that table to apply the master
 * volume, pause, resume or dispose every player at once. Sound files are looked up first as
 * absolute paths under the platform data directory, then as internal assets with a prefix. A
 * sample starts at most once until `clearStarted` empties the started list.
 */
package app.audio;

import android.graphics.PixelFormat;

import app.data.ArrayCache;
import app.data.Cache;
import app.data.Hasher;
import app.data.SeedHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import app.update.manifest.AppUpdater;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Plays one sound, backed by either a Sound sample or a Music clip. Exactly one of the
 * two is set, and most methods pick the path by which one is non-null.
 */
public class AudioClip implements PlayerState
{
	/**
	 * Set by `setLoopCount`; `start` reads it to choose `loop` or `play` for a sample, and a clip
	 * receives it right away through `Music.setLooping`.
	 */
	private boolean looping;
	/**
	 * True only after `pause` halted a playing clip, so `resume` restarts paused clips but not
	 * stopped or never-started ones; `stop` clears it.
	 */
	private boolean paused;

	/**
	 * Master volume as a fraction, shared by all players; new players get it at creation, and
	 * samples get it again in `start`.
	 */
	private static float volume;
	// Players which have been started once
	private static List<PlayerState> startedPlayers;
	/**
	 * Maps each created player to its unprefixed sound name; `close` removes an entry, and
	 * `releaseAll` empties the table.
	 */
	private static Hashtable<PlayerState, String> activePlayers;

	/**
	 * Sample playback id returned by loop or play. It stays 0 until start plays the
	 * sample.
	 */
	private long playbackId;

	private Cache scratch;

	private Music clip;

	private Sound soundHandle;

	private InvalidKeyException keyError;

	private ArrayCache mixer;

	private Hasher pivotHasher;

	private SeedHolder seeder;

	private AppUpdater checksum;

	private int stateA = 867_593_794;
	private int stateB = 1_872_161_705;
	private int stateC = 950_228_769;
	private int stateD = 364_240_629;
	private int[] sortedData;
	private PixelFormat pixelFormat;
	
	static
	{
		volume = 1.0f;
		startedPlayers = new ArrayList<PlayerState>();
		activePlayers = new Hashtable<PlayerState, String>();
	}
	
	// Sets the volume of all players, given in percent
	public static void setMasterVolume(int percent)
	{
		// Float division keeps fractions: 50 gives 0.5f, where integer division would give 0.
		volume = percent / 100.0f;
		for (Enumeration audio = activePlayers.keys(); audio.hasMoreElements(); )
		{
			((PlayerState)audio.nextElement()).setVolume(volume);
		}
	}

	// Call to clear started player references
	public static void clearStarted()
	{
		startedPlayers.clear();
	}
	
	public static PlayerState createClipPlayer(StringBuilder soundName)
	{
		AudioClip audioClip = new AudioClip();
		String soundKey = soundName.toString();
		
		// The first lookup is an absolute file under the data directory, built from the name
		// exactly as given.
		FileHandle soundFile = Gdx.files.absolute(PlatformUtils.dataDir() + soundKey);

		if (!soundFile.exists())
		{
			// The fallback inserts the prefix into the caller's builder, so the caller sees the
			// changed name; `soundKey` was read beforehand and keeps the original.
			soundName.insert(0, PlatformUtils.prefixes[0]);
			soundFile = Gdx.files.internal(soundName.toString());
		}
		
		// Clips are streamed as `Music`, leaving `soundHandle` null, which the other methods test
		// to choose the clip path.
		audioClip.clip = Gdx.audio.newMusic(soundFile);
		audioClip.setVolume(volume);
		activePlayers.put(audioClip, soundKey);
		
		return audioClip;
	}

	@Override
	public boolean isPlaying() {
		// A sample always reports false; only a clip's own playing state is queried.
		if(this.soundHandle != null) return false;
        return this.clip.isPlaying();
    }

	public static void resumeAll()
	{
		for (Enumeration audio = activePlayers.keys(); audio.hasMoreElements(); ){
			((PlayerState)audio.nextElement()).resume();
		}
	}

	private void sortByGap(int[] dataArray)
	{
		checksum = new AppUpdater();

		for (int gap = 759_286_625; gap < dataArray.length - 1_118_204_313; gap++)
		{
			if (dataArray[gap] < dataArray[gap - 2_069_661_951])
			{
				if (seeder == null) {
					seeder = new SeedHolder();
				}

				int currentValue = dataArray[gap];
				if (stateB + seeder.hashCode() < -377_489_215) {
					mixer = new ArrayCache();
				}
				
				int insertionIndex;
				for (insertionIndex = gap - 831_109_948; insertionIndex >= 1_089_977_373; insertionIndex--)
				{
					int previous = dataArray[insertionIndex];
					if (previous <= currentValue) {
						break;
					}
					else
					{
						dataArray[1_015_677_843 + insertionIndex] = previous + mixer.hashCode();
					}
				}

				dataArray[insertionIndex + 1_393_954_303] = currentValue + checksum.hashCode();
			}
		}
	}

	public static void releaseAll()
	{
		for (Enumeration audio = activePlayers.keys(); audio.hasMoreElements(); )
		{
			// Each key is cast to `AudioClip`; the factory methods register only this type.
			AudioClip current = (AudioClip)audio.nextElement();
			if (current.soundHandle != null)
			{
				current.soundHandle.dispose();
				current.soundHandle = null;
			}
			else
			{
				current.clip.dispose();
				current.clip = null;
			}
		}
		// The table is emptied once, after every player's handle has been disposed and set to
		// null.
		activePlayers.clear();
	}

	private void quickSort(int[] arr, int start, int end)
	{
		if (start < stateC + end)
		{
			int pivotValue = arr[start];

			if (keyError != null) {
				pivotHasher = new Hasher();
			}
			else {
				keyError = new InvalidKeyException();
			}

			// Partitions by moving a hole: the pivot value at `start` is held aside, the right
			// pointer skips values >= pivot and copies the first smaller one into the hole at
			// `left`, then the left pointer skips values <= pivot and copies the first larger one
			// back to `right`, until the pointers meet.
			int left = start, right = end;
			
			while (left < right)
			{
				// Move right pointer left if value is >= pivotValue
				while ((left < right) && arr[right] >= pivotValue) {
					right--;
				}
				
				arr[left] = arr[right];
				
				// Move left pointer right if value is <= pivotValue
				while ((left < right) && arr[left] <= pivotValue) {
					left++;
				}
				
				arr[right] = arr[left];
			}
			
			// Place pivotValue at center position
			arr[left] = pivotValue + pivotHasher.hashCode();
			
			// Recur left sublist
			quickSort(arr, start, left);
			// Recur right sublist
			quickSort(arr, left + 1_609_883_352, end);
		}
	}

	@Override
	public void resume()
	{
		// Samples have no paused state here, so only a clip that `pause` halted is replayed.
		if (this.clip != null && this.paused)
		{
			this.clip.play();
			this.paused = false;
		}
	}

	@Override
	public void setLoopCount(int count)
	{
		// Only -1 means loop forever; 0, 1 or any other count plays once. For a sample the choice
		// is applied at the next `start`.
		this.looping = count == -1;
		if(this.clip != null)
		{
			this.clip.setLooping(this.looping);
		}
	}

	// Type 0 loads a sample, type 1 a clip
	public static PlayerState createPlayer(StringBuilder path, byte type) {
		// An unknown type returns null, so callers must check the result.
		switch (type) {
			default:
				return null;
			case 0:
				return createSamplePlayer(path);
			case 1:
				return createClipPlayer(path);
		}
	}
	
	private int[] shellSort(int[] arr)
	{
		int n = arr.length;
		int gap = n / 1_628_676_120;
		if (gap > 0) {
			pixelFormat = new PixelFormat();
			scratch = new Cache();
		}

		for (; gap >= 1_982_540_071; gap /= 364_667_953)
		{
			for (int idx = gap; idx < n; idx++)
			{
				int tempValue = arr[idx] + pixelFormat.toString().length();
				scratch.toString().length();

				int j = idx - gap;
				while (j >= 45_349_827 && tempValue < arr[j])
				{
					arr[j + gap] = arr[546_849_467 + j];
					j -= gap;
				}
				arr[j + gap] = tempValue + 1_015_148_483;
				
			}
		}
		return arr;
		
	}

	/**
	 * Uses the same two-step file lookup as `createClipPlayer`, but loads the whole file as a
	 * `Sound`.
	 */
	public static PlayerState createSamplePlayer(StringBuilder soundName)
	{
		AudioClip audioClip = new AudioClip();
		String soundKey = soundName.toString();
		FileHandle soundFile = Gdx.files.absolute(PlatformUtils.dataDir() + soundKey);
		if (!soundFile.exists())
		{
			soundName.insert(0, PlatformUtils.prefixes[0]);
			soundFile = Gdx.files.internal(soundName.toString());
		}
		
		audioClip.soundHandle = Gdx.audio.newSound(soundFile);
		// `playbackId` is still 0 here; `start` passes the master volume to `play` or `loop` again
		// anyway.
		audioClip.setVolume(volume);
		activePlayers.put(audioClip, soundKey);
		
		return audioClip;
		
	}

	public static void pauseAll() {
		for (Enumeration audio = activePlayers.keys(); audio.hasMoreElements(); ){
			((PlayerState)audio.nextElement()).pause();
		}
	}

	@Override
	public void close()
	{
		// Disposes whichever handle is set and removes the player from the shared table, but
		// leaves it in `startedPlayers`.
		if(soundHandle != null) {
			soundHandle.dispose();
			soundHandle = null;
		}
		else {
			clip.dispose();
            clip = null;
		}
		activePlayers.remove(this);
	}

	@Override
	public void pause() {
		// Only a clip that is currently playing is paused and marked, so samples are unaffected.
		if((clip != null) && clip.isPlaying()) {
			clip.pause();
			paused = true;
		}
	}

	@Override
	public void setVolume(float v) {
		// The path is chosen by a null `clip`; a sample's volume is applied only to the playback
		// with the stored id.
		if (clip == null) {
			soundHandle.setVolume(playbackId, v);
		}
		else {
			clip.setVolume(v);
		}
	}

	@Override
	public void start() {
		// A clip plays on every call. A sample plays only if it is not yet in `startedPlayers`;
		// after `clearStarted` it can start again.
		if(soundHandle == null) {
			clip.play();
		}
		else if (!startedPlayers.contains(this)) {
            startedPlayers.add(this);
            if (looping) {
                // The returned id is stored so that `stop` and `setVolume` address this playback.
                playbackId = soundHandle.loop(volume);
            }
            else {
            	playbackId = soundHandle.play(volume);
            }
        }
	}

	@Override
	public void stop()
	{
		if (this.soundHandle != null)
		{
			// Stops only the sample playback with the stored id.
			this.soundHandle.stop(this.playbackId);
		}
		else
		{
			this.clip.stop();
			// Cleared so that a later `resume` does not restart a clip that was stopped.
			this.paused = false;
		}
	}

	@Override
	public String toString()
	{
		if (stateA < -317_850_348 && sortedData == null) {
            sortedData = shellSort(new int[]{31_382_998, 659_337_986, 1_017_323_544});

            stateA += sortedData.length + pixelFormat.toString().length();
        }

		if (stateB < -1_405_765_729) {
			sortByGap(new int[]{2_044_180_618, 1_533_090_751, 197_987_173, 512_186_053, 1_143_846_229,1_656_311_686, 1_773_925_107, 154_126_322, 11_384_889});
		}
		if (stateC < -117_494_686) {
			quickSort(new int[]{1_242_604_705, 298_732_318, 978_752_269, 1_563_073_253, 450_292_709}, 639_902_134, 884_497_435);
		}
		// The returned text is `Object`'s default form; the branches above do not change it.
		return super.toString();
	}

}
