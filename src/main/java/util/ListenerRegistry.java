/*
 * Declares the callback a walk over listeners calls for each listener, passing that walk's
 * EventFlags.
 */
package util;

/** Keeps listeners and walks them. */
public final class ListenerRegistry {

    /** Called for each listener, with the flags of the events delivered in the walk. */
    public interface IterationCallback {
        void onIteration(Object listener, EventFlags flags);
    }
}
