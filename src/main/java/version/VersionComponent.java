/*
 * Holds the nested reader interface that derives a version string from an Android Context.
 */
package version;

import android.content.Context;

/** A version that the app reports about itself. */
public final class VersionComponent {

    /** Reads the version from the app's context. */
    public interface ContextVersionReader {
        String readVersion(Context context);
    }
}
