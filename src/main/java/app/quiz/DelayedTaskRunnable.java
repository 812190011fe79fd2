/*
 * Runs one of several deferred tasks chosen by mode, and each mode casts the untyped fields to its
 * own types. Modes 0 and 3 reveal a word through the OperationAnimator, taken directly or from a
 * ReverseAnimatorsListener. Modes 1 and 2 re-anchor view 5 to the right edge of view index + 500
 * when it overflows the root width. Any other mode runs a batch load step. That step enters a
 * synchronization guard and loads at once when a network connection is up; otherwise it
 * reschedules the request inside a database transaction. In every case the trailing runnable runs
 * at the end.
 */
package app.quiz;

import android.animation.Animator;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.widget.TextView;

import com.brarovel.brainymath.R;

import errors.ErrorHandler;
import app.binding.AbstractReplayControlsBinding;
import com.google.android.datatransport.runtime.TransportContext;
import androidx.constraintlayout.widget.ConstraintSet;
import app.load.BatchLoader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import app.data.SyncDatabaseHelper;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Objects;

public final class DelayedTaskRunnable implements Runnable {
    /**
     * mode picks the branch in run and so decides how listener, holder and data are cast.
     */
    public final int mode;

    public final Object listener;

    public final Object holder;

    public final Object data;

    public final int index;

    /**
     * Used for the layout modes, with data holding the ConstraintSet that gets cloned and edited.
     */
    public DelayedTaskRunnable(final Animator.AnimatorListener listener, final AbstractReplayControlsBinding abstractReplayControlsBinding, final ConstraintSet constraintSetBuilder, final int n, final int mode) {
        this.mode = mode;
        this.listener = listener;
        this.holder = abstractReplayControlsBinding;
        this.data = constraintSetBuilder;
        this.index = n;
    }

    /**
     * General form: ReverseAnimatorsListener passes mode 3 with its word array as data.
     */
    public DelayedTaskRunnable(final Object listener, final Object holder, final int index, final Object data, final int mode) {
        this.mode = mode;
        this.listener = listener;
        this.holder = holder;
        this.index = index;
        this.data = data;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final int index = this.index;
        final Object data = this.data;
        final Object holder = this.holder;
        final Object listener = this.listener;
        switch (mode) {
            case 0: {
                ((OperationAnimator)listener).revealWord(index, (AbstractReplayControlsBinding)holder, (String[])data);
                return;
            }
            case 1: {
                final BubbleLayoutHelper columnListener = (BubbleLayoutHelper)listener;
                final AbstractReplayControlsBinding abstractReplayControlsBinding2 = (AbstractReplayControlsBinding)holder;
                final ConstraintSet constraintSetBuilder2 = (ConstraintSet)data;
                // Overflow test in pixels: for a measured width of 1080, a right edge of 1075
                // triggers the move, because 1075 > 1072.
                if (abstractReplayControlsBinding2.rootLayout.findViewById(5).getRight() > abstractReplayControlsBinding2.rootLayout.getMeasuredWidth() - 8) {
                    ((TextView)abstractReplayControlsBinding2.rootLayout.findViewById(5)).setBackgroundResource(R.drawable.left_down_chat_bubble);
                    // clone copies the current constraints, so applyTo changes only view 5's
                    // horizontal anchoring.
                    constraintSetBuilder2.clone(abstractReplayControlsBinding2.rootLayout);
                    // Anchors the RIGHT side (2) to the RIGHT of view index + 500 with a 12 px
                    // margin, and clears LEFT (1) so the two anchors do not pull against each
                    // other.
                    constraintSetBuilder2.connect(5, 2, index + 500, 2, 12);
                    constraintSetBuilder2.clear(5, 1);
                    constraintSetBuilder2.applyTo(abstractReplayControlsBinding2.rootLayout);
                }
                return;
            }
            case 2: {
                // This does the same as mode 1, for a ShowAnswerListener.
                final ShowAnswerListener answerListener = (ShowAnswerListener)listener;
                final AbstractReplayControlsBinding abstractReplayControlsBinding = (AbstractReplayControlsBinding)holder;
                final ConstraintSet constraintSetBuilder = (ConstraintSet)data;
                if (abstractReplayControlsBinding.rootLayout.findViewById(5).getRight() > abstractReplayControlsBinding.rootLayout.getMeasuredWidth() - 8) {
                    ((TextView)abstractReplayControlsBinding.rootLayout.findViewById(5)).setBackgroundResource(R.drawable.left_down_chat_bubble);
                    constraintSetBuilder.clone(abstractReplayControlsBinding.rootLayout);
                    constraintSetBuilder.connect(5, 2, index + 500, 2, 12);
                    constraintSetBuilder.clear(5, 1);
                    constraintSetBuilder.applyTo(abstractReplayControlsBinding.rootLayout);
                }
                return;
            }
            case 3: {
                ((ReverseAnimatorsListener)listener).controller.revealWord(index, (AbstractReplayControlsBinding)holder, (String[])data);
                return;
            }
            default: {
                final BatchLoader batchLoader = (BatchLoader)listener;
                final TransportContext loadRequest = (TransportContext)holder;
                final Runnable runnable = (Runnable)data;
                final WorkScheduler queue = batchLoader.workScheduler;
                final SynchronizationGuard transport = batchLoader.guard;
                try {
                    final EventStore callback = batchLoader.eventStore;
                    Objects.requireNonNull(callback);
                    // A SynchronizationException from the critical section skips the network check
                    // and goes to the catch, which reschedules.
                    transport.runCriticalSection(new AnimationCallback(2, callback));
                    final NetworkInfo activeNetworkInfo = ((ConnectivityManager)batchLoader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // With a connected network the request loads now with the given index, and
                    // nothing is rescheduled.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        batchLoader.load(loadRequest, index);
                        return;
                    }
                    // Offline: the guard is cast to SyncDatabaseHelper so the reschedule can run
                    // inside its database transaction.
                    final SyncDatabaseHelper syncDatabaseHelper = (SyncDatabaseHelper)transport;
                    final SQLiteDatabase openDatabase = syncDatabaseHelper.openDatabase();
                    final ErrorHandler handler = new ErrorHandler(16);
                    final Clock syncClock = (Clock)syncDatabaseHelper.clock;
                    final long now = syncClock.getTime();
                    // Retry while the database is locked until the timeout has passed
                    while (true) {
                        try {
                            openDatabase.beginTransaction();
                        }
                        catch (SQLiteDatabaseLockedException ex) {
                            // Example: with a timeoutMs of 500, a locked database is retried every
                            // 50 ms until the clock passes now + 500.
                            if (syncClock.getTime() < syncDatabaseHelper.retry.timeoutMs + now) {
                                SystemClock.sleep(50L);
                                continue;
                            }
                            handler.accept(ex);
                        }
                        try {
                            // Rescheduled with index + 1; the transaction is marked successful
                            // only if schedule returns without throwing.
                            queue.schedule(loadRequest, index + 1, false);
                            openDatabase.setTransactionSuccessful();
                        }
                        finally {
                            // endTransaction in finally ends the transaction whether schedule
                            // succeeded or threw.
                            openDatabase.endTransaction();
                        }
                        return;
                    }
                }
                catch (SynchronizationException ex2) {
                    // If the guard cannot be entered, the request is still rescheduled with index
                    // + 1, outside any transaction.
                    queue.schedule(loadRequest, index + 1, false);
                }
                finally {
                    // Runs on every exit from this branch, including the early return after a
                    // load.
                    runnable.run();
                }
                return;
            }
        }
    }
}
