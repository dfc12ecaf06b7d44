/*
 * Click handler for a search result row. It starts DetailWallpaperFindActivity with the row's
 * index and then requests an interstitial from AdManager for the network named in
 * AdConfig.selectMainAds. WallpaperSearchAdapter creates one per bound row and supplies the
 * context through its own field.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenmevex.randomimage.activity.DetailWallpaperFindActivity;

import ads.AdManager;
import config.AdConfig;

public final class FindClickListener implements View.OnClickListener {
    /**
     * Read only for its context. The ADMOB and APPLOVIN branches cast that context to Activity, so
     * any other context type throws ClassCastException there.
     */
    public final WallpaperSearchAdapter adapter;
    /**
     * Index into WallpaperSearchAdapter.items at bind time. After filtering, it is the position in
     * the filtered list, not in allItems.
     */
    public final int position;

    public FindClickListener(WallpaperSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DetailWallpaperFindActivity.class);
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
        // The detail screen is started before the interstitial. "MOPUB", "STARTAPP" and unknown
        // values show no ad. A null selectMainAds throws NullPointerException.
        switch (AdConfig.selectMainAds) {
            case "IRON":
                AdManager.showIronSourceInterstitial(AdConfig.intervalInterstitial);
                break;
            case "ADMOB":
                AdManager.showAdmobInterstitial((Activity) adapter.context, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, AdConfig.intervalInterstitial, AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                break;
            case "MOPUB":
            case "STARTAPP":
                break;
            case "APPLOVIN-M":
                AdManager.showApplovinMaxInterstitial((Activity) adapter.context, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, AdConfig.intervalInterstitial);
                break;
            case "APPLOVIN-D":
                AdManager.showApplovinDiscoveryInterstitial((Activity) adapter.context, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, AdConfig.intervalInterstitial);
                break;
            default:
                // do nothing
        }
    }
}
