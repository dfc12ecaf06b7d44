/*
 * Wraps the DataSource that the trackers share in one public final field, set at construction.
 */
package tracking;

import com.onesignal.DataSource;

/** The store the trackers share, over the data source they read from. */
public final class TrackerRepository {
  public final DataSource dataSource;

  public TrackerRepository(DataSource dataSource) {
    this.dataSource = dataSource;
  }
}
