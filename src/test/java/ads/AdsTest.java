/*
 * Checks the ad layer against network classes whose behaviour the tests control. Each class's
 * static fill decides whether it has an ad, and its shown list records the unit ids displayed. The
 * StaticSettings rule receives every class whose statics the tests alter. setUp clears the fills
 * and shown lists and makes one due IronSource call. The tests cover parsing the settings JSON
 * into AdConfig, showing an interstitial only on every interval-th call, falling back to the
 * backup network when the main one has no ad, and placing a banner from the configured or the
 * backup network.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.listeners.AdsConfigResponseListener;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAdService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import config.AdConfig;
import config.StaticSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ad settings response, and the interstitials and banners with the arguments the screens pass. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public final StaticSettings settings = new StaticSettings(AdConfig.class, InterstitialAd.class, AdView.class,
            AppLovinAdService.class, AppLovinAdView.class, MaxInterstitialAd.class, MaxAdView.class, IronSource.class);
    /**
     * One activity is set up per test and closed in destroy, so it does not outlive the test.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();

    @After
    public void destroy() {
        controller.close();
    }

    @Before
    public void setUp() {
        fill(false, false, false, false);
        AdManager.showIronSourceInterstitial(0); // a due call restarts the count
        for (List<String> shown : SHOWN) {
            shown.clear();
        }
    }

    /**
     * The order matches the networks array in eachNetworksInterstitialIsShownEveryIntervalCalls,
     * so SHOWN.get(n) is network n's list.
     */
    private static final List<List<String>> SHOWN =
            Arrays.asList(InterstitialAd.shown, AppLovinInterstitialAd.shown, MaxInterstitialAd.shown, IronSource.shown);

    /**
     * A network's banner and interstitial share one fill value. IronSource has only an
     * interstitial here.
     */
    private static void fill(boolean admob, boolean applovin, boolean max, boolean iron) {
        InterstitialAd.fill = AdView.fill = admob;
        AppLovinAdService.fill = AppLovinAdView.fill = applovin;
        MaxInterstitialAd.fill = MaxAdView.fill = max;
        IronSource.fill = iron;
    }

    /**
     * Builds one settings response. interval is spliced in raw after initialize_sdk_backup_ads, so
     * an empty string drops the interval key entirely. keyword1 lets a second parse be told apart
     * from the first.
     */
    private static String entry(String main, String interval, String keyword1) {
        return "{\"Ads\":[{\"status_app\":\"1\",\"link_redirect\":\"https://example.org\",\"select_main_ads\":\"" + main + "\","
                + "\"select_backup_ads\":\"APPLOVIN-M\",\"main_ads_banner\":\"b1\",\"main_ads_intertitial\":\"i1\","
                + "\"backup_ads_banner\":\"b2\",\"backup_ads_intertitial\":\"i2\",\"initialize_sdk\":\"x\",\"initialize_sdk_backup_ads\":\"y\""
                + interval + ",\"high_paying_keyword_1\":\"" + keyword1 + "\",\"high_paying_keyword_2\":\"k2\",\"high_paying_keyword_3\":\"k3\","
                + "\"high_paying_keyword_4\":\"k4\",\"high_paying_keyword_5\":\"k5\",\"main_native_ads_Admob_or_applovin\":\"n1\","
                + "\"backup_native_ads_Admob_or_applovin\":\"n2\"}]}";
    }

    @Test
    public void settingsResponseFillsTheFieldsAndAMissingKeyStopsTheRest() {
        // The first parse includes every key, so all fifteen string fields and the interval of 3
        // are copied.
        new AdsConfigResponseListener().onResponse(entry("ADMOB", ",\"interval_intertitial\":3", "k1"));
        assertEquals(Arrays.asList("1", "https://example.org", "ADMOB", "APPLOVIN-M", "b1", "i1", "b2", "i2", "k1", "k2", "k3", "k4", "k5", "n1", "n2"),
                Arrays.asList(AdConfig.statusApp, AdConfig.linkRedirect, AdConfig.selectMainAds, AdConfig.selectBackupAds,
                        AdConfig.mainAdsBanner, AdConfig.mainAdsInterstitial, AdConfig.backupAdsBanner, AdConfig.backupAdsInterstitial,
                        AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4,
                        AdConfig.highPayingKeyword5, AdConfig.mainNativeAds, AdConfig.backupNativeAds));
        assertEquals(3, AdConfig.intervalInterstitial);

        // No interval: the keys before it are copied, the ones after it keep their values.
        new AdsConfigResponseListener().onResponse(entry("IRON", "", "other"));
        // IRON replaces ADMOB because select_main_ads comes before the interval.
        // high_paying_keyword_1 keeps k1 from the first parse even though this response says
        // other.
        assertEquals("IRON", AdConfig.selectMainAds);
        assertEquals(3, AdConfig.intervalInterstitial);
        assertEquals("k1", AdConfig.highPayingKeyword1);
    }

    /**
     * Routes to the show method for the given main network, and the default branch covers IRON.
     * STARTAPP as the backup leaves no fallback that shows, so only the main unit can appear.
     */
    private void showMain(String network, int interval) {
        switch (network) {
            case "ADMOB":
                AdManager.showAdmobInterstitial(activity, "STARTAPP", "main", "backup", interval, "k1", "k2", "k3", "k4", "k5");
                break;
            case "APPLOVIN-D":
                AdManager.showApplovinDiscoveryInterstitial(activity, "STARTAPP", "main", "backup", interval);
                break;
            case "APPLOVIN-M":
                AdManager.showApplovinMaxInterstitial(activity, "STARTAPP", "main", "backup", interval);
                break;
            default:
                AdManager.showIronSourceInterstitial(interval);
        }
    }

    @Test
    public void eachNetworksInterstitialIsShownEveryIntervalCalls() {
        fill(true, true, true, true);
        AdConfig.mainAdsInterstitial = "main";
        String[] networks = {"ADMOB", "APPLOVIN-D", "APPLOVIN-M", "IRON"};
        // With interval 3 and the count zeroed by setUp, each network in turn shows nothing on its
        // first two calls and the main unit on its third.
        for (int n = 0; n < networks.length; n++) {
            showMain(networks[n], 3);
            showMain(networks[n], 3);
            assertEquals(networks[n], Collections.emptyList(), SHOWN.get(n));
            showMain(networks[n], 3);
            assertEquals(networks[n], Collections.singletonList("main"), SHOWN.get(n));
        }
        showMain("ADMOB", 0); // the viewers' 0: every call
        showMain("ADMOB", 0);
        // One entry comes from the loop and one from each interval-0 call, giving three.
        assertEquals(Arrays.asList("main", "main", "main"), InterstitialAd.shown);
    }

    @Test
    public void interstitialFallsBackToTheBackupNetworkAndAnUnknownOneShowsNone() {
        // Only AppLovin and MAX have ads, so the AdMob call falls back to its APPLOVIN-M backup
        // and MAX shows the backup unit.
        fill(false, true, true, false);
        AdManager.showAdmobInterstitial(activity, "APPLOVIN-M", "main", "backup", 0, "k1", "k2", "k3", "k4", "k5");
        assertEquals(Collections.singletonList("backup"), MaxInterstitialAd.shown);
        // Now only AdMob fills, so both AppLovin calls fall back to AdMob with their own backup
        // ids, which are recorded in call order.
        fill(true, false, false, false);
        AdManager.showApplovinMaxInterstitial(activity, "ADMOB", "main", "backup", 0);
        AdManager.showApplovinDiscoveryInterstitial(activity, "ADMOB", "main", "backup2", 0);
        assertEquals(Arrays.asList("backup", "backup2"), InterstitialAd.shown);

        // Calling setUp mid-test clears the fills and lists, so the last case starts fresh.
        setUp();
        fill(false, true, true, true);
        // AdMob has no ad and STARTAPP is not a network that shows, so nothing is displayed
        // anywhere even though the other three have ads.
        AdManager.showAdmobInterstitial(activity, "STARTAPP", "main", "backup", 0, "k1", "k2", "k3", "k4", "k5");
        assertEquals(Arrays.asList(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList()), SHOWN);
    }

    @Test
    public void bannerComesFromTheConfiguredNetworkOrTheBackup() {
        RelativeLayout layout = new RelativeLayout(activity);
        fill(true, false, false, false);
        // AdMob fills, so the APPLOVIN-M backup is not needed and an AdView is placed.
        BannerAdHelper.showAdmobBanner(activity, layout, "APPLOVIN-M", "b1", "b2", "k1", "k2", "k3", "k4", "k5");
        assertTrue(layout.getChildAt(0) instanceof AdView);
        // MAX has no ad, so the ADMOB backup places an AdView.
        BannerAdHelper.showApplovinMaxBanner(activity, layout, "ADMOB", "b1", "b2");
        assertTrue(layout.getChildAt(0) instanceof AdView);

        fill(false, false, true, false);
        // Only MAX fills, so the Discovery banner falls back to its APPLOVIN-M backup. A child
        // count of 1 shows that placing a banner leaves the layout with a single child.
        BannerAdHelper.showApplovinDiscoveryBanner(activity, layout, "APPLOVIN-M", "b1", "b2");
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof MaxAdView);

        fill(true, true, false, false);
        RelativeLayout empty = new RelativeLayout(activity);
        // MAX, the main network here, has no ad and IRON gives no banner fallback, so the layout
        // stays empty even though AdMob and AppLovin could fill.
        BannerAdHelper.showApplovinMaxBanner(activity, empty, "IRON", "b1", "b2");
        assertEquals(0, empty.getChildCount());
    }
}
