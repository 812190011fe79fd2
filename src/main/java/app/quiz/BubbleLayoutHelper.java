/*
 * Shares state with its OperationAnimator: it reads running and baseDuration, and writes the next,
 * replay and restart slots that the button clicks later run. position counts from 0, so position +
 * 1 equal to total marks the last column.
 */
package app.quiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;

import app.binding.AbstractReplayControlsBinding;

/**
 * Listens to one column of the addition lesson. When it ends, auto-play moves on to the next
 * column; otherwise the next, reply and restart controls are enabled for this column.
 */
public final class BubbleLayoutHelper implements Animator.AnimatorListener {
    public final OperationAnimator animator;
    public final AbstractReplayControlsBinding holder;
    public final ConstraintSet constraintSet;
    public final int position;
    public final int total;
    public final ObjectAnimator resultFadeOut;
    public final ObjectAnimator carryFadeOut;

    public BubbleLayoutHelper(OperationAnimator animator, AbstractReplayControlsBinding holder, ConstraintSet constraintSet, int position, int total, ObjectAnimator resultFadeOut, ObjectAnimator carryFadeOut) {
        this.animator = animator;
        this.holder = holder;
        this.constraintSet = constraintSet;
        this.position = position;
        this.total = total;
        this.resultFadeOut = resultFadeOut;
        this.carryFadeOut = carryFadeOut;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (holder.autoPlaySwitch.isChecked()) {
            // If auto-play is on but the animator has stopped running, the end is ignored: no step
            // starts and no control is enabled.
            if (animator.running) {
                int index = position + 1;
                // With total 4, the ends at positions 0 to 2 start columns 1 to 3. The end at
                // position 3 gives index 4, which is not below 4, so the lesson finishes.
                if (index < total) {
                    animator.animateStep(holder, index, total);
                    OperationAnimator.hideControls(holder);
                } else {
                    // The carries fade out and only restart stays
                    for (int i = 0; i < total - 1; i++) {
                        // There is one carry view for each column but the last, found by ids 601
                        // to 600 + total - 1. With total 4 these are 601, 602 and 603.
                        ObjectAnimator carry = ObjectAnimator.ofFloat(holder.rootLayout.findViewById(601 + i), "alpha", 1f, 0f);
                        // The fade takes 1.4 times the base step duration, truncated to whole
                        // milliseconds.
                        carry.setDuration((int) (animator.baseDuration * 1.4));
                        carry.start();
                    }
                    OperationAnimator.showRestart(holder);
                    // An existing restart action is kept, so only the first end that reaches here
                    // sets it.
                    if (animator.restart == null) {
                        animator.restart = new ClearCellsTask(total, 0, this, holder);
                    }
                    animator.complete(holder);
                }
            }
        } else {
            // Manual mode: next, reply and restart become clickable, with their effects started
            ImageView nextButton = holder.nextButton;
            nextButton.setClickable(true);
            OperationAnimator.tint(nextButton, -14508544);
            holder.nextButtonEffect.setVisibility(View.VISIBLE);
            OperationAnimator.startEffect(holder, holder.nextButtonEffect);
            // next is given this column's position and total, so a click carries on from this
            // column.
            animator.next = new AnimatorFinishTask(this, position, total, holder, 0);

            ImageView replyButton = holder.replyButton;
            replyButton.setClickable(true);
            holder.replyButtonEffect.setVisibility(View.VISIBLE);
            OperationAnimator.startEffect(holder, holder.replyButtonEffect);
            OperationAnimator.tint(replyButton, -14508544);
            // replay keeps this column's position, together with its result and carry fade-out
            // animators.
            animator.replay = new AnimationStartTask(this, resultFadeOut, carryFadeOut, holder, position, total);

            OperationAnimator.showRestart(holder);
            if (animator.restart == null) {
                // The same keep-if-set rule as in auto-play applies, but the restart made here
                // gets kind 1 instead of 0.
                animator.restart = new ClearCellsTask(total, 1, this, holder);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Posted, so the bubble is re-anchored after the layout pass
        holder.rootLayout.post(new DelayedTaskRunnable(this, holder, constraintSet, position, 1));
    }
}
