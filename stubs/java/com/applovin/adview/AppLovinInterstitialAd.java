// Stand-in: AppLovin's interstitial (create() gives the dialog that shows an ad); showAndRender() only records
// the zone of the ad it shows.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinInterstitialAd {
    /** The zones of the interstitials shown, in order. */
    public static final List<String> shown = new ArrayList<>();

    public static AppLovinInterstitialAd create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAd();
    }

    public void showAndRender(AppLovinAd ad) {
        shown.add(ad.getZoneId());
    }
}
