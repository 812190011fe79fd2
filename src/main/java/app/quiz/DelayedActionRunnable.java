/*
 * Kind 0 runs on a worker thread and only posts a kind 1 copy of itself to the activity's UI
 * thread, which is the only thread allowed to change views. Kind 1 copies the message switcher's
 * current text into its next view.
 */
package app.quiz;

import android.widget.TextView;

import com.brarovel.brainymath.ui.QuestionActivity;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final ActivityAnimationListener owner;

    public DelayedActionRunnable(ActivityAnimationListener activityAnimationListener, int i) {
        this.kind = i;
        this.owner = activityAnimationListener;
    }

    public final void run() {
        int i = this.kind;
        ActivityAnimationListener activityAnimationListener = this.owner;
        switch (i) {
            case 0:
                activityAnimationListener.getClass();
                activityAnimationListener.activity.runOnUiThread(new DelayedActionRunnable(activityAnimationListener, 1));
                return;
            default:
                QuestionActivity activity = activityAnimationListener.activity;
                ((TextView) activity.binding.messageSwitcher.getNextView()).setText(((TextView) activity.binding.messageSwitcher.getCurrentView()).getText().toString());
                return;
        }
    }
}
