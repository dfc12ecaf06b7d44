/*
 * Holds the one shared MainRunner. The private constructor keeps the class from being
 * instantiated.
 */
package tasks;

/**
 * The executors that task listeners are called on.
 */
public final class TaskRunners {
    public static final MainRunner MAIN = new MainRunner();

    private TaskRunners() {
    }
}
