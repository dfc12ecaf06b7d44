package app.core;

/** Carries the app's lifecycle and trim-memory SystemEvents to their listeners. */
public final class SystemEventBus extends Publisher<SystemEvent> {
}
