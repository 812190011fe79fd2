/*
 * Handles taps on the operation lesson screen and over a quiz question, with action choosing what
 * a tap does. Actions 0 to 2 drive the close dialog: confirm and finish, dismiss, or open it.
 * Actions 3 and 4 run the next or restart callback stored on the activity's animator, and any
 * other value except 6 runs replay. Each of these three also counts the tap. The counters end up
 * in the analytics event sent on close.
 */
package app.quiz;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;

import com.brarovel.brainymath.ui.OperationLearnActivity;
import com.brarovel.brainymath.ui.QuestionActivity;

import text.TextBindingAdapter;
import analytics.Analytics;

public final class OperationClickListener implements View.OnClickListener {
    /**
     * Values other than 0 to 4 and 6 fall to the replay branch.
     */
    public final int action;
    public final OperationLearnActivity activity;
    /**
     * Set only by the second constructor and read only by action 6.
     */
    public QuestionActivity questionActivity;
    public FragmentManager fragmentManager;

    public OperationClickListener(final OperationLearnActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Action 6 closes the lesson shown over a quiz question: the frame fades out, then
     * CardAnimationListener hides the overlay views and pops the fragment off the back stack.
     */
    public OperationClickListener(final QuestionActivity questionActivity, final FragmentManager fragmentManager) {
        this.action = 6;
        this.activity = null;
        this.questionActivity = questionActivity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                TextBindingAdapter.playClick();
                this.activity.closeDialog.dismiss();
                this.activity.finish();
                // Logged after finish, carrying the counters that the other listeners increment:
                // auto-switch toggles, speed drags, next, restart and replay taps.
                Analytics.logEvent(4, "Operation", this.activity.operationType, "IsTutorial", String.valueOf(this.activity.isTutorial), "AutoSwitchCount", String.valueOf(this.activity.autoSwitchCount), "SpeedChanges", String.valueOf(this.activity.speedChangeCount), "Next", String.valueOf(this.activity.nextCount), "Restart", String.valueOf(this.activity.restartCount), "Replay", String.valueOf(this.activity.replayCount));
                return;
            }
            case 1: {
                TextBindingAdapter.playClick();
                this.activity.closeDialog.dismiss();
                Analytics.logEvent(4, "Confirmation", "Dismiss");
                return;
            }
            case 2: {
                TextBindingAdapter.playClick();
                this.activity.showCloseDialog();
                return;
            }
            case 3: {
                final ActionCallback next;
                // next stays null until a callback is stored, for example by AnswerRevealListener
                // in manual mode; a tap while it is null is still counted.
                if ((next = this.activity.animator.next) != null) {
                    next.run();
                }
                final OperationLearnActivity activity3 = this.activity;
                ++activity3.nextCount;
                return;
            }
            case 4: {
                final ActionCallback restart;
                // The callback is read fresh on each tap and nothing here clears it, so repeated
                // taps run it again.
                if ((restart = this.activity.animator.restart) != null) {
                    restart.run();
                }
                final OperationLearnActivity activity2 = this.activity;
                ++activity2.restartCount;
                return;
            }
            case 6: {
                TextBindingAdapter.playClick();
                // A 300 ms fade of the content frame; the close work runs in the listener once it
                // ends.
                final Animation exit = new AlphaAnimation(1.0f, 0.0f);
                exit.setDuration(300);
                exit.setAnimationListener(new CardAnimationListener(this.questionActivity, this.fragmentManager, 1));
                this.questionActivity.binding.contentFrame.startAnimation(exit);
                return;
            }
            default: {
                final ActionCallback replay;
                // Replay handles action 5 and any other value without its own case.
                if ((replay = this.activity.animator.replay) != null) {
                    replay.run();
                }
                final OperationLearnActivity activity = this.activity;
                ++activity.replayCount;
                return;
            }
        }
    }
}
