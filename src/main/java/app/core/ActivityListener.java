/*
 * Bridges the system event bus to ActivityTracker: each event is cast to SystemEvent and handled
 * later as an ActivityNameTask on the tracker's queue.
 */
package app.core;

public final class ActivityListener implements ValueListener {
    public final ActivityTracker tracker;

    public ActivityListener(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void accept(Object event) {
        SystemEvent systemEvent = (SystemEvent) event;
        ActivityNameTask task = new ActivityNameTask(this, systemEvent);
        tracker.post(task);
    }
}
