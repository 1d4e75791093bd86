package ralbenix.remote.tv.rokutvremote.util

/**
 * Pairs each interstitial or banner slot with an ad unit id; key and screenName are plain
 * constructor parameters, not properties, so adUnitId is the only value callers can read.
 */
enum class InterstitialAdUnit(key: String, val adUnitId: String, screenName: String) {
    INTER_SPLASH_ID("ROKU_INTER_SPLASH", "YOUR_INTER_SPLASH_AD_UNIT_ID", "splash"),
    INTER_INTRO_ID("ROKU_INTER_INTRO", "YOUR_INTER_INTRO_AD_UNIT_ID", "intro"),
    INTER_LANGUAGE("ROKU_INTER_LANGUAGE", "YOUR_INTER_LANGUAGE_AD_UNIT_ID", "language"),
    INTER_SWIPE("ROKU_INTER_SWIPE", "YOUR_INTER_SWIPE_AD_UNIT_ID", "home_swipe"),
    INTER_ADD_DEVICE_ID("ROKU_INTER_ADD_DEVICE", "YOUR_INTER_ADD_DEVICE_AD_UNIT_ID", "add_device"),
    INTER_CAST("ROKU_INTER_CAST", "YOUR_INTER_CAST_AD_UNIT_ID", "inter_cast"),
    INTER_MIRRORING("ROKU_INTER_MIRRORING", "YOUR_INTER_MIRRORING_AD_UNIT_ID", "inter_mirroring"),
    BANNER_HOME_ID("ROKU_BANNER_HOME", "YOUR_BANNER_HOME_AD_UNIT_ID", "banner_home")
}
