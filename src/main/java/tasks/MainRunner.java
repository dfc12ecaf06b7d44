/*
 * Executor that posts every command to the main looper's queue. Even a call made from the main
 * thread runs the command later, never inline.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs each command on the main thread, after what the main thread is doing now.
 */
public final class MainRunner implements Executor {
    @Override
    public final void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
