// Stand-in: an AppLovin ad, known by its zone.
package com.applovin.sdk;

public class AppLovinAd {
    private final String zoneId;

    public AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
