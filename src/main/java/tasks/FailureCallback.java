/*
 * Callback that ListenerEntry invokes with the exception of a task that failed.
 */
package tasks;

/**
 * Hears the error of a task that failed.
 */
public interface FailureCallback {
    void onFailure(Exception exception);
}
