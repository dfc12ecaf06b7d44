package tracking;

/** Tracks the app's open entries. */
public final class OpenTracker extends Tracker {
  public OpenTracker(TrackerRepository repository, com.onesignal.Environment environment, common.SharedCallback callback) {
    super(repository, environment, callback);
  }
}
