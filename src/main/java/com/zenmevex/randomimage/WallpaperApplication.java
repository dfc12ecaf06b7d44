package com.zenmevex.randomimage;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;

import ads.AdSdkCallbacks;
import ads.AdapterStatusLogger;

/**
 * The app's process start: creates and joins the app's background parts.
 */
public class WallpaperApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new AdapterStatusLogger());
        AppLovinSdk.getInstance(this).initializeSdk(new AdSdkCallbacks(0));
    }
}
