// Stand-in: the IronSource SDK's interstitials. A load answers "no fill" unless a test sets fill;
// showInterstitial() only records the placement it shows.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.ArrayList;
import java.util.List;

public class IronSource {
    /** Set only by tests: loads fill. */
    public static boolean fill;
    /** The placements of the interstitials shown, in order. */
    public static final List<String> shown = new ArrayList<>();
    private static InterstitialListener listener;

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    /**
     * This stub calls the listener at once; the real SDK loads in the background and answers
     * later.
     */
    public static void loadInterstitial() {
        if (fill) {
            listener.onInterstitialAdReady();
        } else {
            listener.onInterstitialAdLoadFailed(new IronSourceError());
        }
    }

    public static void showInterstitial(String placementName) {
        shown.add(placementName);
    }
}
