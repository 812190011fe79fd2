/*
 * Keeps its player in the static TextBindingAdapter.soundPlayer. Every listener of this kind
 * therefore shares one player, and a new sound replaces the reference to the old one.
 */
package app.quiz;

import android.animation.Animator;
import android.media.MediaPlayer;
import android.os.Build;

import com.brarovel.brainymath.ui.MyApplication;

import text.TextBindingAdapter;
import check.AnswerChecker;
import listeners.SoundCompletionListener;

import java.util.Random;

/**
 * Starts a random sound when the animation starts, unless a sound is already playing. The sound
 * is made to last about duration ms.
 */
public final class PlaySoundListener
        implements Animator.AnimatorListener {
    public final float duration;

    public PlaySoundListener(float duration) {
        this.duration = duration;
    }

    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        MediaPlayer mp = TextBindingAdapter.soundPlayer;

        if (mp == null ||
                !mp.isPlaying()) {
            Random random = AnswerChecker.random();
            // Only the first ten entries of soundIds can ever be picked.
            int soundId = TextBindingAdapter.soundIds[random.nextInt(10)];

            TextBindingAdapter.soundPlayer = MediaPlayer.create(MyApplication.instance, soundId);

            //Set completion listener
            TextBindingAdapter.soundPlayer.setOnCompletionListener(new SoundCompletionListener(2));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Speed is sound length over target, e.g. a 2000 ms sound with duration 1000 plays
                // at 2.0; getDuration is an int, but dividing by the float keeps the fraction.
                TextBindingAdapter.soundPlayer.setPlaybackParams(TextBindingAdapter.soundPlayer.getPlaybackParams().setSpeed(TextBindingAdapter.soundPlayer.getDuration() / duration));

            } else {


                // Speed control needs API 23, so older devices skip ahead and play only the last
                // duration ms, e.g. seekTo 1000 for a 2000 ms sound and duration 1000.
                TextBindingAdapter.soundPlayer.seekTo(TextBindingAdapter.soundPlayer.getDuration() - (int) duration);
            }
            TextBindingAdapter.soundPlayer.start();
        }
    }
}
