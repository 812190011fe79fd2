// Stand-in for the measurement SDK's base of components that must be initialized before use
// (not served).
package app.measurement;

public abstract class WorkerComponent extends ServiceComponent {
    private boolean initialized;

    public WorkerComponent(MeasurementRoot root) {
        super(root);
    }

    /** Marks the component initialized, unless shouldRetry() asks for a later try. */
    public final void initialize() {
        initialized = !shouldRetry();
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean shouldRetry();
}
