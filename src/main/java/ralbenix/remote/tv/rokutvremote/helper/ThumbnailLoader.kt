/*
 * Wraps one Glide request manager, bound to the given context, so grid code can load thumbnails
 * without calling Glide itself. setPauseWork and setExitTasksEarly each store a flag and then call
 * updateRequests, which pauses the request manager while either flag is true. addImageCache and
 * closeCache change the memory category of the app-wide Glide instance, so they affect every Glide
 * user in the process, not just this loader.
 */
package ralbenix.remote.tv.rokutvremote.helper

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import ralbenix.remote.tv.rokutvremote.util.cache.ThumbnailCache

/**
 * Loads thumbnails into image views through Glide, decoded to at most size px square. Pausing
 * (while the grid flings) and exiting early (while the screen is paused) both hold the pending
 * loads of this context; they run again once neither is set.
 */
class ThumbnailLoader(context: Context, private val size: Int) {
    private val appContext = context.applicationContext
    /**
     * Glide.with ties these requests to the given context's lifecycle; appContext is used only to
     * reach the app-wide Glide instance.
     */
    private val requests = Glide.with(context)
    private var loadingImage = 0
    private var pauseWork = false
    private var exitTasksEarly = false

    /** Shown while an image loads and when it fails to load. */
    fun setLoadingImage(resId: Int) {
        loadingImage = resId
    }

    /**
     * Sizes Glide's memory cache after the given cache. The fragment manager is not needed: the
     * Glide requests already follow the activity's lifecycle.
     */
    fun addImageCache(fragmentManager: FragmentManager, cache: ThumbnailCache) {
        Glide.get(appContext).setMemoryCategory(cache.memoryCategory())
    }

    fun loadImage(url: String, imageView: ImageView) {
        // override(size) makes Glide decode each image to size by size px, whatever the view's own
        // dimensions.
        requests.load(url).placeholder(loadingImage).override(size).into(imageView)
    }

    fun setPauseWork(pause: Boolean) {
        pauseWork = pause
        updateRequests()
    }

    fun setExitTasksEarly(exit: Boolean) {
        exitTasksEarly = exit
        updateRequests()
    }

    /** Glide writes each image to its disk cache once decoded, so nothing is left to flush. */
    fun flushCache() {
    }

    /** Gives Glide's memory cache back its default size. */
    fun closeCache() {
        Glide.get(appContext).setMemoryCategory(MemoryCategory.NORMAL)
    }

    private fun updateRequests() {
        if (pauseWork || exitTasksEarly) requests.pauseRequests() else requests.resumeRequests()
    }
}
