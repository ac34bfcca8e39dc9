package app.ads.interstitial;

import app.ads.LoadError;

/** Stand-in for the ad service's interstitial load callback. */
public abstract class AdLoadCallback {

    public abstract void handleLoadSuccess(Object loaded);

    public abstract void handleLoadFailure(LoadError loadError);
}
