/*
 * Runs when the alarm broadcast arrives: it either returns at once or builds a notification and
 * posts it. Every delivery posts under id 1, so a new reminder replaces one that is still shown
 * rather than adding another.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import ma.educapp.constitution2011.R;
import ma.educapp.constitution2011.activities.MainActivity;

/**
 * The daily reminder set by ReminderScheduler: while "prefNotif" is on, posts a notification on
 * the channel of NotificationChannelSetup that opens MainActivity.
 */
public final class ReminderReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The default is true, so with no stored choice the reminder is posted.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefNotif", true)) {
            return;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent, and
        // FLAG_IMMUTABLE keeps its intent from being changed by whoever sends it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The channel id must match the one the channel was created with, or recent Android
        // versions do not show the notification; auto-cancel removes it once it is tapped.
        Notification notification = new NotificationCompat.Builder(context, "my_channel_id")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
    }
}
