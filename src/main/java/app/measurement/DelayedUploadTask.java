package app.measurement;

import com.google.android.gms.internal.measurement.d5_2;

/**
 * Holds a delay and interval for the task posted to the scheduler.
 */
public final class DelayedUploadTask implements Runnable {
    public final d5_2 owner;
    public final long delay;
    public final long interval;

    public DelayedUploadTask(d5_2 d5Var, long j10, long j11) {
        this.owner = d5Var;
        this.delay = j10;
        this.interval = j11;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((UploadComponent) this.owner.o).getScheduler().post(new androidx.activity.b_2(9, this));
    }
}
