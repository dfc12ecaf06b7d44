package config;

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
    public static boolean canHandle(android.content.Context context) {
        return metaData(context).getBoolean("messaging.open_app", true);
    }

    /** Whether the launch URLs of opened push messages are suppressed: meta-data "messaging.suppress_launch_urls", false when absent. */
    public static boolean isBlocked(android.content.Context context) {
        return metaData(context).getBoolean("messaging.suppress_launch_urls", false);
    }

    private static android.os.Bundle metaData(android.content.Context context) {
        try {
            android.os.Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : android.os.Bundle.EMPTY;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return android.os.Bundle.EMPTY;
        }
    }

    /** Whether the app holds the named permission. */
    public static boolean hasPermission(String name) {
        return app.core.AppContext.context.checkPermission(name, android.os.Process.myPid(), android.os.Process.myUid())
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
