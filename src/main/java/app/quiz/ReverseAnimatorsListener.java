/*
 * When the watched animator ends, it plays four fade animators backwards and posts a
 * DelayedTaskRunnable in mode 3. That runnable reveals the word at index through this listener's
 * controller. Posting to rootLayout queues the reveal until after this end callback returns, while
 * the reversed fades have just begun.
 */
package app.quiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import app.binding.AbstractReplayControlsBinding;

public final class ReverseAnimatorsListener implements Animator.AnimatorListener {
    public final OperationAnimator controller;
    public final ObjectAnimator fadeA;
    public final ObjectAnimator fadeB;
    public final ObjectAnimator fadeC;
    public final ObjectAnimator fadeD;
    public final AbstractReplayControlsBinding holder;
    public final int index;
    public final String[] words;

    public ReverseAnimatorsListener(final OperationAnimator controller, final ObjectAnimator fadeA, final ObjectAnimator fadeB, final ObjectAnimator fadeC, final ObjectAnimator fadeD, final AbstractReplayControlsBinding holder, final int index, final String[] words) {
        this.controller = controller;
        this.fadeA = fadeA;
        this.fadeB = fadeB;
        this.fadeC = fadeC;
        this.fadeD = fadeD;
        this.holder = holder;
        this.index = index;
        this.words = words;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.fadeA.reverse();
        this.fadeB.reverse();
        this.fadeC.reverse();
        this.fadeD.reverse();
        // words travels as the runnable's data and is cast back to String[] there.
        this.holder.rootLayout.post(new DelayedTaskRunnable(this, this.holder, this.index, this.words, 3));
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }
}
