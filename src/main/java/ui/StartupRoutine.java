/*
 * Keeps the context so run can be called after construction. Each run makes new helpers and
 * creates the channel before scheduling the reminder that posts to it.
 */
package ui;

import android.content.Context;

import app.circleimage.NotificationChannelSetup;
import app.ui.ReminderScheduler;

/** Run by the start screen: creates the notification channel and schedules the daily reminder. */
public final class StartupRoutine {

    public final Context context;

    public StartupRoutine(Context context) {
        this.context = context;
    }

    public final void run() {
        new NotificationChannelSetup(this.context);
        new ReminderScheduler(this.context).schedule();
    }
}
