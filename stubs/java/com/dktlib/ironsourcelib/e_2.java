// Stand-in for the ad SDK wrapper's banner listener (not served by any registry).
package com.dktlib.ironsourcelib;

import com.applovin.mediation.MaxAd;

/** Banner events; with no ad network only onBannerLoadFail is ever called. */
public interface e_2 {
    /** The banner loaded. */
    void a();

    void onBannerLoadFail(String err);

    void onAdRevenuePaid(MaxAd ad);
}
