// Stand-in for the measurement SDK's task that DelayedUploadTask posts (not served; not part of
// androidx.activity): kind 9 hands the task's delay and interval to its upload component.
package androidx.activity;

import app.measurement.DelayedUploadTask;
import app.measurement.UploadComponent;

public final class b_2 implements Runnable {
    private final Object target;

    public b_2(int kind, Object target) {
        if (kind != 9) {
            throw new IllegalArgumentException("Unknown task kind " + kind);
        }
        this.target = target;
    }

    @Override
    public void run() {
        DelayedUploadTask task = (DelayedUploadTask) target;
        ((UploadComponent) task.owner.o).scheduleUpload(task.delay, task.interval);
    }
}
