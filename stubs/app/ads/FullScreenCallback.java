package app.ads;

/** Stand-in for the ad service's full-screen content callback. */
public abstract class FullScreenCallback {

    public abstract void handleShowError(AdError adError);

    public abstract void handleShown();

    public abstract void handleDismiss();
}
