/*
 * Static holder of the ad settings, plus small manifest and permission checks. The fields start
 * empty or 0 and are overwritten when the settings response is handled, so code that reads them
 * earlier sees those defaults. canHandle and isBlocked read boolean meta-data from the manifest's
 * application entry through metaData. hasPermission asks the platform about this process's pid and
 * uid.
 */
package config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import app.core.AppContext;

/**
 * The app's ad settings, filled from the "Ads" entry of the settings response by
 * AdsConfigResponseListener and read by the screens and the ad helpers.
 */
public final class AdConfig {
    public static String statusApp = "";
    public static String linkRedirect = "";
    /** The main network: ADMOB, APPLOVIN-D, APPLOVIN-M, IRON or another value that shows no ad. */
    public static String selectMainAds = "";
    /** The network tried when the main one has no fill. */
    public static String selectBackupAds = "";
    public static String mainAdsBanner = "";
    public static String mainAdsInterstitial = "";
    public static String backupAdsBanner = "";
    public static String backupAdsInterstitial = "";
    /** An interstitial is shown every this many calls. */
    public static int intervalInterstitial = 0;
    public static String highPayingKeyword1 = "";
    public static String highPayingKeyword2 = "";
    public static String highPayingKeyword3 = "";
    public static String highPayingKeyword4 = "";
    public static String highPayingKeyword5 = "";
    /** The native ad units. */
    public static String mainNativeAds = "";
    public static String backupNativeAds = "";

    /** Whether an opened push message may open the app: manifest meta-data "messaging.open_app", true when absent. */
    public static boolean canHandle(Context context) {
        return metaData(context).getBoolean("messaging.open_app", true);
    }

    /** Whether the launch URLs of opened push messages are suppressed: meta-data "messaging.suppress_launch_urls", false when absent. */
    public static boolean isBlocked(Context context) {
        return metaData(context).getBoolean("messaging.suppress_launch_urls", false);
    }

    /**
     * Returns Bundle.EMPTY both when the package can't be found and when the manifest declares no
     * meta-data. The callers' getBoolean then falls back to its default; for example, canHandle
     * gives true.
     */
    private static Bundle metaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : Bundle.EMPTY;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }

    /** Whether the app holds the named permission. */
    public static boolean hasPermission(String name) {
        // Needs AppContext.context, which WallpaperApplication sets in startCore; checking with
        // this process's pid and uid reports what the app itself holds.
        return AppContext.context.checkPermission(name, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
