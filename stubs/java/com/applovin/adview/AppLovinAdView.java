// Stand-in: an AppLovin banner, a plain empty view. A load answers "no fill" unless a test sets fill.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends FrameLayout {
    /** Set only by tests: loads fill. */
    public static boolean fill;
    private final String zoneId;
    private AppLovinAdLoadListener listener;

    public AppLovinAdView(AppLovinAdSize adSize, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * This stub calls the listener before returning, while the real SDK answers later, after a
     * network load.
     */
    public void loadNextAd() {
        if (fill) {
            listener.adReceived(new AppLovinAd(zoneId));
        } else {
            listener.failedToReceiveAd(204);
        }
    }
}
