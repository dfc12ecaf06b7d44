package app.core;

import android.os.Bundle;

// A system level event, such as low memory, with optional extras.
public final class SystemEvent {
  // The type of system event that occurred
  public final int eventType;
  // Contains any additional metadata in the bundle, may be null.
  public final Bundle extras;

  /**
   * extras may be null, so readers must check before looking up keys.
   */
  public SystemEvent(int eventType, Bundle extras) {
    this.eventType = eventType;
    this.extras = extras;
  }
}
