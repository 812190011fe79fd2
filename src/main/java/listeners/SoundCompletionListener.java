package listeners;

import android.media.MediaPlayer;

import callbacks.EventCallback;

import text.TextBindingAdapter;

/**
 * Releases a player when its sound ends, then tells the callback, or without one clears
 * TextBindingAdapter.soundPlayer.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final EventCallback callback;

    /** The int is not stored. */
    public SoundCompletionListener(int kind) {
        this.callback = null;
    }

    public SoundCompletionListener(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
        if (callback != null) {
            callback.onEvent();
        } else {
            TextBindingAdapter.soundPlayer = null;
        }
    }
}
