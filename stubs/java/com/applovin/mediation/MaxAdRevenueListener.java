// Stand-in: AppLovin MAX's revenue callback (the stand-in pays none).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
