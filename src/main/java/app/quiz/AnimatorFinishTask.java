/*
 * Handles the end of one replay animation step and either moves on to the next step or finishes
 * the replay. mode 0 treats the listener as a BubbleLayoutHelper and steps with animateStep. Any
 * other mode treats it as a ShowAnswerListener and steps with animateSubtraction. Both paths act
 * only while the shared OperationAnimator's running flag is set. On the last step they fade out
 * the numbered views, hide the next and reply controls, show restart and call complete.
 */
package app.quiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import app.binding.AbstractReplayControlsBinding;

public final class AnimatorFinishTask implements ActionCallback {
    /**
     * 0 selects the BubbleLayoutHelper path and every other value selects the ShowAnswerListener
     * path, so the listener's type must match or the cast throws ClassCastException.
     */
    public final int mode;
    public final Animator.AnimatorListener listener;
    public final int position;
    public final int count;
    public final AbstractReplayControlsBinding container;

    public AnimatorFinishTask(Animator.AnimatorListener listener, int position, int count, AbstractReplayControlsBinding container, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.position = position;
        this.count = count;
        this.container = container;
    }

    @Override
    public final void run() {
        ObjectAnimator objectAnimator;
        ObjectAnimator objectAnimator2;
        switch (this.mode) {
            case 0:
                OperationAnimator operationAnimator = ((BubbleLayoutHelper) this.listener).animator;
                if (operationAnimator.running) {
                    // Worked case: position 2 with count 5 gives step 3, which is animated.
                    // Position 4 with count 5 gives 5, which is not below count, so the last-step
                    // branch runs. A position beyond count - 1 does nothing.
                    int i = this.position + 1;
                    if (i < this.count) {
                        operationAnimator.animateStep(this.container, i, this.count);
                        OperationAnimator.hideControls(this.container);
                    } else if (this.position == this.count - 1) {
                        for (int i2 = 0; i2 < this.count - 1; i2++) {
                            // Fades the views with ids 601 up to 600 + count - 1, so count 5 fades
                            // 601 to 604. Each fade lasts 1.4 times baseDuration, so 500 becomes
                            // 700 ms.
                            objectAnimator2 = ObjectAnimator.ofFloat(this.container.rootLayout.findViewById(i2 + 600 + 1), "alpha", 1.0f, 0.0f);
                            objectAnimator2.setDuration((int) (operationAnimator.baseDuration * 1.4d));
                            objectAnimator2.start();
                        }
                        OperationAnimator.hideNextAndReply(this.container);
                        OperationAnimator.showRestart(this.container);
                        operationAnimator.complete(this.container);
                    }
                    break;
                }
                break;
            default:
                OperationAnimator operationAnimator2 = ((ShowAnswerListener) this.listener).controller;
                if (operationAnimator2.running) {
                    int i3 = this.position + 1;
                    if (i3 < this.count) {
                        operationAnimator2.animateSubtraction(this.container, i3, this.count);
                        OperationAnimator.hideControls(this.container);
                    } else if (this.position == this.count - 1) {
                        for (int i4 = 0; i4 < this.count - 1; i4++) {
                            objectAnimator = ObjectAnimator.ofFloat(this.container.rootLayout.findViewById(i4 + 600 + 1), "alpha", 1.0f, 0.0f);
                            objectAnimator.setDuration((int) (operationAnimator2.baseDuration * 1.4d));
                            objectAnimator.start();
                        }
                        for (int i5 = 0; i5 < this.container.rootLayout.getChildCount(); i5++) {
                            // An id minus its remainder by 100 is its hundreds value, so ids 642
                            // and 1015 match 600 and 1000 and are faded too, while 700 or 1100 are
                            // left alone.
                            if (((this.container.rootLayout.getChildAt(i5).getId() - (this.container.rootLayout.getChildAt(i5).getId() % 100)) == 600) || ((this.container.rootLayout.getChildAt(i5).getId() - (this.container.rootLayout.getChildAt(i5).getId() % 100)) == 1000)) {
                                ObjectAnimator objectAnimatorEnds = ObjectAnimator.ofFloat(this.container.rootLayout.getChildAt(i5), "alpha", 1.0f, 0.0f);
                                objectAnimatorEnds.setDuration((int) (operationAnimator2.baseDuration * 1.4d));
                                objectAnimatorEnds.start();
                            }
                        }
                        OperationAnimator.hideNextAndReply(this.container);
                        OperationAnimator.showRestart(this.container);
                        operationAnimator2.complete(this.container);
                    }
                    break;
                }
                break;
        }
    }
}
