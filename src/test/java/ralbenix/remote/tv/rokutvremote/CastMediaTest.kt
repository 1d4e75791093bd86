/*
 * Robolectric tests that drive the casting screens end to end against castTv. castTv records every
 * request it receives and every byte it fetches back from the phone's FileServer. Each test starts
 * from readyToCast, opens an activity with media in its intent, finds the TV request with
 * takeRequestTo, and compares the bytes in tv.fetched. RetrofitOnMainThread keeps Retrofit's
 * callbacks on the main looper, so waitUntil, which idles that looper, lets them run.
 */
package ralbenix.remote.tv.rokutvremote

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import e.b.a.a.a.i_2
import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.URL
import java.util.Date
import java.net.InetAddress
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import ralbenix.remote.tv.rokutvremote.activity.ImageViewerActivity
import ralbenix.remote.tv.rokutvremote.activity.MainActivity
import ralbenix.remote.tv.rokutvremote.activity.MediaBrowserActivity
import ralbenix.remote.tv.rokutvremote.activity.VideoViewerActivity
import ralbenix.remote.tv.rokutvremote.fragment.HomeFragment
import ralbenix.remote.tv.rokutvremote.server.CastUriResolver
import ralbenix.remote.tv.rokutvremote.server.FileServer
import ralbenix.remote.tv.rokutvremote.databinding.HomeFragmentBinding
import ralbenix.remote.tv.rokutvremote.databinding.NavigationIconsBinding
import ralbenix.remote.tv.rokutvremote.databinding.RecyclerPageBinding
import ralbenix.remote.tv.rokutvremote.databinding.TabPagerBinding
import ralbenix.remote.tv.rokutvremote.databinding.ToolbarIconsBinding
import ralbenix.remote.tv.rokutvremote.model.Media
import ralbenix.remote.tv.rokutvremote.util.AdManager

