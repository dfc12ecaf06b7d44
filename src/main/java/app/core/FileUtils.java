/*
 * Creates a file's parent directories before the file is written.
 */
package app.core;

import java.io.File;

public final class FileUtils {
  private FileUtils() {
  }

  /** Makes the file's parent directory when it is missing; returns whether it exists. */
  public static boolean ensureParentDirectory(File file) {
    File parent = file.getParentFile();
    // A path with no parent, such as a bare file name, needs no directory.
    if (parent == null) {
      return true;
    }
    // mkdirs returns false when the directory already exists, so success is judged by isDirectory
    // afterwards.
    parent.mkdirs();
    return parent.isDirectory();
  }
}
