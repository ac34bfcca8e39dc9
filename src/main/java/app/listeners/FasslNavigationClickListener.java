/*
 * Moves a FasslActivity forward or backward through its quotes list: kind 0 steps to the next
 * quote and any other kind to the previous one. Each step updates quoteIndex and quote on the
 * activity and writes the author and text into the bound views. It then reloads the logo and shows
 * the cached interstitial ad, or asks the activity to load one if none is ready. Only the forward
 * step calls speakQuote afterwards. At either end of the list the click does nothing.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.ads.interstitial.LoadedAd;
import app.checks.ArgChecks;
import app.circleimage.Quote;

import ma.educapp.constitution2011.databinding.ActivityFasslBinding;

import ma.educapp.constitution2011.activities.FasslActivity;

public final class FasslNavigationClickListener implements View.OnClickListener {

    public final FasslActivity activity;
	public final int kind;

    public FasslNavigationClickListener(FasslActivity fasslActivity, int i) {
        this.kind = i;
        this.activity = fasslActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final FasslActivity fasslActivity = this.activity;
                ArgChecks.requireParameter("this$0", fasslActivity);
                // Guards the upper end: with 5 quotes and quoteIndex 4 the test 4 < 4 fails and
                // the click is ignored; at index 3 it advances to 4.
                if (fasslActivity.quoteIndex < fasslActivity.quotes.size() - 1) {
                    int nextIndex = ++fasslActivity.quoteIndex;
                    Quote nextQuote = (Quote) fasslActivity.quotes.get(nextIndex);
                    fasslActivity.quote = nextQuote;
                    ActivityFasslBinding binding = fasslActivity.binding;
                    // A null binding is reported through throwUninitialized, and the throw null
                    // after it ends this path, so the view code below never runs with a null
                    // binding.
                    if (binding == null) {
                        ArgChecks.throwUninitialized("binding");
                        throw null;
                    }
                    TextView titleView = (TextView) binding.titleView;
                    ArgChecks.requireNonNull(nextQuote);
                    titleView.setText(nextQuote.author);
                    ActivityFasslBinding binding2 = fasslActivity.binding;
                    if (binding2 == null) {
                        ArgChecks.throwUninitialized("binding");
                        throw null;
                    }
                    TextView textView = (TextView) binding2.textView;
                    Quote currentQuote = fasslActivity.quote;
                    ArgChecks.requireNonNull(currentQuote);
                    textView.setText(currentQuote.text);
                    fasslActivity.loadLogo();
                    LoadedAd ad = fasslActivity.interstitialAd;
                    // A cached ad is shown at once; otherwise loadAd is called so that an ad may
                    // be ready by a later click.
                    if (ad != null) {
                        ad.show(fasslActivity);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        fasslActivity.loadAd();
                    }
                    // Reading the quote aloud follows only the forward step; the backward branch
                    // ends after the ad logic.
                    fasslActivity.speakQuote();
                    return;
                }
                return;
            default:
                FasslActivity fasslActivity2 = this.activity;
                ArgChecks.requireParameter("this$0", fasslActivity2);
                int index = fasslActivity2.quoteIndex;
                // Guards the lower end: at index 0 nothing changes, and at index 2 the shown quote
                // becomes the one at index 1.
                if (index > 0) {
                    index--;
                    fasslActivity2.quoteIndex = index;
                    Quote previousQuote = (Quote) fasslActivity2.quotes.get(index);
                    fasslActivity2.quote = previousQuote;
                    ActivityFasslBinding binding3 = fasslActivity2.binding;
                    if (binding3 == null) {
                        ArgChecks.throwUninitialized("binding");
                        throw null;
                    }
                    TextView titleView2 = (TextView) binding3.titleView;
                    ArgChecks.requireNonNull(previousQuote);
                    titleView2.setText(previousQuote.author);
                    ActivityFasslBinding binding4 = fasslActivity2.binding;
                    if (binding4 == null) {
                        ArgChecks.throwUninitialized("binding");
                        throw null;
                    }
                    TextView textView2 = (TextView) binding4.textView;
                    Quote currentQuote2 = fasslActivity2.quote;
                    ArgChecks.requireNonNull(currentQuote2);
                    textView2.setText(currentQuote2.text);
                    fasslActivity2.loadLogo();
                    LoadedAd ad2 = fasslActivity2.interstitialAd;
                    if (ad2 != null) {
                        ad2.show(fasslActivity2);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        fasslActivity2.loadAd();
                    }
                    return;
                }
                return;
        }
    }
}
