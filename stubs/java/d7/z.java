// Stand-in: the push SDK's topic request queue: a runs the continuations, b holds the pending
// request of each topic.
package d7;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class z {
  public final Executor a;
  public final Map<String, Object> b = new HashMap<>();

  public z(Executor a) {
    this.a = a;
  }
}
