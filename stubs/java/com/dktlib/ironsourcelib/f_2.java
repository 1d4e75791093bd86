// Stand-in for the ad SDK wrapper's native ad sizes (not served by any registry).
package com.dktlib.ironsourcelib;

/** Size of a native ad. */
public enum f_2 {
    UNIFIED_MEDIUM
}
