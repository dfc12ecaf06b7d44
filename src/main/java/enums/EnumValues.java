/*
 * matches passes the type through EventTypes.ordinal, which returns it unchanged, and then
 * compares the two numbers.
 */
package enums;

/** Compares an event's type code with an event type ordinal. */
public final class EnumValues {
    public static boolean matches(int eventType, int ordinal) {
        return bus.EventTypes.ordinal(eventType) == ordinal;
    }
}
