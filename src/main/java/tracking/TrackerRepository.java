package tracking;

/** The store the trackers share, over the data source they read from. */
public final class TrackerRepository {
  public final com.onesignal.DataSource dataSource;

  public TrackerRepository(com.onesignal.DataSource dataSource) {
    this.dataSource = dataSource;
  }
}
