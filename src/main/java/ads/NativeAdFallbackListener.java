/*
 * Shows AppLovin MAX native ads in a container and, when MAX fails and the configured network is
 * ADMOB, loads an AdMob native ad into the same container instead. Previously shown ads are held
 * in NativeAdCache static fields, and each handler destroys the old one before storing and
 * displaying the new one, so only one ad is kept and shown at a time.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.gembeltajir.cutewallpaper.R;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import tracking.AdRevenueTracker;

public final class NativeAdFallbackListener extends MaxNativeAdListener {
    /**
     * Target view; its children are replaced on every successful load.
     */
    public final RelativeLayout adContainer;
    public final Activity activity;
    /**
     * AdMob ad unit, used only by the fallback request.
     */
    public final String adUnitId;
    public final String networkName;

    public NativeAdFallbackListener(Activity activity, RelativeLayout adContainer, String networkName, String adUnitId) {
        this.networkName = networkName;
        this.adContainer = adContainer;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        // For any other network name the MAX failure is dropped and nothing is shown.
        if ("ADMOB".equals(this.networkName)) {
            AdLoader.Builder builder = new AdLoader.Builder(this.activity, this.adUnitId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public final void onNativeAdLoaded(NativeAd loadedAd) {
                    // Destroy the cached AdMob ad before overwriting the reference, otherwise it
                    // could no longer be released.
                    NativeAd previousAd = NativeAdCache.nativeAd;
                    if (previousAd != null) {
                        previousAd.destroy();
                    }
                    NativeAdCache.nativeAd = loadedAd;
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.admob_small_native_rectangle, null);
                    NativeAdCache.populateNativeAdView(loadedAd, adView);
                    // Clear first so the container holds only the newest ad.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new NativeAdFailedListener()).build();
            // META BANNER CODE
            AdRevenueTracker.nativeBanner = true;
            // The shared flag, just set to true, is forwarded to the Meta mediation adapter as
            // native_banner, asking for the native banner format on this load.
            Bundle bundle = new Bundle();
            bundle.putBoolean("native_banner", AdRevenueTracker.nativeBanner);
            AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, bundle).build();
            // Asynchronous: the result arrives in the loaded listener above, or in the silent
            // NativeAdFailedListener on failure.
            adLoader.loadAd(request);
        }
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        // With ADMOB configured, a cached AdMob fallback ad is destroyed because the MAX ad now
        // takes its place.
        if ("ADMOB".equals(this.networkName)) {
            NativeAd nativeAd = NativeAdCache.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        MaxAd maxAd2 = NativeAdCache.maxAd;
        if (maxAd2 != null) {
            // The prior MAX ad is released through the shared loader, which must be set whenever a
            // MAX ad is cached.
            NativeAdCache.maxNativeAdLoader.destroy(maxAd2);
        }
        NativeAdCache.maxAd = maxAd;
        this.adContainer.removeAllViews();
        this.adContainer.addView(maxNativeAdView);
    }
}
