/*
 * Runs the stored action when an Animator ends, unless onAnimationCancel fired first. This class
 * never resets the cancelled flag, so a single cancel also blocks every later end. Start and
 * repeat events are ignored.
 */
package app.quiz;

import android.animation.Animator;

public final class CancelAwareEndListener implements Animator.AnimatorListener {
    public final Runnable next;
    public boolean cancelled;

    public CancelAwareEndListener(RevealNextAction next) {
        this.next = next;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Runnable next = this.next;
        if (next != null && !cancelled) next.run();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
