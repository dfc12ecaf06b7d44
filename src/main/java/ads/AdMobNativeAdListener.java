/*
 * Puts a freshly loaded AdMob native ad in the container after freeing the native ads it replaces.
 * The new ad is inflated into a small rectangle layout and registered through
 * NativeAdCache.populateNativeAdView. It then becomes the container's only child.
 */
package ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.gembeltajir.cutewallpaper.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a loaded AdMob native ad in the container, replacing the cached AdMob ad, and the cached
 * MAX ad when MAX is the backup network (as NativeAdFallbackListener does the other way round).
 */
public final class AdMobNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final String backupNetwork;
    public final Activity activity;
    public final RelativeLayout adContainer;

    public AdMobNativeAdListener(String backupNetwork, Activity activity, RelativeLayout adContainer) {
        this.backupNetwork = backupNetwork;
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd loadedAd) {
        // The earlier AdMob ad is destroyed before the new one is cached, so the cache holds at
        // most one.
        if (NativeAdCache.nativeAd != null) {
            NativeAdCache.nativeAd.destroy();
        }
        NativeAdCache.nativeAd = loadedAd;
        // Frees a MAX ad left by an earlier fallback through the cached loader, then clears maxAd
        // so the ad is not destroyed twice.
        if ("APPLOVIN-M".equals(backupNetwork) && NativeAdCache.maxAd != null) {
            NativeAdCache.maxNativeAdLoader.destroy(NativeAdCache.maxAd);
            NativeAdCache.maxAd = null;
        }
        // Inflated without a parent; the view gets one when it is added to the container below.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.admob_small_native_rectangle, null);
        NativeAdCache.populateNativeAdView(loadedAd, adView);
        // Clears whatever the container showed before, such as a MAX view, so only this ad
        // remains.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
