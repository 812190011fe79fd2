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
import o1.LoadRequest;
import t.ConstraintSetBuilder;
import t1.BatchLoader;
import t1.ItemLoader;
import t1.SyncQueue;
import u1.SyncCallback;
import u1.SyncDatabaseHelper;
import v1.SyncTransport;
import v1.SyncTransportException;
import w1.SyncClock;

import java.util.Objects;

/**
 * Several behaviors are selected by mode. The fields are untyped and cast per mode, so each mode
 * must be given matching argument types or run() throws ClassCastException.
 */
public final class DelayedTaskRunnable implements Runnable {
    public final int mode;

    public final Object listener;

    public final Object holder;

    public final Object data;

    public final int index;

    /**
     * This constructor stores the builder as data and n as index, which modes 1 and 2 read.
     */
    public DelayedTaskRunnable(final Animator.AnimatorListener listener, final AbstractReplayControlsBinding abstractReplayControlsBinding, final ConstraintSetBuilder constraintSetBuilder, final int n, final int mode) {
        this.mode = mode;
        this.listener = listener;
        this.holder = abstractReplayControlsBinding;
        this.data = constraintSetBuilder;
        this.index = n;
    }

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
                ((AnimationHelper)listener).revealWord(index, (AbstractReplayControlsBinding)holder, (String[])data);
                return;
            }
            case 1: {
                final CellAnimator cellAnimator = (CellAnimator)listener;
                final AbstractReplayControlsBinding abstractReplayControlsBinding2 = (AbstractReplayControlsBinding)holder;
                final ConstraintSetBuilder constraintSetBuilder2 = (ConstraintSetBuilder)data;
                // If view 5 extends past the root's measured width minus 8 px, it gets the other
                // bubble background and is re-anchored to view index+500 (index 3 gives 503) with
                // margin 12. Both values are meaningful only after layout.
                if (abstractReplayControlsBinding2.rootLayout.findViewById(5).getRight() > abstractReplayControlsBinding2.rootLayout.getMeasuredWidth() - 8) {
                    ((TextView)abstractReplayControlsBinding2.rootLayout.findViewById(5)).setBackgroundResource(R.drawable.left_down_chat_bubble);
                    constraintSetBuilder2.copyFrom(abstractReplayControlsBinding2.rootLayout);
                    constraintSetBuilder2.connect(5, 2, index + 500, 2, 12);
                    constraintSetBuilder2.setVisibility(5, 1);
                    constraintSetBuilder2.applyTo(abstractReplayControlsBinding2.rootLayout);
                }
                return;
            }
            case 2: {
                // This does the same as mode 1, for a CellAnimatorHost listener.
                final CellAnimatorHost cellAnimatorHost = (CellAnimatorHost)listener;
                final AbstractReplayControlsBinding abstractReplayControlsBinding = (AbstractReplayControlsBinding)holder;
                final ConstraintSetBuilder constraintSetBuilder = (ConstraintSetBuilder)data;
                if (abstractReplayControlsBinding.rootLayout.findViewById(5).getRight() > abstractReplayControlsBinding.rootLayout.getMeasuredWidth() - 8) {
                    ((TextView)abstractReplayControlsBinding.rootLayout.findViewById(5)).setBackgroundResource(R.drawable.left_down_chat_bubble);
                    constraintSetBuilder.copyFrom(abstractReplayControlsBinding.rootLayout);
                    constraintSetBuilder.connect(5, 2, index + 500, 2, 12);
                    constraintSetBuilder.setVisibility(5, 1);
                    constraintSetBuilder.applyTo(abstractReplayControlsBinding.rootLayout);
                }
                return;
            }
            case 3: {
                ((ReverseAnimatorsListener)listener).controller.revealWord(index, (AbstractReplayControlsBinding)holder, (String[])data);
                return;
            }
            default: {
                // The default mode treats listener as the loader, holder as the request, and data
                // as the completion runnable.
                final BatchLoader batchLoader = (BatchLoader)listener;
                final LoadRequest loadRequest = (LoadRequest)holder;
                final Runnable runnable = (Runnable)data;
                final SyncQueue queue = batchLoader.queue;
                final SyncTransport transport = batchLoader.transport;
                try {
                    final SyncCallback callback = batchLoader.callback;
                    Objects.requireNonNull(callback);
                    ((SyncDatabaseHelper)transport).register(new AnimationCallback(2, callback));
                    final NetworkInfo activeNetworkInfo = ((ConnectivityManager)batchLoader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // When online, the request loads directly at index and the method returns; the
                    // finally block still runs the completion runnable.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        batchLoader.load(loadRequest, index);
                        return;
                    }
                    final SyncDatabaseHelper syncDatabaseHelper = (SyncDatabaseHelper)transport;
                    final SQLiteDatabase openDatabase = syncDatabaseHelper.openDatabase();
                    final ErrorHandler handler = new ErrorHandler(16);
                    final SyncClock syncClock = (SyncClock)syncDatabaseHelper.clock;
                    final long now = syncClock.now();
                    // Retry while the database is locked until the timeout has passed
                    while (true) {
                        try {
                            openDatabase.beginTransaction();
                        }
                        catch (SQLiteDatabaseLockedException ex) {
                            // The timeout counts from the first attempt. For example, timeoutMs
                            // 1000 allows about 20 retries spaced 50 ms apart.
                            if (syncClock.now() < syncDatabaseHelper.retry.timeoutMs + now) {
                                SystemClock.sleep(50L);
                                continue;
                            }
                            handler.accept(ex);
                        }
                        // The offline path loads index+1 inside the transaction. It is marked
                        // successful only if the load returns normally; otherwise endTransaction
                        // does not commit.
                        try {
                            ((ItemLoader)queue).load(loadRequest, index + 1, false);
                            openDatabase.setTransactionSuccessful();
                        }
                        finally {
                            openDatabase.endTransaction();
                        }
                        return;
                    }
                }
                catch (SyncTransportException ex2) {
                    ((ItemLoader)queue).load(loadRequest, index + 1, false);
                }
                finally {
                    // The completion runnable runs on every path, including the online early
                    // return and the transport-failure fallback.
                    runnable.run();
                }
                return;
            }
        }
    }
}
