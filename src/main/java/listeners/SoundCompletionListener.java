package listeners;

import android.media.MediaPlayer;

import callbacks.EventCallback;

import text.TextBindingAdapter;

/**
 * Releases a sound player when its clip has played. With a callback the owner of the player is
 * told, so it can drop its reference; without one the player was TextBindingAdapter.soundPlayer.
 * The int constructor argument is not stored.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final EventCallback callback;

    public SoundCompletionListener(int kind) {
        this.callback = null;
    }

    public SoundCompletionListener(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // A released player must not be used again, so every reference to it is cleared.
        mediaPlayer.release();
        if (callback != null) {
            callback.onEvent();
        } else {
            TextBindingAdapter.soundPlayer = null;
        }
    }
}
