// Stand-in for the measurement SDK's event message builder (not served).
package com.google.android.gms.internal.measurement;

public final class q3_2 extends j6 {
    q3_2() {
        super(new r3_2("", 0, 0, new r6.Items()));
    }

    @Override
    protected Object copy(Object message) {
        r3_2 event = (r3_2) message;
        return new r3_2(event.D(), event.G(), event.C(), new r6.Items(event.H()));
    }
}
