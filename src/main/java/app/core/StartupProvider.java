package app.core;

/** Created first by ServiceRegistry; it is handed nothing, so it keeps nothing. */
public final class StartupProvider {
}
