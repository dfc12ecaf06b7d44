/*
 * Drives real activities under Robolectric after the application's start has wired up app.core,
 * and checks what the shared singletons report. That covers the process-state store's transitions,
 * replay to late subscribers, a location sample on entering the foreground, ActivityTracker's
 * first activity name, ActivityStateTracker's counts, PerfMonitor's resume and first-layout
 * metrics, and LocaleWatcher's locale publication. Values are published through the PROVIDER task
 * queue, so tests call drain before asserting, and they idle the main looper where a step is
 * posted there. Every built activity is recorded and closed afterwards, so its lifecycle does not
 * carry into the next test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.zenmevex.randomimage.WallpaperApplication;

/** app.core as WallpaperApplication starts it: process and activity state, lifecycle dispatch, metrics. */
@RunWith(RobolectricTestRunner.class)
public class AppCoreStartTest {
    /**
     * Two distinct activity classes let the trackers tell activities apart by name and label.
     */
    public static class First extends Activity {
    }

    public static class Second extends Activity {
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds the activity, to be destroyed at the test's end. */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        opened.add(controller);
        return controller;
    }

    @After
    public void destroy() {
        // Activities are closed newest first, so each one is destroyed while those opened before
        // it still exist.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
    }

    /** Waits until the provider queue has run every task, including those its tasks posted. */
    private static void drain() throws Exception {
        ThreadPoolExecutor queue = TaskQueues.forKind(TaskQueues.Kind.PROVIDER);
        // The check runs as a task on the same queue, so it executes only after the tasks ahead of
        // it. If more tasks were queued behind it, the loop submits another check. A queue that
        // never empties makes get throw a timeout after ten seconds instead of hanging the test.
        while (!queue.submit(() -> queue.getQueue().isEmpty()).get(10, TimeUnit.SECONDS)) {
        }
    }

    private static <T> List<T> record(Publisher<T> publisher) throws Exception {
        List<T> values = new ArrayList<>();
        // Subscribing may publish asynchronously, so the drain lets any replayed value arrive
        // before the list is returned. The list keeps filling as later values are published.
        publisher.subscribe(values::add);
        drain();
        return values;
    }

    /**
     * Renders each transition as previous>current, separated by spaces, for example
     * UNKNOWN>FOREGROUND BACKGROUND>FOREGROUND.
     */
    private static String text(List<StateTransition> transitions) {
        StringBuilder out = new StringBuilder();
        for (StateTransition t : transitions) {
            out.append(t.previous).append('>').append(t.current).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void lifecycleAndTrimMemoryMoveTheProcessStateOncePerChange() throws Exception {
        // Subscribing before any activity runs records the replayed UNKNOWN>UNKNOWN first.
        List<StateTransition> seen = record(ServiceRegistry.instance.store);
        ActivityController<First> first = open(First.class).setup();
        ActivityController<Second> second = open(Second.class).setup();
        // Stopping both activities moves the process to BACKGROUND once, not once per activity.
        second.pause().stop();
        first.pause().stop();
        first.start().resume();
        WallpaperApplication app = (WallpaperApplication) RuntimeEnvironment.getApplication();
        // The three trim calls together add only one transition, FOREGROUND>BACKGROUND, so a
        // repeated trim does not publish again.
        app.onTrimMemory(60);
        app.onTrimMemory(20);
        app.onTrimMemory(20);
        drain();
        assertEquals("UNKNOWN>UNKNOWN UNKNOWN>FOREGROUND FOREGROUND>BACKGROUND BACKGROUND>FOREGROUND"
                + " FOREGROUND>BACKGROUND", text(seen));
    }

    @Test
    public void lateSubscriberGetsTheCurrentStateReplayed() throws Exception {
        open(First.class).setup();
        drain();
        // Subscribing after the change replays only the current pair, not the history.
        assertEquals("UNKNOWN>FOREGROUND", text(record(ServiceRegistry.instance.store)));
    }

    @Test
    public void foregroundSamplesTheLastKnownLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and a last known passive location must be in place before the foreground
        // change that triggers sampling.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location last = new Location(LocationManager.PASSIVE_PROVIDER);
        last.setLatitude(48.85);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, last);
        List<d7.LocationSample> samples = record(new LocationSampler(ServiceRegistry.instance.store));
        open(First.class).setup();
        drain();
        assertEquals(1, samples.size());
        // The latitude 48.85 set above must come back unchanged, since a delta of 0 demands an
        // exact match.
        assertEquals(48.85, samples.get(0).location.getLatitude(), 0);
    }

