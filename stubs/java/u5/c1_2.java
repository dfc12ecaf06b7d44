// Stand-in: the measurement SDK's entry table; e holds the entries.
package u5;

import java.util.HashMap;
import java.util.Map;

public class c1_2 {
  public final Map<Object, z0_2> e = new HashMap<>();
}
