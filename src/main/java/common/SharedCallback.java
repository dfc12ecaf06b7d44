/*
 * Stateless, so the one DEFAULT instance serves every chain. Task.getResult throws a
 * RuntimeExecutionException when the task being followed failed.
 */
package common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * The callback shared by the trackers and the forwarded dispatch: as a continuation it gives the
 * result of the task it follows, and rethrows its failure.
 */
public final class SharedCallback implements Continuation {
  public static final SharedCallback DEFAULT = new SharedCallback();

  @Override
  public Object then(Task task) {
    return task.getResult();
  }
}
