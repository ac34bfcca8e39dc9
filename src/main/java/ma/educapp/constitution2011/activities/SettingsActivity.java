/*
 * Shows and edits three user settings held in default shared preferences: a speaker checkbox, a
 * notification checkbox and a reminder time. onCreate finds the three views, loads the stored
 * values into them, then attaches the listeners that react to taps. A ReminderTimeClickListener
 * carrying a ReminderTimeSetListener goes on the time text, and a SettingsCheckBoxListener goes on
 * each checkbox. Binding and preferences are assigned first, and every later step reads them back
 * through null checks that end in an exception if either is unset. The up arrow finishes the
 * activity.
 */
package ma.educapp.constitution2011.activities;

import holders.SettingsViews;

import app.checks.ArgChecks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.ActionBar;

import app.ui.ScreenHost;

import views.ViewFinder;

import ma.educapp.constitution2011.R;

import androidx.preference.PreferenceManager;

import app.listeners.ReminderTimeSetListener;
import app.listeners.SettingsCheckBoxListener;

import clicks.ReminderTimeClickListener;

public final class SettingsActivity extends ScreenHost {

    /**
     * Assigned only after all three views are found, so it never holds a missing view.
     */
    public SettingsViews binding;
    /**
     * Fetched before super.onCreate, which works because the activity's context is already
     * attached when onCreate runs.
     */
    public SharedPreferences preferences;
    /**
     * The reminder time in milliseconds, read from the userTime key; 0 means no time was stored.
     */
    public long userTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // i tracks the ID being looked up so the final throw names the first missing view; for
        // example, without textTime the message gives that ID's resource name.
        int i = R.id.speaker_checkbox;
        CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(inflate, R.id.speaker_checkbox);
        if (checkBox != null) {
            i = R.id.switch_notif_check;
            CheckBox checkBox2 = (CheckBox) ViewFinder.findChildViewById(inflate, R.id.switch_notif_check);
            if (checkBox2 != null) {
                i = R.id.textTime;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.textTime);
                if (textView != null) {
                    this.binding = new SettingsViews((ConstraintLayout) inflate, checkBox, checkBox2, textView);
                    SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                    ArgChecks.checkNotNullExpressionValue("getDefaultSharedPreferences(...)", defaultPreferences);
                    this.preferences = defaultPreferences;
                    // The theme is set before super.onCreate so that it applies to the window.
                    setTheme(R.style.sefr);
                    super.onCreate(savedInstanceState);
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    SettingsViews constraintLayoutBinding = this.binding;
                    if (constraintLayoutBinding != null) {
                        setContentView((ConstraintLayout) constraintLayoutBinding.root);

                        ActionBar appBar = getAppBar();
                        ArgChecks.checkNotNull(appBar);
                        appBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
                        appBar.setDisplayHomeAsUpEnabled(true);

                        // Built once here and handed to the click listener on the time text
                        // further down.
                        ReminderTimeSetListener timeSetListener = new ReminderTimeSetListener(this);

                        SettingsViews binding = this.binding;
                        if (binding != null) {
                            CheckBox speakerBox = (CheckBox) binding.speakerCheckBox;
                            SharedPreferences preferences = this.preferences;
                            if (preferences != null) {
                                // Both checkboxes default to checked when their key has never been
                                // written.
                                speakerBox.setChecked(preferences.getBoolean("prefSpeaker", true));
                                SettingsViews binding2 = this.binding;
                                if (binding2 != null) {
                                    CheckBox notifBox = (CheckBox) binding2.notifCheckBox;
                                    SharedPreferences preferences2 = this.preferences;
                                    if (preferences2 != null) {
                                        notifBox.setChecked(preferences2.getBoolean("prefNotif", true));
                                        SettingsViews binding3 = this.binding;
                                        if (binding3 != null) {
                                            TextView timeView = (TextView) binding3.timeText;
                                            SharedPreferences preferences3 = this.preferences;
                                            if (preferences3 != null) {
                                                timeView.setText(preferences3.getString("mytime", "--:--"));
                                                SharedPreferences preferences4 = this.preferences;
                                                if (preferences4 != null) {
                                                    // A missing key reads as 0, the same as an unset
                                                    // time, so the display falls back to "--:--".
                                                    long j = preferences4.getLong("userTime", 0);
                                                    this.userTime = j;
                                                    if (j != 0) {
                                                        SettingsViews binding4 = this.binding;
                                                        if (binding4 != null) {
                                                            TextView textView2 = (TextView) binding4.timeText;
                                                            // getTimeFormat follows the device's locale and
                                                            // 12/24-hour setting. Passing a Long makes the
                                                            // format read it as milliseconds since the epoch in
                                                            // the default time zone, so the same stored value
                                                            // can display differently on another device or in
                                                            // another zone.
                                                            java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(getBaseContext());
                                                            textView2.setText(timeFormat.format(Long.valueOf(this.userTime)));
                                                        } else {
                                                            // Reached only if binding is null; the throw null
                                                            // after the call ensures this path always ends in an
                                                            // exception.
                                                            ArgChecks.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        SettingsViews binding5 = this.binding;
                                                        if (binding5 != null) {
                                                            ((TextView) binding5.timeText).setText("--:--");
                                                        } else {
                                                            ArgChecks.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    }
                                                    SettingsViews binding6 = this.binding;
                                                    if (binding6 != null) {
                                                        ((TextView) binding6.timeText).setOnClickListener(new ReminderTimeClickListener(this, 1, timeSetListener));
                                                        SettingsViews binding7 = this.binding;
                                                        if (binding7 != null) {
                                                            ((CheckBox) binding7.speakerCheckBox).setOnClickListener(new SettingsCheckBoxListener(this, 0));
                                                            SettingsViews binding8 = this.binding;
                                                            if (binding8 != null) {
                                                                ((CheckBox) binding8.notifCheckBox).setOnClickListener(new SettingsCheckBoxListener(this, 1));
                                                                return;
                                                            } else {
                                                                ArgChecks.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            ArgChecks.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        ArgChecks.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    // Reached only if preferences is null, which the
                                                    // assignment near the top of onCreate prevents; the
                                                    // throw null ends the path.
                                                    ArgChecks.throwUninitializedPropertyAccessException("preferences");
                                                    throw null;
                                                }
                                            } else {
                                                ArgChecks.throwUninitializedPropertyAccessException("preferences");
                                                throw null;
                                            }
                                        } else {
                                            ArgChecks.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        ArgChecks.throwUninitializedPropertyAccessException("preferences");
                                        throw null;
                                    }
                                } else {
                                    ArgChecks.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                ArgChecks.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                        } else {
                            ArgChecks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        ArgChecks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached whenever any of the three view lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        ArgChecks.checkNotNullParameter("item", menuItem);
        // The home ID belongs to the up arrow enabled in onCreate. Returning true for every item
        // means none is passed to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
