/*
 * Handles the result of an app update query for MainActivity. On success it logs the update info
 * and then takes one of three paths. It starts the update flow and attaches an UpdateTaskListener
 * to the resulting task, or completes an update already in progress, or shows that no update is
 * available. A failed query only shows a toast.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import appupdate.UpdateInfo;
import appupdate.UpdateOptions;

import callbacks.UpdateTaskListener;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.zenmevex.randomimage.activity.MainActivity;

import tasks.FailureCallback;
import tasks.ListenerEntry;
import tasks.MainRunner;
import tasks.PendingTask;
import tasks.SuccessCallback;
import tasks.TaskRunners;

public final class AppUpdateListener implements FailureCallback, SuccessCallback {
    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        Toast.makeText(activity, "In-App Request Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        UpdateInfo appUpdateInfo = (UpdateInfo)result;

        String packageName;
        int availableVersionCode;
        int updateAvailability;
        packageName = appUpdateInfo.packageName;
        availableVersionCode = appUpdateInfo.availableVersionCode;
        updateAvailability = appUpdateInfo.updateAvailability;

        String message = (new StringBuilder()).append("packageName :")
                .append(packageName).append(", availableVersionCode :")
                .append(availableVersionCode).append(", updateAvailability :")
                .append(updateAvailability).append(", installStatus :")
                .append(appUpdateInfo.installStatus).toString();

        Log.d("appUpdateInfo :", message);
        // Both tests must pass to start the flow; an available update whose intent for the default
        // options is null falls through to the "No Update Available" toast.
        if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.updateIntentFor(UpdateOptions.defaults()) != null) {
            try {
                activity.appUpdateManager.startUpdateFlow(appUpdateInfo, activity);
                // The task is fetched only after startUpdateFlow returns. The listener, set to run
                // on TaskRunners.MAIN, is added to the task's list before flushListeners is
                // called.
                PendingTask task = activity.appUpdateManager.getUpdateTask();
                UpdateTaskListener listener = new UpdateTaskListener(activity);
                MainRunner executor = TaskRunners.MAIN;
                ListenerEntry entry = new ListenerEntry(executor, listener);
                task.listeners.add(entry);
                task.flushListeners();
            } catch (IntentSender.SendIntentException e) {
                // If sending the intent fails, the stack trace is printed and the "update is
                // there" log below still runs.
                e.printStackTrace();
            }

            Log.d("UpdateAvailable", "update is there ");
        } else if (updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            Log.d("Update", "3");
            // For an update already in progress, MainActivity.completeUpdate is called instead of
            // starting a new flow.
            activity.completeUpdate();
        } else {
            Toast.makeText(activity, "No Update Available", Toast.LENGTH_SHORT).show();
            Log.d("NoUpdateAvailable", "update is not there ");
        }

    }

    private final MainActivity activity;
}
