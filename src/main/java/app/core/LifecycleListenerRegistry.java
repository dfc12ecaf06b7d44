/*
 * Keeps one shared registry holding a list of activity lifecycle listeners. getInstance creates
 * the registry lazily under the class lock, and addListener appends under the list's own lock.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;

// This class allow to listen for activity lifecycle events.
public final class LifecycleListenerRegistry {
  /**
   * Shared instance, created on first getInstance call.
   */
  public static LifecycleListenerRegistry instance;

  /**
   * Assigned outside this class; it stays null here until then.
   */
  public LifecycleDispatcher listener;
  /**
   * addListener synchronizes on the list itself, so readers that take the same lock see a
   * consistent list.
   */
  public final ArrayList<ActivityListener> listeners = new ArrayList<>();


  /**
   * The method-level lock stops two threads from each creating their own instance.
   */
  public synchronized static LifecycleListenerRegistry getInstance() {
    if (instance == null) {
      instance = new LifecycleListenerRegistry();
    }
    return instance;
  }


  /**
   * Adds under the list's own lock; adding the same listener twice keeps both entries.
   */
  public final void addListener(ActivityListener listenerInstance) {
    synchronized (listeners) {
      listeners.add(listenerInstance);
    }
  }


  // ActivityListener is the nested interface used by external components to subscribe for
  // activity lifecycle events.
  public interface ActivityListener {
    /** Called when the lifecycle event is observed for an activity. */
    void onActivityStarted(Activity activity);
    void onActivityStopped(Activity activity);
    void onActivityDestroyed(Activity activity);

    /**
     * Unlike the three other callbacks, this one takes no activity.
     */
    void onAppIdle();
  }
}
