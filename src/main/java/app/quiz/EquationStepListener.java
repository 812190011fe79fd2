/*
 * Continues the expression lesson after one row's reduction animation. It shares state with its
 * OperationAnimator: it reads running and lastAnswers, and fills the next, replay and restart
 * slots that the button clicks run. nextOperands is the reduced row that the following step builds
 * at rowPos + 1, while operands is kept so this same row can be replayed.
 */
package app.quiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import app.binding.AbstractReplayControlsBinding;

/**
 * Listens to one reduction of the expression lesson (a row with more than three items). When it
 * ends the highlights go back, and auto-play builds the next row from nextOperands; otherwise the
 * next, reply and restart controls are enabled for this row.
 */
public final class EquationStepListener implements Animator.AnimatorListener {
    public final OperationAnimator controller;
    public final AbstractReplayControlsBinding holder;
    public final String[] nextOperands;
    public final int rowPos;
    public final ObjectAnimator unHighlightOperand;
    public final ObjectAnimator unHighlightNumA;
    public final ObjectAnimator unHighlightNumB;
    public final ObjectAnimator slashFadeOut;
    public final String[] operands;

    public EquationStepListener(OperationAnimator controller, AbstractReplayControlsBinding holder, String[] nextOperands, int rowPos, ObjectAnimator unHighlightOperand, ObjectAnimator unHighlightNumA, ObjectAnimator unHighlightNumB, ObjectAnimator slashFadeOut, String[] operands) {
        this.controller = controller;
        this.holder = holder;
        this.nextOperands = nextOperands;
        this.rowPos = rowPos;
        this.unHighlightOperand = unHighlightOperand;
        this.unHighlightNumA = unHighlightNumA;
        this.unHighlightNumB = unHighlightNumB;
        this.slashFadeOut = slashFadeOut;
        this.operands = operands;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The four reversing animators start before the mode check. The highlights are therefore
        // cleared and the slash fade-out starts in both modes, even when auto-play has stopped.
        unHighlightOperand.start();
        unHighlightNumA.start();
        unHighlightNumB.start();
        slashFadeOut.start();
        if (holder.autoPlaySwitch.isChecked()) {
            // With auto-play on but the animator no longer running, no row is built and no control
            // is enabled.
            if (controller.running) {
                controller.buildOperatorRow(rowPos + 1, holder, nextOperands);
            }
        } else {
            ImageView nextButton = holder.nextButton;
            nextButton.setClickable(true);
            OperationAnimator.tint(nextButton, -14508544);
            holder.nextButtonEffect.setVisibility(View.VISIBLE);
            OperationAnimator.startEffect(holder, holder.nextButtonEffect);
            // A click on next does what auto-play would have done: build row rowPos + 1 from
            // nextOperands.
            controller.next = new EquationStepAction(controller, holder, rowPos + 1, nextOperands, 0);

            ImageView replyButton = holder.replyButton;
            replyButton.setClickable(true);
            holder.replyButtonEffect.setVisibility(View.VISIBLE);
            OperationAnimator.startEffect(holder, holder.replyButtonEffect);
            OperationAnimator.tint(replyButton, -14508544);
            // Kind 1 replays this row from its own operands, at the same rowPos.
            controller.replay = new EquationStepAction(controller, holder, rowPos, operands, 1);

            OperationAnimator.showRestart(holder);
            // An existing restart is kept. A new one starts over from row 1 with
            // controller.lastAnswers, and its kind 2 first removes every generated view.
            if (controller.restart == null) {
                controller.restart = new EquationStepAction(controller, holder, 1, controller.lastAnswers, 2);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
