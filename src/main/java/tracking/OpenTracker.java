/*
 * Tracker subtype for open entries. It adds nothing and passes its three collaborators straight to
 * Tracker.
 */
package tracking;

import com.onesignal.Environment;

import common.SharedCallback;

/** Tracks the app's open entries. */
public final class OpenTracker extends Tracker {
  public OpenTracker(TrackerRepository repository, Environment environment, SharedCallback callback) {
    super(repository, environment, callback);
  }
}
