// Stand-in: the AppLovin SDK's entry point (one instance per process); initializeSdk starts it at once and keeps
// the listener it called back in initializedWith.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();
    private final AppLovinAdService adService = new AppLovinAdService();
    /** The listener of the last initializeSdk call; null before the SDK is started. */
    public SdkInitializationListener initializedWith;

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    /**
     * This stub reports the start at once, inside the call; the real SDK finishes initializing
     * asynchronously.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        initializedWith = listener;
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
