package app.core;

/** Keeps the latest activity state and process state transition that its two sources publish. */
public final class ActivityStateProvider {
    public final ActivityTracker activityTracker;
    public final ProcessStateTracker store;
    public StateChange activityState;
    public StateTransition processState;

    public ActivityStateProvider(ActivityTracker activityTracker, ProcessStateTracker store) {
        this.activityTracker = activityTracker;
        this.store = store;
        activityTracker.subscribe(value -> activityState = value);
        store.subscribe(value -> processState = value);
    }
}
