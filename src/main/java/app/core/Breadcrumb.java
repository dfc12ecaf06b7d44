/*
 * Renders one breadcrumb as text: a timestamp formatted with a shared US-locale pattern, then ":
 * ", passed with a null message and a newline to StringBuilderUtils.concat.
 */
package app.core;

import util.StringBuilderUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class Breadcrumb {
	// Default format for logging time stamps
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

	public final java.lang.String toString() {
		// The formatted instant is always 0L, the epoch, shown in the formatter's default time
		// zone.
		return StringBuilderUtils.concat(new StringBuilder().append(DATE_FORMAT.format(Long.valueOf(0L))).append(": "), null, "\n");
	}
}
