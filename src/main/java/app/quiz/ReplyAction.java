package app.quiz;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.binding.AbstractReplayControlsBinding;

/**
 * Plays one subtraction column again. Its result digit fades out, the strike marks and the
 * borrowed value it added are removed and the digits it lowered are cleared, so the column
 * starts from the state it had before.
 */
public final class ReplyAction implements ActionCallback {
    public final ShowAnswerListener listener;
    public final ArrayList answers;
    public final AbstractReplayControlsBinding holder;
    public final TextView answerView;
    public final ArrayList answerViews;
    public final ObjectAnimator animator;
    public final int position;
    public final int total;

    public ReplyAction(ShowAnswerListener listener, ArrayList answers, AbstractReplayControlsBinding holder, TextView answerView, ArrayList answerViews, ObjectAnimator animator, int position, int total) {
        this.listener = listener;
        this.answers = answers;
        this.holder = holder;
        this.answerView = answerView;
        this.answerViews = answerViews;
        this.animator = animator;
        this.position = position;
        this.total = total;
    }

    @Override
    public void run() {
        animator.start();
        for (Object view : answers) {
            holder.rootLayout.removeView((View) view);
        }
        if (answerView != null) {
            holder.rootLayout.removeView(answerView);
        }
        for (Object view : answerViews) {
            if (view != answerView) {
                ((TextView) view).setText("");
            }
        }
        listener.controller.animateSubtraction(holder, position, total);
        OperationAnimator.hideControls(holder);
    }
}
