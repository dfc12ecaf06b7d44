package util;

/** The set of events delivered together. */
public final class EventFlags {
}
