/*
 * String keys for the session and open trackers; the private constructor prevents instances.
 */
package constants;

/** Keys of the trackers a CrossProcessLock holds. */
public final class TrackerKeys {
  public static final String SESSION = "session";
  public static final String OPEN = "open";

  private TrackerKeys() {
  }
}
