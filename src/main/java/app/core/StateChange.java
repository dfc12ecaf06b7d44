/*
 * Immutable one-flag message in which ActivityTracker publishes its foreground flag.
 */
package app.core;

public final class StateChange {
    public final boolean value;

    public StateChange(boolean value) {
        this.value = value;
    }
}
