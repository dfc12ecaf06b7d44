/*
 * Maps each identifier type to its value and adds one enabled flag; the two-argument constructor
 * stores the given map itself rather than a copy.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class IdentifierState {
    public final Map<IdentifierType, String> identifiers;
    public boolean enabled;

    public IdentifierState() {
        identifiers = new HashMap<>();
    }

    public IdentifierState(Map<IdentifierType, String> ids, boolean enabledFlag) {
        identifiers = ids;
        enabled = enabledFlag;
    }

    @Override
    public final String toString() {
        return "" + identifiers + enabled;
    }
}
