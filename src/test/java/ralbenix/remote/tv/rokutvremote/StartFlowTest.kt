/*
 * Drives LanguageActivity and IntroActivity and checks where each one sends the user. Choosing a
 * language stores it in the default shared preferences and Done then opens MainActivity. Done with
 * no choice shows a toast and starts nothing. Clicking the logo walks the intro pager page by page
 * to MainActivity. Screens are started through start, which idles the main looper. nextScreen
 * reads the class of the next started intent, or null when none was started.
 */
package ralbenix.remote.tv.rokutvremote

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import e.b.a.a.a.i_2
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ralbenix.remote.tv.rokutvremote.activity.IntroActivity
import ralbenix.remote.tv.rokutvremote.activity.LanguageActivity
import ralbenix.remote.tv.rokutvremote.activity.MainActivity
import ralbenix.remote.tv.rokutvremote.util.AdManager

/** The first screens after the splash: choosing the language and the three intro pages. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        AdManager.sessionCount = 0
        RokuApplication.launchCount = 0
    }

    @After
    fun tearDown() {
        i_2.resetForTest()
    }

    /**
     * Generic, so each test gets its own activity type back without a cast.
     */
    private fun <T : Activity> start(cls: Class<T>): T {
        val activity = Robolectric.buildActivity(cls).setup().get()
        looper.idle()
        return activity
    }

    /**
     * Returns null when nothing was started. Robolectric's nextStartedActivity also removes the
     * intent it returns, so each call sees a newer one.
     */
    private fun nextScreen(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /** The title on the intro page the user sees. */
    private fun shownTitle(activity: FragmentActivity): String {
        val pager = activity.requireViewById<ViewPager2>(R.id.youtube_item_pager)
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which equals the
        // position under the default ids, so the current page is found without reaching into the
        // adapter.
        val page = activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!
        return page.requireView().findViewById<TextView>(R.id.tvTitle).text.toString()
    }

    @Test
    fun chosenLanguageIsSavedAndDoneOpensTheMainScreen() {
        val activity = start(LanguageActivity::class.java)
        val list = activity.requireViewById<RecyclerView>(R.id.recycler)

        // Position 2 of the list is expected to be Spanish, which is stored as "es" below.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.requireViewById<View>(R.id.appRecyclerIcon).performClick()
        // The interstitial fails (no ad ever loads) and the main screen opens from its callback.
        looper.idle()

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        assertEquals("es", prefs.getString("language", null))
        // Passing true as the default means the check fails unless the flag was really written as
        // false.
        assertFalse(prefs.getBoolean("first_pick_language", true))
        assertEquals(MainActivity::class.java.name, nextScreen(activity))
    }

    @Test
    fun doneWithoutALanguageAsksForOne() {
        val activity = start(LanguageActivity::class.java)

        activity.requireViewById<View>(R.id.appRecyclerIcon).performClick()
        looper.idle()

        // The toast text must match the prompt string exactly, and no screen may start.
        assertEquals(activity.getString(R.string.please_select_a_language), ShadowToast.getTextOfLatestToast())
        assertNull(nextScreen(activity))
    }

    @Test
    fun theLogoStepsThroughTheThreeIntroPagesToTheMainScreen() {
        val activity = start(IntroActivity::class.java)
        val logo = activity.requireViewById<View>(R.id.applogo)

        // Each round checks the shown title and that nothing has started yet, then clicks; the
        // one-second idle lets the page change settle. The third click ends the intro.
        for (step in listOf(R.string.step_1, R.string.step_2, R.string.step_3)) {
            assertEquals(activity.getString(step), shownTitle(activity))
            assertNull(nextScreen(activity))
            logo.performClick()
            looper.idleFor(Duration.ofSeconds(1))
        }

        assertEquals(MainActivity::class.java.name, nextScreen(activity))
    }

    @Test
    fun backOnTheIntroStepsBackAPage() {
        val activity = start(IntroActivity::class.java)
        activity.requireViewById<View>(R.id.applogo).performClick()
        looper.idleFor(Duration.ofSeconds(1))

        // Back from the second page returns to the first instead of finishing the activity.
        activity.onBackPressed()
        looper.idleFor(Duration.ofSeconds(1))

        assertEquals(activity.getString(R.string.step_1), shownTitle(activity))
        assertFalse(activity.isFinishing)
    }
}
