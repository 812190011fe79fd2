/*
 * Handles the end of one reveal step in an operation lesson. When the auto-play switch is off, it
 * arms the next, replay and restart buttons and stores their callbacks on the shared
 * OperationAnimator. OperationClickListener later runs those callbacks. When auto-play is on and
 * the animator is still running, it calls revealStep with index + 1 while more characters of text
 * remain. After the last character it fades the working views out, and then either completes the
 * lesson or fades in the next row of result digits. On animation start it posts a
 * LayoutAdjustRunnable so the layout change runs from the root view's queue.
 */
package app.quiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import app.binding.AbstractReplayControlsBinding;
import androidx.constraintlayout.widget.ConstraintSet;

public final class AnswerRevealListener implements Animator.AnimatorListener {
    /**
     * Shared animator state: it holds the next, replay and restart callbacks, the running flag and
     * the baseDuration that scales every duration below.
     */
    public final OperationAnimator controller;
    public final AbstractReplayControlsBinding holder;
    public final ConstraintSet drawer;
    public final int index;
    public final int step;
    /**
     * charIndex and text decide whether another step follows: with text "123" and charIndex 1, 2 <
     * 3 so the chain continues, while at charIndex 2 it ends.
     */
    public final int charIndex;
    public final String text;
    public final int[] values;
    /**
     * step is compared with answer.length() - 1 to tell whether the answer's last step has just
     * finished.
     */
    public final String answer;
    public final ObjectAnimator leftFade;
    public final ObjectAnimator rightFade;

