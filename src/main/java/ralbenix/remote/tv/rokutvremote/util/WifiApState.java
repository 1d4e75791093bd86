/*
 * WifiScanner maps the system state to these by ordinal, so their order matters.
 */
package ralbenix.remote.tv.rokutvremote.util;

public enum WifiApState {
    WIFI_AP_STATE_DISABLING,
    WIFI_AP_STATE_DISABLED,
    WIFI_AP_STATE_ENABLING,
    WIFI_AP_STATE_ENABLED,
    WIFI_AP_STATE_FAILED
}
