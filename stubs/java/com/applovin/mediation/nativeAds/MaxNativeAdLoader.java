// Stand-in: AppLovin MAX's native-ad loader. A load answers "no fill" unless a test sets fill.
package com.applovin.mediation.nativeAds;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    /** Set only by tests: loads fill. */
    public static boolean fill;
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub calls back before returning, where the real loader answers later.
     */
    public void loadAd(MaxNativeAdView nativeAdView) {
        if (fill) {
            listener.onNativeAdLoaded(nativeAdView, new MaxAd());
        } else {
            listener.onNativeAdLoadFailed(adUnitId, new MaxError());
        }
    }

    public void destroy(MaxAd ad) {
    }
}
