/*
 * Runs delayed work for an owner whose role depends on `type`. Type 0 reports on a SessionTracker,
 * then records activity on the ActivityTracker, each with a fresh elapsed-realtime reading. Any
 * other type prepares an UploadAlarm, logs, and starts an upload. The owner passed in must match
 * the type, because it is cast without a check.
 */
package app.measurement;

import android.os.SystemClock;

public final class DelayedTask extends DelayedRunnable {
    public final Object owner;
    public final int type;

    public DelayedTask(Object obj, MeasurementRoot root, int i10) {
        super(root);
        this.type = i10;
        this.owner = obj;
    }

    @Override
    public final void execute() {
        int i10 = this.type;
        Object obj = this.owner;
        switch (i10) {
            case 0:
                SessionTracker sessionTracker = (SessionTracker) obj;
                sessionTracker.core.checkOnWorkerThread();
                CoreComponent core = sessionTracker.core;
                // `getClass` throws NullPointerException if the clock is null; the time itself
                // comes from SystemClock.
                core.root.clock.getClass();
                sessionTracker.report(false, false, SystemClock.elapsedRealtime());
                MeasurementRoot root = core.root;
                ActivityTracker activityTracker = root.getActivityTracker();
                root.clock.getClass();
                activityTracker.recordActivity(SystemClock.elapsedRealtime());
                return;
            default:
                UploadAlarm uploadAlarm = (UploadAlarm) obj;
                // `prepare` runs before the upload starts.
                uploadAlarm.prepare();
                uploadAlarm.getLogger().verbose.logMessage("Starting upload from DelayedRunnable");
                uploadAlarm.uploader.startUpload();
                return;
        }
    }
}
