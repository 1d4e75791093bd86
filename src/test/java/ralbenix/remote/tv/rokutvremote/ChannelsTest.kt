/*
 * Drives the main screen's Channels page against a TestTv, checking that the grid lists channel
 * names in order, that a tap sends a launch request, and that a failed reload keeps the old list.
 * Each test connects the TV in setUp and closes it in tearDown. tearDown also resets RxJava's
 * plugin hooks, so a scheduler swapped in by one test never carries into the next. openChannels
 * waits for the grid to fill before the test reads it, and nextRequest filters the TV's recorded
 * requests down to the one a test checks.
 */
package ralbenix.remote.tv.rokutvremote

import android.os.Looper
import android.widget.GridView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import e.b.a.a.a.i_2
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralbenix.remote.tv.rokutvremote.activity.MainActivity
import ralbenix.remote.tv.rokutvremote.util.AdManager

/** The Channels page of the main screen: the TV's channels in a grid, a tap launches one. */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    private val tv = TestTv()
    /**
     * Idling this shadow runs the tasks queued on the main thread, so each UI action is followed
     * by idle() before anything is asserted.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        // sessionCount is static and outlives a single test, so it is zeroed to give every test
        // the same starting count.
        AdManager.sessionCount = 0
        tv.connect(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        tv.close()
        // Clears the io scheduler handler installed in
        // aTvThatStopsAnsweringLeavesTheChannelsShown; without this, later tests would run their
        // io work synchronously.
        RxJavaPlugins.reset()
        i_2.resetForTest()
    }

    /** Opens the main screen on its Channels page and waits until the grid shows [count] channels. */
    private fun openChannels(count: Int): GridView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showChannels()
        looper.idle()
        val grid = activity.requireViewById<GridView>(android.R.id.list)
        // Channels load off the main thread, so the loop sleeps real time and advances the looper
        // 20 ms per turn. It stops once the grid has count children or after 5 s, whichever comes
        // first, and returns the grid either way so the caller's assertions report a timeout.
        val deadline = System.currentTimeMillis() + 5000
        while (grid.childCount < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(20))
        }
        return grid
    }

    /**
     * Reads only the child views laid out at the moment, not the adapter, so it reports what the
     * user sees.
     */
    private fun shownNames(grid: GridView): List<String> =
        (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.channel_name).text.toString() }

    /** The next request the TV got whose path starts with [prefix]; other requests (icons, reloads) are passed over. */
    private fun nextRequest(prefix: String): RecordedRequest? {
        while (true) {
            val request = tv.takeRequest() ?: return null
            // Returns null only once takeRequest has nothing left; any non-matching request is
            // consumed and dropped.
            if (request.path.orEmpty().startsWith(prefix)) return request
        }
    }

    @Test
    fun listsTheChannelsByNameAndATapLaunchesOne() {
        val grid = openChannels(2)
        assertEquals(listOf("News", "Movies"), shownNames(grid))

        // Position 1 is the second tile, "Movies", so the launch id below belongs to it and not to
        // the first channel.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1))

        val launch = nextRequest("/launch/")
        assertNotNull(launch)
        assertEquals("POST /launch/837", "${launch!!.method} ${launch.path}")
    }

    @Test
    fun aTvThatStopsAnsweringLeavesTheChannelsShown() {
        val grid = openChannels(2)
        // Emptying the queue first means nextRequest below can only find a request made by the
        // reload.
        while (tv.takeRequest(0) != null) Unit // the first load's requests
        tv.answering = false
        // The reload then runs at once on this thread, so it is done when the click returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

        shadowOf(grid.context as MainActivity).clickMenuItem(R.id.action_refresh)
        looper.idle()

        // Proves a reload really ran, so the unchanged grid below shows the list was kept and not
        // simply never refreshed.
        assertNotNull(nextRequest("/query/apps"))

        assertEquals(listOf("News", "Movies"), shownNames(grid))
    }
}
