// Stand-in for the ad SDK wrapper's interstitial show listener (not served by any registry).
package com.dktlib.ironsourcelib;

import com.applovin.mediation.MaxAd;

/** Events of one interstitial show; with no ad network only c(error) is ever called. */
public interface g_2 {
    /** The ad is shown. */
    void a();

    /** The ad was closed. */
    void b();

    /** The ad failed to load or show. */
    void c(String error);

    /** The ad was clicked. */
    void d();

    void onAdRevenuePaid(MaxAd maxAd);
}
