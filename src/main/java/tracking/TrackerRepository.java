package tracking;

/** The store the trackers share, over the data source they read from. */
public final class TrackerRepository {
  public final com.onesignal.p0_2 dataSource;

  public TrackerRepository(com.onesignal.p0_2 dataSource) {
    this.dataSource = dataSource;
  }
}
