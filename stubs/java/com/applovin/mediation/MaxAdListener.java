// Stand-in: AppLovin MAX's load callbacks for interstitials and banners.
package com.applovin.mediation;

/**
 * The real interface also has display, hide and click callbacks; this stub has only the load
 * results.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);
}
