// Stand-in for the measurement SDK's event store (not served): an in-memory database with the
// raw_events table and the default event params of each app.
package app.measurement;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class EventStore extends WorkerComponent {
    public final Map<String, Bundle> defaultParams = new HashMap<>();
    private SQLiteDatabase database;

    public EventStore(MeasurementRoot root) {
        super(root);
    }

    public void saveDefaultParams(Bundle params, String appId) {
        checkOnWorkerThread();
        checkInitialized();
        defaultParams.put(appId, new Bundle(params));
    }

    public void deleteDefaultParams(String appId) {
        checkOnWorkerThread();
        checkInitialized();
        defaultParams.remove(appId);
    }

    public SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE raw_events (app_id TEXT NOT NULL, name TEXT NOT NULL, timestamp INTEGER NOT NULL,"
                    + " metadata_fingerprint INTEGER NOT NULL, data BLOB NOT NULL, realtime INTEGER)");
        }
        return database;
    }

    public CoreComponent getCore() {
        return root.core;
    }

    @Override
    public boolean shouldRetry() {
        return false;
    }
}
