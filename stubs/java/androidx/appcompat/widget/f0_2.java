// Stand-in: a shrunk multi-role callback. Kind 5, the only one used here, ends a topic request:
// it drops the topic (second) from the pending map of the queue (first) and passes the task on.
package androidx.appcompat.widget;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class f0_2 implements Continuation {
  public final int kind;
  public final Object first;
  public final Object second;

  public f0_2(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public Task then(Task task) {
    d7.z queue = (d7.z) first;
    synchronized (queue) {
      queue.b.remove(second);
    }
    return task;
  }
}
