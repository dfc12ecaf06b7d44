/*
 * Forwards an intent to ForwardedIntentService by binding to the service rather than starting it,
 * and reports the delivery as a Task. A copy of the intent is pointed at the service, and binding
 * with BIND_AUTO_CREATE creates the service if needed. The connection unbinds as soon as it
 * connects and completes the task.
 */
package messaging;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Delivers a received intent to the app's own service by binding to it, which Android O and
 * later allow where starting the service from the background is refused.
 */
public final class BroadcastForwarder {
  public static final Object lock = new Object();

  private BroadcastForwarder() {
  }

  /**
   * The task gives Activity.RESULT_OK once the service has taken the intent, and fails when the
   * service can't be bound.
   */
  public static Task<Integer> dispatch(final Context context, Intent intent) {
    final TaskCompletionSource<Integer> delivered = new TaskCompletionSource<>();
    Intent target = new Intent(intent).setClass(context, ForwardedIntentService.class);
    ServiceConnection connection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        // Unbinding right away ends the binding once the intent is delivered; trySetResult ignores
        // any later connect after the task is done.
        context.unbindService(this);
        delivered.trySetResult(Activity.RESULT_OK);
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
      }
    };
    synchronized (lock) {
      // When bindService returns false, the connection is still released with unbindService and
      // the task fails, naming the target component.
      if (!context.bindService(target, connection, Context.BIND_AUTO_CREATE)) {
        context.unbindService(connection);
        delivered.trySetException(new IllegalStateException("Cannot bind to " + target.getComponent()));
      }
    }
    return delivered.getTask();
  }
}
