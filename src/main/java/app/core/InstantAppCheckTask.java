/*
 * Background task that asks the Instant Apps library whether the app runs as an instant app,
 * stores that answer on its ActivityTracker through setInForeground, then calls dispatchState.
 * Without an app context it returns before dispatching.
 */
package app.core;

import android.content.Context;

import com.google.android.instantapps.InstantApps;

public final class InstantAppCheckTask extends BackgroundTask {
  public final ActivityTracker owner;

  public InstantAppCheckTask(ActivityTracker tracker) {
    owner = tracker;
  }

  @Override
  public final void execute() throws Exception {
    Context context = AppContext.get();
    if (context == null) {
      return;
    }
    try {
      // Probing for the class first turns a missing library into a caught ClassNotFoundException;
      // dispatchState still runs then.
      Class.forName(/* className= */ "com.google.android.instantapps.InstantApps");
      ActivityTracker.setInForeground(owner, InstantApps.isInstantApp(context));
      String.valueOf(ActivityTracker.isInForeground(owner));
    } catch (ClassNotFoundException e) {
      // Instant apps library is not available.
    }

    ActivityTracker.dispatchState(owner);
  }
}
