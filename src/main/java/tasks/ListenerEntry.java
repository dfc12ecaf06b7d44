/*
 * Pairs one listener with the MainRunner it is called on. PendingTask.flushListeners calls deliver
 * on each entry, and deliver posts a Runnable that chooses the success or the failure callback by
 * whether failure is null. A listener that implements both interfaces gets exactly one of the two
 * calls, and one that implements neither is skipped.
 */
package tasks;

/**
 * A task listener (a SuccessCallback, a FailureCallback or both) with the executor it is called on.
 */
public final class ListenerEntry {
    public ListenerEntry(MainRunner executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands a finished task's result, or its failure, to the listener on its executor. */
    final void deliver(final Object result, final Exception failure) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // A null failure means success even when result itself is null, so onSuccess can
                // receive null.
                if (failure == null && listener instanceof SuccessCallback) {
                    ((SuccessCallback) listener).onSuccess(result);
                } else if (failure != null && listener instanceof FailureCallback) {
                    ((FailureCallback) listener).onFailure(failure);
                }
            }
        });
    }

    private final MainRunner executor;
    private final Object listener;
}
