package app.ads;

/** Stand-in for the ad service's request: the stand-in ads need nothing from it. */
public final class AdRequest {
}
