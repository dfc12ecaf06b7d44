/*
 * Logs each mediation adapter's name, description and latency at debug level under MyApp when
 * initialization completes, with the same output as AdapterStatusLogger.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdapterStatusLogger2 implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Map<String, AdapterStatus> adapterStatusMap = status.getAdapterStatusMap();
        for (String adapterClass : adapterStatusMap.keySet()) {
            AdapterStatus adapterStatus = adapterStatusMap.get(adapterClass);
            // Lines appear in the map's key iteration order, one per adapter and none for an empty
            // map.
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
        }
    }
}
