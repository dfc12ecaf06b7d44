/*
 * Task that removes a listener from a publisher's set; posting it to that publisher keeps the
 * change on the publisher's queue.
 */
package app.core;

public final class RemoveListenerAction extends QueuedTask {
    public final ValueListener listener;
    public final Publisher owner;

    public RemoveListenerAction(Publisher publisher, ValueListener valueListener) {
        super();
        owner = publisher;
        listener = valueListener;
    }

    @Override
    public final void execute() {
        owner.listeners.remove(listener);
    }
}
