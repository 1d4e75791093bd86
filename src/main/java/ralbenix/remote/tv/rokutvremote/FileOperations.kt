/*
 * Reads the device's image, audio and video collections from MediaStore and maps each row into a
 * Media list, newest first. Each query method switches to Dispatchers.IO, builds a column
 * projection (widened on newer SDKs through isSdkAbove), runs contentResolver.query with the
 * caller's optional selection, then walks the cursor. Rows whose size is null are dropped, and
 * each kept row gets a content Uri made by appending its id to the collection Uri. The object
 * holds no state, so calls need no order, but the query methods are suspend and must run inside a
 * coroutine.
 */
package ralbenix.remote.tv.rokutvremote

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.os.BuildCompat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralbenix.remote.tv.rokutvremote.model.Media

object FileOperations {

    /**
     * getColumnIndex returns -1 for a column missing from the projection; the lint check for that
     * is silenced here, so every column read below must also be requested in the projection.
     */
    @SuppressLint("Range")
    suspend fun queryImagesOnDevice(
        context: Context,
        selection: String? = null
    ): List<Media> {
        // Filled inside the withContext block and returned only after that block completes, so
        // callers always get the finished list.
        val images = ArrayList<Media>()

        withContext(Dispatchers.IO) {
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projectionImages =
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.DATE_ADDED
                )
            // isSdkAbove is strict, so IS_FAVORITE is requested only from SDK 30 on; on SDK 29
            // itself the base projection is used.
            val projection = if (isSdkAbove(Build.VERSION_CODES.Q))
                projectionImages.plus(arrayOf(MediaStore.Images.Media.IS_FAVORITE)) else projectionImages

            // A null selection returns every image; selectionArgs is null, so any selection must
            // carry its values inline.
            val cursor =
                context.contentResolver.query(
                    collection,
                    projection,
                    selection,
                    null,
                    "${MediaStore.Images.Media.DATE_ADDED} DESC"
                )
            cursor.use {
                // A null cursor makes the safe call yield null, which is not true, so the loop
                // never runs and an empty list is returned.
                while (it?.moveToNext() == true) {
                    val id =
                        it.getLong(it.getColumnIndex(MediaStore.Images.Media._ID))
                    // A missing display name becomes an empty string rather than null.
                    val name =
                        it.getString(it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                            ?: ""
                    val size =
                        it.getString(it.getColumnIndex(MediaStore.Images.Media.SIZE))
                    val mimeType =
                        it.getString(it.getColumnIndex(MediaStore.Images.Media.MIME_TYPE))
                    val width = it.getString(it.getColumnIndex(MediaStore.Images.Media.WIDTH))
                    val height = it.getString(it.getColumnIndex(MediaStore.Images.Media.HEIGHT))
                    val dateAdded =
                        it.getString(it.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                    // This check must match the one used for the projection; reading IS_FAVORITE
                    // without having requested it would give column index -1.
                    val favorite = if (isSdkAbove(Build.VERSION_CODES.Q))
                        it.getString(it.getColumnIndex(MediaStore.Images.Media.IS_FAVORITE))
                    else
                        "0"
                    // For id 42 this is the images collection Uri with "/42" appended.
                    val myContentUri: Uri = ContentUris.withAppendedId(collection, id)
                    // Rows with a null SIZE are skipped entirely, so they never appear in the
                    // result.
                    if (size != null) {
                        images.add(
                            Media(id, myContentUri, "yo", name, size, mimeType, width, height, dateAdded, favorite == "1")
                        )
                    }
                }
                it?.close()
            }
        }
        return images
    }

    /**
     * True only when the running SDK is strictly newer than versionCode, for example Q on SDK 30
     * but not on SDK 29; a versionCode of R is instead answered by BuildCompat.
     */
    private fun isSdkAbove(versionCode: Int): Boolean {
        return if (versionCode == Build.VERSION_CODES.R) {
            BuildCompat.isAtLeastR()
        } else Build.VERSION.SDK_INT > versionCode
    }

    @SuppressLint("Range")
    suspend fun queryAudioOnDevice(
        context: Context,
        selection: String? = null
    ): List<Media> {
        val audio = ArrayList<Media>()

        // Same flow as the image query, but with no version-dependent columns and ordered by
        // modification time.
        withContext(Dispatchers.IO) {
            val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATE_MODIFIED
            )
            val cursor =
                context.contentResolver.query(
                    collection,
                    projection,
                    selection,
                    null,
                    "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"
                )
            cursor.use {
                while (it?.moveToNext() == true) {
                    val id = it.getLong(it.getColumnIndex(MediaStore.Audio.Media._ID))
                    // Unlike the image query, a null display name is passed on as null.
                    val name =
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                    val size =
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.SIZE))
                    val mimeType =
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE))
                    // DATE_MODIFIED is stored in seconds while Calendar takes milliseconds, so
                    // 1,500 s becomes 1,500,000 ms.
                    val dateMod = Calendar.getInstance().apply { timeInMillis = it.getLong(it.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000 }
                    // Date.toString renders in the device's default time zone, so the same row can
                    // yield different text on different devices.
                    val dateText = dateMod.time.toString()
                    val myContentUri: Uri =
                        ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                    val artist = it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST))

                    // As with images, rows lacking a size are dropped.
                    if (size != null) {
                        audio += Media(
                            id, myContentUri, "", name, size, mimeType, "", "", dateText, true, false, "", artist
                        )
                    }
                }
                it?.close()
            }
        }
        return audio
    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss from one hour on. For example, 3,725,000 ms is
     * 1 h 2 min 5 s and yields "1:02:05".
     */
    private fun formatDuration(duration: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        // The modulo keeps only minutes left over after whole hours: 3,900,000 ms is 65 total
        // minutes, giving min 5 beside 1 hour.
        val min = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
        val sec = TimeUnit.MILLISECONDS.toSeconds(duration) % 60
        // Below one hour the hour field is omitted: 125,000 ms gives 0 h, 2 min, 5 s and returns
        // "02:05".
        return if (hours > 0) String.format("%d:%02d:%02d", hours, min, sec) else String.format("%02d:%02d", min, sec)
    }

    @SuppressLint("Range")
    suspend fun queryVideosOnDevice(
        context: Context,
        selection: String? = null
    ): List<Media> {
        val videos = ArrayList<Media>()

        withContext(Dispatchers.IO) {
            val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val projectionVideos =
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DURATION
                )
            // From SDK 30 on, IS_FAVORITE and RELATIVE_PATH are both added to the requested
            // columns.
            val projection = if (isSdkAbove(Build.VERSION_CODES.Q))
                projectionVideos.plus(
                    arrayOf(
                        MediaStore.Video.Media.IS_FAVORITE,
                        MediaStore.Video.Media.RELATIVE_PATH
                    )
                ) else projectionVideos

            val cursor = context.contentResolver.query(
                collection,
                projection,
                selection,
                null,
                "${MediaStore.Video.Media.DATE_ADDED} DESC"
            )
            cursor.use {
                while (it?.moveToNext() == true) {
                    val id = it.getLong(it.getColumnIndex(MediaStore.Video.Media._ID))
                    // Videos take their name from TITLE rather than DISPLAY_NAME, so it can differ
                    // from the file name.
                    val name =
                        it.getString(it.getColumnIndex(MediaStore.Video.Media.TITLE))
                    val size =
                        it.getString(it.getColumnIndex(MediaStore.Video.Media.SIZE))
                    val mimeType =
                        it.getString(it.getColumnIndex(MediaStore.Video.Media.MIME_TYPE))
                    val width = it.getString(it.getColumnIndex(MediaStore.Video.Media.WIDTH))
                    val height = it.getString(it.getColumnIndex(MediaStore.Video.Media.HEIGHT))
                    val dateAdded =
                        it.getString(it.getColumnIndex(MediaStore.Video.Media.DATE_ADDED))
                    // Read as milliseconds and handed to formatDuration, which adds hours only
                    // from one hour on.
                    val duration =
                        it.getLong(it.getColumnIndex(MediaStore.Video.Media.DURATION))
                    // Must follow the same isSdkAbove check as the projection, otherwise the
                    // IS_FAVORITE column index would be -1.
                    val favorite = if (isSdkAbove(Build.VERSION_CODES.Q))
                        it.getString(it.getColumnIndex(MediaStore.Video.Media.IS_FAVORITE))
                    else
                        "0"
                    val myContentUri: Uri =
                        ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                    // Only rows with a size are kept; their favorite flag is true only for the
                    // string "1", and duration is passed already formatted.
                    if (size != null) {
                        videos.add(
                            Media(
                                id,
                                myContentUri,
                                "yo",
                                name,
                                size,
                                mimeType,
                                width,
                                height,
                                dateAdded,
                                favorite == "1",
                                false,
                                formatDuration(duration)
                            )
                        )
                    }
                }
                it?.close()
            }
        }
        return videos
    }
}
