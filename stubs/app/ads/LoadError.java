package app.ads;

/** Stand-in for the ad service's error when an ad fails to load. */
public final class LoadError {
    public Object message;
}
