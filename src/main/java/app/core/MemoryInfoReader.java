/*
 * Reads a snapshot of system memory figures, such as available memory and the low-memory flag,
 * from the ActivityManager of the given context.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryInfoReader {

	public static ActivityManager.MemoryInfo readMemoryInfo(final Context context) {
		final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		final ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memInfo);
		return memInfo;
	}
}