/**
 * The phone's images, videos and audio cast to a test TV, which fetches what it is asked to play from the phone's
 * FileServer (the phone's Wi-Fi address is 127.0.0.1 here), and the rules those casts rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RetrofitOnMainThread::class], instrumentedPackages = ["retrofit2"])
class CastMediaTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Shared by every test in the sandbox, so setUp must drain its queues and restore answering
     * each time.
     */
    private val tv = castTv

    @Before
    fun setUp() = readyToCast(app)

    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After
    fun tearDown() = i_2.resetForTest()

    @Test
    fun imageAndItsNextArePlayedFromThePhone() {
        // mediaFile writes real bytes to the cache dir, so the TV's fetch can be compared byte for
        // byte.
        val first = mediaFile("first.jpg", byteArrayOf(1, 2, 3), "image/jpeg")
        val second = mediaFile("second.jpg", byteArrayOf(4, 5, 6, 7), "image/jpeg")
        val views = ToolbarIconsBinding.bind(openImage(first, second).contentRoot())

        // The u query parameter of this request holds the phone's URL for the file; the TV's fetch
        // of that URL is what fills tv.fetched.
        val firstCast = tv.takeRequestTo("/input/15985?t=p&u=")!!
        assertEquals("POST", firstCast.method)
        // poll gives null after 5 s without a fetch, which then fails the comparison.
        assertArrayEquals(byteArrayOf(1, 2, 3), tv.fetched.poll(5, TimeUnit.SECONDS))
        // The icon changes only once the cast's answer has been handled on the main looper, so the
        // test has to wait for it.
        waitUntil { views.iconOne.shownDrawable() == R.drawable.ic_cast_connected }

        // iconThree moves to the next image in the list that openImage passed in.
        views.iconThree.performClick()
        assertNotNull(tv.takeRequestTo("/input/15985?t=p&u="))
        assertArrayEquals(byteArrayOf(4, 5, 6, 7), tv.fetched.poll(5, TimeUnit.SECONDS))
        // The next image's cast stopped the first image's server.
        assertTrue(firstCast.servedUrlIsGone())
    }

    @Test
    fun castGoesToTheNewlyChosenTv() {
        val image = mediaFile("first.jpg", byteArrayOf(1, 2, 3), "image/jpeg")
        openImage(image)
        assertNotNull(tv.takeRequestTo("/input/15985?t=p&u="))

        // use closes the second TV when the block ends, even if an assertion fails.
        TestTv().use { other ->
            other.connect(app)
            openImage(image)
            assertNotNull(other.takeRequestTo("/input/15985?t=p&u="))
            assertArrayEquals(byteArrayOf(1, 2, 3), other.fetched.poll(5, TimeUnit.SECONDS))
        }
    }

    @Test
    fun castCardNamesTheTvAndStopSendsBack() {
        val image = mediaFile("first.jpg", byteArrayOf(1, 2, 3), "image/jpeg")
        val activity = openImage(image)
        val views = ToolbarIconsBinding.bind(activity.contentRoot())
        waitUntil { views.iconOne.shownDrawable() == R.drawable.ic_cast_connected }

        // Tapping the connected cast icon opens the card dialog.
        views.iconOne.performClick()
        val card = ShadowDialog.getLatestDialog()
        assertEquals(TestTv.MODEL, card.findViewById<TextView>(R.id.cardTitleText).text.toString())
        // yearText acts as the card's stop control: it sends Back to the TV and finishes the
        // activity.
        card.findViewById<View>(R.id.yearText).performClick()

        assertNotNull(tv.takeRequestTo("/keypress/Back"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun silentTvGivesFailedToastAndResetsTheIcon() {
        val first = mediaFile("first.jpg", byteArrayOf(1, 2, 3), "image/jpeg")
        val second = mediaFile("second.jpg", byteArrayOf(4, 5, 6, 7), "image/jpeg")
        val views = ToolbarIconsBinding.bind(openImage(first, second).contentRoot())
        waitUntil { views.iconOne.shownDrawable() == R.drawable.ic_cast_connected }

        // From here the TV gives no answer, so the next cast fails.
        tv.answering = false
        views.iconThree.performClick()

        // Both checks wait, because the failure arrives through Retrofit's callback posted to the
        // main looper.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Failed to cast. Please try again!" }
        waitUntil { views.iconOne.shownDrawable() == R.drawable.ic_cast }
    }

    @Test
    fun videoPlayerKeysReachTheTvAndItsServerStopsWithIt() {
        val video = mediaFile("clip.mp4", byteArrayOf(9, 8, 7), "video/mp4")
        // setup takes the activity through create, start and resume, which starts the video cast.
        val controller = Robolectric.buildActivity(
            VideoViewerActivity::class.java,
            Intent(app, VideoViewerActivity::class.java).putExtra("intent_extra_media", video)
        ).setup()
        val views = NavigationIconsBinding.bind(controller.get().contentRoot())
        // Only the prefix is matched, so the rest of the video cast's query is not checked here.
        val cast = tv.takeRequestTo("/input/15985?t=v&")!!
        assertArrayEquals(byteArrayOf(9, 8, 7), tv.fetched.poll(5, TimeUnit.SECONDS))

        // Note which icon sends which key: rightIcon sends Play, powerIcon sends VolumeUp and
        // volumeIcon sends VolumeDown.
        views.rightIcon.performClick()
        assertNotNull(tv.takeRequestTo("/keypress/Play"))
        views.powerIcon.performClick()
        assertNotNull(tv.takeRequestTo("/keypress/VolumeUp"))
        views.volumeIcon.performClick()
        assertNotNull(tv.takeRequestTo("/keypress/VolumeDown"))

        // Destroying the activity stops its file server, so the URL from the cast no longer
        // answers.
        controller.destroy()
        assertTrue(cast.servedUrlIsGone())
    }

    @Test
    fun tappedSongPlaysAndShowsItsController() {
        val song = File(app.cacheDir, "song.mp3").apply { writeBytes(byteArrayOf(5, 5, 5)) }
        // Registered under MediaStore's authority, so the app's MediaStore queries in this test
        // read these rows.
        Robolectric.setupContentProvider(MediaRows::class.java, MediaStore.AUTHORITY).rows +=
            MediaRows.audio(7, song, "Morning", "The Band")
        val activity = Robolectric.buildActivity(
            MediaBrowserActivity::class.java,
            Intent(app, MediaBrowserActivity::class.java).putExtra("mediaType", "audio")
        ).setup().get()
        val views = RecyclerPageBinding.bind(activity.contentRoot())
        // The first row is not bound right after setup, so the test waits for it before clicking.
        waitUntil { views.list.findViewHolderForAdapterPosition(0) != null }

        views.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The audio cast carries the song's title in a songName parameter.
        assertTrue(tv.takeRequestTo("/input/15985?t=a&")!!.path!!.contains("songName=Morning"))
        assertArrayEquals(byteArrayOf(5, 5, 5), tv.fetched.poll(5, TimeUnit.SECONDS))
        waitUntil { views.panel.visibility == View.VISIBLE }
        assertEquals("Morning", views.subtitleText.text.toString())
        assertEquals("The Band", views.titleText.text.toString())
    }

    @Test
    fun castPageOpensTheImageListAndHidesThePdfTileFromAndroid11() {
        // From Android 13 the user grants photos; the old storage permissions are never granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 1 of the main pager holds HomeFragment.
        TabPagerBinding.bind(main.contentRoot()).pager.currentItem = 1
        // Idling lets the pager create and attach the fragment for that page.
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val tiles = HomeFragmentBinding.bind(home.requireView())

        assertEquals(View.GONE, tiles.clPdf.visibility)
        tiles.clImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent the tile started, without launching the activity.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MediaBrowserActivity::class.java.name, opened.component!!.className)
        assertEquals("image", opened.getStringExtra("mediaType"))
    }

    @Test
    fun storedRowsKeepTheirModifiedDateAndHours() {
        val store = Robolectric.setupContentProvider(MediaRows::class.java, MediaStore.AUTHORITY)
        store.rows += MediaRows.audio(7, File(app.cacheDir, "song.mp3"), "Morning", "The Band")
        // The DURATION of 3_725_000 ms is 3725 s, which is 1 h 2 min 5 s, hence the expected
        // "1:02:05".
        store.rows += mapOf(
            "collection" to MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID to 8L,
            MediaStore.Video.Media.TITLE to "Film", MediaStore.Video.Media.SIZE to "3", MediaStore.Video.Media.MIME_TYPE to "video/mp4",
            MediaStore.Video.Media.DATE_ADDED to "0", MediaStore.Video.Media.DURATION to 3_725_000L
        )

        val audio = runBlocking { FileOperations.queryAudioOnDevice(app) }.single()
        val video = runBlocking { FileOperations.queryVideosOnDevice(app) }.single()

        // The audio row's DATE_MODIFIED of "0" comes back as Date(0).
        assertEquals(Date(0).toString(), audio.date)
        assertEquals("1:02:05", video.duration)
    }

    @Test
    fun fileServerAnswers404WithoutItsFile() {
        // serve is called directly in its five-argument form, so no socket is ever opened and port
        // 0 is never bound.
        val noPath = FileServer(null, "image/jpeg", 0, app)
        val missing = FileServer(File(app.cacheDir, "gone.jpg").path, "image/jpeg", 0, app)

        assertEquals(NanoHTTPD.Response.Status.NOT_FOUND, noPath.serve("/;", NanoHTTPD.Method.GET, emptyMap(), emptyMap(), emptyMap()).status)
        assertEquals(NanoHTTPD.Response.Status.NOT_FOUND, missing.serve("/;", NanoHTTPD.Method.GET, emptyMap(), emptyMap(), emptyMap()).status)
    }

    @Test
    fun fileServerServesFromTheRangeStart() {
        val file = File(app.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(0, 1, 2, 3, 4)) }
        val server = FileServer(file.path, "video/mp4", 0, app)

        // The header name is lower-case, because serveFile looks the range up under "range".
        val part = server.serve("/;", NanoHTTPD.Method.GET, mapOf("range" to "bytes=3-"), emptyMap(), emptyMap())

        assertEquals(NanoHTTPD.Response.Status.PARTIAL_CONTENT, part.status)
        assertEquals("bytes 3-4/5", part.getHeader("Content-Range"))
        // Bytes 3 and 4 of the five-byte file: from start 3 up to length - 1.
        assertArrayEquals(byteArrayOf(3, 4), part.data.readBytes())
    }

    @Test
    fun castUriResolverFindsThePathBehindFileAndMediaStoreUris() {
        val song = File(app.cacheDir, "song.mp3")
        Robolectric.setupContentProvider(MediaRows::class.java, MediaStore.AUTHORITY).rows +=
            MediaRows.audio(7, song, "Morning", "The Band")
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        assertEquals(song.path, CastUriResolver.resolve(app, Uri.fromFile(song)))
        // Row id 7 matches the item uri. Id 8 has no row, so the cursor is empty and resolve
        // returns null.
        assertEquals(song.path, CastUriResolver.resolve(app, ContentUris.withAppendedId(collection, 7)))
        assertNull(CastUriResolver.resolve(app, ContentUris.withAppendedId(collection, 8)))
    }

    /**
     * The media is passed both as the current item and as the first entry of the list, so the
     * items in more follow it in that order.
     */
    private fun openImage(media: Media, vararg more: Media): ImageViewerActivity =
        Robolectric.buildActivity(
            ImageViewerActivity::class.java,
            Intent(app, ImageViewerActivity::class.java)
                .putExtra("intent_extra_media", media)
                .putParcelableArrayListExtra("intent_extra_media_list", arrayListOf(media, *more))
        ).setup().get()

    private fun mediaFile(name: String, bytes: ByteArray, mime: String): Media {
        val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
        // Size and display size both come from the byte count; the last three fields are left
        // empty.
        return Media(bytes.size.toLong(), Uri.fromFile(file), file.path, name, "${bytes.size}", mime, "", "", "")
    }

    /**
     * The resource id Robolectric recorded when the drawable was created, so icons can be compared
     * by id.
     */
    private fun ImageView.shownDrawable() = shadowOf(drawable).createdFromResId

    /**
     * MediaStore's provider as the app reads it: each row a map of columns, served for its collection uri and for
     * its own item uri.
     */
    class MediaRows : ContentProvider() {
        /**
         * Tests add rows directly. Each map must hold COLLECTION as a Uri and _ID as a Long, since
         * query casts both.
         */
        val rows = mutableListOf<Map<String, Any?>>()

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            // A row matches its collection uri, or that uri with its _ID appended. The projection
            // must not be null, and a column a row lacks comes back as null.
            rows.filter { uri == it[COLLECTION] || uri == ContentUris.withAppendedId(it[COLLECTION] as Uri, it[MediaStore.MediaColumns._ID] as Long) }
                .forEach { row -> cursor.addRow(projection!!.map { row[it] }) }
            return cursor
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            private const val COLLECTION = "collection"

            /**
             * Builds one audio row; DATA holds the file path, which CastUriResolver reads back.
             */
            fun audio(id: Long, file: File, title: String, artist: String) = mapOf(
                COLLECTION to MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media._ID to id,
                MediaStore.Audio.Media.DISPLAY_NAME to title,
                MediaStore.Audio.Media.SIZE to file.length().toString(),
                MediaStore.Audio.Media.MIME_TYPE to "audio/mpeg",
                MediaStore.Audio.Media.ARTIST to artist,
                MediaStore.Audio.Media.DATE_MODIFIED to "0",
                MediaStore.MediaColumns.DATA to file.path
            )
        }
    }
}

