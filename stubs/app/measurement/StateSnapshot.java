// Stand-in for the measurement SDK's state snapshot (not served): a set of named settings.
package app.measurement;

import android.os.Bundle;

public final class StateSnapshot {
    public final Bundle settings;

    public StateSnapshot(Bundle settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return String.valueOf(settings);
    }
}
