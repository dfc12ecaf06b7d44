// Stand-in: the Facebook mediation adapter for Google Mobile Ads; only its class names the network extras.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
