package app.core;

// Channel to send an event.
public final class ObjectChannel extends Publisher<Object> {
}
