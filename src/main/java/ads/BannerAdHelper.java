/*
 * Loads a banner from the chosen network and puts it in the layout only after it has loaded, so a
 * failed load leaves the layout as it was. Each loader takes a Runnable for a failed load. Public
 * calls pass one built by backup, which sends the backup banner id through showBackup to a loader
 * handed AdManager.NONE, so at most two loads are tried. Unlike AdManager there is no call
 * counter: every call starts a load, and each load creates a new view.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banners, one method per network: the banner that loads replaces the layout's views. When the
 * main network has no fill, the backup network is tried with the backup banner id; any other
 * network name shows none.
 */
public final class BannerAdHelper {

    public static void showAdmobBanner(Activity activity, RelativeLayout layout, String backupNetwork, String bannerId, String backupBannerId,
                                       String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        // The keywords go on the main request only; an AdMob backup request carries none.
        AdRequest request = new AdRequest.Builder().addKeyword(keyword1).addKeyword(keyword2).addKeyword(keyword3)
                .addKeyword(keyword4).addKeyword(keyword5).build();
        loadAdmob(activity, layout, bannerId, request, backup(activity, layout, backupNetwork, backupBannerId));
    }

    public static void showApplovinDiscoveryBanner(Activity activity, RelativeLayout layout, String backupNetwork, String bannerId, String backupBannerId) {
        loadApplovinDiscovery(activity, layout, bannerId, backup(activity, layout, backupNetwork, backupBannerId));
    }

    public static void showApplovinMaxBanner(Activity activity, RelativeLayout layout, String backupNetwork, String bannerId, String backupBannerId) {
        loadApplovinMax(activity, layout, bannerId, backup(activity, layout, backupNetwork, backupBannerId));
    }

    /** Tries the backup network with the backup banner id when the main one has no fill. */
    private static Runnable backup(final Activity activity, final RelativeLayout layout, final String network, final String bannerId) {
        // Holds the layout and the backup id until the main load fails and the SDK calls back.
        return new Runnable() {
            @Override
            public final void run() {
                showBackup(activity, layout, network, bannerId);
            }
        };
    }

    private static void showBackup(Activity activity, RelativeLayout layout, String network, String bannerId) {
        // network must not be null, because a switch on a null String throws NullPointerException.
        // Unknown names, and "IRON", which has no banner loader here, reach default and load
        // nothing.
        switch (network) {
            case "ADMOB":
                loadAdmob(activity, layout, bannerId, new AdRequest.Builder().build(), AdManager.NONE);
                break;
            case "APPLOVIN-D":
                loadApplovinDiscovery(activity, layout, bannerId, AdManager.NONE);
                break;
            case "APPLOVIN-M":
                loadApplovinMax(activity, layout, bannerId, AdManager.NONE);
                break;
            default:
                break;
        }
    }

    /**
     * removeAllViews runs first so that a banner from an earlier call is replaced rather than
     * stacked.
     */
    private static void show(RelativeLayout layout, View banner) {
        layout.removeAllViews();
        layout.addView(banner);
    }

    private static void loadAdmob(Activity activity, final RelativeLayout layout, String bannerId, AdRequest request, final Runnable onNoFill) {
        final AdView adView = new AdView(activity);
        // A fixed banner size; the size and the unit id are set before loadAd.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                show(layout, adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                onNoFill.run();
            }
        });
        // The listener is attached before loading so that it sees this load's result.
        adView.loadAd(request);
    }

    private static void loadApplovinDiscovery(Activity activity, final RelativeLayout layout, String zoneId, final Runnable onNoFill) {
        // The zone id goes into the view's constructor, which is why loadNextAd needs no argument.
        final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, zoneId, activity);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                show(layout, adView);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                onNoFill.run();
            }
        });
        adView.loadNextAd();
    }

    private static void loadApplovinMax(Activity activity, final RelativeLayout layout, String bannerId, final Runnable onNoFill) {
        // A new view is made for each call; an earlier banner stays in the layout until this one
        // loads and replaces it.
        final MaxAdView adView = new MaxAdView(bannerId, activity);
        adView.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                show(layout, adView);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                onNoFill.run();
            }
        });
        adView.loadAd();
    }
}
