package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Forwards four lifecycle callbacks to every listener in registry. Created, destroyed and
 * save-instance-state are not forwarded.
 */
public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    public final LifecycleDispatcher2 registry;

    public LifecycleDispatcher(LifecycleDispatcher2 registry) {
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
        // Pause is forwarded as onAppIdle.
        activity.toString();
        for (LifecycleDispatcher2.ActivityListener listener : (ArrayList<LifecycleDispatcher2.ActivityListener>) registry.listeners) {
            listener.onAppIdle();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.toString();
        // Resume is forwarded as onActivityDestroyed, which LayoutTimingCallback uses to record
        // fl.resume metrics.
        for (LifecycleDispatcher2.ActivityListener listener : (ArrayList<LifecycleDispatcher2.ActivityListener>) registry.listeners) {
            listener.onActivityDestroyed(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.toString();
        // Each start lets LayoutTimingCallback attach a one-shot layout listener.
        for (LifecycleDispatcher2.ActivityListener listener : (ArrayList<LifecycleDispatcher2.ActivityListener>) registry.listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.toString();
        for (LifecycleDispatcher2.ActivityListener listener : (ArrayList<LifecycleDispatcher2.ActivityListener>) registry.listeners) {
            listener.onActivityStopped(activity);
        }
    }
}
