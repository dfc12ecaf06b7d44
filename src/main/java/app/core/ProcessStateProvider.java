/*
 * Subscribes to the store when it is created and keeps the last transition delivered; state is
 * null until the first one arrives.
 */
package app.core;

/** Keeps the latest process state transition that the store publishes. */
public final class ProcessStateProvider {
    public final ProcessStateTracker store;
    public StateTransition state;

    public ProcessStateProvider(ProcessStateTracker store) {
        this.store = store;
        // Each delivered value overwrites the last, and nothing here unsubscribes.
        store.subscribe(new ValueListener<StateTransition>() {
            @Override
            public final void accept(StateTransition value) {
                state = value;
            }
        });
    }
}
