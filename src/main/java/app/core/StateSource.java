/*
 * Subscribes to the store on construction and keeps its last transition; state stays null until
 * the store first delivers.
 */
package app.core;

/** Keeps the latest process state transition that the store publishes, for CombinedStateProvider. */
public final class StateSource {
    public final ProcessStateTracker store;
    public StateTransition state;

    public StateSource(ProcessStateTracker store) {
        this.store = store;
        // Each delivered value replaces the one before, and nothing here unsubscribes.
        store.subscribe(new ValueListener<StateTransition>() {
            @Override
            public final void accept(StateTransition value) {
                state = value;
            }
        });
    }
}
