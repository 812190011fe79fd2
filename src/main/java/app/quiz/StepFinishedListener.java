package app.quiz;

import android.animation.Animator;

import app.binding.AbstractReplayControlsBinding;

/**
 * Ends a lesson without further steps: kind 0 the expression (its last row), kind 1 the division
 * picture. The expression offers restart; division has no playback controls, so its restart
 * effect only starts for OperationAnimator.complete to stop.
 */
public final class StepFinishedListener implements Animator.AnimatorListener {
    public final OperationAnimator controller;
    public final AbstractReplayControlsBinding holder;
    public final int kind;

    public StepFinishedListener(OperationAnimator controller, AbstractReplayControlsBinding holder, int kind) {
        this.controller = controller;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 0) {
            OperationAnimator.showRestart(holder);
            if (controller.restart == null) {
                controller.restart = new EquationStepAction(controller, holder, 1, controller.lastAnswers, 2);
            }
        } else {
            OperationAnimator.startEffect(holder, holder.restartButtonEffect);
        }
        controller.complete(holder);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
