// Stand-in for the ad SDK wrapper (not served by any registry): no ad ever loads; this class holds
// whether ads are switched on and posts the failure callbacks of the other stand-ins.
package com.dktlib.ironsourcelib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Ads are allowed until an initializer switches them off (after a remove-ads purchase); even when
 * allowed, every load fails, so callers hide their ad containers.
 */
public class AdEligibility {
    static final String NO_FILL = "No fill: this build has no ad network";
    static final String ADS_OFF = "Ads are switched off";

    private static final AdEligibility INSTANCE = new AdEligibility();
    private static volatile boolean adsEnabled = true;

    public static AdEligibility getInstance() {
        return INSTANCE;
    }

    public boolean canShowAds(Context ctx) {
        return adsEnabled;
    }

    static void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    /** The error text a failed load reports. */
    static String loadError() {
        return adsEnabled ? NO_FILL : ADS_OFF;
    }

    /** Runs a failure callback on the main thread, after the call that asked for the ad returns. */
    static void postFailure(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
