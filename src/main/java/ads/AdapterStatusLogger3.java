/*
 * Prints one MyApp debug line for each adapter reported in the initialization status, once the
 * Mobile Ads SDK signals completion.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

// A listener to determine when the initialization completes for all of the adapters in
// initialization.
public final class AdapterStatusLogger3 implements OnInitializationCompleteListener {

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    Map<String, AdapterStatus> adapterStatusMap = status.getAdapterStatusMap();
    // Walks the keys and fetches each status by key rather than iterating entries; one log line is
    // written per adapter, none if the map is empty.
    for (String adapterClass : adapterStatusMap.keySet()) {
      AdapterStatus adapterStatus = adapterStatusMap.get(adapterClass);
      Log.d("MyApp", String.format(
          "Adapter name: %s, Description: %s, Latency: %d",
          adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
    }
  }
}
