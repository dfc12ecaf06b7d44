package app.core;

// Channel to send an event.
public final class AnyChannel extends Publisher<Object>{
}
