// Stand-in for the measurement SDK's core component (not served): turns an event into its stored
// message, the origin going under "_o".
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.EventMessage;

public final class CoreComponent extends ServiceComponent {
    public CoreComponent(MeasurementRoot root) {
        super(root);
    }

    public EventMessage serialize(Event event) {
        Bundle params = new Bundle(event.params);
        params.putString("_o", event.origin);
        return new EventMessage(event.name, event.timestamp, event.previousTimestamp, ProtoUtils.toParams(params));
    }
}
