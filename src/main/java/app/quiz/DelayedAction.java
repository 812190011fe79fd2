package app.quiz;

import check.AnswerChecker;

import com.brarovel.brainymath.ui.QuestionActivity;

/**
 * Shows one value of the score ticker in the score view. Posted to that view, because the ticks
 * arrive on a background thread. Both kinds do the same.
 */
public final class DelayedAction implements Runnable {
    public final QuestionActivity activity;
    public final Long value;
    public final int kind;

    public DelayedAction(QuestionActivity activity, Long value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.binding.bestText.setText(AnswerChecker.formatNumber(value.intValue(), activity.rtl));
    }
}
