/*
 * Turns a requested share of the heap into one of Glide's three memory categories, which
 * ThumbnailLoader then applies. setMemCacheSizePercent must be called before memoryCategory: until
 * then the size is 0, and the answer is always LOW.
 */
package ralbenix.remote.tv.rokutvremote.util.cache

import android.content.Context
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator

/**
 * Memory budget for cached thumbnails. The images themselves live in Glide's memory and disk
 * caches; this only says how much memory Glide should give them (see memoryCategory).
 */
class ThumbnailCache(context: Context, name: String) {
    private val appContext = context.applicationContext

    /** Bytes asked for; 0 until setMemCacheSizePercent is called. */
    private var memCacheSize = 0L

    /**
     * The share of the app's maximum heap for thumbnails, e.g. 0.25f for a quarter.
     */
    fun setMemCacheSizePercent(percent: Float) {
        memCacheSize = (percent * Runtime.getRuntime().maxMemory()).toLong()
    }

    /**
     * Once built, Glide's memory cache can only be scaled by a MemoryCategory (x0.5, x1, x1.5 of
     * its default size). At least x1.5 of that default gives HIGH, at most x0.5 gives LOW, anything
     * between gives NORMAL.
     */
    fun memoryCategory(): MemoryCategory {
        // Recomputed on every call, so it follows what Glide would pick for this device at that
        // moment.
        val defaultSize = MemorySizeCalculator.Builder(appContext).build().memoryCacheSize
        return when {
            // Worked case: with a 40 MB default and a 256 MB heap, 0.25f asks for 64 MB, at least
            // 60 MB, so the answer is HIGH; 0.05f asks for about 12.8 MB, at most 20 MB, so the
            // answer is LOW.
            memCacheSize >= defaultSize * MemoryCategory.HIGH.multiplier -> MemoryCategory.HIGH
            memCacheSize <= defaultSize * MemoryCategory.LOW.multiplier -> MemoryCategory.LOW
            else -> MemoryCategory.NORMAL
        }
    }
}
