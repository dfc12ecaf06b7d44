// Stand-in: Google's Instant Apps library (not served); asks the platform whether this app runs as an instant app.
package com.google.android.instantapps;

import android.content.Context;
import android.os.Build;

public final class InstantApps {
    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