    public AnswerRevealListener(final OperationAnimator animationHelper, final AbstractReplayControlsBinding abstractReplayControlsBinding, final ConstraintSet constraintSetBuilder, final int index, final int step, final int charIndex, final String text, final int[] values, final String answer, final ObjectAnimator leftFade, final ObjectAnimator rightFade) {
        this.controller = animationHelper;
        this.holder = abstractReplayControlsBinding;
        this.drawer = constraintSetBuilder;
        this.index = index;
        this.step = step;
        this.charIndex = charIndex;
        this.text = text;
        this.values = values;
        this.answer = answer;
        this.leftFade = leftFade;
        this.rightFade = rightFade;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // The switch is read when each step ends, so toggling it mid-animation only takes effect
        // at the next step boundary.
        if (!this.holder.autoPlaySwitch.isChecked()) {
            // Manual mode: enable the next, replay and restart buttons
            final ImageView nextButton = this.holder.nextButton;
            nextButton.setClickable(true);
            OperationAnimator.tint(nextButton, -14508544);
            final ImageView nextButtonEffect = this.holder.nextButtonEffect;
            nextButtonEffect.setVisibility(View.VISIBLE);
            OperationAnimator.startEffect(this.holder, nextButtonEffect);
            final int charIndex = this.charIndex;
            final String text = this.text;
            final AbstractReplayControlsBinding holder = this.holder;
            final int[] values = this.values;
            final int index = this.index;
            final int step = this.step;
            final String answer = this.answer;
            final OperationAnimator controller = this.controller;
            // next is replaced at every step end so that it carries this step's charIndex, index
            // and step.
            controller.next = new FadeInRunnable(this, charIndex, text, holder, values, index, step, answer);
            final ImageView replyButton = this.holder.replyButton;
            replyButton.setClickable(true);
            final ImageView replyButtonEffect = this.holder.replyButtonEffect;
            replyButtonEffect.setVisibility(View.VISIBLE);
            OperationAnimator.startEffect(this.holder, replyButtonEffect);
            OperationAnimator.tint(this.holder.replyButton, -14508544);
            final ObjectAnimator leftFade = this.leftFade;
            final ObjectAnimator rightFade = this.rightFade;
            final AbstractReplayControlsBinding holder2 = this.holder;
            final int[] values2 = this.values;
            final int index2 = this.index;
            // Replay keeps this step's two fade animators so the same step can be played again.
            controller.replay = new StartAnimationAction(this, leftFade, rightFade, holder2, values2, index2);
            final ImageView restartButton = this.holder.restartButton;
            restartButton.setClickable(true);
            final ImageView restartButtonEffect = this.holder.restartButtonEffect;
            restartButtonEffect.setVisibility(View.VISIBLE);
            OperationAnimator.startEffect(this.holder, restartButtonEffect);
            OperationAnimator.tint(restartButton, -14508544);
            // restart is built only while it is null, so a callback already stored is kept; this
            // path passes final argument 1, the automatic path below passes 0.
            if (controller.restart == null) {
                final AbstractReplayControlsBinding holder3 = this.holder;
                final String text2 = this.text;
                final int[] values3 = this.values;
                controller.restart = new AnimateViewsRunnable(this, holder3, text2, values3, 1);
            }
            // In manual mode nothing advances on its own; the stored next callback has to be run.
            return;
        }
        // With running false the auto-play chain stops here, and no further steps or fades start.
        if (!this.controller.running) {
            return;
        }
        final int charIndex2 = this.charIndex;
        final int[] values4 = this.values;
        // More characters remain, so control passes to revealStep and the fade-out waits for a
        // later step end.
        if (charIndex2 + 1 < this.text.length()) {
            this.controller.revealStep(this.index + 1, this.holder, values4);
            return;
        }
        final View rootLayout = this.holder.rootLayout;
        // Last character reached: view 6 and each view 600 + i, for i from 1 to text.length() - 1,
        // fade to transparent over 1.2 × baseDuration, which is 600 ms at 500.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rootLayout.findViewById(6), "alpha", new float[] { 1.0f, 0.0f });
        objectAnimator.setDuration((int)(this.controller.baseDuration * 1.2));
        objectAnimator.start();
        for (int i = 1; i < this.text.length(); ++i) {
            // Only views that are still partly visible are faded, since the 1-to-0 animator would
            // first snap a hidden view back to full alpha.
            if (rootLayout.findViewById(600 + i).getAlpha() > 0.0f) {
                final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(rootLayout.findViewById(600 + i), "alpha", new float[] { 1.0f, 0.0f });
                objectAnimator2.setDuration((int)(this.controller.baseDuration * 1.2));
                objectAnimator2.start();
            }
        }
        // On the answer's last step the reveal ends here; otherwise the fade-out gets a
        // TransitionEndListener of kind 1, which continues when it ends.
        if (this.step == this.answer.length() - 1) {
            // If step 0 is also the last step, the restart button is armed and complete runs at
            // once, with no digit row fade-in.
            if (this.step == 0) {
                this.holder.restartButton.setClickable(true);
                this.holder.restartButtonEffect.setVisibility(View.VISIBLE);
                OperationAnimator.startEffect(this.holder, this.holder.restartButtonEffect);
                OperationAnimator.tint(this.holder.restartButton, -14508544);
                if (this.controller.restart == null) {
                    final AbstractReplayControlsBinding holder5 = this.holder;
                    final String text4 = this.text;
                    final int[] values6 = this.values;
                    this.controller.restart = new AnimateViewsRunnable(this, holder5, text4, values6, 0);
                }
                this.controller.complete(this.holder);
                return;
            }
            // Views 9 and 10 fade in over 3 × baseDuration.
            final ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(rootLayout.findViewById(0x9), "alpha", new float[] { 0.0f, 1.0f });
            objectAnimator3.setDuration(this.controller.baseDuration * 3);
            objectAnimator3.start();
            final ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(rootLayout.findViewById(0xA), "alpha", new float[] { 0.0f, 1.0f });
            objectAnimator4.setDuration(this.controller.baseDuration * 3);
            objectAnimator4.start();
            boolean firstDigit = true;
            // One animator per digit of the last entry in values, with ids (step + 1) * 10 + 500 +
            // j: for step 1 and 42 these are 520 and 521. Each starts after 3 × baseDuration, just
            // as views 9 and 10 finish.
            for (int j = 0; j < String.valueOf(this.values[this.values.length - 1]).length(); ++j) {
                final ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(rootLayout.findViewById((this.step + 1) * 10 + 500 + j), "alpha", new float[] { 0.0f, 1.0f });
                objectAnimator5.setDuration((int)(this.controller.baseDuration * 2.0f));
                objectAnimator5.setStartDelay((int)(this.controller.baseDuration * 3.0f));
                objectAnimator5.start();
                if (firstDigit) {
                    // Only the first digit's animator gets the end listener
                    objectAnimator5.addListener(new TransitionEndListener(this, 0));
                    firstDigit = false;
                }
            }
        }
        else {
            objectAnimator.addListener(new TransitionEndListener(this, 1));
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        // Posting runs the adjustment from the root view's message queue instead of inside this
        // start callback.
        this.holder.rootLayout.post(new LayoutAdjustRunnable(this, this.holder, this.drawer, this.index, this.step));
    }
}
