/*
 * Carries a state or screen update to run later, and `type` is fixed by the constructor used. The
 * StateManager constructor sets type 0, which applies a snapshot, updates state with the time and
 * flag, then notifies the change from the previous snapshot. The ScreenTracker constructor sets
 * type 1, which passes both screens, the time and the flag to `updateScreen`.
 */
package app.measurement;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final long time;
    public final boolean flag;
    public final ServiceComponent owner;

    public DispatchTask(StateManager stateManager, StateSnapshot snapshot, long j10, boolean z6, StateSnapshot previousSnapshot) {
        this.type = 0;
        this.first = snapshot;
        this.time = j10;
        this.flag = z6;
        this.second = previousSnapshot;
        this.owner = stateManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                StateManager stateManager = (StateManager) this.owner;
                StateSnapshot snapshot = (StateSnapshot) this.first;
                // Order matters: the snapshot is applied first, then state is updated with `false`
                // and the flag, and only then are listeners given the new and previous snapshots.
                stateManager.applyState(snapshot);
                StateManager.updateState(stateManager, snapshot, this.time, false, this.flag);
                StateManager.notifyStateChange(stateManager, snapshot, (StateSnapshot) this.second);
                return;
            default:
                ((ScreenTracker) this.owner).updateScreen((ScreenInfo) this.first, (ScreenInfo) this.second, this.time, this.flag, null);
                return;
        }
    }

    public DispatchTask(ScreenTracker screenTracker, ScreenInfo screenInfo, ScreenInfo previousScreenInfo, long j10, boolean z6) {
        this.type = 1;
        this.first = screenInfo;
        this.second = previousScreenInfo;
        this.time = j10;
        this.flag = z6;
        this.owner = screenTracker;
    }
}
