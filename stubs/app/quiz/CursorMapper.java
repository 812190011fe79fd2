// Stand-in for the lambda of transport-runtime's SQLiteEventStore.loadClientMetrics that reads the
// dropped-event rows (log source, reason, count) into the client metrics (private there).
package app.quiz;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.DatabaseFunction;
import app.data.SyncDatabaseHelper;

public final class CursorMapper implements DatabaseFunction {
    public final SyncDatabaseHelper helper;
    public final Map<String, List<LogEventDropped>> metrics;
    public final ClientMetrics.Builder builder;
    public final int kind;

    public CursorMapper(SyncDatabaseHelper helper, Map metrics, ClientMetrics.Builder builder, int kind) {
        this.helper = helper;
        this.metrics = metrics;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            LogEventDropped.Reason reason = LogEventDropped.Reason.values()[0];
            for (LogEventDropped.Reason value : LogEventDropped.Reason.values()) {
                if (value.getNumber() == cursor.getInt(1)) {
                    reason = value;
                }
            }
            if (!metrics.containsKey(cursor.getString(0))) {
                metrics.put(cursor.getString(0), new ArrayList<>());
            }
            metrics.get(cursor.getString(0)).add(LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(cursor.getLong(2)).build());
        }
        // Unlike transport-runtime's loadClientMetrics, this stub builds the metrics from the
        // per-source dropped counts alone: it sets no time window, global metrics or app namespace
        // on the builder before build().
        for (Map.Entry<String, List<LogEventDropped>> entry : metrics.entrySet()) {
            builder.addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource(entry.getKey()).setLogEventDroppedList(entry.getValue()).build());
        }
        return builder.build();
    }
}
