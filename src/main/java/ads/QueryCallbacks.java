/*
 * Turns a query's Cursor into a list of TransportContext objects, one per row, acting as a
 * TransportDatabase.DatabaseFunction.
 */
package ads;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import persistence.TransportDatabase;

/**
 * Reads query results; kind 2 turns each row (_id, backend_name, priority, extras) into a transport context.
 */
public final class QueryCallbacks implements TransportDatabase.DatabaseFunction {
    public final int kind;

    public QueryCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        // The argument must be a Cursor, or the cast throws ClassCastException.
        Cursor cursor = (Cursor) object;
        List<TransportDatabase.TransportContext> contexts = new ArrayList<>();
        // A new cursor starts before the first row, so moveToNext visits every row; an empty
        // cursor gives an empty list.
        while (cursor.moveToNext()) {
            // Column 0 (_id) is skipped, and columns 1 to 3 go to the constructor in order.
            contexts.add(new TransportDatabase.TransportContext(cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
        }
        return contexts;
    }
}
