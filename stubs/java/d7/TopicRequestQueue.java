// Stand-in: the push SDK's topic request queue: executor runs the continuations, pending holds the
// pending request of each topic.
package d7;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class TopicRequestQueue {
  public final Executor executor;
  public final Map<String, Object> pending = new HashMap<>();

  public TopicRequestQueue(Executor executor) {
    this.executor = executor;
  }
}
