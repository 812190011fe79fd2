/*
 * Advances or finishes one step of the answer reveal, and does nothing while the OperationAnimator
 * is not running. Before the last character of text it simply asks for the next step. At the last
 * character it fades out view 6 and the visible message views. If lastIndex is the final position
 * of answer, it then fades in views 9 and 10 and the digits of the last value, and posts a delayed
 * PostedRunnable. Otherwise the end of the view 6 fade starts the next round through
 * AnimatorChainListener. The controls are hidden in every running case.
 */
package app.quiz;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.binding.AbstractReplayControlsBinding;
import tasks.PostedRunnable;

public final class FadeInRunnable implements ActionCallback {
    public final int lastIndex;
    public final AnswerRevealListener controller;

    /**
     * Position within text; when index plus 1 reaches the length of text the step is the last,
     * e.g. index 1 of a two-character text.
     */
    public final int index;
    public final String text;
    public final AbstractReplayControlsBinding holder;
    public final int[] values;
    /**
     * Current reveal step; the next call goes to step plus 1.
     */
    public final int step;
    public final String answer;

    public FadeInRunnable(AnswerRevealListener questionController, int i, String answer, AbstractReplayControlsBinding answerHolder, int[] sums, int step, int lastIndex, String questionText) {
        this.controller = questionController;
        this.index = i;
        this.text = answer;
        this.holder = answerHolder;
        this.values = sums;
        this.step = step;

        this.lastIndex = lastIndex;
        this.answer = questionText;
    }

    @Override
    public void run() {
        AnswerRevealListener answerRevealListener = this.controller;
        OperationAnimator operationAnimator = answerRevealListener.controller;
        if (operationAnimator.running) {
            int i = this.index;
            String str = this.text;
            if (i + 1 >= str.length()) {
                AbstractReplayControlsBinding abstractReplayControlsBinding = holder;
                // The fade lasts 1.2 steps, e.g. a baseDuration of 1000 gives 1200 ms.
                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(abstractReplayControlsBinding.rootLayout.findViewById(6), "alpha", 1f, 0f);
                objectAnimator.setDuration((int) (operationAnimator.baseDuration * 1.2));
                objectAnimator.start();
                int i2 = 1;
                while (true) {
                    View view = abstractReplayControlsBinding.rootLayout;
                    if (i2 < str.length()) {
                        if (view.findViewById(i2 + 600).getAlpha() > 0.0f) {
                            final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view.findViewById(600 + i2), "alpha", 1f, 0f);
                            objectAnimator2.setDuration((int) (operationAnimator.baseDuration * 1.2));
                            objectAnimator2.start();
                        }
                        i2++;
                    } else {
                        int i3 = this.lastIndex;
                        // Taken only when lastIndex is the final index of answer, e.g. 2 for a
                        // three-character answer; earlier rounds chain on instead.
                        if (i3 == this.answer.length() - 1) {
                            final ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(view.findViewById(9), "alpha", 0f, 1f);
                            objectAnimator3.setDuration(3 * operationAnimator.baseDuration);
                            objectAnimator3.start();
                            final ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(view.findViewById(10), "alpha", 0f, 1f);
                            objectAnimator4.setDuration(3 * operationAnimator.baseDuration);
                            objectAnimator4.start();
                            int[] values = this.values;
                            int result = values[values.length - 1];
                            int i4 = 0;
                            String str2 = String.valueOf(result);
                            while (i4 < str2.length()) {
                                // Digit views are numbered by round: 500 plus ten times the next
                                // round plus the digit position, so lastIndex 2 and a result of 47
                                // give views 530 and 531.
                                final ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(view.findViewById(500 + ((i3 + 1) * 10) + i4), "alpha", 0f, 1f);
                                objectAnimator5.setDuration((int) (operationAnimator.baseDuration * 2.0));
                                // The digits wait 3 steps, as long as the fade-in of views 9 and
                                // 10, then take 2 steps to appear.
                                objectAnimator5.setStartDelay((int) (operationAnimator.baseDuration * 3.0));
                                objectAnimator5.start();
                                i4++;
                            }
                            final Handler handler = new Handler(Looper.getMainLooper());
                            final PostedRunnable m = new PostedRunnable(answerRevealListener, 2, abstractReplayControlsBinding);
                            // Posted after 5 steps, once the 3-step delay and the 2-step digit
                            // fade are over.
                            handler.postDelayed(m, (long) (operationAnimator.baseDuration * 5));
                        } else {
                            // When this fade ends, AnimatorChainListener requests step lastIndex
                            // times ten plus ten and hides the controls.
                            objectAnimator.addListener(new AnimatorChainListener(answerRevealListener, abstractReplayControlsBinding, values, i3));
                        }
                        break;
                    }
                }
            } else
                operationAnimator.revealStep(this.step + 1, holder, values);
            OperationAnimator.hideControls(this.holder);
        }
    }
}
