// Stand-in for the measurement SDK's core component (not served): turns an event into its stored
// message, the origin going under "_o".
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.r3_2;

public final class CoreComponent extends ServiceComponent {
    public CoreComponent(MeasurementRoot root) {
        super(root);
    }

    public r3_2 serialize(Event event) {
        Bundle params = new Bundle(event.params);
        params.putString("_o", event.origin);
        return new r3_2(event.name, event.timestamp, event.previousTimestamp, ProtoUtils.toParams(params));
    }
}
