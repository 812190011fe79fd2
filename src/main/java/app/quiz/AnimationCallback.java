package app.quiz;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Kind 0 holds the OperationLearnActivity of a tutorial visit, which OperationAnimator.complete
 * reads. Kind 2 holds an EventStore and is the critical section that cleans it up.
 */
public final class AnimationCallback implements SynchronizationGuard.CriticalSection<Object> {
    public final int kind;
    public final Object callbackReference;

    public AnimationCallback(int kind, Object callbackReference) {
        this.kind = kind;
        this.callbackReference = callbackReference;
    }

    @Override
    public Object execute() {
        return ((EventStore) this.callbackReference).cleanUp();
    }
}
