// Stand-in for transport-runtime's Uploader as DelayedTaskRunnable's and ClearCellsTask's upload
// code reads it: its work scheduler, guard, event store and context are private fields there. load
// is the served Uploader.logAndUpdateState.
package app.load;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class BatchLoader {
    public final Uploader uploader;
    public final WorkScheduler workScheduler;
    public final SynchronizationGuard guard;
    public final EventStore eventStore;
    public final Context context;

    public BatchLoader(Uploader uploader, WorkScheduler workScheduler, SynchronizationGuard guard, EventStore eventStore, Context context) {
        this.uploader = uploader;
        this.workScheduler = workScheduler;
        this.guard = guard;
        this.eventStore = eventStore;
        this.context = context;
    }

    public void load(TransportContext transportContext, int attempt) {
        uploader.logAndUpdateState(transportContext, attempt);
    }
}
