/*
 * Base for the trackers, holding the shared repository, environment and callback as public final
 * fields that are set once. The class is abstract, so only subclasses such as OpenTracker and
 * SessionTracker get built.
 */
package tracking;

import com.onesignal.Environment;

import common.SharedCallback;

/** An entry that tracks one kind of app visit in the shared repository. */
public abstract class Tracker {
  public final TrackerRepository repository;
  public final Environment environment;
  public final SharedCallback callback;

  protected Tracker(TrackerRepository repository, Environment environment, SharedCallback callback) {
    this.repository = repository;
    this.environment = environment;
    this.callback = callback;
  }
}
