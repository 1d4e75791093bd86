// Stand-in for the AppLovin MAX SDK's ad format (not served by any registry).
package com.applovin.mediation;

/** The kind of an ad (banner, interstitial, native), by its display name. */
public final class MaxAdFormat {
    private final String displayName;

    public MaxAdFormat(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
