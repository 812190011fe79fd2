// Stand-in for the measurement SDK's component base (not served): reaches the root's scheduler,
// logger and utilities.
package app.measurement;

public class ServiceComponent {
    public final MeasurementRoot root;

    public ServiceComponent(MeasurementRoot root) {
        this.root = root;
    }

    public Scheduler getScheduler() {
        return root.scheduler;
    }

    public void checkOnWorkerThread() {
        getScheduler().checkOnWorkerThread();
    }

    public Logger getLogger() {
        return root.logger;
    }

    public EventUtils getUtils() {
        return root.utils;
    }
}
