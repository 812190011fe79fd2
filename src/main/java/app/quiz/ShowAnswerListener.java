/*
 * Runs after the fade that shows one step's answer, and its start posts a DelayedTaskRunnable on
 * the root layout. At its end in auto-play mode, while the OperationAnimator is running, it moves
 * to the next subtraction step. After the last step it instead fades out the messages and answer
 * views, enables the restart button and marks the run complete. Outside auto-play it enables the
 * next, reply and restart buttons and stores on the OperationAnimator the actions they will run.
 * In auto-play while not running, it does nothing.
 */
package app.quiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AbstractReplayControlsBinding;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;

public final class ShowAnswerListener
        implements Animator.AnimatorListener {
    public final AbstractReplayControlsBinding holder;
    /**
     * Number of steps; positions run from 0 to total minus 1.
     */
    public final int total;
    public final ConstraintSet constraintSet;
    public final int position;
    public final ObjectAnimator animator;
    /**
     * Stored only to be handed to ReplyAction, together with answerView, answerViews and animator.
     */
    public final ArrayList answers;
    public final TextView answerView;
    public final ArrayList answerViews;
    public final OperationAnimator controller;

    public ShowAnswerListener(OperationAnimator controller, AbstractReplayControlsBinding holder, ConstraintSet constraintSet, int position, int total, ArrayList answers, TextView answerView, ArrayList showAnswerViews, ObjectAnimator animator) {
        this.controller = controller;
        this.holder = holder;
        this.constraintSet = constraintSet;
        this.position = position;
        this.total = total;
        this.answers = answers;
        this.answerView = answerView;
        this.answerViews = showAnswerViews;
        this.animator = animator;
    }

    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //In auto-play mode continue with the next step, otherwise enable the next, reply and restart buttons

        if (holder.autoPlaySwitch.isChecked()) {
            if (controller.running) {
                int index = position + 1;
                // e.g. with total 3, positions 0 and 1 go on to the next step and position 2
                // finishes.
                if (index < total) {
                    controller.animateSubtraction(holder, index, total);
                    OperationAnimator.hideControls(holder);
                } else if (position == total - 1) {//Show the restart button
                    ConstraintLayout cl = holder.rootLayout;
                    // Message views run from 601 upward, one per step but the last, e.g. total 4
                    // fades 601, 602 and 603.
                    for (int i = 0; i < total - 1; i++) {
                        View message = cl.findViewById(601 + i);
                        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(message, "alpha", 1f, 0f);
                        // The fade lasts 1.4 steps, e.g. a baseDuration of 1000 gives 1400 ms.
                        objectAnimator.setDuration((int) (controller.baseDuration * 1.4));
                        objectAnimator.start();
                    }
                    for (int id = 0; id < cl.getChildCount(); id++) {
                        // Rounds the id down to its hundred, e.g. 623 becomes 600, so 600 and 1000
                        // pick every id from 600 to 699 and from 1000 to 1099.
                        int idRange = (cl.getChildAt(id).getId() - cl.getChildAt(id).getId() % 100);
                        //Fade out answer buttons
                        if (idRange == 6 * 100 || idRange == 10 * 100) {
                            final ObjectAnimator oa = ObjectAnimator.ofFloat(cl.getChildAt(id), "alpha", 1f, 0f);
                            oa.setDuration((int) (controller.baseDuration * 1.4));
                            oa.start();
                        }
                    }


                    ImageView resetButton = holder.restartButton;
                    ImageView effect = holder.restartButtonEffect;

                    resetButton.setClickable(true);
                    effect.setVisibility(View.VISIBLE);

                    OperationAnimator.startEffect(holder, effect);


                    // The same tint value is used for every button enabled here.
                    OperationAnimator.tint(resetButton, -14508544);
                    // An existing restart action is kept and only an unset one is created, here
                    // with mode 0 and with mode 1 in the manual branch.
                    if (controller.restart == null) {

                        controller.restart = new RestartAction(this, holder, total, 0);
                    }
                    controller.complete(holder);
                }
            }
        } else {


            ImageView nextButton = holder.nextButton;
            nextButton.setClickable(true);
            OperationAnimator.tint(nextButton, -14508544);


            ImageView nextButtonEffect =
                    holder.nextButtonEffect;
            nextButtonEffect.setVisibility(View.VISIBLE);

            OperationAnimator.startEffect(holder, nextButtonEffect);

            //Initialize next button action
            controller.next = new AnimatorFinishTask(this, position, total, holder, 1);


            ImageView replyButton = holder.replyButton;
            replyButton.setClickable(true);

            ImageView replyButtonEffect = holder.replyButtonEffect;
            replyButtonEffect.setVisibility(View.VISIBLE);
            OperationAnimator.startEffect(holder, replyButtonEffect);
            OperationAnimator.tint(replyButton, -14508544);
            controller.replay = new ReplyAction(this, answers, holder, answerView, answerViews, animator, position, total);

            ImageView restartButton = holder.restartButton;

            restartButton.setClickable(true);
            ImageView restartButtonEffect = holder.restartButtonEffect;
            restartButtonEffect.setVisibility(View.VISIBLE);
            OperationAnimator.startEffect(holder, restartButtonEffect);

            OperationAnimator.tint(restartButton, -14508544);


            if (controller.restart == null) {
                controller.restart = new RestartAction(this, holder, total, 1);
            }
        }
    }


    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        View card = holder.rootLayout;

        ConstraintSet finalConstraintSet = constraintSet;

        // Posting defers the work to a later pass of the UI thread's message queue instead of
        // running it inside the start callback.
        card.post(new DelayedTaskRunnable(this, holder, finalConstraintSet, position, 2));

    }
}
