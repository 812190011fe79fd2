/*
 * Stores or clears an app's default event parameters. Type 0 saves a non-empty bundle and then
 * merges it into every stored raw event for the app; an empty bundle only deletes the stored
 * defaults. Other types skip the merge: they delete when the bundle is empty and both config flags
 * are on, and otherwise save the bundle. The merge alternates two phases: it reads a page of
 * raw_events and rebuilds each event with the defaults, then writes each rebuilt row back by
 * rowid.
 */
package app.measurement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.EventMessage;
import com.google.android.gms.internal.measurement.MessageBuilder;
import com.google.android.gms.internal.measurement.ParamMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import com.google.android.gms.common.internal.Preconditions;

public final class RawEventsTask implements Runnable {
    public final Bundle params;
    public final String appId;
    public final EngineBinder owner;
    public final int type;

    public RawEventsTask(EngineBinder engineBinder, Bundle bundle, String str, int i10) {
        this.type = i10;
        this.owner = engineBinder;
        this.params = bundle;
        this.appId = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i10 = this.type;
        Bundle bundle = this.params;
        EngineBinder engineBinder = this.owner;
        switch (i10) {
            case 0:
                String str2 = this.appId;
                // In type 0, an empty bundle deletes the stored defaults and leaves existing raw
                // events unchanged.
                boolean isEmptyParams = bundle.isEmpty();
                MeasurementEngine engine = engineBinder.engine;
                if (!isEmptyParams) {
                    EventStore eventStore = engine.store;
                    MeasurementEngine.requireInitialized(eventStore);
                    eventStore.saveDefaultParams(bundle, str2);
                    mergeDefaultParams(engine, bundle, str2);
                    return;
                }
                EventStore eventStore2 = engine.store;
                MeasurementEngine.requireInitialized(eventStore2);
                eventStore2.deleteDefaultParams(str2);
                return;
            default:
                MeasurementEngine engine2 = engineBinder.engine;
                // Both flags are read with a null app id.
                boolean clearFlag = engine2.getConfig().isEnabled(null, ConfigFlags.DEFAULTS_CLEAR_FLAG);
                boolean emptyDeleteFlag = engine2.getConfig().isEnabled(null, ConfigFlags.EMPTY_DEFAULTS_FLAG);
                boolean isEmpty = bundle.isEmpty();
                String str3 = this.appId;
                // For example, an empty bundle with either flag off falls through to
                // `saveDefaultParams` with that empty bundle.
                if (isEmpty && clearFlag && emptyDeleteFlag) {
                    EventStore eventStore3 = engine2.store;
                    MeasurementEngine.requireInitialized(eventStore3);
                    eventStore3.deleteDefaultParams(str3);
                    return;
                } else {
                    EventStore eventStore4 = engine2.store;
                    MeasurementEngine.requireInitialized(eventStore4);
                    eventStore4.saveDefaultParams(bundle, str3);
                    return;
                }
        }
    }

