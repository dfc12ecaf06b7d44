/*
 * Holds a task's outcome under its own lock. setResult or setFailure records the outcome, marks
 * the task finished and flushes. flushListeners hands the outcome to every queued ListenerEntry
 * and then empties the list, so each entry is delivered once. Entries added after the task has
 * finished wait until flushListeners is called again.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A result that comes later: once the task has finished, flushListeners hands it to each listener
 * waiting in listeners, once.
 */
public final class PendingTask {
    public final List<ListenerEntry> listeners = new ArrayList<>();

    public final synchronized void setResult(Object result) {
        this.result = result;
        this.finished = true;
        flushListeners();
    }

    public final synchronized void setFailure(Exception failure) {
        this.failure = failure;
        this.finished = true;
        flushListeners();
    }

    public final synchronized void flushListeners() {
        // Before any outcome exists, queued entries stay in the list for a later flush.
        if (!finished) {
            return;
        }
        for (ListenerEntry entry : listeners) {
            entry.deliver(result, failure);
        }
        listeners.clear();
    }

    private boolean finished;
    private Object result;
    private Exception failure;
}
