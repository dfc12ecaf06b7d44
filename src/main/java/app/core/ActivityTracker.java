/*
 * Holds the foreground flag and the current activity name, and publishes the flag as a
 * StateChange. The constructor subscribes its listener to the bus, and that listener fills in the
 * name once; setInForeground only stores the flag and publishes nothing.
 */
package app.core;

import android.text.TextUtils;

public final class ActivityTracker extends Publisher<StateChange> {
    public final SystemEventBus bus;
    public boolean inForeground;
    public final ActivityListener listener = new ActivityListener(this);
    public String activityName;

    // publishes the state unless in the foreground while the activity name is still unknown
    public static void dispatchState(ActivityTracker tracker) {
        boolean fg = tracker.inForeground;
        // TextUtils.isEmpty(null) is true, so this condition reduces to: not in the foreground, or
        // the activity name is set.
        if (!fg || (!fg || !TextUtils.isEmpty(null) ? null : tracker.activityName) != null) {
            boolean fgState = tracker.inForeground;
            if (fgState && fgState) {
                TextUtils.isEmpty(null);
            }
            tracker.publish(new StateChange(fgState));
        }
    }

    public ActivityTracker(SystemEventBus bus) {
        this.bus = bus;
        bus.subscribe(listener);
    }

    public static void setInForeground(ActivityTracker tracker, boolean inForeground) {
        tracker.inForeground = inForeground;
    }

    public static boolean isInForeground(ActivityTracker tracker) {
        return tracker.inForeground;
    }
}
