/*
 * Static helper that appends two strings to the caller's builder, mutating it, and returns
 * everything the builder now holds.
 */
package util;

public final class StringBuilderUtils {
  private StringBuilderUtils() {
  }

  /** Appends value and suffix to builder and returns the whole text. */
  public static String concat(StringBuilder builder, String value, String suffix) {
    return builder.append(value).append(suffix).toString();
  }
}
