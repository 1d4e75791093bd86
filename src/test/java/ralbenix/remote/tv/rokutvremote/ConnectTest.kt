/*
 * Covers connecting to a TV: an address typed into ConfigureDeviceActivity's dialog, the no-answer
 * path, the settings dialog shown off Wi-Fi, the connect dialog that leads there, host
 * normalisation and the device lookup. setUp zeroes the static ad session and app launch counters,
 * so assertions on launchCount see only the current test's launches. typeAddress sets a Wi-Fi
 * network, opens the activity and submits an address. waitFor then polls the main looper until the
 * background connect attempt has reported back.
 */
package ralbenix.remote.tv.rokutvremote

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import e.b.a.a.a.i_2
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import ralbenix.remote.tv.rokutvremote.activity.ConfigureDeviceActivity
import ralbenix.remote.tv.rokutvremote.model.Device
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.DeviceLookup
import ralbenix.remote.tv.rokutvremote.util.DeviceStore

/** Connecting to a TV: ConfigureDeviceActivity's address dialog, the connect dialog before it, the device store. */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private val tv = TestTv()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        AdManager.sessionCount = 0
        RokuApplication.launchCount = 0
        // A normal permission: granted at install on a phone, not in Robolectric.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
    }

    @After
    fun tearDown() {
        tv.close()
        i_2.resetForTest()
    }

    @Test
    fun typedAddressOfATvStoresAndChoosesIt() {
        // The scheme is stripped to enter the address the way a user types it; toHost adds it
        // back, as addressWithoutPortGetsEcpPort shows.
        val activity = typeAddress(tv.host.removePrefix("http://"))
        // On success the activity finishes itself, so this is the signal that the connect attempt
        // is over.
        waitFor { activity.isFinishing }

        val device = DeviceStore.getDevice(context)
        // The stored host equals tv.host including scheme and port, because toHost rebuilds the
        // full form from the typed address.
        assertEquals(tv.host, device.host)
        assertEquals(TestTv.MODEL, device.modelName)
        assertTrue(RokuApplication.launchCount > 0)
        assertTrue(shadowOf(activity.application).broadcastIntents
            .any { it.action == ConfigureDeviceActivity.UPDATE_DEVICE })
        // single() also asserts that exactly one notification was posted. Its RemoteViews are
        // inflated into a FrameLayout so the model text can be read like ordinary views.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val shown = notification.contentView.apply(context, FrameLayout(context))
        assertEquals(TestTv.MODEL, shown.findViewById<TextView>(R.id.tv_remote_model).text.toString())
        assertEquals(context.getString(R.string.configure_device_connected, TestTv.MODEL), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addressWhereNoTvAnswersChangesNothing() {
        tv.answering = false
        val address = tv.host.removePrefix("http://")
        val activity = typeAddress(address)
        // A failed attempt does not finish the activity, so the test waits for the toast instead.
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(context.getString(R.string.configure_device_no_answer, address), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // A null lookup by the TV's serial shows that nothing was stored for the unreachable
        // address.
        assertNull(DeviceLookup.findDevice(context, TestTv.SERIAL))
        assertEquals(0, RokuApplication.launchCount)
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun withoutWifiTheSettingsDialogShows() {
        // Robolectric's default network is a connected mobile one.
        Robolectric.buildActivity(ConfigureDeviceActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(context.getString(R.string.connect_to_roku_device_dialog_title), shadowOf(dialog).title)
    }

    @Test
    fun unpaidUsersConnectButtonOpensTheConnectScreenAfterTheAd() {
        // A bare AppCompatActivity is enough to host the dialog; the started activity is then read
        // from its shadow.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdManager.showConnectDialog(activity)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.rightButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records startActivity instead of launching, so nextStartedActivity names the
        // screen the button opened.
        assertEquals(ConfigureDeviceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun addressWithoutPortGetsEcpPort() {
        assertEquals("http://tv.local:8060", ConfigureDeviceActivity.toHost("tv.local"))
        assertEquals("http://tv.local:8061", ConfigureDeviceActivity.toHost("http://tv.local:8061/"))
    }

    @Test
    fun unknownOrNullSerialFindsNoDevice() {
        DeviceLookup.saveDevice(context, Device(tv.host, TestTv.SERIAL, TestTv.MODEL))

        // Both a serial that was never saved and a null serial return null instead of throwing.
        assertNull(DeviceLookup.findDevice(context, "OTHER"))
        assertNull(DeviceLookup.findDevice(context, null))
        assertEquals(TestTv.MODEL, DeviceLookup.findDevice(context, TestTv.SERIAL).modelName)
    }

    /** Starts ConfigureDeviceActivity on Wi-Fi, types [address] into its dialog and taps Connect. */
    private fun typeAddress(address: String): ConfigureDeviceActivity {
        // Arguments in order: detailed state, network type Wi-Fi, subtype 0, available, and state.
        // An active Wi-Fi network makes the activity show the address dialog rather than the
        // settings dialog.
        val wifi = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        )
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        val activity = Robolectric.buildActivity(ConfigureDeviceActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputText).setText(address)
        // In this dialog the view with id errorText is the tappable Connect control, not an error
        // label.
        dialog.findViewById<TextView>(R.id.errorText).performClick()
        return activity
    }

    /**
     * Polls every 20 ms for up to 5 s, idling the main looper each time so results posted back
     * from background threads are delivered. It ends with an assertion that fails with "timed
     * out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", condition())
    }
}
