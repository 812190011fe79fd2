// Stand-in for the measurement SDK's base of delayed tasks (not served): running it executes the
// task.
package app.measurement;

public abstract class DelayedRunnable implements Runnable {
    public final MeasurementRoot root;

    public DelayedRunnable(MeasurementRoot root) {
        this.root = root;
    }

    @Override
    public final void run() {
        execute();
    }

    public abstract void execute();
}
