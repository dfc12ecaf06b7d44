/*
 * Gives a component an executor and a post method that hands QueuedTask work to it.
 */
package app.core;

import java.util.concurrent.Executor;

/** A component whose state is only touched by the tasks it posts to its queue. */
public class QueuedComponent {
    public final Executor queue;

    public QueuedComponent(Executor queue) {
        this.queue = queue;
    }

    public final void post(QueuedTask task) {
        // The executor decides order and threading; with a TaskQueues queue, tasks run one at a
        // time in posting order.
        queue.execute(task);
    }
}
