/*
 * Integer codes of the SystemEvent types. ordinal returns a code unchanged, so codes and ordinals
 * are the same numbers; for example, TRIM_MEMORY is 9 either way.
 */
package bus;

/** The SystemEvent type codes; a code is the ordinal that listeners switch on. */
public final class EventTypes {
    /** An activity came to the foreground; extras "activity_name". */
    public static final int ACTIVITY_FOREGROUND = 1;
    /** The app went to the background. */
    public static final int APP_BACKGROUND = 8;
    /** The system asked to trim memory; extras "trim_memory_level". */
    public static final int TRIM_MEMORY = 9;

    public static int ordinal(int eventType) {
        return eventType;
    }
}
