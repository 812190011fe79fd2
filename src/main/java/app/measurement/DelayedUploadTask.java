/*
 * Defers upload work: when run, it posts a MeasurementTask of kind 9 that carries this object,
 * with its holder, delay and interval, to the holder component's scheduler.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.UploadComponentHolder;

public final class DelayedUploadTask implements Runnable {
    public final UploadComponentHolder owner;
    public final long delay;
    public final long interval;

    public DelayedUploadTask(UploadComponentHolder owner, long delay, long interval) {
        this.owner = owner;
        this.delay = delay;
        this.interval = interval;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.component.getScheduler().post(new MeasurementTask(9, this));
    }
}
