// Stand-in for the ad SDK wrapper's native ad manager (not served by any registry): no ad ever
// loads; every native load reports its failure.
package com.dktlib.ironsourcelib;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/** Native ads and their SDK start-up. */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    /** Starts the SDK; only enableAds counts here. */
    public void c(Activity activity, int timeoutMs, boolean debug, boolean enableAds) {
        AdEligibility.setAdsEnabled(enableAds);
    }

    /** Whether native ads may be requested. */
    public boolean e(Context ctx) {
        return AdEligibility.getInstance().canShowAds(ctx);
    }

    /** Loads a native ad into container; reports listener.a() (failed) on the main thread. */
    public void g(Activity activity, String adUnitId, ViewGroup container, int layoutId, f_2 size, h_2 listener) {
        AdEligibility.postFailure(listener::a);
    }
}
