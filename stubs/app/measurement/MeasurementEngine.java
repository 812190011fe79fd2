// Stand-in for the measurement SDK's engine (not served): the current screen, the event store,
// the scheduler and the config.
package app.measurement;

public final class MeasurementEngine {
    public final MeasurementRoot root;
    public final EventStore store;
    public String screenKey;
    public ScreenInfo screenInfo;

    public MeasurementEngine(MeasurementRoot root) {
        this.root = root;
        this.store = new EventStore(root);
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (component instanceof WorkerComponent) {
            ((WorkerComponent) component).checkInitialized();
        }
    }

    public Scheduler getScheduler() {
        return root.scheduler;
    }

    public Config getConfig() {
        return root.config;
    }
}
