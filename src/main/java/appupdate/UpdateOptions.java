/*
 * Options for an update flow; the private constructor makes defaults() the only way to get one.
 */
package appupdate;

/**
 * The options an update flow is asked with; the app only asks with the defaults.
 */
public final class UpdateOptions {
    public static UpdateOptions defaults() {
        return new UpdateOptions();
    }

    private UpdateOptions() {
    }
}