/**
 * Retrofit on Android hands its callbacks to the main thread; on the plain JVM under Robolectric it would call them on
 * OkHttp's threads, where the app's toasts and views refuse to work. This gives Retrofit the main thread, as on a phone.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class RetrofitOnMainThread {
    /**
     * Retrofit uses the platform's callback executor for enqueue callbacks when no other is set;
     * this one posts each callback to the main looper.
     */
    @Implementation
    protected fun defaultCallbackExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}

/**
 * The TV the cast tests talk to, one per Robolectric sandbox. The cast test classes share a @Config, hence a sandbox
 * of their own, in which this TV and ApiClient's cached Retrofit live side by side.
 */
internal val castTv: TestTv by lazy { TestTv() }

/** Chooses [castTv] with nothing pending, and gives the phone the Wi-Fi address 127.0.0.1. */
internal fun readyToCast(context: Context) {
    // Zeroed so no earlier test's session or launch counts carry over.
    AdManager.sessionCount = 0
    RokuApplication.launchCount = 0
    castTv.answering = true
    // Keeps taking with takeRequest(0) until it gives null, draining whatever earlier tests left.
    while (castTv.takeRequest(0) != null) Unit
    castTv.fetched.clear()
    castTv.connect(context)
    val wifi = ShadowWifiInfo.newInstance()
    shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"))
    shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
}

/** True once nothing answers at the URL the TV was asked to play in this request: its server has stopped. */
internal fun RecordedRequest.servedUrlIsGone() = runCatching { URL(requestUrl!!.queryParameter("u")).readBytes() }.isFailure

/** The next request to a path starting with [prefix], skipping others (keys of an earlier step, ...). */
internal fun TestTv.takeRequestTo(prefix: String): RecordedRequest? {
    while (true) {
        // A null from takeRequest ends the search with null, so a caller's !! or assertNotNull
        // fails instead of looping forever.
        val request = takeRequest() ?: return null
        if (request.path.orEmpty().startsWith(prefix)) return request
    }
}

/** Runs the main looper until [condition] holds, failing after [seconds]. */
internal fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Checked after the condition, so a condition that holds on the last pass still succeeds.
        assertTrue("timed out", System.nanoTime() < deadline)
        // Idling runs only main-looper work; background work such as the TV's fetch needs real
        // time to pass between checks.
        Thread.sleep(20)
    }
}

/**
 * The first child of android.R.id.content is the root view the activity set, which the binding
 * classes bind to.
 */
internal fun android.app.Activity.contentRoot(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
