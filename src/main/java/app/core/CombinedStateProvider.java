/*
 * Pairs a StateSource with an activity tracker and keeps the last activity state the tracker
 * delivered.
 */
package app.core;

/** Joins the state source (process state) with the latest activity state that the tracker publishes. */
public final class CombinedStateProvider {
    public final StateSource stateSource;
    public final ActivityTracker activityTracker;
    /**
     * Null until the tracker delivers; the process state is read through stateSource instead.
     */
    public StateChange activityState;

    public CombinedStateProvider(StateSource stateSource, ActivityTracker activityTracker) {
        this.stateSource = stateSource;
        this.activityTracker = activityTracker;
        // Each delivered value overwrites the one before.
        activityTracker.subscribe(new ValueListener<StateChange>() {
            @Override
            public final void accept(StateChange value) {
                activityState = value;
            }
        });
    }
}
