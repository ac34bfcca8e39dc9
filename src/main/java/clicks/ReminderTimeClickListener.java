/*
 * Builds a fresh dialog on every click from the activity's preferences, so the dialog always
 * starts at the latest stored time. What happens with the chosen time is up to the listener.
 */
package clicks;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import java.util.Calendar;

import ma.educapp.constitution2011.activities.SettingsActivity;

/**
 * The reminder time field: opens a TimePickerDialog at the stored time, or now when none is
 * stored, that answers to the given listener.
 */
public final class ReminderTimeClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int kind;
    public final TimePickerDialog.OnTimeSetListener listener;

    public ReminderTimeClickListener(SettingsActivity settingsActivity, int kind, TimePickerDialog.OnTimeSetListener listener) {
        this.activity = settingsActivity;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Calendar time = Calendar.getInstance();
        // The activity's preferences must be set before any click; 0 means no time is stored, the
        // same sentinel ReminderScheduler uses.
        long userTime = this.activity.preferences.getLong("userTime", 0);
        if (userTime != 0) {
            // Only the hour and minute are read, so the stored date is ignored: a stored 07:30
            // from two days ago opens the dialog at 07:30.
            time.setTimeInMillis(userTime);
        }
        // Uses a 24-hour or 12-hour clock to match the device setting.
        new TimePickerDialog(this.activity, this.listener, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(this.activity)).show();
    }
}
