// Stand-in: ends a topic request: it drops the topic from the queue's pending map and passes the
// task on.
package d7;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class TopicRequestEnd implements Continuation {
  public final TopicRequestQueue queue;
  public final String topic;

  public TopicRequestEnd(TopicRequestQueue queue, String topic) {
    this.queue = queue;
    this.topic = topic;
  }

  @Override
  public Task then(Task task) {
    synchronized (queue) {
      queue.pending.remove(topic);
    }
    return task;
  }
}
