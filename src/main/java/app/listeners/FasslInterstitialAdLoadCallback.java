/*
 * Receives the result of an interstitial ad load for a FasslActivity and stores it in the
 * activity's interstitialAd field, which the navigation listener reads before showing an ad.
 */
package app.listeners;

import android.util.Log;

import app.ads.LoadError;
import app.ads.interstitial.AdLoadCallback;
import app.ads.interstitial.LoadedAd;

import ma.educapp.constitution2011.activities.FasslActivity;

public final class FasslInterstitialAdLoadCallback extends AdLoadCallback {

    public final FasslActivity activity;

    public FasslInterstitialAdLoadCallback(FasslActivity fasslActivity) {
        super();
        this.activity = fasslActivity;
    }

    @Override
    public final void handleLoadSuccess(Object loaded) {
        LoadedAd loadedAd = (LoadedAd) loaded;
        Log.d(this.activity.tag, "Ad was loaded.");
        this.activity.interstitialAd = loadedAd;
    }

    @Override
    public final void handleLoadFailure(LoadError loadError) {
        Log.d(this.activity.tag, (String) loadError.message);
        // On failure the field is reset to null, so the next navigation click takes the loadAd
        // path and tries again.
        this.activity.interstitialAd = null;
    }
}
