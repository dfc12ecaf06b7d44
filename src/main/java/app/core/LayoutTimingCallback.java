/*
 * Lifecycle listener that records PerfMonitor metrics for the first layout and for each resume. On
 * activity start it attaches a one-shot global layout listener. The first layout pass records the
 * fl.layout metrics and unregisters the monitor's callback, so no later start adds another.
 */
package app.core;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class LayoutTimingCallback implements LifecycleListenerRegistry.ActivityListener {
    public final PerfMonitor monitor;

    public LayoutTimingCallback(PerfMonitor perfMonitor) {
        monitor = perfMonitor;
    }

    @Override
    public final void onAppIdle() {
        // intentionally empty
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        final Activity activity2 = activity;
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removes itself first, so later layout passes do not record again.
                activity2.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                PerfMonitor perfMonitor = monitor;
                activity2.getApplication();
                if (perfMonitor.layoutListener != null) {
                    LifecycleListenerRegistry dispatcher = LifecycleListenerRegistry.getInstance();
                    LayoutTimingCallback layoutListener = perfMonitor.layoutListener;
                    synchronized (dispatcher.listeners) {
                        dispatcher.listeners.remove(layoutListener);
                    }
                    // Cleared so that this unregistering block runs at most once for each
                    // registered callback.
                    perfMonitor.layoutListener = null;
                }
                PerfMonitor.recordMetrics(monitor, activity2, "fl.layout.time", "fl.layout.runtime.memory",
                        "fl.layout.system.memory");
            }
        });
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // intentionally empty
    }

    /**
     * LifecycleDispatcher calls this from onActivityResumed, so the fl.resume metrics are
     * overwritten on every resume.
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        PerfMonitor.recordMetrics(monitor, activity, "fl.resume.time", "fl.resume.runtime.memory",
                "fl.resume.system.memory");
    }
}
