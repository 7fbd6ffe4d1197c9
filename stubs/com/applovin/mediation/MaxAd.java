// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served): MaxAd.
package com.applovin.mediation;

/**
 * The SDK's MaxAd has more getters than these four, getPlacement among them.
 */
public interface MaxAd {
    double getRevenue();

    String getAdUnitId();

    String getNetworkName();

    MaxAdFormat getFormat();
}
