// Stand-in: the push service's request channel. settings are the app's push settings; each request
// waits in requests until the caller answers it (there is no push service here).
package d7;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class RequestChannel {
  public final Object settings;
  public final List<TaskCompletionSource<Bundle>> requests = new ArrayList<>();

  public RequestChannel(Object settings) {
    this.settings = settings;
  }

  /** The sender id of the app's push settings. */
  public static String senderId(Object settings) {
    return String.valueOf(settings);
  }

  /** Sends a request for the token to the push service. */
  public Task<Bundle> request(String token, String senderId, Bundle extras, String scope) {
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
  public Task<Bundle> response(Task<Bundle> response) {
    return response;
  }
}
