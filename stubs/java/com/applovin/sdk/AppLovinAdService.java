// Stand-in: AppLovin's ad service for interstitials by zone. A load answers "no fill" unless a test sets fill.
package com.applovin.sdk;

public class AppLovinAdService {
    /** Set only by tests: loads fill. */
    public static boolean fill;

    /**
     * This stub answers synchronously; the real service calls back later.
     */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (fill) {
            listener.adReceived(new AppLovinAd(zoneId));
        } else {
            listener.failedToReceiveAd(204);
        }
    }
}
