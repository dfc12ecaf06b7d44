// Stand-in: Google Mobile Ads' banner, a plain empty view. A load answers "no fill" unless a test sets fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** Set only by tests: loads fill. */
    public static boolean fill;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * This stub calls back inside loadAd; the real banner answers later.
     */
    public void loadAd(AdRequest request) {
        if (fill) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(new LoadAdError());
        }
    }
}
