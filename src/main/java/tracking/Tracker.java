package tracking;

/** An entry that tracks one kind of app visit in the shared repository. */
public abstract class Tracker {
  public final TrackerRepository repository;
  public final com.onesignal.Environment environment;
  public final common.SharedCallback callback;

  protected Tracker(TrackerRepository repository, com.onesignal.Environment environment, common.SharedCallback callback) {
    this.repository = repository;
    this.environment = environment;
    this.callback = callback;
  }
}
