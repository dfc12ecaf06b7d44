/*
 * Wraps the store's update service for this app. getAppUpdateInfo reads the installed version code
 * and builds an UpdateInfo from the service's state, returning it in a task that is already
 * settled. startUpdateFlow launches the flow's intent sender and keeps the flow's outcome in
 * updateTask, and completeUpdate asks the service to install. All listeners share one list, and
 * each one gets every install state a flow reports, so register them before starting a flow.
 * updateTask is null until the first startUpdateFlow call.
 */
package appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.android.vending.UpdateService;
import com.google.android.play.core.install.InstallState;

import installs.StateListener;

import tasks.PendingTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Asks the store's update service about this app's update, runs its flow and completes its install.
 */
public final class UpdateManager {
    public UpdateManager(Context context) {
        this.context = context;
    }

    /** A task that finishes with this app's UpdateInfo, or with the service's error. */
    public final PendingTask getAppUpdateInfo() {
        // The task is settled before the caller sees it, either with the UpdateInfo or with the
        // failure; MainActivity adds its listener and then calls flushListeners.
        PendingTask task = new PendingTask();
        try {
            String packageName = context.getPackageName();
            // An unknown package makes getPackageInfo throw NameNotFoundException; the catch turns
            // that, like any other exception, into the task's failure.
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            task.setResult(new UpdateInfo(packageName, UpdateService.availableVersionCode,
                    UpdateService.availability(versionCode), UpdateService.installStatus,
                    UpdateService.flowIntent(context)));
        } catch (Exception e) {
            task.setFailure(e);
        }
        return task;
    }

    /** The listener hears each install state of the update flows started from here. */
    public final void registerListener(StateListener listener) {
        listeners.add(listener);
    }

    /** Opens the update flow; its result comes in getUpdateTask(), its install states to the listeners. */
    public final void startUpdateFlow(UpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
        // REQUEST_UPDATE is the request code the activity's onActivityResult sees for this flow.
        activity.startIntentSenderForResult(info.updateIntentFor(UpdateOptions.defaults()).getIntentSender(),
                REQUEST_UPDATE, null, 0, 0, 0);
        // Each flow gets a new task, so getUpdateTask returns only the last one.
        updateTask = new PendingTask();
        updateTask.setResult(UpdateService.runFlow(info.packageName, new Consumer<InstallState>() {
            @Override
            public final void accept(InstallState state) {
                // Every install state goes to each registered listener, in the order they were
                // registered.
                for (StateListener listener : listeners) {
                    listener.onStateUpdate(state);
                }
            }
        }));
    }

    /** The task of the last update flow started. */
    public final PendingTask getUpdateTask() {
        return updateTask;
    }

    /** Installs the downloaded update. */
    public final void completeUpdate() {
        UpdateService.install();
    }

    private static final int REQUEST_UPDATE = 1001;
    private final Context context;
    private final List<StateListener> listeners = new ArrayList<>();
    private PendingTask updateTask;
}
