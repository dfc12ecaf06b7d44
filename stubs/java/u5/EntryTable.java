// Stand-in: the measurement SDK's entry table.
package u5;

import java.util.HashMap;
import java.util.Map;

public class EntryTable {
  public final Map<Object, Entry> entries = new HashMap<>();
}
