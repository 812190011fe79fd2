// Stand-in for transport-runtime's Uploader as ClearCellsTask's upload code reads it: its work
// scheduler is a private field there.
package app.load;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public class BatchLoader {
    public final WorkScheduler loader;

    public BatchLoader(WorkScheduler loader) {
        this.loader = loader;
    }
}
