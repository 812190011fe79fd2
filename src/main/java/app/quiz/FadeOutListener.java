/*
 * When the animation it listens to ends, sets the activity's time text alpha to 0, leaving that
 * view invisible afterwards.
 */
package app.quiz;

import android.view.animation.Animation;

import com.brarovel.brainymath.ui.QuestionActivity;

public final class FadeOutListener implements Animation.AnimationListener {
    public final QuestionActivity activity;

    public FadeOutListener(QuestionActivity questionActivity) {
        this.activity = questionActivity;
    }

    public final void onAnimationEnd(Animation animation) {
        this.activity.binding.timeText.setAlpha(0.0f);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
