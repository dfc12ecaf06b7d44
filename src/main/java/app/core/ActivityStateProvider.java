/*
 * Subscribes to an activity tracker and a process state store, and keeps the last value each one
 * delivered in its own field.
 */
package app.core;

/** Keeps the latest activity state and process state transition that its two sources publish. */
public final class ActivityStateProvider {
    public final ActivityTracker activityTracker;
    public final ProcessStateTracker store;
    /**
     * Both fields stay null until their source first delivers a value.
     */
    public StateChange activityState;
    public StateTransition processState;

    public ActivityStateProvider(ActivityTracker activityTracker, ProcessStateTracker store) {
        this.activityTracker = activityTracker;
        this.store = store;
        // Subscribing in the constructor means both fields update from the moment the provider
        // exists; each new value overwrites the last.
        activityTracker.subscribe(new ValueListener<StateChange>() {
            @Override
            public final void accept(StateChange value) {
                activityState = value;
            }
        });
        store.subscribe(new ValueListener<StateTransition>() {
            @Override
            public final void accept(StateTransition value) {
                processState = value;
            }
        });
    }
}
