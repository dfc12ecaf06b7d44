/*
 * Behaves according to kind: kind 0 stores one object in a file through a gzip-wrapped named
 * serializer. The same two slots are read as instance providers by get(), and as state snapshots
 * by toString when kind is 3. read and write never throw; a file they fail to read or write is
 * deleted, so the next read starts fresh.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.onesignal.StateSnapshot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public final class FileStore implements factories.ComponentFactory {

  public final Object file;
  public final Object serializer;
  public final int kind;

  public FileStore(int kind, Object file, Object serializer) {
    this.kind = kind;
    this.file = file;
    this.serializer = serializer;
  }

  public FileStore(File file, String key, int mode, StoreFactory storeFactory) {
    kind = 0;
    this.file = file;
    this.serializer = new GzipSerializer(new NamedSerializer<>(key, mode, storeFactory));
  }

  public final Object read() {
    Object object = null;
    // Returns null when no file is set, when the file does not exist, or when deserializing fails.
    File file = (File) this.file;
    if (file == null) {
      return null;
    }

    if (file.exists()) {
      boolean shouldDelete = true;
      FileInputStream fis = null;
      try {
        fis = new FileInputStream(file);
        object = ((Serializer) serializer).read(fis);
        shouldDelete = false;
      } catch (Exception exception) {
        Log.getStackTraceString(exception);
      } finally {
        IoUtils.closeQuietly(fis);
      }
      // A file that could not be parsed is deleted, so later reads do not fail on it again.
      if (shouldDelete) {
        file.delete();
      }
    } else {
      return null;
    }
    return object;
  }

  public final void write(Object obj) {
    boolean shouldDelete = true;
    File file = (File) this.file;
    FileOutputStream fos = null;
    try {
      if (FileUtils.ensureParentDirectory(file)) {
        fos = new FileOutputStream(file);
        ((Serializer) serializer).write(obj, fos);
        shouldDelete = false;
      } else {
        // Thrown here so that the catch below deletes the target file, as with any other write
        // failure.
        throw new IOException("Cannot create parent directory!");
      }
    } catch (Exception exception) {
      Log.getStackTraceString(exception);
    } finally {
      IoUtils.closeQuietly(fos);
    }

    if (shouldDelete) {
      file.delete();
    }
  }

  @Override
  public final Object get() {
    return new registry.ContextRegistry((Context) ((inject.InstanceProvider) file).get(), (registry.ContextFactory) ((inject.InstanceProvider) serializer).get());
  }

  @Override
  public final String toString() {
    // Only kind 3 holds snapshots; every other kind uses the default Object text.
    if (kind != 3) {
      return super.toString();
    }

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("from", ((StateSnapshot) file).toJson());
      jsonObject.put("to", ((StateSnapshot) serializer).toJson());
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return jsonObject.toString();
  }
}
