/*
 * Responds to the end of an Animator in one of two ways, chosen by mode; cancel, start and repeat
 * events do nothing. Mode 0 re-enables the restart button, shows and starts its effect, tints it,
 * creates the controller's restart task once and calls complete. Any other mode has the controller
 * reveal the next block of steps.
 */
package app.quiz;

import android.animation.Animator;
import android.view.View;

import app.binding.AbstractReplayControlsBinding;

public final class TransitionEndListener implements Animator.AnimatorListener {
    public final AnswerRevealListener owner;
    public final int mode;

    public TransitionEndListener(AnswerRevealListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0: {
                AnswerRevealListener owner = this.owner;
                AbstractReplayControlsBinding holder = owner.holder;
                // The button is made clickable again before the effect starts and before complete
                // runs.
                holder.restartButton.setClickable(true);
                holder.restartButtonEffect.setVisibility(View.VISIBLE);
                OperationAnimator controller = owner.controller;
                controller.getClass();
                OperationAnimator.startEffect(holder, holder.restartButtonEffect);
                OperationAnimator.tint(holder.restartButton, -14508544);
                // restart is built only when it is null, so later ends reuse the first
                // FadeOutTask, which holds this listener, the holder, the text and the values.
                if (controller.restart == null) {
                    controller.restart = new FadeOutTask(this, holder, owner.text, owner.values);
                }
                controller.complete(holder);
                break;
            }
            default: {
                AnswerRevealListener owner = this.owner;
                // Other modes jump to the next step block. For example, step 2 gives
                // revealStep(30, ...).
                owner.controller.revealStep(owner.step * 10 + 10, owner.holder, owner.values);
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
