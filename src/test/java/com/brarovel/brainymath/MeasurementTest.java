/*
 * Tests the measurement engine's raw-events rewrite and EventParcel serialization under
 * Robolectric. The first test stores serialized events for two app ids plus a row that can't be
 * decoded, runs RawEventsTask on the engine's worker, and checks three things: the app's default
 * parameters are saved and merged only into that app's decodable rows, an empty bundle removes the
 * defaults, and the defaults are still saved after the table is dropped. The second test writes an
 * EventParcel to a Parcel and reads it back through CREATOR.
 */
package com.brarovel.brainymath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;

import app.measurement.EngineBinder;
import app.measurement.Event;
import app.measurement.EventParcel;
import app.measurement.MeasurementEngine;
import app.measurement.MeasurementRoot;
import app.measurement.ProtoUtils;
import app.measurement.RawEventsTask;

import com.google.android.gms.internal.measurement.EventMessage;

import java.util.Iterator;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

    /** Runs the task on the engine's worker; what it throws there fails the test, as does a hang. */
    private static void runOnWorker(MeasurementEngine engine, Runnable task) throws Exception {
        // Wrapping the task with a null result lets get report both completion and any exception,
        // rethrown as ExecutionException; the ten-second limit throws TimeoutException.
        FutureTask<Void> done = new FutureTask<>(task, null);
        engine.getScheduler().post(done);
        done.get(10, TimeUnit.SECONDS);
    }

    /**
     * Inserts one raw_events row with a fixed name, timestamp and fingerprint, so rows differ only
     * in app id and data; it returns the new rowid, which is used to read the row back.
     */
    private static long storeRawEvent(MeasurementEngine engine, String appId, byte[] data) {
        ContentValues row = new ContentValues();
        row.put("app_id", appId);
        row.put("name", "quiz_end");
        row.put("timestamp", 7L);
        row.put("metadata_fingerprint", 1L);
        row.put("data", data);
        row.put("realtime", 0);
        return engine.store.getDatabase().insert("raw_events", null, row);
    }

    private static byte[] storedData(MeasurementEngine engine, long rowId) {
        try (Cursor cursor = engine.store.getDatabase().rawQuery("SELECT data FROM raw_events WHERE rowid = ?",
                new String[]{String.valueOf(rowId)})) {
            assertTrue(cursor.moveToFirst());
            return cursor.getBlob(0);
        }
    }

    @Test
    public void defaultEventParametersAreSavedMergedIntoTheAppsEventsThenDeletedByAnEmptyBundle() throws Exception {
        MeasurementEngine engine = new MeasurementEngine(new MeasurementRoot(RuntimeEnvironment.getApplication()));
        engine.store.initialize();
        EngineBinder binder = new EngineBinder(engine);
        Bundle score = new Bundle();
        score.putLong("score", 5);
        // The event is serialized through the engine's own core, so the stored bytes are what the
        // rewrite must decode.
        byte[] event = engine.root.core.serialize(new Event(engine.root, "app", "app", "quiz_end", 7, 0, score)).toByteArray();
        long appRow = storeRawEvent(engine, "app", event);
        long otherRow = storeRawEvent(engine, "other", event);
        // the app's last row can't be decoded: it is skipped, and the rewrite still ends
        long brokenRow = storeRawEvent(engine, "app", new byte[]{1});
        Bundle params = new Bundle();
        params.putString("level", "3");

        runOnWorker(engine, new RawEventsTask(binder, params, "app", 0));
        assertEquals("3", engine.store.defaultParams.get("app").getString("level"));
        EventMessage merged = ProtoUtils.mergeFrom(EventMessage.newBuilder(), storedData(engine, appRow)).build();
        // The rewritten row holds an _o entry, the level default and the original score.
        assertEquals("[_o=app, level=3, score=5]", merged.getParams().toString());
        // A row with another app id keeps its exact bytes.
        assertArrayEquals(event, storedData(engine, otherRow));
        assertArrayEquals(new byte[]{1}, storedData(engine, brokenRow));

        runOnWorker(engine, new RawEventsTask(binder, new Bundle(), "app", 0));
        assertFalse(engine.store.defaultParams.containsKey("app"));

        // a query that keeps failing ends the rewrite; the defaults are saved all the same
        engine.store.getDatabase().execSQL("DROP TABLE raw_events");
        runOnWorker(engine, new RawEventsTask(binder, params, "app", 0));
        assertEquals("3", engine.store.defaultParams.get("app").getString("level"));
    }

    @Test
    public void eventParcelReadsBackItsParamsFromAParcel() {
        Bundle params = new Bundle();
        params.putDouble("value", 2.5);
        Parcel parcel = Parcel.obtain();
        new EventParcel(params).writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading; otherwise createFromParcel would start
        // at the end of the written data.
        parcel.setDataPosition(0);

        EventParcel read = EventParcel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The double comes back unchanged, and the iterator yields the bundle's single key.
        assertEquals(2.5, read.getValue(), 0);
        Iterator names = read.iterator();
        assertEquals("value", names.next());
        assertFalse(names.hasNext());
    }
}
