// Stand-in for the ad SDK wrapper's AppLovin helper (not served by any registry): no ad ever
// loads; every load or show reports its failure callback on the main thread.
package com.dktlib.ironsourcelib;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/** Interstitials and banners. */
public class ApplovinUtil {

    /** Loads an interstitial; reports onInterstitialFailed. */
    public static void onAppovinLoad(Activity activity, String adUnitId, long timeoutMs, InterstitialCallback callback) {
        String error = AdEligibility.loadError();
        AdEligibility.postFailure(() -> callback.onInterstitialFailed(error));
    }

    /** Shows the loaded interstitial; none is ever loaded, so reports onInterstitialFailed. */
    public static void onApplovinEvent(Activity activity, long delayMs, InterstitialCallback callback) {
        String error = AdEligibility.loadError();
        AdEligibility.postFailure(() -> callback.onInterstitialFailed(error));
    }

    public static void setMediationProvider(Context ctx, boolean enableAds) {
        AdEligibility.setAdsEnabled(enableAds);
    }

    /** Loads a banner into container; reports onBannerLoadFail. */
    public static void n(Activity activity, ViewGroup container, String adUnitId, e_2 listener) {
        String error = AdEligibility.loadError();
        AdEligibility.postFailure(() -> listener.onBannerLoadFail(error));
    }

    /** Load-and-show interstitials. */
    public static final class b_3 {
        private b_3() {
        }

        /** Loads and shows an interstitial within timeoutMs; reports c(error). */
        public static void h(AppCompatActivity activity, String adUnitId, int timeoutMs, g_2 listener) {
            String error = AdEligibility.loadError();
            AdEligibility.postFailure(() -> listener.c(error));
        }

        /** Switches ads on or off, e.g. off after a remove-ads purchase. */
        public static void c(Activity activity, boolean enableAds) {
            AdEligibility.setAdsEnabled(enableAds);
        }
    }
}
