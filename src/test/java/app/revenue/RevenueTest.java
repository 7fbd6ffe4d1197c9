/*
 * Runs GameActivity under Robolectric to check two platform hooks: ad revenue reporting and the
 * in-app review request. The revenue test pays one fake MaxAd three times through the activity's
 * revenue tracker. After each payment it reads the shared preferences and Robolectric's captured
 * log to see the per-impression events, the running total, and when that total is reported and
 * reset. The review test calls Game.share before and after a Play Store package is installed and
 * counts the log lines under the ReviewManager tag.
 */
package app.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.game.core.main.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.engine.Game;

@RunWith(RobolectricTestRunner.class)
public class RevenueTest {
    /**
     * Collects, in log order, the messages logged under the tag whose text starts with the prefix;
     * an empty list means nothing matching was logged.
     */
    private static List<String> logged(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    @Test
    public void impressionsAddUpToTheBatchedTotal() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        // The listener that initAds hands to the ads, paid as the ad SDK pays it.
        MaxAdRevenueListener tracker = (MaxAdRevenueListener) c.get().getRevenueTracker();
        MaxAd ad = new MaxAd() {
            public double getRevenue() { return 0.004; }
            public String getAdUnitId() { return "interstitial-main"; }
            public String getNetworkName() { return "AppLovin"; }
            public MaxAdFormat getFormat() { return new MaxAdFormat("INTER"); }
        };
        tracker.onAdRevenuePaid(ad);
        tracker.onAdRevenuePaid(ad);
        // After two payments of 0.004 the stored total is 0.008 and no total event has been
        // logged, so the sum is held in preferences until a later payment.
        assertEquals(0.008f, c.get().getSharedPreferences("TaichiTroasCache", 0).getFloat("TaichiTroasCache", 0), 1e-6);
        assertTrue(logged("FirebaseAnalytics", "Total_Ads_Revenue_001").isEmpty());
        tracker.onAdRevenuePaid(ad);
        // The third payment brings the impression events to one per payment, logs one total event
        // and resets the stored sum to 0; the default of 1 in getFloat makes a removed key fail
        // this check.
        assertEquals(3, logged("FirebaseAnalytics", "Ad_Impression_Revenue").size());
        assertEquals(1, logged("FirebaseAnalytics", "Total_Ads_Revenue_001").size());
        assertEquals(0f, c.get().getSharedPreferences("TaichiTroasCache", 0).getFloat("TaichiTroasCache", 1), 0);
        assertEquals(3, logged("EventReporter", "revenue").size());
        c.get().finish();
        c.pause().stop().destroy();
    }

    @Test
    public void reviewIsLaunchedOnlyWhenPlayGrantsIt() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        // Without the Play Store app the request fails and nothing is launched.
        Game.getInstance().share();
        // Idling the main looper lets the request's queued main-thread work finish before the log
        // is read.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").isEmpty());
        // Registering a package under the Play Store's package name in the shadow package manager
        // is the only change before the second request, which then logs once.
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(c.get().getPackageManager()).installPackage(play);
        Game.getInstance().share();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag("ReviewManager").size());
        c.get().finish();
        c.pause().stop().destroy();
    }
}
