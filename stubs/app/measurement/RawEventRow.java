// Stand-in for the measurement SDK's raw_events row (not served).
package app.measurement;

public final class RawEventRow {
    public final long rowId;
    public final long fingerprint;
    public final boolean realtime;
    public final long previousTimestamp;
    public final EventData data;

    public RawEventRow(long rowId, long fingerprint, boolean realtime, long previousTimestamp, EventData data) {
        this.rowId = rowId;
        this.fingerprint = fingerprint;
        this.realtime = realtime;
        this.previousTimestamp = previousTimestamp;
        this.data = data;
    }
}
