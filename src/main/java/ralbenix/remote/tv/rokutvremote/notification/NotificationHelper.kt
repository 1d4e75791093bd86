/*
 * Shows and cancels an ongoing notification whose custom layout acts as a small remote for the
 * named device. Each key button gets a PendingIntent that starts NotificationService with an
 * "action" extra. The drawer and next-device buttons open SplashActivity instead. showNotification
 * registers the channel first. Both it and cancelNotification use notification id 361, so a repeat
 * show replaces the current notification and cancel removes it.
 */
package ralbenix.remote.tv.rokutvremote.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import ralbenix.remote.tv.rokutvremote.R

import ralbenix.remote.tv.rokutvremote.activity.SplashActivity

object NotificationHelper {
    /**
     * Notification channels exist only from Android O, so nothing is registered on older versions.
     * Creating a channel whose id already exists updates that channel and does not add a second
     * one.
     */
    private fun createNotificationChannel(context: Context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = "Roku Remote"
            val descriptionText = "Roku Remote Notification"
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel("REMOTE_NOTIFICATION", name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                    context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }
    /**
     * PendingIntents that differ only in their extras count as the same intent. The request code
     * from actionCode keeps each button's intent separate. FLAG_IMMUTABLE stops the holder from
     * changing the extra.
     */
    private fun createPendingIntent( context: Context, action:String,):PendingIntent{
        val intent = Intent(context, NotificationService::class.java)
        intent.putExtra("action",action)
        return PendingIntent.getService(
            context,actionCode(action),intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }
    /**
     * Maps each action to a request code: "volume" gives 1, "up" 2, "down" 3. Any other string,
     * such as "close", gives 4.
     */
    private fun actionCode(action:String): Int {
        return when (action) {
            "volume" -> 1
            "up" -> 2
            "down" -> 3
            else -> 4
        }
    }

    fun cancelNotification(context:Context){
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same id, 361, that showNotification posts with.
        notificationManager.cancel(361)
    }
    fun showNotification(context: Context, deviceName:String){

        createNotificationChannel(context)
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_remote)
        val notificationIntent = Intent(context, SplashActivity::class.java)
        notificationIntent.action = Intent.ACTION_MAIN
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // Both the drawer button and the next-device button share this one activity intent.
        val openSplash =   PendingIntent.getActivity(
            context,
            361,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setTextViewText(
                R.id.tv_remote_model,
                deviceName
        )
        remoteViews.setOnClickPendingIntent(
               R.id.volume_low,
                createPendingIntent(context,"volume")
        )
        remoteViews.setOnClickPendingIntent(
                R.id.notification_dpad_up,
                createPendingIntent(context,"up")
               )
        remoteViews.setOnClickPendingIntent(
                R.id.notification_dpad_down,
                createPendingIntent(context,"down")
        )
        remoteViews.setOnClickPendingIntent(
                R.id.notiifcation_close,
                createPendingIntent(context,"close")
        )
        remoteViews.setOnClickPendingIntent(
                R.id.btn_open_drawer,
                openSplash)
        remoteViews.setOnClickPendingIntent(
                R.id.notification_next_device,
                openSplash
        )
        // The channel ID must match the one registered in createNotificationChannel. Ongoing
        // means it can't be swiped away, so the close button is the way to remove it.
        val builder = NotificationCompat.Builder(context,"REMOTE_NOTIFICATION")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setContentTitle(context.getString(R.string.app_name))
        builder.setCustomContentView(
            remoteViews
        )

        with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager){
            notify(361,builder.build())
        }
    }

}
