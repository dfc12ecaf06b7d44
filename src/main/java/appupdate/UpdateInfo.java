/*
 * Holds the result of one update check and the intent that starts the update flow.
 */
package appupdate;

import android.app.PendingIntent;

/**
 * What the store's update service tells about this app: the version it offers, whether an update is
 * available (1: none, 2: available, 3: one in progress), the install's status and the flow's intent.
 */
public final class UpdateInfo {
    public final String packageName;
    public final int availableVersionCode;
    public final int updateAvailability;
    /**
     * Stored as given; its codes are not listed here.
     */
    public final int installStatus;

    public UpdateInfo(String packageName, int availableVersionCode, int updateAvailability, int installStatus,
            PendingIntent flowIntent) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.flowIntent = flowIntent;
    }

    /** The intent that opens the update flow; null when the service gave none. */
    public final PendingIntent updateIntentFor(UpdateOptions options) {
        return flowIntent;
    }

    /**
     * Set once by the constructor and may be null.
     */
    private final PendingIntent flowIntent;
}
