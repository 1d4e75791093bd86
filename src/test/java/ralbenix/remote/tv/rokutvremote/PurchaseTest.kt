/*
 * Drives PurchaseActivity under Robolectric and checks which plan id Subscribe requests, the
 * dialog shown once a purchase lands, and the days-left text for plans bought some days ago. Each
 * test opens the screen through openPurchase, which idles the main looper so posted work has run
 * before any view is read. Purchases are planted with i_2.setPurchasedForTest, either before the
 * screen opens or after Subscribe. tearDown calls i_2.resetForTest so no test sees another's
 * purchases. setUp zeroes the session and launch counters so every test starts from the same
 * counts.
 */
package ralbenix.remote.tv.rokutvremote

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import e.b.a.a.a.i_2
import java.util.concurrent.TimeUnit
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
import ralbenix.remote.tv.rokutvremote.activity.MainActivity
import ralbenix.remote.tv.rokutvremote.activity.PurchaseActivity
import ralbenix.remote.tv.rokutvremote.util.AdManager

/** Remove ads: the plan page, Subscribe, the exit dialog after a purchase and the days-left page. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    @Before
    fun setUp() {
        AdManager.sessionCount = 0
        RokuApplication.launchCount = 0
    }

    @After
    fun tearDown() {
        i_2.resetForTest()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the activity through create, start and resume with the optional intent (null gives
     * Robolectric's default one), then idles so the screen's posted work has run.
     */
    private fun openPurchase(intent: Intent? = null): PurchaseActivity =
        Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get().also { idle() }

    /**
     * A purchase time that many days before now, in epoch milliseconds; for example daysAgo(10) is
     * now minus 864,000,000 ms.
     */
    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)

    private fun daysLeftText(activity: PurchaseActivity) =
        activity.findViewById<TextView>(R.id.tv_remaining_days).text.toString()

    @Test
    fun unpaidSubscribeOnThreeMonthCardAsksForThatPlanOnly() {
        val activity = openPurchase()

        // The click goes to the card rather than the radio button, and the next assertion requires
        // that it still checks the button.
        activity.findViewById<View>(R.id.cl_3month).performClick()
        assertTrue(activity.findViewById<RadioButton>(R.id.cb_3month).isChecked)
        activity.findViewById<View>(R.id.btn_subscribe).performClick()
        idle()

        assertEquals("subcription_remove_ads_3_months", i_2.lastPurchaseRequestForTest())
        // Requesting a plan alone shows no dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun purchaseShowsExitDialogAndReopenedScreenCountsDaysLeft() {
        val plans = openPurchase()
        plans.findViewById<View>(R.id.cl_3month).performClick()
        plans.findViewById<View>(R.id.btn_subscribe).performClick()

        // The purchase is recorded after Subscribe, while the plan screen is still open, and only
        // then is the looper idled; the dialog check below depends on that order.
        i_2.setPurchasedForTest("subcription_remove_ads_3_months", daysAgo(10))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            plans.getString(R.string.exit_dialog_message),
            dialog.findViewById<TextView>(R.id.messageText).text.toString()
        )
        // The left button only closes it (the right one restarts the process: never clicked here).
        dialog.findViewById<View>(R.id.dismissButton).performClick()
        assertFalse(dialog.isShowing)

        val reopened = openPurchase()
        // A three-month plan bought 10 days ago leaves 90 - 10 = 80 days, shown with the txt_month
        // suffix.
        assertEquals("80 " + reopened.getString(R.string.txt_month), daysLeftText(reopened))
    }

    @Test
    fun subscribeWithNoPlanChosenAsksForTheYearlyPlan() {
        val activity = openPurchase()

        activity.findViewById<View>(R.id.btn_subscribe).performClick()

        // With no card clicked, Subscribe falls back to the yearly id.
        assertEquals("subscription_remove_ads_all", i_2.lastPurchaseRequestForTest())
    }

    @Test
    fun daysLeftCountsTheYearlyPlanBeforeTheMonthlyOne() {
        i_2.setPurchasedForTest("subcription_remove_ads_month", daysAgo(10))
        // Both plans are active. The yearly one, bought 100 days ago, gives 365 - 100 = 265, while
        // the monthly one would give 20, so seeing 265 shows the yearly plan is read first.
        i_2.setPurchasedForTest("subscription_remove_ads_all", daysAgo(100))

        val activity = openPurchase()

        assertEquals("265 " + activity.getString(R.string.txt_month), daysLeftText(activity))
    }

    @Test
    fun monthlyPlanCountsDownFromThirtyDays() {
        i_2.setPurchasedForTest("subcription_remove_ads_month", daysAgo(10))

        val activity = openPurchase()

        // 30 - 10 = 20 days left.
        assertEquals("20 " + activity.getString(R.string.txt_month), daysLeftText(activity))
    }

    @Test
    fun backFromPlansOpenedByIntroGoesToMainScreen() {
        val intent = Intent().putExtra("intent_extra_from_intro_activity", true)
        val activity = openPurchase(intent)

        // tv_choose_plan acts as the back control here; with the intro extra set it starts
        // MainActivity and finishes the plan screen.
        activity.findViewById<View>(R.id.tv_choose_plan).performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