    @Test
    public void activityTrackerTakesTheFirstActivityNameAndPublishesStateChange() throws Exception {
        ActivityTracker tracker = new ActivityTracker(ServiceRegistry.instance.bus);
        List<StateChange> changes = record(tracker);
        open(First.class).setup();
        open(Second.class).setup();
        drain();
        // The second activity does not replace the first name, and only one StateChange is
        // published, with value false. The tracker's bus listener is then removed, so it hears
        // nothing more.
        assertEquals(First.class.getName(), tracker.activityName);
        assertEquals(1, changes.size());
        assertFalse(changes.get(0).value);
        assertFalse(ServiceRegistry.instance.bus.listeners.contains(tracker.listener));
    }

    @Test
    public void activityStateTrackerCountsMapsAndKeepsTheCurrentRecord() {
        ActivityController<First> first = open(First.class).setup();
        ActivityController<Second> second = open(Second.class).setup();
        ActivityStateTracker tracker = ActivityStateTracker.instance;
        // The started count is 2 while both activities run and drops to 1 after the second stops.
        // The activities map is keyed by each activity's toString, and stopping an activity
        // removes its entry.
        assertEquals(2, tracker.startedCount);
        assertEquals("Second", tracker.currentActivityInfo.label);
        assertEquals("First", ((SessionRecord) tracker.activities.get(first.get().toString())).label);
        second.pause().stop();
        assertEquals(1, tracker.startedCount);
        assertEquals(1, tracker.activities.size());
        assertTrue(tracker.activities.containsKey(first.get().toString()));
    }

    /** Resumes before the first layout each record fl.resume.*; the first layout records fl.layout.* and ends it. */
    @Test
    public void perfMonitorRecordsResumesThenTheFirstLayoutOnce() {
        PerfMonitor monitor = PerfMonitor.instance;
        LayoutTimingCallback callback = monitor.layoutListener;
        // Without visible no layout happens, so only the three fl.resume.* keys exist. The TreeSet
        // sorts them for the comparison.
        ActivityController<First> first = open(First.class).create().start().resume();
        assertEquals(List.of("fl.resume.runtime.memory", "fl.resume.system.memory", "fl.resume.time"),
                new ArrayList<>(new TreeSet<>(monitor.metrics.keySet())));
        monitor.metrics.clear();
        // A resume after a pause that still comes before the first layout records fl.resume.time
        // again.
        first.pause().resume();
        assertTrue(monitor.metrics.containsKey("fl.resume.time"));
        first.visible();
        // Idling the main looper runs the posted first-layout work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(monitor.metrics.keySet().containsAll(
                List.of("fl.layout.time", "fl.layout.runtime.memory", "fl.layout.system.memory")));
        // After the first layout the monitor drops its listener and unregisters it, so the second
        // activity's layout records nothing.
        assertNull(monitor.layoutListener);
        assertFalse(LifecycleListenerRegistry.getInstance().listeners.contains(callback));
        monitor.metrics.clear();
        open(Second.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(monitor.metrics.containsKey("fl.layout.time"));
    }

    @Test
    public void localeChangePublishesLanguageAndCountry() throws Exception {
        Locale before = Locale.getDefault();
        try {
            List<MessagingTask> published = record(new LocaleWatcher());
            // The default locale is set before the broadcast because the published values are read
            // from it. The finally block restores it for other tests.
            Locale.setDefault(new Locale("fr", "CA"));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            drain();
            assertEquals(1, published.size());
            MessagingTask task = published.get(0);
            // Kind 0 with fr and CA shows that the language goes to first and the country to
            // second.
            assertEquals(0, task.kind);
            assertEquals("fr", task.first);
            assertEquals("CA", task.second);
        } finally {
            Locale.setDefault(before);
        }
    }
}
