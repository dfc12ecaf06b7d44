package app.core;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Keeps the tracker's started count, activity map and current record in step with the lifecycle
 * callbacks.
 */
public final class ActivityLifecycleObserver implements LifecycleListenerRegistry.ActivityListener {
  public final ActivityStateTracker tracker;

  public ActivityLifecycleObserver(ActivityStateTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void onAppIdle() {
    System.nanoTime();
  }

  @Override
  public final void onActivityStarted(final Activity activity) {
    activity.toString();

    // If there is another activity in the stack, set it as parent
    SessionRecord parent = tracker.currentActivityInfo;
    // The new record's parent is the previously current label, or null for the first activity.
    String parentName = parent == null ? null : parent.label;
    String className = activity.getClass().getSimpleName();

    // Update stack pointer and add activity to stack using its string form as key
    tracker.currentActivityInfo = new SessionRecord(className, parentName);
    // Keyed by toString; onActivityStopped removes the entry with the same key.
    tracker.activities.put(activity.toString(), tracker.currentActivityInfo);

    // A count going from 0 to 1 marks the first started activity. A stop caused by a configuration
    // change suppresses it, and the flag is refreshed only on stop.
    if (++tracker.startedCount == 1 && !tracker.changingConfigurations) {
      activity.toString();
      System.nanoTime();
    }

    // Detect when the View hierarchy is done being constructed or re-constructed.
    final Window window = activity.getWindow();

    // The listener removes itself on its first layout pass, so it runs once per start.
    window.getDecorView().getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public final void onGlobalLayout() {
                ViewTreeObserver vto = window.getDecorView().getViewTreeObserver();
                vto.removeOnGlobalLayoutListener(this);
              }
            });
  }

  @Override
  public final void onActivityStopped(final Activity activity) {

    // Remove activity from hash map
    tracker.activities.remove(activity.toString());

    // Store whether activity is changing configurations
    tracker.changingConfigurations = activity.isChangingConfigurations();

    // Back to 0 without a configuration change means no activity remains started.
    if (--tracker.startedCount == 0 && !tracker.changingConfigurations) {
      activity.toString();
      System.nanoTime();
    }
  }

  @Override
  public final void onActivityDestroyed(final Activity activity) {
  }
}
