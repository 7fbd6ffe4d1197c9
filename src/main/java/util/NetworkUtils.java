/*
 * Asks the system ConnectivityManager for the active network and reports whether one exists and is
 * available.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True when the active network is available (needs ACCESS_NETWORK_STATE). */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and an absent active network both end as false rather than throwing.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
