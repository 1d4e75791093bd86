/*
 * Drives MainActivity's remote page against a TestTv and checks that each button, arrow tap, held
 * arrow and touchpad swipe sends its matching keypress request. It also checks that without a
 * stored TV the connect dialog appears and nothing is sent. Tests that expect requests call
 * tv.connect before startMain, and the others leave no TV stored. nextKey reads requests back in
 * the order they arrived, and tv.takeRequest(1) returning null shows nothing further was sent.
 * setUp zeroes AdManager's counters and dialog timestamp, and tearDown stops the server and resets
 * i_2.
 */
package ralbenix.remote.tv.rokutvremote

import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import e.b.a.a.a.i_2
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ralbenix.remote.tv.rokutvremote.activity.MainActivity
import ralbenix.remote.tv.rokutvremote.activity.MirrorGuideActivity
import ralbenix.remote.tv.rokutvremote.activity.PurchaseActivity
import ralbenix.remote.tv.rokutvremote.util.AdManager

/** The remote page of the main screen: its buttons, the arrow pad, the touchpad, and the main menu. */
@RunWith(RobolectricTestRunner::class)
class RemoteTest {
    /**
     * JUnit builds a new instance for every test, so each test gets a fresh server on a free port.
     */
    private val tv = TestTv()
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        AdManager.sessionCount = 0
        AdManager.lastDialogTime = 0
        RokuApplication.launchCount = 0
    }

    @After
    fun tearDown() {
        tv.close()
        i_2.resetForTest()
    }

    /**
     * Creates and resumes MainActivity, then runs the main looper's pending work so its pages and
     * banner have settled before any view is looked up.
     */
    private fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idle()
        return activity
    }

    /** Turns the remote's inner pager (arrow pad 0, touchpad 1) to [page]. */
    private fun remotePage(activity: MainActivity, page: Int) {
        // Passing false jumps straight to the page, and the 100 ms idle lets the work posted by
        // the page change run before that page's views are clicked.
        activity.requireViewById<ViewPager2>(R.id.youtube_item_pager).setCurrentItem(page, false)
        looper.idleFor(Duration.ofMillis(100))
    }

    /** The next request the TV got, as "METHOD path". */
    private fun nextKey(): String = tv.takeRequest()!!.let { "${it.method} ${it.path}" }

    /**
     * Sends one single-pointer event. All events of a gesture share downTime, the event time is
     * the current uptime, and the event is recycled after dispatch because obtain takes it from a
     * pool.
     */
    private fun touch(view: View, action: Int, downTime: Long, x: Float, y: Float) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun connectDialogShows(): Boolean {
        // Returns false rather than throwing when no dialog was ever shown, or when the latest
        // dialog has no messageText view.
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return false
        val message = dialog.findViewById<TextView>(R.id.messageText) ?: return false
        // Both conditions are needed. A dismissed dialog stays the latest one, and other dialogs,
        // such as the purchase exit dialog, also use a messageText view.
        return dialog.isShowing && message.text == dialog.context.getString(R.string.connect_dialog_message)
    }

    @Test
    fun remoteButtonsSendTheirOwnKeys() {
        tv.connect(ApplicationProvider.getApplicationContext())
        val activity = startMain()
        // An ordered map, so the buttons are clicked in a fixed order; each click's request is
        // read before the next click, so a failure names the button that went wrong.
        val buttons = linkedMapOf(
            R.id.powerOff to "PowerOff", R.id.home to "Home", R.id.back to "Back", R.id.rew to "Rev",
            R.id.playPlay to "Play", R.id.forward to "Fwd", R.id.volume_up to "VolumeUp",
            R.id.volume_down to "VolumeDown", R.id.check to "Select"
        )
        for ((id, key) in buttons) {
            activity.requireViewById<View>(id).performClick()
            // The rewind and forward buttons expect the key names Rev and Fwd, and the check
            // button sends Select.
            assertEquals("POST /keypress/$key", nextKey())
        }
    }

    @Test
    fun appsButtonTurnsToTheChannels() {
        val activity = startMain()
        activity.requireViewById<View>(R.id.apps).performClick()
        // Index 2 of the outer tab pager holds the channels page.
        assertEquals(2, activity.requireViewById<ViewPager2>(R.id.tabPager).currentItem)
    }

    @Test
    fun arrowTapSendsItsOwnKey() {
        tv.connect(ApplicationProvider.getApplicationContext())
        val activity = startMain()
        remotePage(activity, 0)
        val arrows = linkedMapOf(
            R.id.up to "Up", R.id.down to "Down", R.id.left to "Left", R.id.right to "Right", R.id.center to "Select"
        )
        for ((id, key) in arrows) {
            activity.requireViewById<View>(id).performClick()
            assertEquals("POST /keypress/$key", nextKey())
        }
    }

    @Test
    fun heldArrowRepeatsUntilReleased() {
        tv.connect(ApplicationProvider.getApplicationContext())
        val activity = startMain()
        remotePage(activity, 0)
        val left = activity.requireViewById<View>(R.id.left)

        // Every event of the press shares this down time, so the view treats them as one gesture.
        val down = SystemClock.uptimeMillis()
        touch(left, MotionEvent.ACTION_DOWN, down, 5f, 5f)
        // The long press starts the repeats, then one follows every 400 ms.
        looper.idleFor(Duration.ofMillis(1500))
        touch(left, MotionEvent.ACTION_UP, down, 5f, 5f)
        // The 2 s wait after release gives any repeat still scheduled time to be sent, so the null
        // check below would catch it.
        looper.idleFor(Duration.ofMillis(2000))

        // Three Left keys arrive during the 1500 ms hold.
        assertEquals(List(3) { "POST /keypress/Left" }, List(3) { nextKey() })
        // Released: no more repeats, and the release is no extra click.
        assertNull(tv.takeRequest(1))
    }

    @Test
    fun touchpadSwipeSendsItsKey() {
        tv.connect(ApplicationProvider.getApplicationContext())
        val activity = startMain()
        remotePage(activity, 1)
        val pad = activity.requireViewById<View>(R.id.imgHome)

        val down = SystemClock.uptimeMillis()
        // A 250 px leftward drag in three moves 10 ms apart, all at the same height, so only
        // horizontal motion decides the key.
        touch(pad, MotionEvent.ACTION_DOWN, down, 400f, 300f)
        for (x in listOf(350f, 250f, 150f)) {
            looper.idleFor(Duration.ofMillis(10))
            touch(pad, MotionEvent.ACTION_MOVE, down, x, 300f)
        }
        touch(pad, MotionEvent.ACTION_UP, down, 150f, 300f)

        // The whole swipe yields one Left keypress.
        assertEquals("POST /keypress/Left", nextKey())
    }

    @Test
    fun withoutTvTheConnectDialogShowsAndNothingIsSent() {
        val activity = startMain()

        activity.requireViewById<View>(R.id.home).performClick()
        assertTrue(connectDialogShows())
        ShadowDialog.getLatestDialog().dismiss()

        remotePage(activity, 0)
        AdManager.lastDialogTime = 0 // a real-time 200 ms guard against double taps
        activity.requireViewById<View>(R.id.up).performClick()
        assertTrue(connectDialogShows())
        ShadowDialog.getLatestDialog().dismiss()

        remotePage(activity, 1)
        AdManager.lastDialogTime = 0
        val pad = activity.requireViewById<View>(R.id.imgHome)
        val down = SystemClock.uptimeMillis()
        // A down and an up at the same point is a tap, not a swipe, and it still needs a TV, so it
        // brings up the dialog.
        touch(pad, MotionEvent.ACTION_DOWN, down, 100f, 100f)
        touch(pad, MotionEvent.ACTION_UP, down, 100f, 100f)
        assertTrue(connectDialogShows())

        // Runs any posted work before checking that none of the three attempts reached the server.
        looper.idle()
        assertNull(tv.takeRequest(1))
    }

    @Test
    fun failedBannerLeavesNoSpace() {
        val activity = startMain()
        // No ad loads in tests, so the banner container must be GONE rather than INVISIBLE, which
        // would still keep its height.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.frBanner).visibility)
    }

    @Test
    fun menuConnectsRemovesAdsAndShowsTheMirroringGuide() {
        val activity = startMain()
        val shadow = shadowOf(activity)

        // Connect with no stored TV opens the same connect dialog the remote buttons show.
        shadow.clickMenuItem(R.id.main_action_connect)
        assertTrue(connectDialogShows())

        shadow.clickMenuItem(R.id.main_action_remove_ads)
        assertEquals(PurchaseActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        shadow.clickMenuItem(R.id.main_action_mirror_guide)
        assertEquals(MirrorGuideActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }
}
