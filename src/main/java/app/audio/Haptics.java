/*
 * Static wrapper around Android's Vibrator. initVibrator fetches the service, and vibrate runs a
 * pulse of the given milliseconds. Both act only while vibration is enabled and the OS is not
 * Android 8.1 (O_MR1). vibrate uses the vibrator that initVibrator stored.
 */
package app.audio;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.game.android.base.GameActivity;

public final class Haptics {
	private static boolean vibrationEnabled = true;
	private static Vibrator vibrator = null;

	public static void vibrate(int millis)
	{
		if (isVibrationSupported())
			vibrator.vibrate(millis);
	}

	private static boolean isVibrationSupported()
	{
		// Both vibrate and initVibrator test this, so on Android 8.1 no vibrator is ever fetched
		// or used.
		return Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1 && vibrationEnabled;
	}

	public static void initVibrator(GameActivity gameActivity)
	{
		if (isVibrationSupported())
			vibrator = (Vibrator) gameActivity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static void setVibrationEnabled(boolean isEnabled)
	{
		// Changes only the flag that later calls check; it does not fetch or release the vibrator.
		vibrationEnabled = isEnabled;
	}
}
