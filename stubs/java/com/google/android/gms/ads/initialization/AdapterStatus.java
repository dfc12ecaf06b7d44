// Stand-in: one mediation adapter's start result.
package com.google.android.gms.ads.initialization;

/**
 * The real interface also has getInitializationState; this one lacks it.
 */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
