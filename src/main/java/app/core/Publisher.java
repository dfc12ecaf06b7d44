/*
 * Keeps a listener set that only tasks it posts to its PROVIDER queue read or change. publish
 * posts one task that walks the set and posts a separate delivery task for each listener, so every
 * listener receives the value in its own task.
 */
package app.core;

import java.util.HashSet;

public class Publisher<T> extends QueuedComponent {
    public HashSet<ValueListener<T>> listeners = null;

    public Publisher() {
        super(TaskQueues.forKind(TaskQueues.Kind.PROVIDER));
        listeners = new HashSet<>();
    }

    public final void publish(final T value) {
        post(new QueuedTask() {
            @Override
            public final void execute() {
                for (final ValueListener<T> listener : listeners) {
                    Publisher.this.post(new QueuedTask() {
                        @Override
                        public final void execute() {
                            listener.accept(value);
                        }
                    });
                }
            }
        });
    }

    public void subscribe(final ValueListener<T> listener) {
        // Null listeners are ignored, and the HashSet drops duplicates.
        if (listener == null) {
            /* do nothing */
        } else {
            post(new QueuedTask() {
                @Override
                public final void execute() {
                    listeners.add(listener);
                }
            });
        }
    }
}
