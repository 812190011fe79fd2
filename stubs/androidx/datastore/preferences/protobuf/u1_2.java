// Stand-in for the measurement SDK's iterator over the param names of an EventParcel (not served;
// not part of datastore).
package androidx.datastore.preferences.protobuf;

import app.measurement.EventParcel;

import java.util.Iterator;

public final class u1_2 implements Iterator {
    private final Iterator<String> keys;

    public u1_2(EventParcel event) {
        this.keys = event.params.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return keys.next();
    }
}
