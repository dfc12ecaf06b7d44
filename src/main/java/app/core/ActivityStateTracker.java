package app.core;

import java.util.HashMap;

/**
 * Plain mutable state written by ActivityLifecycleObserver from lifecycle callbacks. Nothing here
 * synchronizes access to it.
 */
public final class ActivityStateTracker {
  public static ActivityStateTracker instance;

  // Number of activities currently started
  public int startedCount = 0;

  // True when the last stopped activity was changing configurations.
  public boolean changingConfigurations = false;
  public ActivityLifecycleObserver lifecycleObserver;

  // Maps each started activity's string form to its info
  public final HashMap activities = new HashMap<>();


  // Current activity info: holds the info of current activity
  public SessionRecord currentActivityInfo;


}
