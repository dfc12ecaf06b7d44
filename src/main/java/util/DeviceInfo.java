/*
 * Caches the platform API level in a mutable static, so tests can swap it and restore it.
 */
package util;

import android.os.Build;

/** The platform the app runs on. */
public final class DeviceInfo {
    public static int sdkInt = Build.VERSION.SDK_INT;
}
