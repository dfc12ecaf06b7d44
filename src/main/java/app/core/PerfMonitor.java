/*
 * Process-wide singleton that collects timing and memory figures as strings keyed by metric name.
 * recordMetrics measures against startTime, baseHeap and baseSystem, which start at class-load
 * time and at zero, and it overwrites the three keys it is given.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;

public final class PerfMonitor {
    public static PerfMonitor instance = null;
    public static final long startNanos = System.nanoTime();
    public final HashMap metrics;
    public long startTime;
    public long baseHeap;
    public long baseSystem;
    public LayoutTimingCallback layoutListener;

    public PerfMonitor() {
        metrics = new HashMap();
        startTime = startNanos;
    }

    public static void recordMetrics(PerfMonitor monitor, Context context,
            String timeId, String baseId, String systemId) {
        // Whole milliseconds since startTime, truncated: 2,500,000 ns elapsed gives 2.
        long elapsed = (long) ((System.nanoTime() - monitor.startTime) / 1E6);
        Runtime runtime = Runtime.getRuntime();
        long heapUsed = runtime.totalMemory() - runtime.freeMemory() - monitor.baseHeap;
        // Clamped at zero when usage falls below the baseline.
        if (heapUsed < 0) {
            heapUsed = 0L;
        }
        ActivityManager.MemoryInfo memInfo = MemoryInfoReader.readMemoryInfo(context);
        // Device-wide memory in use according to ActivityManager, minus the baseline.
        long systemUsed = memInfo.totalMem - memInfo.availMem - monitor.baseSystem;
        if (systemUsed < 0) {
            systemUsed = 0L;
        }
        HashMap map = monitor.metrics;
        map.put(timeId, Long.toString(elapsed));
        map.put(baseId, Long.toString(heapUsed));
        map.put(systemId, Long.toString(systemUsed));
    }

    public static synchronized PerfMonitor getInstance() {
        PerfMonitor result;
        synchronized (PerfMonitor.class) {
            if (instance == null) {
                instance = new PerfMonitor();
            }
            result = instance;
        }
        return result;
    }
}
