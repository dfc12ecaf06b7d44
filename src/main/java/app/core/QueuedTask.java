/*
 * Adapts a throwing execute method to Runnable so that tasks can go to an Executor.
 */
package app.core;

import android.util.Log;

/** A unit of work posted to a QueuedComponent's queue; a failure is logged and the queue goes on. */
public abstract class QueuedTask implements Runnable {
    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        // Catching Exception covers both checked and runtime failures; an Error is not caught and
        // still reaches the executor.
        try {
            execute();
        } catch (Exception e) {
            Log.w("QueuedTask", "task failed", e);
        }
    }
}
