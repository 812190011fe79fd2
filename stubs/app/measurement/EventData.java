// Stand-in for the measurement SDK's event record (not served).
package app.measurement;

import android.os.Bundle;

public final class EventData {
    public final String name;
    public final Bundle params;
    public final long timestamp;
    public final String origin;

    public EventData(String name, Bundle params, long timestamp, String origin) {
        this.name = name;
        this.params = params;
        this.timestamp = timestamp;
        this.origin = origin;
    }
}
