// Stand-in for the measurement SDK's task of several kinds that DelayedUploadTask posts (not
// served): kind 9 hands the task's delay and interval to its upload component.
package app.measurement;

public final class MeasurementTask implements Runnable {
    private final Object target;

    public MeasurementTask(int kind, Object target) {
        if (kind != 9) {
            throw new IllegalArgumentException("Unknown task kind " + kind);
        }
        this.target = target;
    }

    @Override
    public void run() {
        DelayedUploadTask task = (DelayedUploadTask) target;
        task.owner.component.scheduleUpload(task.delay, task.interval);
    }
}
