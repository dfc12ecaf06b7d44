/*
 * Gives static access to one application Context; get returns null until context is assigned.
 */
package app.core;

import android.content.Context;

/** Holds the application context, set when the app starts. */
public final class AppContext {
    /**
     * instance always returns this object, which holds no state of its own.
     */
    private static final AppContext INSTANCE = new AppContext();
    public static Context context;

    public static Context get() {
        return context;
    }

    public static AppContext instance() {
        return INSTANCE;
    }
}
