// Stand-in: Google Mobile Ads' start. It starts the one mediation adapter the app ships (the Facebook
// adapter stand-in) and reports it by class name: ready, with the milliseconds its start took.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.SystemClock;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    /**
     * This stub calls the listener before returning, where the real SDK completes initialization
     * in the background.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.elapsedRealtime();
        new FacebookAdapter();
        final int latency = (int) (SystemClock.elapsedRealtime() - start);
        final Map<String, AdapterStatus> adapters = new HashMap<>();
        adapters.put(FacebookAdapter.class.getName(), new AdapterStatus() {
            @Override
            public String getDescription() {
                return "Ready";
            }

            @Override
            public int getLatency() {
                return latency;
            }
        });
        listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return adapters;
            }
        });
    }
}
