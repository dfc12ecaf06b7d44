/*
 * Checks that FileStore round-trips values through gzip over a ByteArraySerializer, including
 * missing folders, missing files and corrupt data. It also covers the roles CrossProcessLock takes
 * by constructor: a lock acquired per context, a two-value fallback, a tracker collector for entry
 * actions and a task continuation. The last test checks BreadcrumbBuffer's header and text form.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.onesignal.AppEntryAction;
import com.onesignal.DataSource;
import com.onesignal.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cross-process lock and its helpers, breadcrumbs and identifiers, and the file store as the app builds it: gzip over the named serializer. */
@RunWith(RobolectricTestRunner.class)
public class FileStoreAndLockTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private static FileStore store(File file) {
    // Every store uses the name bytes, version 1, and a factory that ignores its mode and returns
    // a new ByteArraySerializer.
    return new FileStore(file, "bytes", 1, mode -> new ByteArraySerializer());
  }

  @Test
  public void writtenValueReadsBackEqualAndItsMissingFolderIsMade() {
    File file = new File(context.getFilesDir(), "missing/folder/value");
    store(file).write(new byte[] {1, 2, 3});
    // Writing creates the missing parent folders before the file.
    assertTrue(file.getParentFile().isDirectory());
    assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) store(file).read());
  }

  @Test
  public void missingFileReadsNull() {
    assertNull(store(new File(context.getFilesDir(), "none")).read());
  }

  @Test
  public void corruptFileReadsNullAndIsDeleted() throws Exception {
    File file = new File(context.getFilesDir(), "corrupt");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Plain text is not gzip, so decoding fails; read then returns null and deletes the file.
      out.write("not gzip".getBytes());
    }
    assertNull(store(file).read());
    assertFalse(file.exists());
  }

  @Test
  public void acquiredLockCantBeTakenAgainUntilReleased() {
    CrossProcessLock lock = CrossProcessLock.acquire(context);
    assertNotNull(lock);
    // A second acquire while the lock is held returns null rather than blocking.
    assertNull(CrossProcessLock.acquire(context));
    lock.release();
    CrossProcessLock again = CrossProcessLock.acquire(context);
    assertNotNull(again);
    again.release();
  }

  @Test
  public void resolveValueFallsBackToSecondWhenFirstIsEmpty() {
    // An empty first value counts as absent, so the second value is used.
    assertEquals("second", new CrossProcessLock("", "second").resolveValue());
    assertEquals("first", new CrossProcessLock("first", "second").resolveValue());
  }

  @Test
  public void collectEntriesByEntryAction() {
    CrossProcessLock trackers = new CrossProcessLock(new DataSource(), new Environment(), common.SharedCallback.DEFAULT);
    // APP_CLOSE yields no trackers, APP_OPEN yields OpenTracker then SessionTracker in that order,
    // and NOTIFICATION_CLICK yields only SessionTracker.
    assertTrue(trackers.collectEntries(AppEntryAction.APP_CLOSE).isEmpty());
    List open = trackers.collectEntries(AppEntryAction.APP_OPEN);
    assertEquals(2, open.size());
    assertTrue(open.get(0) instanceof tracking.OpenTracker);
    assertTrue(open.get(1) instanceof tracking.SessionTracker);
    List click = trackers.collectEntries(AppEntryAction.NOTIFICATION_CLICK);
    assertEquals(1, click.size());
    assertTrue(click.get(0) instanceof tracking.SessionTracker);
  }

  @Test
  public void thenForwardsOnly402ThroughTheService() {
    CrossProcessLock retry = new CrossProcessLock(context, new Intent("message"));
    Task<Integer> delivered = Tasks.forResult(200);
    // A result of 200 is handed back as the very same Task. Only 402 is forwarded through the
    // service, and its result arrives after the main looper idles.
    assertSame(delivered, retry.then(delivered));
    Task<?> forwarded = (Task<?>) retry.then(Tasks.forResult(402));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Activity.RESULT_OK, forwarded.getResult());
  }

  @Test
  public void breadcrumbBufferStartsWithItsMagicAndPrintsItsCount() {
    BreadcrumbBuffer breadcrumbs = new BreadcrumbBuffer();
    char[] magic = new char[4];
    // The first four chars of the buffer must equal MAGIC, and a new buffer prints a count of
    // zero.
    breadcrumbs.buffer.asCharBuffer().get(magic);
    assertArrayEquals(BreadcrumbBuffer.MAGIC, magic);
    assertEquals("Total number of breadcrumbs: 0\n", breadcrumbs.toString());
  }
}
