/*
 * Starts one prepared replay step. The fade-in animator runs first, then the fade-out animator if
 * one was given, then the helper's OperationAnimator animates the container from `from` to `to`
 * and the replay controls are hidden. Every value is fixed at construction, so the task can be
 * queued and run later.
 */
package app.quiz;

import android.animation.ObjectAnimator;

import app.binding.AbstractReplayControlsBinding;

public final class AnimationStartTask implements ActionCallback {
    public final BubbleLayoutHelper host;
    public final ObjectAnimator fadeIn;
    public final ObjectAnimator fadeOut;
    public final AbstractReplayControlsBinding container;
    public final int from;
    public final int to;

    public AnimationStartTask(BubbleLayoutHelper host, ObjectAnimator objectAnimator, ObjectAnimator objectAnimator2, AbstractReplayControlsBinding container, int from, int to) {
        this.host = host;
        this.fadeIn = objectAnimator;
        this.fadeOut = objectAnimator2;
        this.container = container;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void run() {
        // getClass() throws NullPointerException on a null host before any animator starts.
        this.host.getClass();
        this.fadeIn.start();
        if (this.fadeOut != null) {
            this.fadeOut.start();
        }
        this.host.animator.animateStep(this.container, this.from, this.to);
        OperationAnimator.hideControls(this.container);
    }
}
