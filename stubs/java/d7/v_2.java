// Stand-in: the push service's request channel. a is the app's sender id; each request waits
// in requests until the caller answers it (there is no push service here).
package d7;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class v_2 {
  public final Object a;
  public final List<TaskCompletionSource<Bundle>> requests = new ArrayList<>();

  public v_2(Object a) {
    this.a = a;
  }

  /** The sender id of the app's push settings. */
  public static String c(Object settings) {
    return String.valueOf(settings);
  }

  /** Sends a request for the token to the push service. */
  public Task<Bundle> b(String token, String senderId, Bundle extras, String scope) {
    extras.putString("token", token);
    extras.putString("sender", senderId);
    extras.putString("scope", scope);
    TaskCompletionSource<Bundle> request = new TaskCompletionSource<>();
    synchronized (requests) {
      requests.add(request);
    }
    return request.getTask();
  }

  /** The push service's answer to a request, as it came. */
  public Task<Bundle> a(Task<Bundle> response) {
    return response;
  }
}
