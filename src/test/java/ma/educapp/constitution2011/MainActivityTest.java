/*
 * Robolectric tests of the start screen. They check its menu button labels, the first-start copy
 * of the quotes database, the notification channel, the notice dialog with its dismiss button and
 * the overflow item that opens settings. A second test checks that a database file already on disk
 * is not replaced. Each test builds its own MainActivity in a fresh application.
 */
package ma.educapp.constitution2011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ma.educapp.constitution2011.activities.MainActivity;
import ma.educapp.constitution2011.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(MainActivity activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startScreenShowsMenuNoticeAndCopiesTheDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so no database exists before the start
        // screen runs.
        assertFalse(context.getDatabasePath("quotes.db").exists());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("المحاور", text(activity, R.id.main_menu_5));
        assertEquals("المفضلة", text(activity, R.id.main_menu_6));
        assertEquals("فصل اليوم", text(activity, R.id.main_menu_7));
        assertEquals("جميع الفصول", text(activity, R.id.main_menu_8));
        assertEquals("قيم التطبيق", text(activity, R.id.main_menu_9));
        assertEquals("الأبواب", text(activity, R.id.main_menu_10));
        // A non-empty file after setup shows the database was copied during start.
        assertTrue(context.getDatabasePath("quotes.db").length() > 0);
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // The channel exists once start-up has run.
        assertNotNull(notifications.getNotificationChannel("my_channel_id"));

        // The latest dialog is the notice the start screen shows.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("تنويه هام", ((TextView) notice.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.sura_bismillah),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        Button understood = notice.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("مفهوم", understood.getText().toString());
        understood.performClick();
        // Idling the main looper lets the dismissal take effect before isShowing is read.
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(notice.isShowing());

        // The overflow item with id btnfav starts the settings screen.
        shadowOf(activity).clickMenuItem(R.id.btnfav);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDatabaseFileAlreadyPresentIsKept() throws Exception {
        File database = RuntimeEnvironment.getApplication().getDatabasePath("quotes.db");
        database.getParentFile().mkdirs();
        // Writes known bytes at the database path; start-up must leave an existing file as it is,
        // so the same bytes read back.
        Files.write(database.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("kept", new String(Files.readAllBytes(database.toPath()), StandardCharsets.UTF_8));
    }
}
