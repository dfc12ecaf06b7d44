// Stand-in: the Facebook mediation adapter for Google Mobile Ads; its class names the network extras, and
// MobileAds starts it and reports its status.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
