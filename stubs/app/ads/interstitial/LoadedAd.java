package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import app.ads.AdRequest;
import app.ads.FullScreenCallback;

/**
 * Stand-in for the ad service's interstitial ad: load answers at once, inside the call, with a
 * loaded ad; show tells the full-screen callback that the ad was shown, then dismissed.
 */
public final class LoadedAd {

    private FullScreenCallback callback;

    public static void load(Context context, String unitId, AdRequest request, AdLoadCallback callback) {
        callback.handleLoadSuccess(new LoadedAd());
    }

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /**
     * No ad is drawn, unlike the real interstitial's show.
     */
    public void show(Activity activity) {
        if (this.callback != null) {
            this.callback.handleShown();
            this.callback.handleDismiss();
        }
    }
}
