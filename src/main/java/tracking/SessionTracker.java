package tracking;

/** Tracks the app's session entries. */
public final class SessionTracker extends Tracker {
  public SessionTracker(TrackerRepository repository, com.onesignal.Environment environment, common.SharedCallback callback) {
    super(repository, environment, callback);
  }
}
