/*
 * Copies the store's current state into the hub once, on the hub's queue.
 */
package app.core;

/** Takes the store's current state into the hub. */
public final class HubSyncTask extends QueuedTask {
    public final ListenerHub hub;

    public HubSyncTask(ListenerHub hub) {
        this.hub = hub;
    }

    @Override
    public final void execute() {
        // hub.state is overwritten even when store.state is null.
        hub.state = hub.store.state;
    }
}
