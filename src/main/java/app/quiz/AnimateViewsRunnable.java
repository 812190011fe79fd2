/*
 * Clears the revealed answer display. View 6 and every still-visible view numbered 601 up to 600
 * plus the text length minus one start a fade lasting half a base step. Then every child whose id
 * lies in 500 to 999999, and views 9 and 10, are set fully transparent at once. Finally the
 * OperationAnimator is asked to reveal from step 0 again with the stored values, and the replay
 * controls are hidden. Both values of kind run the same steps.
 */
package app.quiz;

import android.animation.ObjectAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AbstractReplayControlsBinding;

public final class AnimateViewsRunnable implements ActionCallback {
    /**
     * Selects the switch branch in run; 0 and any other value behave identically.
     */
    public final int kind;
    public final AnswerRevealListener controller;

    public final String text;
    public final AbstractReplayControlsBinding holder;
    /**
     * Passed unchanged to revealStep when the display restarts at step 0.
     */
    public final int[] values;

    public AnimateViewsRunnable(AnswerRevealListener questionController, AbstractReplayControlsBinding answerHolder, String answer, int[] sums, int i) {
        this.kind = i;
        this.controller = questionController;
        this.holder = answerHolder;
        this.text = answer;

        this.values = sums;
    }

    @Override
    public void run() {
        int i = this.kind;
        int[] iArr = this.values;
        String str = this.text;
        AbstractReplayControlsBinding abstractReplayControlsBinding = this.holder;
        AnswerRevealListener answerRevealListener = this.controller;
        switch (i) {
            case 0:
                // getClass here only forces a NullPointerException if the listener is null, before
                // any view is touched.
                answerRevealListener.getClass();
                // View 6 fades over half a step, e.g. a baseDuration of 1000 gives 500 ms.
                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(abstractReplayControlsBinding.rootLayout.findViewById(6), "alpha", 1f, 0f);
                OperationAnimator operationAnimator = answerRevealListener.controller;
                objectAnimator.setDuration((int) (operationAnimator.baseDuration * 0.5));
                objectAnimator.start();
                // Message views are numbered from 601, so a text of length 3 visits 601 and 602
                // and leaves the loop when i2 reaches 3.
                int i2 = 1;
                while (true) {
                    ConstraintLayout view = abstractReplayControlsBinding.rootLayout;
                    if (i2 < str.length()) {
                        // Only views that are still visible get a fade; those already at alpha 0
                        // are skipped.
                        if (view.findViewById(600 + i2).getAlpha() > 0.0f) {
                            final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view.findViewById(600 + i2), "alpha", 1f, 0f);
                            objectAnimator2.setDuration((int) (operationAnimator.baseDuration * 0.5));
                            objectAnimator2.start();
                        }
                        i2++;
                    } else {
                        // Runs as soon as the fades are started, not after they end; the range 500
                        // to 999999 includes the 600-numbered views faded just above.
                        for (i2 = 0; i2 < view.getChildCount(); i2++) {
                            if (view.getChildAt(i2).getId() < 1000000 && view.getChildAt(i2).getId() >= 500) {
                                view.getChildAt(i2).setAlpha(0f);
                            }
                        }
                        view.findViewById(9).setAlpha(0f);
                        view.findViewById(10).setAlpha(0f);
                        // Step 0 restarts the reveal from its beginning, and the controls are
                        // hidden after it is requested.
                        operationAnimator.revealStep(0, abstractReplayControlsBinding, iArr);
                        OperationAnimator.hideControls(abstractReplayControlsBinding);
                        return;
                    }
                }
            default:
                answerRevealListener.getClass();
                // Same steps as case 0; see the comments there.
                final ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(abstractReplayControlsBinding.rootLayout.findViewById(6), "alpha", 1f, 0f);
                OperationAnimator operationAnimator2 = answerRevealListener.controller;
                objectAnimator3.setDuration((int) (operationAnimator2.baseDuration * 0.5));
                objectAnimator3.start();
                int i3 = 1;
                while (true) {
                    ConstraintLayout view3 = abstractReplayControlsBinding.rootLayout;
                    if (i3 < str.length()) {
                        if (view3.findViewById(i3 + 600).getAlpha() > 0.0f) {
                            final ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(view3.findViewById(600 + i3), "alpha", 1f, 0f);
                            objectAnimator4.setDuration((int) (operationAnimator2.baseDuration * 0.5));
                            objectAnimator4.start();
                        }
                        i3++;
                    } else {
                        for (i3 = 0; i3 < view3.getChildCount(); i3++) {
                            if (view3.getChildAt(i3).getId() < 1000000 && view3.getChildAt(i3).getId() >= 500) {
                                view3.getChildAt(i3).setAlpha(0f);
                            }
                        }
                        view3.findViewById(9).setAlpha(0f);
                        view3.findViewById(10).setAlpha(0f);
                        operationAnimator2.revealStep(0, abstractReplayControlsBinding, iArr);
                        OperationAnimator.hideControls(abstractReplayControlsBinding);
                        return;
                    }
                }
        }
    }
}
