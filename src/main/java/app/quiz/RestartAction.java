package app.quiz;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AbstractReplayControlsBinding;

/**
 * Restarts the subtraction lesson: the generated cells (ids 500 to 999999) are hidden, those from
 * 600 up lose their text, and the first column plays again. Both kinds run the same reset.
 */
public final class RestartAction implements ActionCallback {
    public final ShowAnswerListener listener;
    public final AbstractReplayControlsBinding holder;
    public final int total;
    public final int kind;

    public RestartAction(ShowAnswerListener listener, AbstractReplayControlsBinding holder, int total, int kind) {
        this.listener = listener;
        this.holder = holder;
        this.total = total;
        this.kind = kind;
    }

    @Override
    public void run() {
        ConstraintLayout layout = holder.rootLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() >= 500 && child.getId() < 1000000) {
                if (child instanceof TextView && child.getId() >= 600) {
                    ((TextView) child).setText("");
                }
                child.setAlpha(0f);
            }
        }
        listener.controller.animateSubtraction(holder, 0, total);
        OperationAnimator.hideControls(holder);
    }
}
