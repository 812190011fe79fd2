// Stand-in for the measurement SDK's base of components set up on first use (not served).
package app.measurement;

public abstract class LazyComponent extends ServiceComponent {
    private boolean ready;

    public LazyComponent(MeasurementRoot root) {
        super(root);
    }

    /** Runs initialize() on first use; it runs again at the next check while it returns true. */
    public final void checkReady() {
        if (!ready) {
            ready = !initialize();
        }
    }

    public abstract boolean initialize();
}
