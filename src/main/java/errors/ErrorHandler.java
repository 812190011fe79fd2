package errors;

import android.util.Log;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import io.reactivex.rxjava3.functions.Consumer;

/** The error consumer of the app's streams; id tells which stream. */
public final class ErrorHandler implements Consumer<Throwable> {
    public final int id;

    public ErrorHandler(int id) {
        this.id = id;
    }

    @Override
    public void accept(Throwable error) {
        // 16: the database lock could not be had in time.
        if (id == 16) {
            throw new SynchronizationException("Timed out while trying to acquire the lock.", error);
        }
        Log.e("ErrorHandler", "stream " + id + " failed", error);
    }
}
