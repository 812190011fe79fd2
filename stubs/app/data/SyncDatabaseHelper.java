// Stand-in for transport-runtime's SQLiteEventStore.tryWithCursor (package-private there): applies
// the function to the cursor and closes it.
package app.data;

import android.database.Cursor;

public class SyncDatabaseHelper {
    public static Object withCursor(Cursor cursor, DatabaseFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
