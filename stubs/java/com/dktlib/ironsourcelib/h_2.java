// Stand-in for the ad SDK wrapper's native ad listener (not served by any registry).
package com.dktlib.ironsourcelib;

/** Native ad events; with no ad network only a() (failed) is ever called. */
public interface h_2 {
    void onNativeAdLoaded();

    /** The native ad failed to load. */
    void a();
}
