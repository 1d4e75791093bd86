// Stand-in for the ad SDK wrapper's interstitial listener (not served by any registry).
package com.dktlib.ironsourcelib;

import com.applovin.mediation.MaxAd;

/** Interstitial events; with no ad network only onInterstitialFailed is ever called. */
public interface InterstitialCallback {
    void onInterstitialLoaded();

    void onInterstitialFailed(String error);

    void onAdRevenuePaid(MaxAd maxAd);

    void onInterstitialClosed();

    void onInterstitialShown();
}
