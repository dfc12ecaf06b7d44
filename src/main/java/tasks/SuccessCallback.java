/*
 * Callback that ListenerEntry invokes with the result when a task finished with a null failure.
 */
package tasks;

/**
 * Hears the result of a task that succeeded.
 */
public interface SuccessCallback {
    void onSuccess(Object result);
}
