/*
 * Holds the latest StateTransition of its store. Its tasks run on the single PROVIDER queue, so
 * the changes they make happen in posting order.
 */
package app.core;

/** Keeps the latest process state of the store; HubStartTask and HubSyncTask run on its queue. */
public final class ListenerHub extends QueuedComponent {
    public final ProcessStateTracker store;
    public StateTransition state;

    public ListenerHub(ProcessStateTracker store) {
        // Every ListenerHub gets the same PROVIDER queue, so the tasks of all hubs run one after
        // another on one thread.
        super(TaskQueues.forKind(TaskQueues.Kind.PROVIDER));
        this.store = store;
    }
}
