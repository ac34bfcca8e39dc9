/*
 * Takes the time chosen in SettingsActivity's time picker and turns it into today's date at that
 * hour and minute. It saves the result as "userTime" in preferences and reschedules the reminder
 * through ReminderScheduler. Finally it shows the time in the settings screen in the device's 12-
 * or 24-hour format.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

import app.checks.ArgChecks;
import holders.SettingsViews;
import app.ui.ReminderScheduler;

import ma.educapp.constitution2011.activities.SettingsActivity;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final SettingsActivity activity;

    public ReminderTimeSetListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        SettingsActivity settingsActivity = this.activity;
        ArgChecks.requireParameter("this$0", settingsActivity);
        Calendar instance = Calendar.getInstance();
        // Starting from the current instant keeps today's date, so only the clock fields change;
        // the millisecond field is not reset and carries over from now.
        instance.setTimeInMillis(System.currentTimeMillis());
        // Picking 7:30 stores today at
        // 07:30:00 local time as epoch milliseconds.
        instance.set(Calendar.HOUR_OF_DAY, hourOfDay);
        instance.set(Calendar.MINUTE, minute);
        instance.set(Calendar.SECOND, 0);
        SharedPreferences sharedPreferences = settingsActivity.preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("userTime", instance.getTimeInMillis());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read through the same preferences right after sees the new
            // userTime.
            edit.apply();
            new ReminderScheduler((Context) settingsActivity).schedule();
            SettingsViews binding = settingsActivity.binding;
            if (binding == null) {
                ArgChecks.throwUninitialized("binding");
                throw null;
            }
            ((TextView) binding.timeText).setText(DateFormat.getTimeFormat(settingsActivity.getBaseContext()).format(new Date(instance.getTimeInMillis())));
            return;
        }
        ArgChecks.throwUninitialized("preferences");
        throw null;
    }
}
