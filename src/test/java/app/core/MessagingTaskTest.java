/*
 * Checks three uses of MessagingTask, each through a different constructor: reading a launch URI
 * from a message's custom payload, keeping one entry per listed key from an EntryTable, and
 * handing out a shared topic request through FirebaseMessaging. Robolectric supplies the
 * application context and its package manager, whose metadata the first test edits to turn the URI
 * off.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import u5.Entry;
import u5.EntryTable;
import u5.NamedValue;

/** MessagingTask's roles. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTaskTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Wraps custom as the message's "custom" object, so each call builds a fresh MessagingTask and
   * reads only its target URI.
   */
  private Uri target(JSONObject custom) throws Exception {
    return new MessagingTask(context, new JSONObject().put("custom", custom)).getTargetUri();
  }

  @Test
  public void getTargetUriGivesTrimmedCustomUUnlessMissingEmptyOrRefused() throws Exception {
    JSONObject custom = new JSONObject().put("u", " https://example.com/a \n");
    assertEquals(Uri.parse("https://example.com/a"), target(custom));
    assertNull(target(new JSONObject()));
    assertNull(target(new JSONObject().put("u", "")));
    // The bundle is installed once and then changed in place, so clear() drops the suppress flag
    // before open_app is set, and each of the last two asserts turns the URI off with one flag
    // alone.
    Bundle metaData = new Bundle();
    shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
        .applicationInfo.metaData = metaData;
    metaData.putBoolean("messaging.suppress_launch_urls", true);
    assertNull(target(custom));
    metaData.clear();
    metaData.putBoolean("messaging.open_app", false);
    assertNull(target(custom));
  }

  @Test
  public void getKeepsPerListedKeyTheEntryWithTheLargestRank() {
    // Key "k" appears with ranks 2, 5 and 3 (the first Entry argument), so the rank-5 entry under
    // table key 2 must win; "j" has one entry, and "unlisted" is dropped despite its rank of 9
    // because only listed keys are kept.
    EntryTable table = new EntryTable();
    Entry largest = new Entry(5, new NamedValue("k"));
    Entry only = new Entry(1, new NamedValue("j"));
    table.entries.put(1, new Entry(2, new NamedValue("k")));
    table.entries.put(2, largest);
    table.entries.put(3, new Entry(3, new NamedValue("k")));
    table.entries.put(4, only);
    table.entries.put(5, new Entry(9, new NamedValue("unlisted")));
    // The result is read as a raw Map keyed by name, and assertSame checks that it holds the very
    // entries put into the table.
    Map kept = (Map) new MessagingTask(1, table, Arrays.asList("k", "j")).get();
    assertEquals(2, kept.size());
    assertSame(largest, kept.get("k"));
    assertSame(only, kept.get("j"));
  }

  @Test
  public void thenSharesOneRequestPerTopicUntilItEnds() {
    d7.RequestChannel channel = new d7.RequestChannel("sender");
    // Runnable::run makes the queue run its work on the calling thread, so the channel holds the
    // request as soon as then returns.
    FirebaseMessaging messaging = new FirebaseMessaging(channel, new d7.TopicRequestQueue(Runnable::run));
    Task<String> token = Tasks.forResult("token");
    Object request = new MessagingTask(messaging, "news").then(token);
    // While the first request is still pending, a second task for the same topic gets the
    // identical request, and the channel still holds only one.
    assertSame(request, new MessagingTask(messaging, "news").then(token));
    assertEquals(1, channel.requests.size());
    // Completing the request ends the sharing, so the next call for "news" sends a second request.
    channel.requests.get(0).setResult(new Bundle());
    assertNotSame(request, new MessagingTask(messaging, "news").then(token));
    assertEquals(2, channel.requests.size());
  }
}
