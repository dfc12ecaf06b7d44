/*
 * Holds the native ads and the MAX loader and view shared by the AdMob and MAX native listeners,
 * which replace and destroy these as new ads arrive. All fields are static, so whichever listener
 * writes last wins.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The native ads last loaded (one AdMob, one MAX) and the MAX loader and view of the newest ad
 * row, shared by the list's ad rows and their listeners.
 */
public final class NativeAdCache {
    /**
     * AdMobNativeAdListener destroys and replaces this when a new AdMob ad loads.
     */
    public static NativeAd nativeAd;
    /**
     * AdMobNativeAdListener destroys this through maxNativeAdLoader and then sets it to null.
     */
    public static MaxAd maxAd;
    /**
     * AdMobAdListener replaces this on each fallback to MAX.
     */
    public static MaxNativeAdLoader maxNativeAdLoader;
    public static MaxNativeAdView maxNativeAdView;

    /** Registers the ad with its view, which then shows it. */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }
}
