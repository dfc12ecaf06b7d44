// Stand-in: an AppLovin MAX ad.
package com.applovin.mediation;

public class MaxAd {
}
