// Stand-in for the measurement SDK's worker scheduler (not served): one worker thread for
// component work and a pool for network requests.
package app.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Scheduler {
    private volatile Thread workerThread;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "measurement-worker");
        thread.setDaemon(true);
        workerThread = thread;
        return thread;
    });
    private final ExecutorService network = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "measurement-network");
        thread.setDaemon(true);
        return thread;
    });

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void post(Runnable runnable) {
        worker.execute(runnable);
    }

    public void postNetworkTask(Runnable runnable) {
        network.execute(runnable);
    }
}
