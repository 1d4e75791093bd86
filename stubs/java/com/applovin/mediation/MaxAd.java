// Stand-in for the AppLovin MAX SDK's ad (not served by any registry): no ad ever loads, so no
// MaxAd is ever made; only the members the app reads.
package com.applovin.mediation;

/** A loaded ad, as handed to the revenue callbacks. */
public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    MaxAdFormat getFormat();

    String getAdUnitId();
}
