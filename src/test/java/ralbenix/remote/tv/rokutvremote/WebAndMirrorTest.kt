/*
 * Drives WebBrowserActivity, ImageViewerActivity, MirrorGuideActivity and ProgressRunningActivity.
 * It checks which URL the browser loads or hands to the viewer, the cast request that reaches the
 * TV, the guide's page steps, and the settings intent the progress screen fires. setUp points
 * RxJava's computation scheduler at a TestScheduler, so timers fire only when a test calls
 * advanceTimeBy. The main looper is idled separately for Android-side work. tearDown removes the
 * handler and resets i_2.
 */
package ralbenix.remote.tv.rokutvremote

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import e.b.a.a.a.i_2
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import ralbenix.remote.tv.rokutvremote.activity.ImageViewerActivity
import ralbenix.remote.tv.rokutvremote.activity.MirrorGuideActivity
import ralbenix.remote.tv.rokutvremote.activity.ProgressRunningActivity
import ralbenix.remote.tv.rokutvremote.activity.WebBrowserActivity
import ralbenix.remote.tv.rokutvremote.util.AdManager

/**
 * Casting an image chosen in the browser, and the screen mirroring guide with its progress screen. Rx timers
 * (the guide's one-second tap throttle, the progress ticks) run on a test clock for the computation scheduler.
 */
@RunWith(RobolectricTestRunner::class)
// The cast tests' sandbox, shared with castTv (see castTv).
@Config(shadows = [RetrofitOnMainThread::class], instrumentedPackages = ["retrofit2"])
class WebAndMirrorTest {
    /**
     * A TestScheduler moves only when advanceTimeBy is called, so throttle and tick timing are
     * fully under the test's control.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        AdManager.sessionCount = 0
        RokuApplication.launchCount = 0
        // Installed before each test builds its activities, so every computation scheduler
        // requested inside them is this clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() {
        // Without the handler, later test classes in the same process get the real computation
        // scheduler back.
        RxJavaPlugins.setComputationSchedulerHandler(null)
        i_2.resetForTest()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openBrowser() = Robolectric.buildActivity(WebBrowserActivity::class.java).setup().get()

    /** Types [text] in the address bar and submits it, then finishes that page as the WebView would. */
    private fun browse(activity: WebBrowserActivity, text: String) {
        val address = activity.findViewById<EditText>(R.id.addressInput)
        address.setText(text)
        // Runs the same editor listener as the keyboard's Go key.
        address.onEditorAction(EditorInfo.IME_ACTION_GO)
        val webView = activity.findViewById<WebView>(R.id.webView)
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand with the URL it
        // was last told to load.
        shadowOf(webView).webViewClient.onPageFinished(webView, webView.url)
        idle()
    }

    @Test
    fun imageUrlChosenInBrowserIsPlayedByTheTv() {
        val imageUrl = castTv.host + "/photos/cat.jpg"
        val browser = openBrowser()
        browse(browser, imageUrl)

        val castButton = browser.findViewById<View>(R.id.addButton)
        assertEquals(View.VISIBLE, castButton.visibility)
        castButton.performClick()
        val intent = shadowOf(browser).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, intent.component!!.className)
        assertEquals(imageUrl, intent.getStringExtra("webView_media_url"))

