// Stand-in: the location sample type that app.core.LocationSampler publishes (an outside SDK's class that can't be had).
package d7;

import android.location.Location;

public final class LocationSample {
    /** The last known location, or null when there was no permission or no fix. */
    public final Location location;

    public LocationSample(Location location) {
        this.location = location;
    }
}
