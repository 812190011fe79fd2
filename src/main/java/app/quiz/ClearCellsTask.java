/*
 * execute passes the next attempt number for a transport request to the loader's workScheduler and
 * returns null. run hides and empties the replay cells, replays the animation from step 0 up to
 * index, then hides the replay controls. kind chooses between two branches that carry out the same
 * steps.
 */
package app.quiz;

import android.widget.TextView;

import app.binding.AbstractReplayControlsBinding;
import app.load.BatchLoader;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Serves two roles: execute loads the next item (target a BatchLoader, container a
 * TransportContext), and run resets the replay cells and restarts the animation (target a
 * BubbleLayoutHelper, container a replay-controls binding). One instance fits only one role.
 */
public final class ClearCellsTask implements ActionCallback, SynchronizationGuard.CriticalSection<Object> {
    /**
     * Read only by run; execute ignores it.
     */
    public final int kind;
    public final Object target;
    public final Object container;
    /**
     * In execute it is the current number, incremented before scheduling. In run it is the end
     * step handed to animateStep.
     */
    public final int index;

    public ClearCellsTask(int index, int kind, Object target, Object container) {
        this.kind = kind;
        this.target = target;
        this.container = container;
        this.index = index;
    }

    @Override
    public final Object execute() {
        int nextIndex;
        BatchLoader batchLoader = (BatchLoader)this.target;
        TransportContext request = (TransportContext)this.container;
        // For example, index 3 passes 4 to schedule along with the same request.
        nextIndex = this.index + 1;
        batchLoader.workScheduler.schedule(request, nextIndex, false);
        return null;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 0:
                BubbleLayoutHelper helper = (BubbleLayoutHelper) this.target;
                AbstractReplayControlsBinding binding = (AbstractReplayControlsBinding) this.container;
                // getClass() here only forces a NullPointerException if the helper is null.
                helper.getClass();
                while (i < binding.rootLayout.getChildCount()) {
                    // Only children with ids from 500 up to 999999 are reset. Id 550 is hidden but
                    // keeps its text, while a TextView with id 650 is also emptied. Ids below 500,
                    // or from 1000000 up, stay as they are.
                    if (binding.rootLayout.getChildAt(i).getId() < 1000000) {
                        if (binding.rootLayout.getChildAt(i).getId() >= 500) {
                            if (((binding.rootLayout.getChildAt(i) instanceof TextView)) && (binding.rootLayout.getChildAt(i).getId() >= 600)) {
                                ((TextView)binding.rootLayout.getChildAt(i)).setText("");
                            }

                            binding.rootLayout.getChildAt(i).setAlpha(0f);
                        }
                    }

                    ++i;
                }

                // The cells are cleared first, so the restarted animation, which begins at step 0,
                // starts from blank cells.
                helper.animator.animateStep(binding, 0, this.index);
                OperationAnimator.hideControls(binding);
                break;
            default:
                BubbleLayoutHelper helper2 = (BubbleLayoutHelper) this.target;
                AbstractReplayControlsBinding binding2 = (AbstractReplayControlsBinding) this.container;
                helper2.getClass();
                while (i < binding2.rootLayout.getChildCount()) {
                    if (binding2.rootLayout.getChildAt(i).getId() < 1000000) {
                        if (binding2.rootLayout.getChildAt(i).getId() >= 500) {
                            if (((binding2.rootLayout.getChildAt(i) instanceof TextView)) && (binding2.rootLayout.getChildAt(i).getId() >= 600)) {
                                ((TextView)binding2.rootLayout.getChildAt(i)).setText("");
                            }

                            binding2.rootLayout.getChildAt(i).setAlpha(0f);
                        }
                    }

                    ++i;
                }

                helper2.animator.animateStep(binding2, 0, this.index);
                OperationAnimator.hideControls(binding2);
                break;
        }
    }
}
