package app.quiz;

import app.model.AnswerChoices;
import app.model.TrueFalseStatement;
import check.AnswerChecker;

import com.brarovel.brainymath.ui.QuestionActivity;

/**
 * Shows the next question after a short pause, so the marks of the last answer stay in sight for
 * a moment. Kind 0 takes a true/false statement (TrueFalseStatement), kind 1 a choice question
 * (AnswerChoices). Setting the question text resets the answer buttons (AnswerTextWatcher).
 */
public final class ResultThread extends Thread {
    public static final long PAUSE_MS = 500;
    public final QuestionActivity activity;
    public final Object question;
    public final int kind;

    public ResultThread(QuestionActivity activity, Object question, int kind) {
        this.activity = activity;
        this.question = question;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(PAUSE_MS);
        } catch (InterruptedException e) {
            return;
        }
        activity.runOnUiThread(this::showQuestion);
    }

    private void showQuestion() {
        String text;
        if (kind == 0) {
            TrueFalseStatement statement = (TrueFalseStatement) question;
            activity.trueFalseBinding.lifecycleOwner = statement;
            text = (String) statement.text;
        } else {
            AnswerChoices choices = (AnswerChoices) question;
            activity.choiceBinding.answer = choices;
            activity.choiceBinding.invalidateAll();
            text = choices.text;
        }
        activity.binding.scoreText.setText(AnswerChecker.formatText(text, activity.rtl));
    }
}
