/*
 * Keeps only the label; the other constructor argument is not stored.
 */
package app.core;

import java.util.HashMap;

public final class SessionRecord {
  public final String label;

  public SessionRecord(String label, String extra) {
    this.label = label;
    System.nanoTime();
    new HashMap();
  }
}
