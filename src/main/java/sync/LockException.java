/*
 * Unchecked exception that keeps both a message and the underlying cause for callers.
 */
package sync;

/** Thrown when a lock could not be had. */
public class LockException extends RuntimeException {
    public LockException(String message, Throwable cause) {
        super(message, cause);
    }
}
