package ralbenix.remote.tv.rokutvremote.util

/**
 * Lists native ad slots with their ad unit ids; key is only a constructor parameter, so adUnitId
 * is the only readable value.
 */
enum class NativeAdUnit(key: String, val adUnitId: String) {
        NATIVE_LANGUAGE("native_language", "YOUR_NATIVE_LANGUAGE_AD_UNIT_ID"),
        NATIVE_DEVICE("native_device", "YOUR_NATIVE_DEVICE_AD_UNIT_ID"),
        NATIVE_MIRRORING("native_mirroring", "YOUR_NATIVE_MIRRORING_AD_UNIT_ID"),
        NATIVE_CAST("native_cast", "YOUR_NATIVE_CAST_AD_UNIT_ID"),
        NATIVE_SEARCHING("native_searching", "YOUR_NATIVE_SEARCHING_AD_UNIT_ID")
}
