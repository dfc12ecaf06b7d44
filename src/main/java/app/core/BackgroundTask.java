package app.core;

/** Work that runs off the main thread, posted to a queue like any QueuedTask. */
public abstract class BackgroundTask extends QueuedTask {
}
