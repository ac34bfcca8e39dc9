/*
 * Handles the rating dialog's positive button by opening a VIEW intent on the store details page
 * for this app. The page address is built from getPackageName, so it follows whatever package is
 * installed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.checks.ArgChecks;

import ma.educapp.constitution2011.activities.MainActivity;

public final class RateAppDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    
    public RateAppDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        MainActivity mainActivity = this.activity;
        ArgChecks.requireParameter("this$0", mainActivity);
        Intent intent = new Intent("android.intent.action.VIEW", Uri
                .parse("http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName()));
        mainActivity.startActivity(intent);
    }
}
