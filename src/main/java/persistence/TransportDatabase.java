/*
 * SQLite helper for transport.db at schema version 1. onCreate makes the transport_contexts table,
 * and the events table whose context_id refers to a transport_contexts row. onUpgrade makes no
 * changes. withCursor runs a function over a cursor and closes the cursor even when the function
 * throws. TransportContext holds the values of one context row.
 */
package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of transport contexts and the events queued for them, creating its tables.
 */
public final class TransportDatabase extends SQLiteOpenHelper {
    public TransportDatabase(Context context) {
        super(context, "transport.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        // context_id refers to transport_contexts._id, so each event's context row is written
        // before the event.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL REFERENCES transport_contexts (_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Applies the function to the cursor, then closes the cursor. */
    public static Object withCursor(Cursor cursor, DatabaseFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            // Closing in finally releases the cursor whether apply returns or throws, so the
            // result must not keep using the cursor.
            cursor.close();
        }
    }

    public interface DatabaseFunction {
        Object apply(Object object);
    }

    /** One transport context as stored: its backend, priority and extras. */
    public static final class TransportContext {
        public final String backendName;
        public final int priority;
        public final String extras;

        public TransportContext(String backendName, int priority, String extras) {
            this.backendName = backendName;
            this.priority = priority;
            this.extras = extras;
        }
    }
}
