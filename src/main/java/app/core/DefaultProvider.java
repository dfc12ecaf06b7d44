package app.core;

/** A provider with no sources: it is handed nothing, so it keeps nothing. */
public final class DefaultProvider {
}
