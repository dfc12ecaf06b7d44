/*
 * Creates one executor per Kind on first request and returns that same executor on every later
 * call.
 */
package app.core;

import java.util.EnumMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** One queue per kind: a single background thread runs its tasks one at a time, in order. */
public final class TaskQueues {
    public enum Kind { PROVIDER }

    /**
     * Read and filled only inside the synchronized forKind, so two callers never create two
     * executors for one kind.
     */
    private static final EnumMap<Kind, ThreadPoolExecutor> queues = new EnumMap<>(Kind.class);

    public static synchronized ThreadPoolExecutor forKind(final Kind kind) {
        ThreadPoolExecutor queue = queues.get(kind);
        if (queue == null) {
            // Core and maximum size are both 1, so one thread runs tasks in submission order. The
            // LinkedBlockingQueue has no bound, so a task is never rejected for lack of room. Core
            // threads do not time out by default, so the keep-alive of 0 does not end the thread.
            queue = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public final Thread newThread(Runnable task) {
                    // For PROVIDER the thread is named "app.core-provider".
                    Thread thread = new Thread(task, "app.core-" + kind.name().toLowerCase());
                    // A daemon thread does not keep the JVM running.
                    thread.setDaemon(true);
                    return thread;
                }
            });
            queues.put(kind, queue);
        }
        return queue;
    }
}