        readyToCast(browser)
        Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup()
        val request = castTv.takeRequestTo("/input/15985")!!
        assertEquals("POST", request.method)
        // The cast request has to carry t=p and the image URL as u.
        assertEquals("p", request.requestUrl!!.queryParameter("t"))
        assertEquals(imageUrl, request.requestUrl!!.queryParameter("u"))
        // A non-null poll means the server fetched the u URL and got bytes back within 5 seconds.
        assertNotNull(castTv.fetched.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun pageThatIsNotAnImageAsksForALongPress() {
        val browser = openBrowser()
        // An image URL is browsed first and then a plain page, so the check below shows the cast
        // button is hidden again once the page is no image.
        browse(browser, "https://example.com/cat.png")
        browse(browser, "https://example.com/news")

        assertEquals(View.GONE, browser.findViewById<View>(R.id.addButton).visibility)
        assertEquals(View.VISIBLE, browser.findViewById<View>(R.id.refreshButton).visibility)
        browser.findViewById<View>(R.id.refreshButton).performClick()

        assertEquals("Failed to get image url.\nPlease long press the image to cast", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun textThatIsNoAddressBecomesASearch() {
        val browser = openBrowser()

        // Text containing a space is not taken as an address, and the space reaches the search
        // query encoded as %20.
        browse(browser, "roku tv")

        assertEquals(
            "https://google.com/search?q=roku%20tv",
            shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        )
    }

    @Test
    fun longPressedImageOffersPlaybackThatOpensTheViewer() {
        val browser = openBrowser()
        val webView = browser.findViewById<WebView>(R.id.webView)
        shadowOf(webView).setHitTestResult(
            ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://example.com/a.png")
        )

        // What a long press does (Robolectric's WebView has no engine to turn a long click into it).
        webView.showContextMenu()
        idle()
        // Item 0 of the context-menu dialog is the playback choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)

        val intent = shadowOf(browser).nextStartedActivity
        // The hit URL was https, but the extra is expected in its http form.
        assertEquals("http://example.com/a.png", intent.getStringExtra("webView_media_url"))
    }

    @Test
    fun guidePagesLeadToProgressWhoseStartOpensWirelessDisplaySettings() {
        val guide = Robolectric.buildActivity(MirrorGuideActivity::class.java).setup().get()
        val next = guide.findViewById<Button>(R.id.positiveButton)
        val pager = guide.findViewById<ViewPager2>(R.id.pager)
        assertEquals(View.GONE, guide.findViewById<View>(R.id.negativeButton).visibility)

        next.performClick()
        // Each tap is followed by one second on the Rx clock, which lets the throttled tap through
        // before the next one.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(1, pager.currentItem)
        // Back steps back a page before it leaves.
        guide.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(guide.isFinishing)
        next.performClick()
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        next.performClick()
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // Looper time lets the pager's page change and the button's text update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(guide.getString(R.string.connect), next.text.toString())
        // Fragment tag "f2" is the third guide page.
        val lastPage = guide.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
        assertEquals(guide.getString(R.string.connect_network), lastPage.findViewById<TextView>(R.id.tvTitle).text.toString())
        next.performClick()
        idle()

        val intent = shadowOf(guide).nextStartedActivity
        assertEquals(ProgressRunningActivity::class.java.name, intent.component!!.className)
        assertTrue(guide.isFinishing)

        val progress = Robolectric.buildActivity(ProgressRunningActivity::class.java, intent).setup().get()
        // The action button is hidden until the progress has run.
        assertEquals(View.GONE, progress.binding.actionButton.visibility)
        // 1800 ms on the Rx clock brings the bar to 50, and by then the action button is shown.
        clock.advanceTimeBy(1800, TimeUnit.MILLISECONDS)
        idle()
        assertEquals(50, progress.binding.progress.progress)
        assertEquals(View.VISIBLE, progress.binding.actionButton.visibility)
        progress.binding.actionButton.performClick()

        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(progress).nextStartedActivity.action)
    }

    @Test
    fun progressStopsTickingOnceItsScreenIsGone() {
        // The screen is destroyed right after setup, so ticks scheduled at creation must have been
        // cancelled; the bar stays at 0 after the same 1800 ms.
        val progress = Robolectric.buildActivity(ProgressRunningActivity::class.java).setup().destroy().get()
        clock.advanceTimeBy(1800, TimeUnit.MILLISECONDS)
        idle()

        assertEquals(0, progress.binding.progress.progress)
    }

    @Test
    fun withoutWirelessDisplaySettingsStartFallsBackToCastSettings() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // With checkActivities on, startActivity fails for any intent nothing resolves, so only
        // the CAST_SETTINGS intent registered below has a target.
        shadowOf(app).checkActivities(true)
        val castSettings = Intent("android.settings.CAST_SETTINGS")
        shadowOf(app.packageManager).addResolveInfoForIntent(castSettings, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "CastSettings" }
        })
        val progress = Robolectric.buildActivity(ProgressRunningActivity::class.java).setup().get()
        clock.advanceTimeBy(1800, TimeUnit.MILLISECONDS)
        idle()

        progress.binding.actionButton.performClick()

        assertEquals("android.settings.CAST_SETTINGS", shadowOf(progress).nextStartedActivity.action)
        // The screen also finishes after starting the fallback settings.
        assertTrue(progress.isFinishing)
    }
}
