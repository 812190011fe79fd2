/*
 * On each end, moves a one-at-a-time fade along the views list by asking fadeDimItem for the item
 * after index. Once the last view has ended, it hands any pending animators to playPending,
 * starting from the list's last index. With an empty pending list and no views left, nothing
 * further happens.
 */
package app.quiz;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;

public final class ChainedAnimatorListener
        implements Animator.AnimatorListener {
    public final ArrayList pending;
    public final ArrayList views;
    public final int index;
    public final AnimatorSet animatorSet;
    public final OperationAnimator controller;

    public ChainedAnimatorListener(OperationAnimator controller, ArrayList views, int index, AnimatorSet animatorSet, ArrayList pending) {
        this.controller = controller;
        this.views = views;
        this.index = index;
        this.animatorSet = animatorSet;
        this.pending = pending;
    }

    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (this.views.size() > index + 1)
            controller.fadeDimItem(animatorSet, views, pending, index + 1);
        else if (pending.size() > 0)
            controller.playPending(animatorSet, pending, pending.size() - 1);
    }

    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
