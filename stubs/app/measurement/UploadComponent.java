// Stand-in for the measurement SDK's upload component (not served): keeps the delay and interval
// of the next upload.
package app.measurement;

public final class UploadComponent extends ServiceComponent {
    public long uploadDelay;
    public long uploadInterval;

    public UploadComponent(MeasurementRoot root) {
        super(root);
    }

    public void scheduleUpload(long delay, long interval) {
        checkOnWorkerThread();
        uploadDelay = delay;
        uploadInterval = interval;
    }
}
