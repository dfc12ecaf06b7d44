// Stand-in: the settings AppLovin hands to its start callback (the app reads none).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
