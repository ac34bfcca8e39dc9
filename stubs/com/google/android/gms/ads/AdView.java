package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ads.AdRequest;

/**
 * Stand-in for the ad service's banner view (no ad SDK is served here): a plain view for the
 * layouts that, once given a request, shows the word "Ad" in place of a banner.
 */
public final class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Request unused; the real AdView loads a banner.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
