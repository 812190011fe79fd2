// Stand-in for the measurement SDK holder whose field o is the upload component (not served).
package com.google.android.gms.internal.measurement;

public final class d5_2 {
    public final Object o;

    public d5_2(Object o) {
        this.o = o;
    }
}
