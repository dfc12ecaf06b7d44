package app.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenmevex.randomimage.activity.DetailWallpaperFindActivity;

import ads.AdManager;
import config.AdSettings;

/**
 * Opens DetailWallpaperFindActivity for a search result, then shows an interstitial for the
 * configured network.
 */
public final class FindClickListener implements View.OnClickListener {
    public final WallpaperSearchAdapter adapter;
    public final int position;

    public FindClickListener(WallpaperSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DetailWallpaperFindActivity.class);
        // position indexes the filtered WallpaperSearchAdapter.items as it was at bind time, not
        // allItems.
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
        // The detail screen is started before the interstitial. "MOPUB", "STARTAPP" and unknown
        // values show no ad. A null adNetwork throws NullPointerException.
        switch (AdSettings.adNetwork) {
            case "IRON":
                AdManager.initIronSource(AdSettings.interstitialInterval);
                break;
            case "ADMOB":
                // adapter.context must be an Activity for this cast.
                AdManager.showAdMobInterstitial((Activity) adapter.context, AdSettings.backupAdNetwork, AdSettings.interstitialId, AdSettings.backupInterstitialId, AdSettings.interstitialInterval, AdSettings.keyword1, AdSettings.keyword2, AdSettings.keyword3, AdSettings.keyword4, AdSettings.keyword5);
                break;
            case "MOPUB":
            case "STARTAPP":
                break;
            case "APPLOVIN-M":
                AdManager.showAppLovinMaxInterstitial((Activity) adapter.context, AdSettings.backupAdNetwork, AdSettings.interstitialId, AdSettings.backupInterstitialId, AdSettings.interstitialInterval);
                break;
            case "APPLOVIN-D":
                AdManager.showAppLovinInterstitial((Activity) adapter.context, AdSettings.backupAdNetwork, AdSettings.interstitialId, AdSettings.backupInterstitialId, AdSettings.interstitialInterval);
                break;
            default:
                // do nothing
        }
    }
}
