/*
 * Static device checks: whether a package is installed, whether external storage is mounted, and
 * online status for direct opening.
 */
package device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import util.NetworkUtils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // An unknown package throws NameNotFoundException, which becomes false; flag 0 asks
            // for no extra package details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasExternalStorage() {
        // Only the fully mounted state counts, so read-only media gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The direct (store component) path is taken only while online, as in AdActivity. */
    public static boolean supportsDirectOpen(Context context) {
        return NetworkUtils.isOnline(context);
    }
}
