/*
 * Receives the Boolean result of the permission request. True does nothing; false reuses
 * MainMenuClickListener's click path with kind 6 rather than opening the settings itself.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import app.listeners.MainMenuClickListener;

import ma.educapp.constitution2011.activities.MainActivity;

/**
 * Answer to MainActivity's permission request. Without the permission the reminder cannot be
 * posted, so the app's notification settings are opened (MainMenuClickListener's settings kind).
 */
public final class ResultCallback implements ActivityResultCallback<Boolean> {

    public final MainActivity activity;

    public ResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        if (!granted) {
            // Passes null as the view, because no view was tapped.
            new MainMenuClickListener(this.activity, 6).onClick(null);
        }
    }
}
