/*
 * Saves the state of SettingsActivity's two checkboxes to preferences when they are clicked. Kind
 * 0 writes the speaker checkbox to "prefSpeaker", and any other kind writes the notification
 * checkbox to "prefNotif". The stored value is the checkbox state read after the click, so the
 * preference mirrors what the user sees. A missing binding or preferences is reported by field
 * name before anything is written.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import app.checks.ArgChecks;
import holders.SettingsViews;

import ma.educapp.constitution2011.activities.SettingsActivity;

public final class SettingsCheckBoxListener implements View.OnClickListener {

    public final SettingsActivity activity;
	/**
	 * Selects which checkbox and key this listener handles; every value except 0 goes to the
	 * notification pair.
	 */
	public final int kind;

    public SettingsCheckBoxListener(SettingsActivity settingsActivity, int kind) {
        this.kind = kind;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsActivity settingsActivity = this.activity;
                ArgChecks.requireParameter("this$0", settingsActivity);
                SettingsViews binding = settingsActivity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                    throw null;
                }
                // By the time onClick runs the box has already toggled, so isChecked gives the new
                // state: ticking it stores true and unticking it stores false.
                if (((CheckBox) binding.speakerCheckBox).isChecked()) {
                    SharedPreferences sharedPreferences = settingsActivity.preferences;
                    if (sharedPreferences != null) {
                        // apply saves in the background and returns at once, so the click handler
                        // does not wait on the disk write.
                        sharedPreferences.edit().putBoolean("prefSpeaker", true).apply();
                        return;
                    }
                    ArgChecks.throwUninitialized("preferences");
                    throw null;
                }
                // Reached only when the box is now unticked; the same preferences check is
                // repeated because each branch writes its own value.
                SharedPreferences sharedPreferences2 = settingsActivity.preferences;
                if (sharedPreferences2 != null) {
                    sharedPreferences2.edit().putBoolean("prefSpeaker", false).apply();
                    return;
                }
                ArgChecks.throwUninitialized("preferences");
                throw null;
            default:
                SettingsActivity settingsActivity2 = this.activity;
                ArgChecks.requireParameter("this$0", settingsActivity2);
                SettingsViews binding2 = settingsActivity2.binding;
                if (binding2 == null) {
                    ArgChecks.throwUninitialized("binding");
                    throw null;
                }
                // Same pattern as the speaker branch, for the notification checkbox and the
                // "prefNotif" key.
                if (((CheckBox) binding2.notifCheckBox).isChecked()) {
                    SharedPreferences sharedPreferences3 = settingsActivity2.preferences;
                    if (sharedPreferences3 != null) {
                        sharedPreferences3.edit().putBoolean("prefNotif", true).apply();
                        return;
                    }
                    ArgChecks.throwUninitialized("preferences");
                    throw null;
                }
                SharedPreferences sharedPreferences4 = settingsActivity2.preferences;
                if (sharedPreferences4 != null) {
                    sharedPreferences4.edit().putBoolean("prefNotif", false).apply();
                    return;
                }
                ArgChecks.throwUninitialized("preferences");
                throw null;
        }
    }
}
