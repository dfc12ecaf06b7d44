/*
 * Swallows native ad load errors, so a failed fallback request leaves the container as it was.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdFailedListener extends AdListener{
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

}
