/*
 * Bindable target for BroadcastForwarder: onBind returns a new empty Binder, which is all the
 * forwarder needs to see that the connection was made.
 */
package messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The app's own service that BroadcastForwarder delivers intents to: it takes them on binding. */
public final class ForwardedIntentService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return new Binder();
  }
}
