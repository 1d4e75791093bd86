/*
 * Builds a media-style notification tied to a media session. Tapping it opens MainActivity, and
 * three actions send key presses to CommandService through PendingIntents; all three appear in the
 * compact view.
 */
package ralbenix.remote.tv.rokutvremote.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.os.Build;

import ralbenix.remote.tv.rokutvremote.R;

import e.g.b.f_2;

import ralbenix.remote.tv.rokutvremote.activity.MainActivity;
import ralbenix.remote.tv.rokutvremote.service.CommandService;

public class MediaNotification {

    /**
     * Each action carries its key as the keypress extra. Distinct request codes are needed because
     * PendingIntent matching ignores extras, so equal codes would make the buttons share one
     * intent.
     */
    private static Notification.Action buildAction(Context ctx, int icon, String title, int requestCode, f_2 key) {
        Intent intent = new Intent(ctx, CommandService.class);

        intent.putExtra("keypress", key);
        PendingIntent pendingIntent = PendingIntent.getService(ctx, requestCode, intent, PendingIntent
                .FLAG_IMMUTABLE);

        return new Notification.Action.Builder(icon, title, pendingIntent).build();
    }

    public static Notification buildMediaNotification(Context ctx, String title, String description, Bitmap albumArt, MediaSession.Token mediaSessionToken) {
        // Null title and description are replaced so the builder never receives null text.
        if (title == null) title = "Roku";
        if (description == null) description = "";

        Intent backIntent = new Intent(ctx, MainActivity.class);
        // The current time cast to int becomes the request code, keeping only its low 32 bits and
        // giving a fresh PendingIntent on each build.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, (int) System
                .currentTimeMillis(), backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent
                .FLAG_IMMUTABLE);
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();

        mediaStyle.setMediaSession(mediaSessionToken);
        Notification.Builder builder = new Notification.Builder(ctx)
                .setContentTitle(title)
                .setContentText(description)
                .setContentIntent(pendingIntent)
                .setWhen(0)
                .setSmallIcon(R.drawable.ic_logo)
                .setPriority(Notification.PRIORITY_LOW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a channel id is required; the app name string serves as that id.
            builder.setChannelId(ctx.getString(R.string.app_name));
        }

        if (albumArt != null) {
            builder.setLargeIcon(albumArt);
        }

        builder.addAction(buildAction(ctx, android.R.drawable.ic_media_rew, "Previous", 0, f_2.REV));
        builder.addAction(buildAction(ctx, android.R.drawable.ic_media_pause, "Pause", 1, f_2.PLAY));
        builder.addAction(buildAction(ctx, android.R.drawable.ic_media_ff, "Next", 2, f_2.FWD));

        // Indexes 0, 1 and 2 refer to the actions in the order they were added above.
        mediaStyle.setShowActionsInCompactView(0, 1, 2);
        builder.setStyle(mediaStyle);

        return builder.build();
    }
}
