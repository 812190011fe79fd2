/*
 * Chains work after an animator ends, in one of two modes picked by the constructor used. The
 * OperationAnimator constructor sets kind 0. At a positive position it asks playPending for the
 * entry one lower, and at position 0 it starts the stored AnimatorSet, so a pending list is walked
 * from its top index down before the set plays. The AnswerRevealListener constructor sets kind 1,
 * where the end requests the next reveal step and hides the controls.
 */
package app.quiz;

import android.animation.Animator;
import android.animation.AnimatorSet;

import app.binding.AbstractReplayControlsBinding;

import java.util.ArrayList;

public final class AnimatorChainListener implements Animator.AnimatorListener {
    public final int kind;
    /**
     * Either an OperationAnimator or an AnswerRevealListener, cast in onAnimationEnd according to
     * kind; holder and array are cast the same way.
     */
    public final Object owner;
    public final Object holder;
    public final Object array;
    public final int position;

    public AnimatorChainListener(AnswerRevealListener answerRevealListener, AbstractReplayControlsBinding abstractReplayControlsBinding, int[] iArr, int i) {
        this.kind = 1;
        this.owner = answerRevealListener;
        this.holder = abstractReplayControlsBinding;
        this.array = iArr;
        this.position = i;
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        Object obj = this.array;
        int i = this.kind;
        Object obj2 = this.owner;
        int i2 = this.position;
        Object obj3 = this.holder;
        switch (i) {
            case 0:
                if (i2 > 0) {
                    ((OperationAnimator) obj2).playPending((AnimatorSet) obj3, (ArrayList) obj, i2 - 1);
                    return;
                } else {
                    ((AnimatorSet) obj3).start();
                    return;
                }
            default:
                AnswerRevealListener answerRevealListener = (AnswerRevealListener) obj2;
                OperationAnimator operationAnimator = answerRevealListener.controller;
                AbstractReplayControlsBinding abstractReplayControlsBinding = (AbstractReplayControlsBinding) obj3;
                // Steps go in tens from the position, e.g. position 2 gives step 30.
                operationAnimator.revealStep((i2 * 10) + 10, abstractReplayControlsBinding, (int[]) obj);
                answerRevealListener.controller.getClass();
                OperationAnimator.hideControls(abstractReplayControlsBinding);
                return;
        }
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
    }

    public AnimatorChainListener(OperationAnimator operationAnimator, int i, AnimatorSet animatorSet, ArrayList arrayList) {
        this.kind = 0;
        this.owner = operationAnimator;
        this.position = i;
        this.holder = animatorSet;
        this.array = arrayList;
    }
}
