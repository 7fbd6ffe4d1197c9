// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served): MaxInterstitialAd.
// No ad network can be reached here: loadAd() loads nothing and reports nothing (a reported
// failure would start the caller's retry loop), so an ad is never ready unless a test's own
// call to setReady(true) says one is.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    /**
     * Static, so every instance shares one ready flag, where each SDK ad is ready on its own.
     */
    private static boolean ready;

    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
    }

    /** Test control: whether a loaded ad is waiting to be shown. */
    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** No ad is paid for here, so no revenue is reported. */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the waiting ad: it is used up, displayed and closed. */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            // The listener gets null for the ad, where the SDK passes the MaxAd being shown.
            listener.onAdDisplayed(null);
            listener.onAdHidden(null);
        }
    }
}
