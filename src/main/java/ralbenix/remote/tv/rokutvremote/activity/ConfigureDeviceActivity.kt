/*
 * Finds and saves a TV from an address the user types. askForAddress checks the network,
 * showAddressDialog collects the text, and connect normalizes it through toHost, fetches the
 * device info on the IO dispatcher and, only on a non-empty serial, stores the device, the serial
 * and the raw address. It then raises RokuApplication.launchCount, broadcasts UPDATE_DEVICE, posts
 * a notification and closes. Every coroutine runs in scope, whose parent job is cancelled in
 * onDestroy, so a late answer does not reach a destroyed activity.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import e.g.b.c
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralbenix.remote.tv.rokutvremote.R
import ralbenix.remote.tv.rokutvremote.RokuApplication
import ralbenix.remote.tv.rokutvremote.fragment.WifiSettingsDialog
import ralbenix.remote.tv.rokutvremote.helper.showToast
import ralbenix.remote.tv.rokutvremote.databinding.ImageToolbarBinding
import ralbenix.remote.tv.rokutvremote.databinding.InputFormBinding
import ralbenix.remote.tv.rokutvremote.model.Device
import ralbenix.remote.tv.rokutvremote.notification.NotificationHelper
import ralbenix.remote.tv.rokutvremote.util.DeviceLookup
import ralbenix.remote.tv.rokutvremote.util.DeviceStore
import ralbenix.remote.tv.rokutvremote.util.NetworkStatus
import java.io.IOException

/**
 * Connects the app to a TV by the address the user types. The address dialog opens when the
 * screen starts and again from the icon; without Wi-Fi or a hotspot the Wi-Fi settings dialog
 * shows instead.
 */
class ConfigureDeviceActivity : AppCompatActivity() {
    private lateinit var binding: ImageToolbarBinding
    /**
     * Parent of every coroutine launched here; cancelling it stops any connect still waiting on
     * the network.
     */
    private val job = Job()
    /**
     * Main dispatcher, so the code after withContext runs on the UI thread and may show toasts and
     * call finish.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.configure_device_title)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.icon.setOnClickListener { askForAddress() }
        // Runs on each onCreate, so the dialog opens without a tap on the icon.
        askForAddress()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    private fun askForAddress() {
        val network = NetworkStatus(this, REQUEST_NETWORK_STATE)
        if (!network.isWifiConnected && !network.isWifiApEnabled) {
            @Suppress("DEPRECATION")
            WifiSettingsDialog().show(fragmentManager, "wifi_settings")
            return
        }
        showAddressDialog()
    }

    /**
     * In this layout labelText acts as cancel and errorText as confirm. The typed address is
     * kept under "ip_roku" only once a TV answers at it.
     */
    private fun showAddressDialog() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val form = InputFormBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(form.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        form.hintText.text = getString(R.string.configure_device_address_label)
        form.inputText.hint = getString(R.string.configure_device_address_hint)
        // Prefills the last address that connected, or nothing on first use; the stored text is
        // the form as typed, not the toHost form.
        form.inputText.setText(prefs.getString("ip_roku", ""))
        form.labelText.text = getString(R.string.configure_device_cancel)
        form.errorText.text = getString(R.string.configure_device_connect)
        form.labelText.setOnClickListener { dialog.dismiss() }
        form.errorText.setOnClickListener {
            // Trimmed first, so input of only spaces counts as empty and leaves the dialog open
            // with a toast.
            val address = form.inputText.text.toString().trim()
            if (address.isEmpty()) {
                showToast(getString(R.string.configure_device_empty_address))
            } else {
                // Dismissed before connect starts; a failed connect shows only a toast, and the
                // icon reopens the dialog.
                dialog.dismiss()
                connect(address)
            }
        }
        dialog.show()
    }

    /**
     * Asks the TV at the address for its device-info off the main thread. Nothing is stored
     * unless it answers with a serial number.
     */
    private fun connect(address: String) {
        val host = toHost(address)
        scope.launch {
            // Only IOException is turned into null here; any other exception is not caught and
            // leaves the coroutine.
            val info = withContext(Dispatchers.IO) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    c(e.g.e.d(host), e.g.d.a()).a() as Map<String, String>
                } catch (e: IOException) {
                    null
                }
            }
            // A null map and a missing or empty serial both take the no-answer branch, so nothing
            // is saved.
            val serial = info?.get("serial-number")
            if (serial.isNullOrEmpty()) {
                showToast(getString(R.string.configure_device_no_answer, address))
                return@launch
            }
            // info is known non-null here because serial was non-empty; a missing model name falls
            // back to the serial.
            val modelName = info["model-name"] ?: serial
            // The Device keeps the normalized host while the preference below keeps the address as
            // typed, so the dialog shows it back unchanged.
            DeviceLookup.saveDevice(this@ConfigureDeviceActivity, Device(host, serial, modelName))
            DeviceStore.saveSerialNumber(this@ConfigureDeviceActivity, serial)
            PreferenceManager.getDefaultSharedPreferences(this@ConfigureDeviceActivity).edit()
                .putString("ip_roku", address).apply()
            // Raised on every successful connect, so connecting twice in one process gives 2; any
            // value above 0 counts.
            RokuApplication.launchCount += 1
            // setPackage limits the broadcast to receivers inside this app.
            sendBroadcast(Intent(UPDATE_DEVICE).setPackage(packageName))
            NotificationHelper.showNotification(this@ConfigureDeviceActivity, modelName)
            showToast(getString(R.string.configure_device_connected, modelName))
            // Called last, after every save, so the previous screen resumes with the device
            // already stored.
            finish()
        }
    }

    companion object {
        private const val REQUEST_NETWORK_STATE = 7
        private const val ECP_PORT = 8060
        /**
         * Action string of the broadcast sent after a successful connect; receivers must match it
         * exactly.
         */
        const val UPDATE_DEVICE = "ralbenix.remote.tv.rokutvremote.UPDATE_DEVICE"

        /**
         * "http://" and a trailing "/" are dropped; an address without a port gets ECP's 8060, so
         * "tv.local" gives "http://tv.local:8060".
         */
        internal fun toHost(address: String): String {
            val hostPort = address.removePrefix("http://").trimEnd('/')
            return if (hostPort.contains(':')) "http://$hostPort" else "http://$hostPort:$ECP_PORT"
        }
    }
}
