// Stand-in: Google Mobile Ads' interstitial. A load answers "no fill" unless a test sets fill; show() only
// records the ad unit it shows.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
    /** Set only by tests: loads fill. */
    public static boolean fill;
    /** The ad units of the interstitials shown, in order. */
    public static final List<String> shown = new ArrayList<>();
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * This stub calls back within load; the real SDK answers asynchronously, after a network
     * request.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (fill) {
            callback.onAdLoaded(new InterstitialAd(adUnitId));
        } else {
            callback.onAdFailedToLoad(new LoadAdError());
        }
    }

    public void show(Activity activity) {
        shown.add(adUnitId);
    }
}