    // Rewrites the app's stored raw events, 1000 rows at a time, with the default parameters merged in.
    private void mergeDefaultParams(MeasurementEngine engine, Bundle bundle, String str) {
        EventStore eventStore = engine.store;
        MeasurementEngine.requireInitialized(eventStore);
        // The merge runs on the worker thread against an initialized store.
        eventStore.checkOnWorkerThread();
        eventStore.checkInitialized();
        // Keyset paging: each pass reads up to 1000 rows with rowid above the last one read, in
        // rowid order. Starting at -1 includes every row. The loop ends when a query finds
        // nothing or fails.
        long j11 = -1;
        while (true) {
            ArrayList arrayList = new ArrayList();
            String[] strArr = {str, String.valueOf(j11)};
            Cursor cursor = null;
            try {
                // Columns are read by index below: 0 rowid, 1 name, 2 timestamp, 3 fingerprint, 4
                // data, 5 realtime.
                cursor = eventStore.getDatabase().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"}, "app_id = ? and rowid > ?", strArr, null, null, "rowid", "1000");
                // An empty page ends the merge, and rows rewritten in earlier pages stay
                // rewritten.
                if (!cursor.moveToFirst()) {
                    return;
                }
                do {
                    long j12 = cursor.getLong(0);
                    // The next page starts after every row read, skipped ones included.
                    j11 = j12;
                    long j14 = cursor.getLong(3);
                    // Only a stored 1 counts as realtime.
                    boolean z10 = cursor.getLong(5) == 1;
                    byte[] blob = cursor.getBlob(4);
                    MessageBuilder<EventMessage> builder;
                    try {
                        builder = ProtoUtils.mergeFrom(EventMessage.newBuilder(), blob);
                    } catch (IOException e) {
                        eventStore.getLogger().error.logPair(Logger.safeAppId(str), e, "Data loss. Failed to merge raw event. appId");
                        // Inside do-while, `continue` jumps to `moveToNext`, so an undecodable row
                        // is logged and left unchanged, and `j11` already points past it.
                        continue;
                    }
                    String string2 = cursor.getString(1);
                    // A null name column is stored as an empty string.
                    if (string2 == null) {
                        string2 = "";
                    }
                    // The name and timestamp columns overwrite any values decoded from the blob.
                    builder.copyOnWrite();
                    EventMessage.setName(builder.message, string2);
                    long j13 = cursor.getLong(2);
                    builder.copyOnWrite();
                    EventMessage.setTimestamp(j13, builder.message);
                    CoreComponent core = eventStore.getCore();
                    EventMessage eventProto = builder.build();
                    Bundle bundle2 = new Bundle();
                    Iterator iterator = eventProto.getParams().iterator();
                    // Each parameter is placed by its first present type, checked as double,
                    // float, long, string, then nested lists; a parameter with none of these is
                    // logged and dropped.
                    while (iterator.hasNext()) {
                        ParamMessage param = (ParamMessage) iterator.next();
                        if (param.hasDouble()) {
                            bundle2.putDouble(param.getName(), param.getDouble());
                        } else if (param.hasFloat()) {
                            bundle2.putFloat(param.getName(), param.getFloat());
                        } else if (param.hasLong()) {
                            bundle2.putLong(param.getName(), param.getLong());
                        } else if (param.hasString()) {
                            bundle2.putString(param.getName(), param.getString());
                        } else if (!param.getParamLists().isEmpty()) {
                            bundle2.putParcelableArray(param.getName(), ProtoUtils.toParcelables(param.getParamLists()));
                        } else {
                            core.getLogger().error.logValue(param, "Unexpected parameter type for parameter");
                        }
                    }
                    // "_o" is moved out of the parameters before merging and trimming and becomes
                    // the event origin, or "" when absent.
                    String string3 = bundle2.getString("_o");
                    bundle2.remove("_o");
                    EventData eventData = new EventData(eventProto.getName(), bundle2, eventProto.getTimestamp(), string3 == null ? "" : string3);
                    eventStore.getUtils().mergeParams(bundle2, bundle);
                    EventUtils eventUtils = eventStore.getUtils();
                    Config config = eventStore.root.config;
                    config.getClass();
                    // Parameters are trimmed to a per-app limit read from config.
                    eventUtils.trimParams(eventData, config.getInt(str, ConfigFlags.PARAMS_LIMIT, 25, 100));
                    // Fingerprint, realtime flag and previous timestamp are kept so the rewrite
                    // preserves them.
                    RawEventRow row = new RawEventRow(j12, j14, z10, builder.message.getPreviousTimestamp(), eventData);
                    arrayList.add(row);
                } while (cursor.moveToNext());
            } catch (SQLiteException e2) {
                eventStore.getLogger().error.logPair(Logger.safeAppId(str), e2, "Data loss. Error querying raw events. appId");
                return;
            } finally {
                // The cursor is closed on every path, including the returns inside `try`.
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Writes start only after the cursor is closed, so no row is updated while the query
            // is still open.
            int size = arrayList.size();
            long j15 = j11;
            int i12 = 0;
            while (i12 < size) {
                Object obj3 = arrayList.get(i12);
                i12++;
                RawEventRow row2 = (RawEventRow) obj3;
                MeasurementRoot root = eventStore.root;
                EventData eventData2 = row2.data;
                long rowId = row2.rowId;
                String str3 = (String) eventData2.origin;
                String str4 = (String) eventData2.name;
                long j16 = eventData2.timestamp;
                long j17 = row2.previousTimestamp;
                Bundle bundle3 = (Bundle) eventData2.params;
                Event event = new Event(root, str3, str, str4, j16, j17, bundle3);
                eventStore.checkOnWorkerThread();
                eventStore.checkInitialized();
                String eventAppId = event.appId;
                // An empty app id throws here and stops the merge.
                Preconditions.checkNotEmpty(eventAppId);
                byte[] bArr = eventStore.getCore().serialize(event).toByteArray();
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", eventAppId);
                contentValues.put("name", event.name);
                contentValues.put("timestamp", Long.valueOf(event.timestamp));
                contentValues.put("metadata_fingerprint", Long.valueOf(row2.fingerprint));
                contentValues.put("data", bArr);
                contentValues.put("realtime", Integer.valueOf(row2.realtime ? 1 : 0));
                try {
                    // Each row is updated separately by rowid, so one failed write does not undo
                    // the others.
                    long updatedRows = eventStore.getDatabase().update("raw_events", contentValues, "rowid = ?", new String[]{String.valueOf(rowId)});
                    // Any count other than 1 is logged, and the loop continues with the next row.
                    if (updatedRows != 1) {
                        eventStore.getLogger().error.logPair(Logger.safeAppId(eventAppId), updatedRows, "Failed to update raw event. appId, updatedRows");
                    }
                } catch (SQLiteException e10) {
                    eventStore.getLogger().error.logPair(Logger.safeAppId(eventAppId), e10, "Error updating raw event. appId");
                }
                // The next page starts after the largest rowid handled. For example, rows 5, 9 and
                // 12 lead to the query rowid > 12.
                if (rowId > j15) {
                    j15 = rowId;
                }
            }
            j11 = j15;
        }
    }
}
