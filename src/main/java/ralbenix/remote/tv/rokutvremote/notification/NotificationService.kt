/*
 * A started service that handles taps on the remote notification's buttons. onStartCommand passes
 * each intent to handleIntent. That method takes a timed partial wake lock and stops early when
 * background data is off. Otherwise, on a coroutine, it either closes the notification or sends a
 * key press to the host from HostResolver, through a CastRequest run with RxJava. The service
 * stops itself after each action, and onDestroy then releases the wake lock and cancels the
 * coroutine job.
 */
package ralbenix.remote.tv.rokutvremote.notification

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.preference.PreferenceManager

import e.g.b.c
import e.g.b.f_2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ralbenix.remote.tv.rokutvremote.task.CastRequest
import ralbenix.remote.tv.rokutvremote.util.AdManager
import ralbenix.remote.tv.rokutvremote.util.EventType
import ralbenix.remote.tv.rokutvremote.util.HostResolver

class NotificationService:Service(){
    private val job =Job()
    /**
     * Coroutines launched in this scope are children of job, so cancelling job in onDestroy also
     * cancels any that are still running.
     */
    private val scope = CoroutineScope(Dispatchers.Default+job)
    /**
     * Key press results reach this handler on the main thread, and it ignores them.
     */
    private val onKeypressResult:(CastRequest.CastResult)->Unit={
    }
    private var wakeLock: PowerManager.WakeLock?=null


    private fun handleIntent(intent: Intent) {
        wakeLock = (getSystemService(POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            ":NotificationService").apply {
                // The lock times out after 10 minutes (600,000 ms), even if onDestroy does not
                // run.
                acquire(10*60*1000L /*10 minutes*/)
            }

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if(!connectivityManager.backgroundDataSetting){
            stopSelf()
            return
        }
        scope.launch(Dispatchers.Default) {
            val action = intent.extras?.getString("action")
            // If the extra is missing, action is null. Null falls into the else branch, and
            // sendKeypress maps it to DOWN.
            when (action) {
                "close" -> {
                    NotificationHelper.cancelNotification(this@NotificationService)
                    // This broadcast collapses the notification shade. From Android 12 (S) it is
                    // restricted, so it is sent only on earlier versions.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                    }
                    stopSelf()
                }
                else -> {
                    AdManager.logEvent(this@NotificationService,"notification_click_2")
                    try {
                        sendKeypress(this@NotificationService, action)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    stopSelf()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun sendKeypress(context: Context,key: String?) {
        PreferenceManager.getDefaultSharedPreferences(this).getString("ip_roku","")
        // "volume" maps to VOLUME_UP and "up" to UP. Anything else, including null, maps to DOWN.
        val keyToSend = if(key=="volume") f_2.VOLUME_UP
        else if(key=="up")
            f_2.UP
        else f_2.DOWN
        Observable.create(
            CastRequest(
            context, c(e.g.e.b(HostResolver.getHost(context)
                ,keyToSend.a()), null),EventType.keypress)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{ onKeypressResult(it)}

    }
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        wakeLock!!.release()
        job.cancel()
    }


    override fun onStartCommand(intent: Intent, flags: Int, startId: Int):Int {
        handleIntent(intent)
        // Once killed, the service is not restarted, because each start serves only one tap.
        return Service.START_NOT_STICKY
    }

}
