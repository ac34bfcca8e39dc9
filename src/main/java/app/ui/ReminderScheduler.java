/*
 * Reads the stored time, moves it forward by whole days until it lies in the future, then
 * registers a repeating wake-up alarm at that time. The PendingIntent uses request code 0 and the
 * same intent, so each call to schedule updates one alarm instead of adding another.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

/**
 * Sets the daily reminder alarm at the stored "userTime" (0: no time chosen, nothing is set). The
 * alarm goes to ReminderReceiver and replaces the one set before.
 */
public final class ReminderScheduler {

    public final Context context;

    public ReminderScheduler(Context context) {
        this.context = context;
    }

    public final void schedule() {
        // The same "userTime" key and 0 sentinel are read by ReminderTimeClickListener.
        long userTime = PreferenceManager.getDefaultSharedPreferences(this.context).getLong("userTime", 0);
        if (userTime == 0) {
            return;
        }
        // The next time of day still to come, so a time already past today rings tomorrow.
        long now = System.currentTimeMillis();
        long trigger = userTime;
        if (trigger <= now) {
            // Example: a stored 09:00 three days ago with now at 10:00 gives (3 days + 1 hour) /
            // day = 3, plus 1 makes 4 days, so the alarm rings at 09:00 tomorrow; a trigger equal
            // to now moves one day.
            trigger += ((now - trigger) / AlarmManager.INTERVAL_DAY + 1) * AlarmManager.INTERVAL_DAY;
        }
        Intent intent = new Intent(this.context, ReminderReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at wall-clock time, and the alarm repeats every day from the
        // trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, trigger, AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
