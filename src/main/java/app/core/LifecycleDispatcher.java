/*
 * Relays Android activity lifecycle callbacks to every listener in the registry. Pause calls
 * onAppIdle, resume calls onActivityDestroyed, and start and stop call the methods of the same
 * name. Create, destroy and state saving are ignored.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    public final LifecycleListenerRegistry registry;

    public LifecycleDispatcher(LifecycleListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.toString();
        // Each listener is called in turn on the thread that delivers the lifecycle callback,
        // which is the main thread.
        for (LifecycleListenerRegistry.ActivityListener listener : registry.listeners) {
            listener.onAppIdle();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.toString();
        for (LifecycleListenerRegistry.ActivityListener listener : registry.listeners) {
            // Resume is routed to onActivityDestroyed, the hook where LayoutTimingCallback records
            // the fl.resume metrics.
            listener.onActivityDestroyed(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.toString();
        for (LifecycleListenerRegistry.ActivityListener listener : registry.listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.toString();
        for (LifecycleListenerRegistry.ActivityListener listener : registry.listeners) {
            listener.onActivityStopped(activity);
        }
    }
}
