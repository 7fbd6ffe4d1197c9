// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served): MaxAdView, the
// banner view. No ad network can be reached here: it stays an empty view, loadAd() loads
// nothing and reports nothing, so its listeners and refresh setting are not kept.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends RelativeLayout {
    /**
     * The ad unit id and SDK are ignored, where the SDK's banner loads ads for that unit.
     */
    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
    }

    public void setListener(MaxAdViewAdListener listener) {
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void loadAd() {
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
