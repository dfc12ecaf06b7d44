/*
 * Holds two untyped slots whose meaning depends on the constructor used: a file channel and its
 * lock, a tracker map and the repository it shares, two value sources, or a context and an intent
 * for a task continuation. acquire and release bracket an exclusive file lock. collectEntries and
 * the two getters read the tracker map, while provide, then and resolveValue read the slots as
 * other types. Each method assumes the slot types that its own constructor sets.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.onesignal.AppEntryAction;
import com.onesignal.DataSource;
import com.onesignal.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CrossProcessLock implements lazy.ValueSource, Continuation {
  public Object first;
  public Object second;

  public static CrossProcessLock cachedInstance = null;

  public CrossProcessLock(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  public final String resolveValue() {
    // Falls back to second when first is null or empty, and stores that fallback in first.
    if (TextUtils.isEmpty((String) this.first) && TextUtils.isEmpty((String) this.first)) {
      this.first = this.second;
    }
    return (String) this.first;
  }

  /**
   * For example, APP_OPEN yields [open, session], APP_CLOSE yields an empty list, and any other
   * action yields [session].
   */
  public final ArrayList collectEntries(AppEntryAction entryAction) {
    Intrinsics.checkNotNullParameter(entryAction, "entryAction");
    ArrayList arrayList = new ArrayList();
    if (entryAction.equals(AppEntryAction.APP_CLOSE)) {
      return arrayList;
    }
    tracking.Tracker openEntry = null;
    if (entryAction.equals(AppEntryAction.APP_OPEN)) {
      openEntry = this.getOpenEntry();
    }
    if (openEntry != null) {
      arrayList.add(openEntry);
    }
    arrayList.add(this.getSessionEntry());
    return arrayList;
  }

  @Override
  public final Object then(Task task) {
    Context context = (Context) this.first;
    Intent intent = (Intent) this.second;
    // status 402 on Android O and later: retry by binding to the service
    return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
        ? messaging.BroadcastForwarder.dispatch(context, intent).continueWith(Runnable::run, common.SharedCallback.DEFAULT)
        : task;
  }

  public CrossProcessLock(DataSource dataSource, Environment environment, common.SharedCallback callback) {
    // Both trackers share one repository; the map must be a ConcurrentHashMap because the getters
    // cast it to that type.
    Map userStateMap = new ConcurrentHashMap();
    this.first = userStateMap;
    this.second = new tracking.TrackerRepository(dataSource);
    ((Map) this.first).put(constants.TrackerKeys.SESSION, new tracking.SessionTracker((tracking.TrackerRepository) this.second, environment, callback));
    ((Map) this.first).put(constants.TrackerKeys.OPEN, new tracking.OpenTracker((tracking.TrackerRepository) this.second, environment, callback));
  }

  public final tracking.Tracker getSessionEntry() {
    Object i = ((ConcurrentHashMap) this.first).get(constants.TrackerKeys.SESSION);
    // Throws when the map holds no entry under the session key.
    Intrinsics.checkNotNull(i);
    return (tracking.Tracker) i;
  }

  public final tracking.Tracker getOpenEntry() {
    Object i = ((ConcurrentHashMap) this.first).get(constants.TrackerKeys.OPEN);
    Intrinsics.checkNotNull(i);
    return (tracking.Tracker) i;
  }

  public CrossProcessLock() {
  }

  @Override
  public final Object provide() {
    // first is provided right away; second is handed to DeferredValues.wrap without being provided
    // here.
    final lazy.ValueSource v = (lazy.ValueSource) this.first;
    final lazy.ValueSource v2 = (lazy.ValueSource) this.second;

    return new components.LazyComponent((components.BaseComponent) v.provide(), lazy.DeferredValues.wrap(v2));
  }

  public static CrossProcessLock acquire(Context context) {
    Throwable e1;
    FileChannel result = null;
    FileLock lock = null;

    try {
      // Every process of the app that runs this uses the same file in its files directory, so the
      // OS file lock serializes them; lock() blocks until the lock is granted.
      File lockFile = new File(context.getFilesDir(), "generatefid.lock");
      RandomAccessFile lockStream = new RandomAccessFile(lockFile, "rw");
      result = lockStream.getChannel();
      try {
        lock = result.lock();
        return new CrossProcessLock(result, lock);
      } catch (IOException | Error | OverlappingFileLockException e) {
        e1 = e;
      }
    } catch (IOException | Error | OverlappingFileLockException e) {
      e1 = e;
    }

    // Failure is not fatal: whatever was acquired so far is freed and null is returned, so callers
    // must handle a null lock.
    Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e1);
    if (lock != null) {
      try {
        lock.release();
      } catch (IOException ignored) {
        /* do nothing */
      }
    }
    if (result != null) {
      try {
        result.close();
      } catch (IOException ignored) {
        /* do nothing */
      }
    }
    return null;
  }

  public final void release() {
    try {
      ((FileLock) this.second).release();
      ((FileChannel) this.first).close();
    } catch (IOException e) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
    }
  }
}
