/*
 * Revenue listener for MAX ads that writes a fixed debug line and ignores the ad passed in. It
 * also carries one process-wide static flag, which is false until assigned.
 */
package tracking;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Logs the revenue MAX reports for a native ad. nativeBanner asks the Facebook adapter for a
 * native banner in AdMob native requests.
 */
public final class AdRevenueTracker implements MaxAdRevenueListener {
    public static boolean nativeBanner;

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        Log.d("AdRevenueTracker", "MAX native ad revenue paid");
    }
}
