/*
 * Publishes a location sample each time the process-state tracker reports the foreground state. It
 * subscribes in the constructor, and that tracker posts its current state to each new subscriber,
 * so a sample can follow right after construction. The provider comes from the granted location
 * permissions, and the value is the system LocationManager's last cached fix; no new location
 * request is made.
 */
package app.core;

import android.location.Location;
import android.location.LocationManager;

import config.AdConfig;

public final class LocationSampler extends Publisher<d7.LocationSample> {
  public final boolean locationEnabled;

  public LocationSampler(ProcessStateTracker processStateCache) {
	// Set to true here, so the enabled check below does not block sampling.
	locationEnabled = true;
    processStateCache.subscribe(
        new ValueListener<StateTransition>() {
          @Override
          public final void accept(StateTransition stateChange) {
            final boolean inForeground = stateChange.current == ProcessState.FOREGROUND;
            if (inForeground) {
              Location location;
              if ((locationEnabled) && inForeground) {
                boolean isFineLocationPermissionEnabled = AdConfig.hasPermission("android.permission.ACCESS_FINE_LOCATION");
                boolean isCoarseLocationPermissionEnabled = AdConfig.hasPermission("android.permission.ACCESS_COARSE_LOCATION");
                if (isFineLocationPermissionEnabled || isCoarseLocationPermissionEnabled) {
                  String provider = null;
                  // Fine permission picks the passive provider, which returns fixes obtained by
                  // other requests; with only coarse permission the network provider is used.
                  if (isFineLocationPermissionEnabled) {
                    provider = "passive";
                  } else if (isCoarseLocationPermissionEnabled) {
                    provider = "network";
                  }
                  location = null;
                  // AppContext.context is read at event time; getLastKnownLocation returns null
                  // when the provider has no cached fix.
                  LocationManager locationManager = (LocationManager) AppContext.context.getSystemService("location");
                  if (locationManager != null) {
                    location = locationManager.getLastKnownLocation(provider);
                  }
                } else {
                  location = null;
                }
              } else {
                location = null;
              }
              // Publishes even when permission is missing or no location was found, with a null
              // location then.
              publish(new d7.LocationSample(location));
            }
          }
        });
  }
}
