/*
 * Opens MainActivity with different states set on UpdateService's static fields and checks how the
 * activity answers the update check: with a toast, a started update flow, a snackbar offering the
 * install, or the install itself. Each test sets the fields before opening, because the check runs
 * during setup. ScreenHost's settings rule covers UpdateService, so the values do not carry from
 * one test to the next.
 */
package com.zenmevex.randomimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.vending.UpdateService;
import com.google.android.play.core.install.model.InstallStatus;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity asks the update service (its stand-in set by each test, put back by ScreenHost) as it opens. */
public class AppUpdateTest extends ScreenHost {
    private static MainActivity open() {
        return open(MainActivity.class, null);
    }

    /** The action of the snackbar completeUpdate shows; null when none shows. */
    private static View reload(MainActivity main) {
        // Snackbar's manager shows it through the main looper
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main.findViewById(com.google.android.material.R.id.snackbar_action);
    }

    @Test
    public void noUpdateToasts() {
        open();
        // With no field set, the service reports no update, and setup has already left this toast.
        assertEquals("No Update Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void availableUpdateStartsTheFlowAndItsResultReachesUpdateTaskListener() {
        // A version code of 1000 makes an update available to the app opened here.
        UpdateService.availableVersionCode = 1000;
        MainActivity main = open();
        // The flow is started as an IntentSender request, which the activity's shadow records.
        assertNotNull(shadowOf(main).getLastIntentSenderRequest());
        // delivered through the main looper before setup() returned, on the test's (main) thread
        assertEquals("result :-1", ShadowLog.getLogsForTag("UpdateFlow").get(0).msg);
    }

    @Test
    public void failedRequestToasts() {
        // The failure set here makes the update request fail, and MainActivity reports this with a
        // toast.
        UpdateService.failure = new IllegalStateException("store unreachable");
        open();
        assertEquals("In-App Request Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyInstallStatusDownloadedCompletes() {
        UpdateService.availableVersionCode = 1000;
        // Every install status except DOWNLOADED passes without a snackbar; the second run adds
        // DOWNLOADED after DOWNLOADING, and only then does the reload action appear.
        UpdateService.progress = new int[] {InstallStatus.PENDING, InstallStatus.DOWNLOADING, InstallStatus.INSTALLING,
                InstallStatus.INSTALLED, InstallStatus.FAILED, InstallStatus.CANCELED};
        assertNull(reload(open()));
        UpdateService.progress = new int[] {InstallStatus.DOWNLOADING, InstallStatus.DOWNLOADED};
        assertNotNull(reload(open()));
    }

    @Test
    public void reloadActionInstallsThroughTheManager() {
        // An update that is already downloaded when the activity opens skips the flow and goes
        // straight to the snackbar.
        UpdateService.installStatus = InstallStatus.DOWNLOADED;
        MainActivity main = open();
        assertNull(shadowOf(main).getLastIntentSenderRequest());
        reload(main).performClick();
        // Clicking the action asks the manager to complete the update, which moves the service's
        // status to INSTALLED.
        assertEquals(InstallStatus.INSTALLED, UpdateService.installStatus);
    }
}
