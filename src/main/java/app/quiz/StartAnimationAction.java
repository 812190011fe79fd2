/*
 * Advances a card reveal by one step. It starts the optional first animator and the required
 * second one, then has the owner's OperationAnimator reveal step index on the card using cardIds,
 * and finally calls hideControls on the card.
 */
package app.quiz;

import android.animation.ObjectAnimator;

import app.binding.AbstractReplayControlsBinding;

public final class StartAnimationAction implements ActionCallback {
    public final AnswerRevealListener owner;
    public final ObjectAnimator animator;
    public final ObjectAnimator secondAnimator;
    public final AbstractReplayControlsBinding card;
    public final int index;
    public final int[] cardIds;

    public StartAnimationAction(AnswerRevealListener owner, ObjectAnimator animator, ObjectAnimator secondAnimator, AbstractReplayControlsBinding card, int[] cardIds, int index) {
        this.owner = owner;
        this.animator = animator;
        this.secondAnimator = secondAnimator;
        this.card = card;
        this.cardIds = cardIds;
        this.index = index;
    }

    @Override
    public final void run() {
        AnswerRevealListener owner = this.owner;
        owner.getClass();
        ObjectAnimator animator = this.animator;
        // A null first animator is skipped. secondAnimator has no null check, so it must be set or
        // start throws.
        if (animator != null) animator.start();
        secondAnimator.start();
        int[] ids = this.cardIds;
        OperationAnimator controller = owner.controller;
        int index = this.index;
        AbstractReplayControlsBinding card = this.card;
        // Both animators are started before this call, so they run at the same time as the
        // revealed step.
        controller.revealStep(index, card, ids);
        // The card is refreshed after revealStep, so it shows the state of the new step.
        OperationAnimator.hideControls(card);
    }
}
