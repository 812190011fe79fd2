// Stand-in for the measurement SDK's event (not served).
package app.measurement;

import android.os.Bundle;

public final class Event {
    public final MeasurementRoot root;
    public final String origin;
    public final String appId;
    public final String name;
    public final long timestamp;
    public final long previousTimestamp;
    public final Bundle params;

    public Event(MeasurementRoot root, String origin, String appId, String name, long timestamp, long previousTimestamp, Bundle params) {
        this.root = root;
        this.origin = origin;
        this.appId = appId;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.params = params;
    }
}
