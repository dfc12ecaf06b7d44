/*
 * Decides on each call whether an interstitial is due and, if so, loads one from the chosen
 * network and shows it as soon as it arrives. All public entry points share one call counter
 * through isDue, so calls on different networks advance the same count. Each loader takes a
 * Runnable to run when its load fails. Public entries pass one built by backup, which goes through
 * showBackup to a second loader that is handed NONE. A chain is therefore at most two loads long
 * and ends quietly.
 */
package ads;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import config.AdConfig;

/**
 * Interstitials, one method per network. Each call counts; an ad is loaded and shown when the
 * count reaches the caller's interval (0 or 1: every call). When the main network has no fill,
 * the backup network is tried with the backup unit; any other network name shows none.
 */
public final class AdManager {
    /**
     * Shared by every entry point; only isDue changes it, and only reaching the interval resets
     * it.
     */
    private static int calls = 0;
    /** No backup: a backup network that has no fill shows nothing (interstitials and BannerAdHelper's banners). */
    static final Runnable NONE = new Runnable() {
        @Override
        public final void run() {
        }
    };

    /**
     * Counts this call and returns true once the count reaches the interval, then starts over.
     * With interval 3 the calls go 1 false, 2 false, 3 true and back to 0, so every third call
     * shows an ad. A negative interval behaves like 0.
     */
    private static boolean isDue(int interval) {
        calls++;
        if (calls < interval) {
            return false;
        }
        calls = 0;
        return true;
    }

    public static void showAdmobInterstitial(Activity activity, String backupNetwork, String unitId, String backupUnitId, int interval,
                                             String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        if (isDue(interval)) {
            // The five keywords go on the main request only; an AdMob backup load in showBackup
            // builds a request with none.
            AdRequest request = new AdRequest.Builder().addKeyword(keyword1).addKeyword(keyword2).addKeyword(keyword3)
                    .addKeyword(keyword4).addKeyword(keyword5).build();
            // The backup runnable is built now but runs only from the load-failure callback, after
            // this method has returned.
            loadAdmob(activity, unitId, request, backup(activity, backupNetwork, backupUnitId));
        }
    }

    public static void showApplovinDiscoveryInterstitial(Activity activity, String backupNetwork, String zoneId, String backupUnitId, int interval) {
        if (isDue(interval)) {
            loadApplovinDiscovery(activity, zoneId, backup(activity, backupNetwork, backupUnitId));
        }
    }

    public static void showApplovinMaxInterstitial(Activity activity, String backupNetwork, String unitId, String backupUnitId, int interval) {
        if (isDue(interval)) {
            loadApplovinMax(activity, unitId, backup(activity, backupNetwork, backupUnitId));
        }
    }

    /** IronSource needs no activity; its placement is the main interstitial unit of the settings. */
    public static void showIronSourceInterstitial(int interval) {
        if (isDue(interval)) {
            // NONE here means an IronSource failure never reaches a backup network.
            loadIronSource(AdConfig.mainAdsInterstitial, NONE);
        }
    }

    /** Tries the backup network with the backup unit when the main one has no fill. */
    private static Runnable backup(final Activity activity, final String network, final String unitId) {
        // Captures the activity, network and unit so the backup load can run later from an SDK
        // callback.
        return new Runnable() {
            @Override
            public final void run() {
                showBackup(activity, network, unitId);
            }
        };
    }

    private static void showBackup(Activity activity, String network, String unitId) {
        // network must not be null: a switch on a null String throws NullPointerException. Each
        // case passes NONE, so a failed backup load stops the chain.
        switch (network) {
            case "ADMOB":
                loadAdmob(activity, unitId, new AdRequest.Builder().build(), NONE);
                break;
            case "APPLOVIN-D":
                loadApplovinDiscovery(activity, unitId, NONE);
                break;
            case "APPLOVIN-M":
                loadApplovinMax(activity, unitId, NONE);
                break;
            case "IRON":
                loadIronSource(unitId, NONE);
                break;
            // An unknown network name lands here and nothing is loaded.
            default:
                break;
        }
    }

    private static void loadAdmob(final Activity activity, String unitId, AdRequest request, final Runnable onNoFill) {
        InterstitialAd.load(activity, unitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Shown at once on the activity given to the public call; nothing keeps the ad
                // after it is shown.
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Any failed load, not only a lack of fill, runs the fallback.
                onNoFill.run();
            }
        });
    }

    private static void loadApplovinDiscovery(final Activity activity, String zoneId, final Runnable onNoFill) {
        // The SDK instance is kept so that the interstitial created in adReceived uses the same
        // one that loaded the ad.
        final AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                AppLovinInterstitialAd.create(sdk, activity).showAndRender(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                onNoFill.run();
            }
        });
    }

    private static void loadApplovinMax(Activity activity, String unitId, final Runnable onNoFill) {
        // A new MaxInterstitialAd is made for each call, and its listener is set before loadAd so
        // this load's result reaches it.
        final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(unitId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                interstitialAd.showAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                onNoFill.run();
            }
        });
        interstitialAd.loadAd();
    }

    private static void loadIronSource(final String placement, final Runnable onNoFill) {
        // The listener is set before loadInterstitial so that this load's ready or failed callback
        // reaches it. It captures the placement that showInterstitial then shows.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                IronSource.showInterstitial(placement);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                onNoFill.run();
            }
        });
        IronSource.loadInterstitial();
    }
}
