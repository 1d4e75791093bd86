/*
 * Calls AdManager.sendKeyPress directly on a bare AppCompatActivity while a TestTv is stored as
 * the chosen device. It checks the request that results, that an unanswered request leaves the
 * activity running, and that the seventh send in a session brings up a dialog. setUp zeroes
 * sessionCount so the count starts afresh in each test.
 */
package ralbenix.remote.tv.rokutvremote

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import e.b.a.a.a.i_2
import e.g.b.f_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ralbenix.remote.tv.rokutvremote.util.AdManager

/** Keys sent through AdManager.sendKeyPress, the path every remote button takes. */
@RunWith(RobolectricTestRunner::class)
class TvControlTest {
    private val tv = TestTv()
    /**
     * Built when the instance is created, before setUp runs, because setUp needs it as the context
     * for tv.connect.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Before
    fun setUp() {
        AdManager.sessionCount = 0
        tv.connect(activity)
    }

    @After
    fun tearDown() {
        tv.close()
        i_2.resetForTest()
    }

    @Test
    fun keyArrivesAsKeypress() {
        AdManager.sendKeyPress(activity, f_2.VOLUME_UP)

        val request = tv.takeRequest()!!
        assertEquals("POST", request.method)
        assertEquals("/keypress/VolumeUp", request.path)
    }

    @Test
    fun silentTvMakesNoCrash() {
        tv.answering = false
        AdManager.sendKeyPress(activity, f_2.HOME)

        // Waits until the request has reached the server. The sleep then gives the failed call
        // time to report back before the main looper runs its callbacks.
        tv.takeRequest()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun seventhKeyOfASessionAsksForARating() {
        // Six sends leave no dialog, and the check after the seventh pins the threshold between
        // the two.
        repeat(6) { AdManager.sendKeyPress(activity, f_2.SELECT) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        AdManager.sendKeyPress(activity, f_2.SELECT)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
