// Stand-in: the Play Store's in-app update service. It answers from its settings, which only a test's own call
// sets (with none, no update is available); its flow reports the download's statuses and ends with RESULT_OK.
package com.android.vending;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.function.Consumer;

public final class UpdateService {
    /** The version code the store offers; 0: none. */
    public static int availableVersionCode;
    /** Where this app's update download stands (an InstallStatus); DOWNLOADED: it waits to be installed. */
    public static int installStatus;
    /** The statuses the update flow's download goes through. */
    public static int[] progress = {InstallStatus.PENDING, InstallStatus.DOWNLOADING, InstallStatus.DOWNLOADED};
    /** When set, update info requests fail with it. */
    public static Exception failure;

    /** The update availability for the installed versionCode: in progress while a downloaded update waits, available for a newer one. */
    public static int availability(int versionCode) throws Exception {
        if (failure != null) {
            throw failure;
        }
        if (installStatus == InstallStatus.DOWNLOADED) {
            return UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
        }
        return availableVersionCode > versionCode ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    /** The intent of the store's update flow. */
    public static PendingIntent flowIntent(Context context) {
        Intent intent = new Intent("com.android.vending.UPDATE_FLOW").setPackage("com.android.vending");
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /** Runs the update flow: each status of the download goes to the listener. */
    public static int runFlow(String packageName, Consumer<InstallState> listener) {
        for (int status : progress) {
            installStatus = status;
            // the library's factory: (status, bytes downloaded, bytes in all, error code, package)
            listener.accept(InstallState.zza(status, 0, 0, 0, packageName));
        }
        return Activity.RESULT_OK;
    }

    /** Installs a downloaded update. */
    public static void install() {
        if (installStatus == InstallStatus.DOWNLOADED) {
            installStatus = InstallStatus.INSTALLED;
        }
    }
}
