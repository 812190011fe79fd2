// Stand-in for the measurement SDK's state and user-property component (not served): keeps the
// properties and the state it is given.
package app.measurement;

import java.util.HashMap;
import java.util.Map;

public final class StateManager extends ServiceComponent {
    public final Map<String, Object> properties = new HashMap<>();
    public StateSnapshot state;
    public long stateTime;
    public boolean stateStored;
    public boolean stateChanged;

    public StateManager(MeasurementRoot root) {
        super(root);
    }

    /** Sets or, for a null value, removes a user property. */
    public void setProperty(String origin, String name, Object value, long time) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    public void applyState(StateSnapshot snapshot) {
        state = snapshot;
    }

    public static void updateState(StateManager manager, StateSnapshot snapshot, long time, boolean stored, boolean changed) {
        manager.state = snapshot;
        manager.stateTime = time;
        manager.stateStored = stored;
        manager.stateChanged = changed;
    }

    public static void notifyStateChange(StateManager manager, StateSnapshot snapshot, StateSnapshot previous) {
        manager.getLogger().verbose.logPair(previous, snapshot, "State changed. previous, current");
    }
}
