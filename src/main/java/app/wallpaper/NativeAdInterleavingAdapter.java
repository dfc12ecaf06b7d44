/*
 * Wraps another RecyclerView adapter and inserts a native ad row after every config.interval
 * content rows, translating each list position into the wrapped adapter's position. Ad rows use
 * view type 900. Their holders start an ad request when RecyclerView creates them, through AdMob
 * or AppLovin MAX depending on the global selectMainAds setting, and binding them does nothing.
 * AdConfigBuilder.create fills an AdConfig with the wrapped adapter and default interval and
 * layouts, and that config is passed to the constructor.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdMobAdListener;
import ads.AdMobNativeAdListener;
import ads.NativeAdCache;
import ads.NativeAdFallbackListener;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.gembeltajir.cutewallpaper.R;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import tracking.AdRevenueTracker;

import static config.AdConfig.*;

public final class NativeAdInterleavingAdapter extends AdapterWrapper {
    /**
     * Read on every count, type and bind call. interval must be positive because it is used as a
     * divisor.
     */
    public final AdConfig config;

    public NativeAdInterleavingAdapter(AdConfig config) {
        super(config.adapter);
        this.config = config;
    }

    @Override
    public int getItemCount() {
        int baseItemCount = super.getItemCount();
        // One ad per full group of interval items. With interval 4, 10 items give 10 + 2 = 12
        // rows, and 3 items give no ad.
        return baseItemCount + (baseItemCount / config.interval);
    }

    @Override
    public int getItemViewType(int position) {
        final int actualPosition = position + 1; // this is in order to get positive number when position = 0
        // Every (interval+1)-th row is an ad: with interval 4, positions 4, 9, 14 and so on.
        if (actualPosition % (config.interval + 1) == 0) {
            // view type of the ad rows
            return 900;
        }
        // index counts the ads before this row, and subtracting it gives the wrapped position.
        // With interval 4, position 5 becomes 5 - 1 = 4 and position 11 becomes 11 - 2 = 9.
        final int index = actualPosition / (config.interval + 1);
        return super.getItemViewType(position - index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 900) {
            // This inner layout is added to the container found by config.containerId inside the
            // outer config.adLayoutId view. With the builder defaults, both inflations use
            // item_admob_native_ad.
            int layoutId = R.layout.item_admob_native_ad;
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(config.adLayoutId, parent, false);
            // Null if config.containerId is absent from the outer layout, and addView then throws
            // NullPointerException.
            ViewGroup viewGroup = view.findViewById(config.containerId);
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(layoutId, parent, false);
            viewGroup.addView(linearLayout);
            // Building the holder is what requests the ad. One request is made per ad holder
            // RecyclerView creates, not one per bind.
            return new AdViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        // Ad rows are left unbound. Content rows are mapped back with the same arithmetic as
        // getItemViewType: position 6 with interval 4 gives 7 / 5 = 1, which binds wrapped
        // position 5.
        if (viewType != 900) {
            final int index = position + 1;
            final int actualPosition = index / (config.interval + 1);
            super.onBindViewHolder(holder, position - actualPosition);
        }
    }

    /**
     * Mutable settings read directly by the wrapper. Changing interval after the list is shown
     * changes the counts and mapping without notifying RecyclerView.
     */
    public static final class AdConfig {
        public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        public int interval;
        public int adLayoutId;
        public int containerId;
        public boolean showAds;
    }

    public static final class AdConfigBuilder {
        public final AdConfig config;

        public AdConfigBuilder(AdConfig config) {
            this.config = config;
        }

        /**
         * Returns a builder wrapping the new config; callers reach the settings through its config
         * field.
         */
        public static AdConfigBuilder create(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            AdConfig config = new AdConfig();
            config.adapter = adapter;
            config.interval = 4; // - show ad every 4 items
            config.adLayoutId = R.layout.item_admob_native_ad; // main container
            config.containerId = R.id.native_ad_container; // child container
            config.showAds = true;
            return new AdConfigBuilder(config);
        }
    }

    /**
     * Requests a native ad as soon as the holder is built: AdMob when the settings' selectMainAds
     * is "ADMOB", AppLovin MAX otherwise. itemView must contain native_ad_container and layAds.
     */
    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
            // Both lookups search the ad holder's own view. adContainer is used only to obtain the
            // Activity, and adContainerLayout is handed to the ad listeners.
            LinearLayout adContainer = itemView.findViewById(R.id.native_ad_container);
            RelativeLayout adContainerLayout = itemView.findViewById(R.id.layAds);
            if (selectMainAds.equals("ADMOB")) {
                // Instantiate an AdLoader.Builder object and pass in the ad unit ID.
                String backupNetwork = selectBackupAds;
                // This cast holds only if the view was inflated with an Activity context;
                // otherwise it throws ClassCastException.
                Activity context = (Activity) adContainer.getContext();
                String mainUnitId = mainNativeAds;
                String backupUnitId = backupNativeAds;
                String key1 = highPayingKeyword1;
                String key2 = highPayingKeyword2;
                String key3 = highPayingKeyword3;
                String key4 = highPayingKeyword4;
                String key5 = highPayingKeyword5;
                // mainNativeAds is the primary unit; the backup network and unit go to the
                // listeners instead.
                com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, mainUnitId);

                // Handle the loaded native ad.
                builder.forNativeAd(new AdMobNativeAdListener(backupNetwork, context, adContainerLayout));

                // Configure video options.
                VideoOptions videoOptions = new VideoOptions.Builder().build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                builder.withNativeAdOptions(adOptions);

                // Flag the request as a native banner placement for the Facebook adapter.
                AdRevenueTracker.nativeBanner = true;
                // The shared flag is set before it is copied into the bundle, so it stays true for
                // any other reader of AdRevenueTracker.nativeBanner.
                Bundle nativeBannerPlacement = new Bundle();
                nativeBannerPlacement.putBoolean("native_banner", AdRevenueTracker.nativeBanner);

                // Build the request with keywords and network extras.
                AdRequest adRequest = new AdRequest.Builder()
                        .addKeyword(key1)
                        .addKeyword(key2)
                        .addKeyword(key3)
                        .addKeyword(key4)
                        .addKeyword(key5)
                        .addNetworkExtrasBundle(FacebookAdapter.class, nativeBannerPlacement)
                        .build();
                // The load listener receives the backup network and unit id. The native ad handler
                // set earlier receives only the backup network.
                AdLoader adLoader = builder.withAdListener(new AdMobAdListener(context, adContainerLayout, backupNetwork, backupUnitId)).build();
                adLoader.loadAd(adRequest);
            } else {
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_small_native_rectangle)
                        .setTitleTextViewId(R.id.title_text_view)
                        .setBodyTextViewId(R.id.body_text_view)
                        .setAdvertiserTextViewId(R.id.advertiser_textView)
                        .setIconImageViewId(R.id.icon_image_view)
                        .setMediaContentViewGroupId(R.id.media_view_container)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setCallToActionButtonId(R.id.cta_button)
                        .build();

                // The MAX view and loader are kept in shared static NativeAdCache fields, so each
                // new ad holder replaces the ones made by the previous holder.
                NativeAdCache.maxNativeAdView = new MaxNativeAdView(binder, (Activity) adContainer.getContext());

                // Load the native ad
                NativeAdCache.maxNativeAdLoader = new MaxNativeAdLoader(mainNativeAds, (Activity) adContainer.getContext());
                NativeAdCache.maxNativeAdLoader.setRevenueListener(new AdRevenueTracker());
                // The backup network and unit go to NativeAdFallbackListener. Both listeners are
                // set before loadAd, so they are in place when the request starts.
                NativeAdCache.maxNativeAdLoader.setNativeAdListener(new NativeAdFallbackListener((Activity) adContainer.getContext(), adContainerLayout, selectBackupAds, backupNativeAds));
                NativeAdCache.maxNativeAdLoader.loadAd(NativeAdCache.maxNativeAdView);
            }
        }
    }
}
