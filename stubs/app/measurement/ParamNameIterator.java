// Stand-in for the measurement SDK's iterator over the param names of an EventParcel (not served).
package app.measurement;

import java.util.Iterator;

public final class ParamNameIterator implements Iterator {
    private final Iterator<String> keys;

    public ParamNameIterator(EventParcel event) {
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
