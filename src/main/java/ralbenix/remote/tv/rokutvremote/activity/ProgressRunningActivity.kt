package ralbenix.remote.tv.rokutvremote.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dktlib.ironsourcelib.AppOpenManager
import f.a.f.b.a
import f.a.g.b
import java.util.concurrent.TimeUnit
import ralbenix.remote.tv.rokutvremote.i.ProgressBinding
import ralbenix.remote.tv.rokutvremote.extensions.show2
import ralbenix.remote.tv.rokutvremote.extensions.showToast
import ralbenix.remote.tv.rokutvremote.util.AdManager

class ProgressRunningActivity : AppCompatActivity() {
    lateinit var binding: ProgressBinding
    private var timerDisposable: b? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdManager.logEvent(this@ProgressRunningActivity, "processing_running_screen_2")
        binding.toolbar.setNavigationOnClickListener{
            onBackPressed()
        }
        binding.btnStart.setOnClickListener {
            AdManager.logEvent(this@ProgressRunningActivity, "bnt_Start_mirrorin_click_2")
            AppOpenManager.m().j(MainActivity::class.java)
            openCastSettings()
        }
        timerDisposable = f.a.b.j(300, TimeUnit.MILLISECONDS)
            .l(a.a())
            .o {
                // Progress is ten times the emitted value, so 5 gives 50. The start button appears
                // only when value 5 arrives.
                binding.progress.progress = it.times(10).toInt()
                if (it == 5L) {
                    binding.btnStart.show2()
                }
            }
    }

    /**
     * Tries three screens in order: Wi-Fi display settings, a launch intent for the named package,
     * then cast settings. Only the two fallbacks finish this screen and dispose the timer.
     */
    private fun openCastSettings() {
        try {
            val intent = Intent("android.settings.WIFI_DISPLAY_SETTINGS")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            try {
                // Any exception from this attempt falls through to the cast settings screen.
                val intent = packageManager.getLaunchIntentForPackage("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG")
                startActivity(intent)
                finish()
                timerDisposable?.b()
            } catch (e: Exception) {
                try {
                    val intent = Intent("android.settings.CAST_SETTINGS")
                    startActivity(intent)
                    finish()
                    timerDisposable?.b()
                } catch (e: Exception) {
                    showToast("Device not supported", 1)
                }
            }

        } catch (e: Exception) {
            showToast("Device not supported", 1)
        }
    }
}
