/*
 * Constructing NotificationChannelSetup registers one default-importance notification channel with
 * the system on API 26 and later; on older versions the constructor registers nothing.
 */
package app.circleimage

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.preference.PreferenceManager

/**
 * A helper class for creating notification channels.
 */
class NotificationChannelSetup(val context: Context){
    val pending = ArrayList<Any>()
    /**
     * Holds the same id string that init uses to create the channel.
     */
    val channelId = "my_channel_id"
    init{
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPreferences.edit()
        val name = "My Channel"
        val description = "This is my channel description"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
// Register the channel with the system
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("my_channel_id", name, importance).apply {
                this.description = description
            }
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Calling this again with an existing id does not fail, so repeated construction only
            // updates the channel's name and description.
            notificationManager.createNotificationChannel(channel)
        }

    }

}
