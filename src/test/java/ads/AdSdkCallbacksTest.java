/*
 * Runs under Robolectric and checks each role AdSdkCallbacks plays, chosen by its constructor's
 * kind. Kind 3 is a database query, other kinds wrap a throwable in a lock timeout, and the class
 * also acts as a codec scorer, a version reader, an extractor factory, a queueing-thread supplier
 * and a callback dispatcher. The context helper seeds transport_contexts rows and their events so
 * the query has rows to group. The last test inspects state left by the application's start, so
 * that start must have run before the test body.
 */
package ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.HandlerThread;

import codec.CodecDescriptor;
import com.applovin.sdk.AppLovinSdk;
import events.EventDispatcher;
import extractor.ContainerExtractor;
import formats.StreamExtractor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import persistence.TransportDatabase;
import sync.LockException;
import util.DeviceInfo;

/** AdSdkCallbacks' roles, and AppLovin's start. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkCallbacksTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Inserts one transport_contexts row plus the requested number of events rows pointing at it.
     * insertOrThrow makes a duplicate id or a schema mismatch fail the test at once.
     */
    private static void context(SQLiteDatabase db, long id, String backend, int priority, String extras, int events) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("backend_name", backend);
        row.put("priority", priority);
        row.put("extras", extras);
        db.insertOrThrow("transport_contexts", null, row);
        for (int i = 0; i < events; i++) {
            ContentValues event = new ContentValues();
            event.put("context_id", id);
            db.insertOrThrow("events", null, event);
        }
    }

    @Test
    public void kind3ListsEachContextThatHasEventsOnce() {
        SQLiteDatabase db = new TransportDatabase(app).getWritableDatabase();
        // Context 1 has three events yet must appear once, context 2 has none and must not appear,
        // and context 3 has one.
        context(db, 1, "cct", 0, null, 3);
        context(db, 2, "idle", 1, "x", 0);
        context(db, 3, "log", 2, "e", 1);
        List<String> found = new ArrayList<>();
        for (Object o : (List<?>) new AdSdkCallbacks(3).apply(db)) {
            TransportDatabase.TransportContext c = (TransportDatabase.TransportContext) o;
            found.add(c.backendName + "/" + c.priority + "/" + c.extras);
        }
        // Sorting makes the check independent of the order in which the query returns rows. A null
        // extras prints as the text null, as in cct/0/null.
        found.sort(null);
        assertEquals(List.of("cct/0/null", "log/2/e"), found);
    }

    @Test
    public void otherKindsWrapTheThrowableInLockException() {
        Throwable cause = new InterruptedException();
        try {
            new AdSdkCallbacks(0).apply(cause);
        } catch (LockException e) {
            assertEquals("Timed out while trying to acquire the lock.", e.getMessage());
            assertSame(cause, e.getCause());
            return;
        }
        // Reaching here means apply either returned or threw something other than LockException.
        throw new AssertionError("no LockException");
    }

    @Test
    public void scorePrefersPlatformCodecsAndDemotesMtkRawBelowApi26Only() {
        // Scoring ignores the kind, so kind 0 is used for every scorer test.
        AdSdkCallbacks scorer = new AdSdkCallbacks(0);
        assertEquals(1, scorer.score(new CodecDescriptor("OMX.google.aac.decoder")));
        assertEquals(1, scorer.score(new CodecDescriptor("c2.android.mp3.decoder")));
        assertEquals(0, scorer.score(new CodecDescriptor("OMX.qcom.video.decoder.avc")));
        CodecDescriptor raw = new CodecDescriptor("OMX.MTK.AUDIO.DECODER.RAW");
        // At the default API level the MTK raw decoder scores 0, like any other non-platform
        // codec.
        assertEquals(0, scorer.score(raw));
        // The static level is saved and restored in finally, so later tests see the real value
        // even when an assertion fails. At 25 the raw decoder drops to -1, and at 26 it is back to
        // 0.
        int sdk = DeviceInfo.sdkInt;
        try {
            DeviceInfo.sdkInt = 25;
            assertEquals(-1, scorer.score(raw));
            DeviceInfo.sdkInt = 26;
            assertEquals(0, scorer.score(raw));
        } finally {
            DeviceInfo.sdkInt = sdk;
        }
    }

    @Test
    public void readVersionGivesTheMinSdkVersion() {
        // The expected version is the string 21, read through the application context.
        assertEquals("21", new AdSdkCallbacks(0).readVersion(app));
    }

    @Test
    public void extractorFactoriesGiveAFreshStreamExtractorArray() {
        AdSdkCallbacks factory = new AdSdkCallbacks(0);
        ContainerExtractor[] first = factory.createExtractors();
        ContainerExtractor[] second = factory.createExtractorsFor(null, null);
        assertEquals(1, first.length);
        assertEquals(1, second.length);
        assertTrue(first[0] instanceof StreamExtractor);
        assertTrue(second[0] instanceof StreamExtractor);
        // Each call builds a new array holding a new extractor, so callers may keep or change what
        // they get without affecting later calls.
        assertNotSame(first, second);
        assertNotSame(first[0], second[0]);
    }

    @Test
    public void getGivesAQueueingThreadNamedByKind() {
        // Kind 1 names the thread for audio and kind 2 for video. get returns a HandlerThread
        // without starting it here.
        assertEquals("ExoPlayer:MediaCodecQueueingThread:Audio", ((HandlerThread) new AdSdkCallbacks(1).get()).getName());
        assertEquals("ExoPlayer:MediaCodecQueueingThread:Video", ((HandlerThread) new AdSdkCallbacks(2).get()).getName());
    }

    @Test
    public void acceptDispatchesTheCallback() {
        boolean[] dispatched = {false};
        // The callback flips a shared flag, so accept must run it synchronously for the next
        // assertion to pass.
        new AdSdkCallbacks(0).accept((EventDispatcher.Callback) () -> dispatched[0] = true);
        assertTrue(dispatched[0]);
    }

    @Test
    public void appStartInitialisesAppLovinWithItAndLogsEachAdMobAdapter() {
        // There is no setup in this test: the application's start must already have initialised
        // the SDK with an AdSdkCallbacks and logged exactly one adapter line under the tag MyApp,
        // with a numeric latency.
        assertTrue(AppLovinSdk.getInstance(app).initializedWith instanceof AdSdkCallbacks);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyApp");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg, logs.get(0).msg.matches(
                "Adapter name: com\\.google\\.ads\\.mediation\\.facebook\\.FacebookAdapter, Description: Ready, Latency: \\d+"));
    }
}
