// Stand-in: an AppLovin MAX interstitial. A load answers "no fill" unless a test sets fill; showAd() only
// records the ad unit it shows.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.ArrayList;
import java.util.List;

public class MaxInterstitialAd {
    /** Set only by tests: loads fill. */
    public static boolean fill;
    /** The ad units of the interstitials shown, in order. */
    public static final List<String> shown = new ArrayList<>();
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub answers within the call, unlike the real SDK, which loads over the network and
     * calls back later.
     */
    public void loadAd() {
        if (fill) {
            listener.onAdLoaded(new MaxAd());
        } else {
            listener.onAdLoadFailed(adUnitId, new MaxError());
        }
    }

    public void showAd() {
        shown.add(adUnitId);
    }
}
