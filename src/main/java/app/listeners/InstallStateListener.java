/*
 * Watches install state updates for MainActivity and calls its completeUpdate once the status is
 * DOWNLOADED. Every other status is ignored.
 */
package app.listeners;

import android.util.Log;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.zenmevex.randomimage.activity.MainActivity;

import installs.StateListener;

public final class InstallStateListener implements StateListener {
    public InstallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(Object update) {
        // The cast assumes each update is a Play Core InstallState.
        InstallState state = (InstallState)update;
        int installStatus = state.installStatus();
        if (installStatus == InstallStatus.DOWNLOADED) {
            Log.d("InstallDownloded", "InstallStatus sucsses");
            activity.completeUpdate();
        }

    }

    private final MainActivity activity;
}
