// Stand-in for the measurement SDK's message builder base (not served): n is the message being
// built; d() copies it first if b() has handed it out.
package com.google.android.gms.internal.measurement;

public abstract class j6 {
    public Object n;
    private boolean built;

    protected j6(Object message) {
        this.n = message;
    }

    public final void d() {
        if (built) {
            n = copy(n);
            built = false;
        }
    }

    public final Object b() {
        built = true;
        return n;
    }

    protected abstract Object copy(Object message);
}
