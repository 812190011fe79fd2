// Stand-in for the measurement SDK's message builder base (not served): message is the message
// being built; copyOnWrite() copies it first if build() has handed it out.
package com.google.android.gms.internal.measurement;

public abstract class MessageBuilder<M> {
    public M message;
    private boolean built;

    protected MessageBuilder(M message) {
        this.message = message;
    }

    public final void copyOnWrite() {
        if (built) {
            message = copy(message);
            built = false;
        }
    }

    public final M build() {
        built = true;
        return message;
    }

    protected abstract M copy(M message);
}
