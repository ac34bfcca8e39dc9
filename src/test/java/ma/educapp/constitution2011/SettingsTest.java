/*
 * Robolectric tests of the settings screen and the daily reminder. openSettings reaches the screen
 * through the main screen's menu, and alarm reads the next alarm the alarm manager holds. The
 * tests check the two checkboxes against stored preferences and the time picker against the stored
 * time and the repeating alarm. Finally they fire the reminder to see a notification posted or
 * suppressed.
 */
package ma.educapp.constitution2011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.util.Calendar;

import ma.educapp.constitution2011.activities.MainActivity;
import ma.educapp.constitution2011.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTimePickerDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The default preferences the app itself reads, so values written here reach the screens and
     * values the screens write can be checked.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    private SettingsActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.btnfav);
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(Context context) {
        return shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    }

    @Test
    public void checkboxesShowAndStoreTheTwoSettings() {
        SettingsActivity settings = openSettings();
        CheckBox speaker = settings.findViewById(R.id.speaker_checkbox);
        CheckBox notifications = settings.findViewById(R.id.switch_notif_check);
        // With nothing stored, both settings start checked.
        assertTrue(speaker.isChecked());
        assertTrue(notifications.isChecked());
        speaker.performClick();
        notifications.performClick();
        // Each click stores at once; the defaults passed are the opposite of the expected value,
        // so a missing key fails.
        assertFalse(preferences.getBoolean("prefSpeaker", true));
        assertFalse(preferences.getBoolean("prefNotif", true));
        speaker.performClick();
        assertTrue(preferences.getBoolean("prefSpeaker", false));

        // A new screen reads the stored values: the speaker turned back on and notifications still
        // off.
        settings = openSettings();
        assertTrue(((CheckBox) settings.findViewById(R.id.speaker_checkbox)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.switch_notif_check)).isChecked());
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aPickedTimeIsStoredShownAndScheduled() {
        SettingsActivity settings = openSettings();
        TextView time = settings.findViewById(R.id.textTime);
        // With no time stored, the label shows dashes and no alarm is set.
        assertEquals("--:--", time.getText().toString());
        assertNull(alarm(settings));

        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        // The picker opens at the current hour when no time is stored.
        assertEquals(now.get(Calendar.HOUR_OF_DAY), ((ShadowTimePickerDialog) shadowOf(picker)).getHourOfDay());
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Calendar stored = Calendar.getInstance();
        stored.setTimeInMillis(preferences.getLong("userTime", 0));
        assertEquals(7, stored.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, stored.get(Calendar.MINUTE));
        // Only the hour and minute change, and the stored date stays today.
        assertEquals(now.get(Calendar.DAY_OF_YEAR), stored.get(Calendar.DAY_OF_YEAR));
        // The expected label uses the device's time format for the stored time.
        String shown = android.text.format.DateFormat.getTimeFormat(settings).format(stored.getTime());
        assertEquals(shown, time.getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarm(settings);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // The alarm repeats daily and lies in the future, a whole number of days from the stored
        // time; for example, a stored 07:30 checked at 09:00 gives a trigger of 07:30 tomorrow,
        // one day later, remainder 0.
        assertEquals(0, (alarm.getTriggerAtMs() - stored.getTimeInMillis()) % AlarmManager.INTERVAL_DAY);

        settings = openSettings();
        time = settings.findViewById(R.id.textTime);
        assertEquals(shown, time.getText().toString());
        time.performClick();
        // Reopened, the picker starts at the stored hour 7.
        assertEquals(7, ((ShadowTimePickerDialog) shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog())).getHourOfDay());
    }

    @Test
    public void theStartScheduledReminderPostsANotificationThatOpensTheApp() throws Exception {
        // A stored time one minute in the past; starting the main screen then schedules the
        // reminder alarm.
        preferences.edit().putLong("userTime", System.currentTimeMillis() - 60_000).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);

        PendingIntent reminder = alarm(context).operation;
        // Fires the alarm's PendingIntent directly instead of waiting for it, then idles so the
        // work it triggers runs.
        reminder.send();
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("my_channel_id", notification.getChannelId());
        // Tapping the notification would open the start screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        notifications.cancelAll();
        // Clearing first means the count below sees only what the second send posts, and with
        // notifications off it posts none.
        preferences.edit().putBoolean("prefNotif", false).commit();
        reminder.send();
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
