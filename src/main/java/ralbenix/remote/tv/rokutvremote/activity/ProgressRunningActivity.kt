/*
 * Shows a timed progress bar and then lets the user open the system's screen-cast settings. An Rx
 * interval drives the bar on the main thread and shows the action button after a few ticks. The
 * button tries three settings intents in turn. The interval keeps running until onDestroy, or
 * until a fallback intent starts and disposes it.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dktlib.ironsourcelib.AppOpenManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ralbenix.remote.tv.rokutvremote.databinding.ProgressBinding
import ralbenix.remote.tv.rokutvremote.helper.show
import ralbenix.remote.tv.rokutvremote.helper.showToast
import ralbenix.remote.tv.rokutvremote.util.AdManager

class ProgressRunningActivity : AppCompatActivity() {
    lateinit var binding: ProgressBinding
    /**
     * Holds the interval subscription so that onDestroy and the fallback paths in openCastSettings
     * can stop it.
     */
    private var timerDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdManager.logEvent(this@ProgressRunningActivity, "processing_running_screen_2")
        binding.toolbar.setNavigationOnClickListener{
            onBackPressed()
        }
        binding.actionButton.setOnClickListener {
            AdManager.logEvent(this@ProgressRunningActivity, "bnt_Start_mirrorin_click_2")
            // Called just before the app is left for the settings screen.
            AppOpenManager.getInstance().disableResumeAdFor(MainActivity::class.java)
            openCastSettings()
        }
        // Tick n arrives after (n + 1) × 300 ms and sets the progress to n × 10. Tick 5, at 1800
        // ms, sets 50 and shows the button, and later ticks keep raising the value.
        timerDisposable = Observable.interval(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.progress.progress = it.times(10).toInt()
                if (it == 5L) {
                    binding.actionButton.show()
                }
            }
    }

    override fun onDestroy() {
        timerDisposable?.dispose()
        super.onDestroy()
    }

    private fun openCastSettings() {
        try {
            // If this first intent starts, the activity neither finishes nor stops the timer.
            val intent = Intent("android.settings.WIFI_DISPLAY_SETTINGS")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            // Reached only when no activity handles WIFI_DISPLAY_SETTINGS. Any exception in this
            // block falls through to CAST_SETTINGS.
            try {
                val intent = packageManager.getLaunchIntentForPackage("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG")
                startActivity(intent)
                finish()
                timerDisposable?.dispose()
            } catch (e: Exception) {
                try {
                    val intent = Intent("android.settings.CAST_SETTINGS")
                    startActivity(intent)
                    finish()
                    timerDisposable?.dispose()
                } catch (e: Exception) {
                    showToast("Device not supported", Toast.LENGTH_LONG)
                }
            }

        } catch (e: Exception) {
            showToast("Device not supported", Toast.LENGTH_LONG)
        }
    }
}
