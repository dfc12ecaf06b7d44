/*
 * Tracker subtype for session entries. It adds nothing and passes its three collaborators straight
 * to Tracker.
 */
package tracking;

import com.onesignal.Environment;

import common.SharedCallback;

/** Tracks the app's session entries. */
public final class SessionTracker extends Tracker {
  public SessionTracker(TrackerRepository repository, Environment environment, SharedCallback callback) {
    super(repository, environment, callback);
  }
}
