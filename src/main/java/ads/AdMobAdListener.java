/*
 * Retries a failed AdMob native ad load with a MAX native ad, but only when the backup network is
 * "APPLOVIN-M". The MAX view is built from a small rectangle layout whose view ids are bound to
 * the parts of the ad. The view and the loader are kept in NativeAdCache so that later listeners
 * can reach them. The load result goes to NativeAdFallbackListener, which gets the same container
 * and backup unit.
 */
package ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.gembeltajir.cutewallpaper.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import tracking.AdRevenueTracker;

/**
 * When an AdMob native ad has no fill and the backup network is "APPLOVIN-M", loads a MAX native
 * ad of the backup unit into the same container; other backup networks get no retry.
 */
public final class AdMobAdListener extends AdListener {
    public final Activity activity;
    public final RelativeLayout adContainer;
    public final String backupNetwork;
    public final String backupUnitId;

    public AdMobAdListener(Activity activity, RelativeLayout adContainer, String backupNetwork, String backupUnitId) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.backupNetwork = backupNetwork;
        this.backupUnitId = backupUnitId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Calling equals on the literal keeps a null backup name from throwing; any other value
        // leaves the container unchanged.
        if ("APPLOVIN-M".equals(backupNetwork)) {
            // Each id must exist in max_small_native_rectangle; the binder tells the MAX view
            // which child holds the title, body, icon, media, options and button.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_small_native_rectangle)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();
            // Overwrites the cached view and loader, so only the newest retry can be reached
            // through NativeAdCache.
            NativeAdCache.maxNativeAdView = new MaxNativeAdView(binder, activity);
            NativeAdCache.maxNativeAdLoader = new MaxNativeAdLoader(backupUnitId, activity);
            // The revenue of the MAX ad is reported to AdRevenueTracker.
            NativeAdCache.maxNativeAdLoader.setRevenueListener(new AdRevenueTracker());
            // Named with its own network, the listener does not turn back to AdMob on no fill.
            NativeAdCache.maxNativeAdLoader.setNativeAdListener(new NativeAdFallbackListener(activity, adContainer, backupNetwork, backupUnitId));
            // Loads into the cached view; the result arrives in NativeAdFallbackListener.
            NativeAdCache.maxNativeAdLoader.loadAd(NativeAdCache.maxNativeAdView);
        }
    }
}
