// Stand-in for transport-runtime's SQLiteEventStore in its SynchronizationGuard role, as
// DelayedTaskRunnable's and FadeOutTask's upload code uses it: its database, clock and lock timeout
// are not public there. runCriticalSection runs a critical section inside a transaction; withCursor
// is its package-private tryWithCursor: applies the function to the cursor and closes it.
package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

public class SyncDatabaseHelper implements SynchronizationGuard {
    public final SQLiteOpenHelper helper;
    public final Object clock;
    public final Retry retry;

    public SyncDatabaseHelper(SQLiteOpenHelper helper, Clock clock, long timeoutMs) {
        this.helper = helper;
        this.clock = clock;
        this.retry = new Retry(timeoutMs);
    }

    public SQLiteDatabase openDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public <T> T runCriticalSection(CriticalSection<T> criticalSection) {
        SQLiteDatabase database = openDatabase();
        database.beginTransaction();
        try {
            T result = criticalSection.execute();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public static Object withCursor(Cursor cursor, DatabaseFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static final class Retry {
        public final long timeoutMs;

        public Retry(long timeoutMs) {
            this.timeoutMs = timeoutMs;
        }
    }
}
