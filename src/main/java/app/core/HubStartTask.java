/*
 * Runs on the hub's queue and subscribes the hub to its store, so each transition the store
 * delivers afterwards is written to hub.state.
 */
package app.core;

/** Subscribes the hub to its store's transitions. */
public final class HubStartTask extends QueuedTask {
    public final ListenerHub hub;

    public HubStartTask(ListenerHub hub) {
        this.hub = hub;
    }

    @Override
    public final void execute() {
        // Each delivered transition replaces the last one; posting this task twice would subscribe
        // twice.
        hub.store.subscribe(new ValueListener<StateTransition>() {
            @Override
            public final void accept(StateTransition value) {
                hub.state = value;
            }
        });
    }
}
