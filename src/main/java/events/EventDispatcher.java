/*
 * Holds the Callback interface, whose dispatch call performs a delivery.
 */
package events;

/** Hands events to their listeners. */
public final class EventDispatcher {

    /** One pending delivery. */
    public interface Callback {
        void dispatch();
    }
}
