/*
 * Receives full-screen ad events for a FasslActivity and logs each one under the activity's tag.
 */
package app.listeners;

import android.util.Log;

import app.ads.AdError;
import app.ads.FullScreenCallback;

import ma.educapp.constitution2011.activities.FasslActivity;

public final class FasslFullScreenCallback extends FullScreenCallback {

    public final FasslActivity activity;

    public FasslFullScreenCallback(FasslActivity fasslActivity) {
        super();
        this.activity = fasslActivity;
    }

    @Override
    public final void handleShowError(AdError adError) {
        Log.d(this.activity.tag, "Ad failed to show.");
    }

    @Override
    public final void handleShown() {
        Log.d(this.activity.tag, "Ad showed fullscreen content.");
        // Clearing the stored ad once it is shown means the next navigation in
        // FasslNavigationClickListener finds null and requests a fresh ad instead of showing the
        // used one again.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void handleDismiss() {
        Log.d(this.activity.tag, "Ad was dismissed.");
    }
}
