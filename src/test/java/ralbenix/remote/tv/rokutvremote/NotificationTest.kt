/*
 * Checks the remote notification's buttons and the media notification's Next action, each ending
 * in a keypress request recorded by the TestTv. setUp connects the TV, allows background data and
 * posts the remote notification that every test starts from. tapRemoteButton inflates that
 * notification and clicks a button, whose PendingIntent Robolectric records as a started service.
 * startNotificationService then creates and runs NotificationService with that intent, since
 * Robolectric never starts it by itself. The media test instead sends the action's wrapped intent
 * straight to CommandService.
 */
package ralbenix.remote.tv.rokutvremote

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import e.b.a.a.a.i_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralbenix.remote.tv.rokutvremote.notification.NotificationHelper
import ralbenix.remote.tv.rokutvremote.notification.NotificationService
import ralbenix.remote.tv.rokutvremote.service.CommandService
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.MediaNotification

/** The remote notification's buttons (NotificationService) and the media notification's actions (CommandService). */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val tv = TestTv()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A shadow of the system NotificationManager, used to read which notifications are currently
     * posted.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        AdManager.sessionCount = 0
        tv.connect(context)
        // NotificationService sends nothing unless background data is allowed: always true on a phone since
        // Android 4.0, false in Robolectric's ConnectivityManager unless set.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setBackgroundDataSetting(true)
        // Posts the one notification that tapRemoteButton reads with single(); a second posted
        // notification would make that call throw.
        NotificationHelper.showNotification(context, TestTv.MODEL)
    }

    @After
    fun tearDown() {
        tv.close()
        i_2.resetForTest()
    }

    @Test
    fun upButtonSendsUpAndTheServiceStops() {
        val service = startNotificationService(tapRemoteButton(R.id.notification_dpad_up))

        // The Up keypress must be the first request the TV records after the tap.
        assertEquals("/keypress/Up", tv.takeRequest()!!.path)
        // The service stopping itself shows it treats each button intent as a one-shot job.
        waitUntil { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun closeButtonRemovesTheNotification() {
        startNotificationService(tapRemoteButton(R.id.notiifcation_close))

        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 s for the posted list to empty, because the close intent is handled inside
        // the started service and not during the click itself.
        while (notifications.allNotifications.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun mediaNextActionSendsFwd() {
        // Only a title is given; the remaining arguments are null, which is enough to build the
        // action buttons.
        val notification = MediaNotification.buildMediaNotification(context, "Song", null, null, null)
        val next = notification.actions.single { it.title == "Next" }
        // savedIntent is the intent the PendingIntent wraps, so starting it reproduces a tap on
        // Next.
        val intent = shadowOf(next.actionIntent).savedIntent
        // startCommand(0, 1) passes flags 0 and start id 1, as the system would for a first start.
        Robolectric.buildService(CommandService::class.java, intent).create().startCommand(0, 1)

        // The Next action is expected to map to the TV's Fwd key.
        assertEquals("/keypress/Fwd", tv.takeRequest()!!.path)
    }

    /** Taps [buttonId] on the shown remote notification; returns the intent its PendingIntent started. */
    private fun tapRemoteButton(buttonId: Int): Intent {
        val notification = notifications.allNotifications.single()
        // Inflates the RemoteViews into real views so performClick fires the button's
        // PendingIntent.
        val view = notification.contentView.apply(context, FrameLayout(context))
        view.findViewById<View>(buttonId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the intent the tap recorded; nextStartedService also removes it from
        // Robolectric's list.
        return shadowOf(context).nextStartedService
    }

    private fun startNotificationService(intent: Intent): NotificationService {
        // Confirms the button's PendingIntent targets NotificationService before that intent is
        // used to build it.
        assertEquals(NotificationService::class.java.name, intent.component!!.className)
        return Robolectric.buildService(NotificationService::class.java, intent).create().startCommand(0, 1).get()
    }
}
