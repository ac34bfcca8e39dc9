package app.ads;

/** Stand-in for the ad service's error when a full-screen ad fails to show. */
public class AdError {
}
