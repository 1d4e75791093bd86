// Stand-in for the ad SDK wrapper (not served by any registry): no ad ever loads; initializing
// only records whether ads are switched on.
package com.dktlib.ironsourcelib;

import android.content.Context;

/** Process-wide SDK start-up. */
public class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    /** There is no network to start; timeoutMs and debug are unused. */
    public void initializeSdk(Context ctx, int timeoutMs, boolean debug, boolean enableAds) {
        AdEligibility.setAdsEnabled(enableAds);
    }
}
