/*
 * Dispatches clicks on MainActivity's menu buttons by kind. Kinds 0 to 3 open the quote list in
 * all-quotes mode, the chapters screen, the quote list in favourite mode, or the categories
 * screen. Kind 4 opens FasslActivity on the quote id saved in preferences, and kind 5 shows a
 * rating dialog. Any other kind opens the app's notification settings. Each branch starts one
 * screen or dialog from the activity and returns.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.checks.ArgChecks;

import ma.educapp.constitution2011.activities.AbwabActivity;
import ma.educapp.constitution2011.activities.FasslActivity;
import ma.educapp.constitution2011.activities.FossolActivity;
import ma.educapp.constitution2011.activities.MahawirActivity;
import ma.educapp.constitution2011.activities.MainActivity;

import ma.educapp.constitution2011.R;

public final class MainMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
	/**
	 * Picks the branch in onClick; values 0 to 5 map to fixed actions, and every other value falls
	 * to the notification-settings branch.
	 */
	public final int kind;

    public MainMenuClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                ArgChecks.requireParameter("this$0", mainActivity);
                Intent intent = new Intent(mainActivity, FossolActivity.class);
                // FossolActivity reads "mode" to decide which quotes to list: "allQuotes" here and
                // "isFavorite" in case 2.
                intent.putExtra("mode", "allQuotes");
                mainActivity.startActivity(intent);
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                ArgChecks.requireParameter("this$0", mainActivity2);
                Intent intent2 = new Intent(mainActivity2, AbwabActivity.class);
                mainActivity2.startActivity(intent2);
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                ArgChecks.requireParameter("this$0", mainActivity3);
                Intent intent3 = new Intent(mainActivity3, FossolActivity.class);
                intent3.putExtra("mode", "isFavorite");
                mainActivity3.startActivity(intent3);
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                ArgChecks.requireParameter("this$0", mainActivity4);
                Intent intent4 = new Intent(mainActivity4, MahawirActivity.class);
                mainActivity4.startActivity(intent4);
                return;
            case 4:
                MainActivity mainActivity5 = this.activity;
                ArgChecks.requireParameter("this$0", mainActivity5);
                Intent intent5 = new Intent(mainActivity5, FasslActivity.class);
                SharedPreferences sharedPreferences = mainActivity5.preferences;
                if (sharedPreferences != null) {
                    // The saved "id" falls back to the activity's limit field when the key has not
                    // been written yet; "mode" "qteday" tells FasslActivity how to treat that id.
                    intent5.putExtra("id", sharedPreferences.getInt("id", mainActivity5.limit));
                    intent5.putExtra("mode", "qteday");
                    mainActivity5.startActivity(intent5);
                    return;
                }
                // preferences must be set by MainActivity before any click; if it is null, the
                // missing field is reported by name and no screen opens.
                ArgChecks.throwUninitialized("preferences");
                throw null;
            case 5:
                MainActivity mainActivity6 = this.activity;
                ArgChecks.requireParameter("this$0", mainActivity6);
                AlertDialog.Builder rateAppDialog = new AlertDialog.Builder(mainActivity6);
                String string = mainActivity6.getResources().getString(R.string.rate_title);
                rateAppDialog.setTitle(string);
                String string1 = mainActivity6.getResources().getString(R.string.rate_button);
                // The positive button opens the store listing through RateAppDialogListener; the
                // negative button only dismisses the dialog.
                RateAppDialogListener positiveListener = new RateAppDialogListener(mainActivity6);
                rateAppDialog.setPositiveButton(string1, positiveListener);
                String string2 = mainActivity6.getResources().getString(R.string.cancel);
                DismissDialogListener negativeListener = new DismissDialogListener(0);
                rateAppDialog.setNegativeButton(string2, negativeListener);
                rateAppDialog.create().show();
                return;
            default:
                MainActivity mainActivity7 = this.activity;
                ArgChecks.requireParameter("this$0", mainActivity7);
                // The settings intent is started only on API 33 (TIRAMISU) and above; on older
                // versions this click has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // EXTRA_APP_PACKAGE points the system screen at this app's own notification
                    // options, and FLAG_ACTIVITY_NEW_TASK starts that screen as its own task.
                    Intent intent6 = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Settings.EXTRA_APP_PACKAGE, mainActivity7.getPackageName());
                    str = "putExtra(...)";
                    ArgChecks.requireValue(str, intent6);
                    mainActivity7.startActivity(intent6);
                    return;
                }
                return;
        }
    }
}
