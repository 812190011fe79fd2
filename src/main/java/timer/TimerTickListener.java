package timer;

import app.binding.ProgressBinding;
import app.model.AnswerState;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.QuestionActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Follows the countdown of the timed quizzes: each tick (720 = 30 s, 0 = time is up) moves the
 * bar; at 0 the quiz ends with the time-out result.
 */
public final class TimerTickListener implements Consumer<Object> {
    public final QuestionActivity activity;
    public final int kind;
    public final ProgressBinding countdown;

    public TimerTickListener(QuestionActivity activity, int kind, ProgressBinding countdown) {
        this.activity = activity;
        this.kind = kind;
        this.countdown = countdown;
    }

    @Override
    public final void accept(Object value) {
        int timeLeft = (Integer) value;
        countdown.progressBar.setProgress(timeLeft);
        if (timeLeft == 0 && !activity.answerLocked) {
            Integer[] results = activity.quizViewModel.quizState.progress();
            activity.showResult(activity.getString(R.string.time_out), new Integer[]{results[1], results[2], results[3], results[4]});
        }
    }
}
