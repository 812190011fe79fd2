package text;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.MyApplication;

/**
 * The app's sounds, and the text setter that the data-binding classes call.
 */
public final class TextBindingAdapter {
    public static final int[] encouragementSounds = {R.raw.encouragement_1, R.raw.encouragement_2,
            R.raw.encouragement_3, R.raw.encouragement_4, R.raw.encouragement_5};
    /** The learn animations' writing sounds. */
    public static final int[] soundIds = {R.raw.writing_1, R.raw.writing_2, R.raw.writing_3, R.raw.writing_4,
            R.raw.writing_5, R.raw.writing_6, R.raw.writing_7, R.raw.writing_8, R.raw.writing_9, R.raw.writing_10};
    /** The learn animations' player; null when none plays. */
    public static MediaPlayer soundPlayer;
    public static MediaPlayer backgroundPlayer;
    /** The background music's volume, 1 is full. */
    public static float volume = 1.0F;

    /** Plays a raw sound once and releases its player at the end. */
    public static void playSound(int rawResId) {
        MediaPlayer player = MediaPlayer.create(MyApplication.instance, rawResId);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public static void playClick() {
        playSound(R.raw.click);
    }

    public static void playSuccess() {
        playSound(R.raw.success);
    }

    /** Moves the player's volume from one level to another over half a second. */
    public static void fadeVolume(MediaPlayer player, float from, float to) {
        ValueAnimator fade = ValueAnimator.ofFloat(from, to);
        fade.setDuration(500);
        fade.addUpdateListener(animation -> {
            volume = (float) animation.getAnimatedValue();
            player.setVolume(volume, volume);
        });
        fade.start();
    }

    /** Sets the text only when it differs from the shown one. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == null ? oldText.length() == 0 : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
