/*
 * When an animation ends with a negative action, this starts a background thread. Its
 * DelayedActionRunnable hops back to the activity's UI thread and copies the message switcher's
 * current text into its next view. Any other action does nothing.
 */
package app.quiz;

import android.view.animation.Animation;

import com.brarovel.brainymath.ui.QuestionActivity;

public final class ActivityAnimationListener implements Animation.AnimationListener {
    public final QuestionActivity activity;
    public final int action;

    public ActivityAnimationListener(QuestionActivity questionActivity, int i) {
        this.activity = questionActivity;
        this.action = i;
    }

    public final void onAnimationEnd(Animation animation) {
        if (this.action < 0) {
            new Thread(new DelayedActionRunnable(this, 0)).start();
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
