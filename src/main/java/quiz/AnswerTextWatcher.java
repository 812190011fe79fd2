package quiz;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.core.view.ViewCompat;

import com.brarovel.brainymath.ui.QuestionActivity;

/**
 * Watches the question text. A new question gives the answer buttons back their own colour and
 * makes them clickable again, undoing the marks of the last answer. Kind 0 is the true/false
 * board, kind 1 the choices board.
 */
public final class AnswerTextWatcher implements TextWatcher {
    public final QuestionActivity activity;
    public final int kind;

    public AnswerTextWatcher(QuestionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (kind == 0) {
            reset(activity.trueFalseBinding.firstButton);
            reset(activity.trueFalseBinding.secondButton);
        } else {
            reset(activity.choiceBinding.answerButton1);
            reset(activity.choiceBinding.answerButton2);
            reset(activity.choiceBinding.answerButton3);
            reset(activity.choiceBinding.answerButton4);
        }
    }

    private static void reset(Button button) {
        ViewCompat.setBackgroundTintList(button, null);
        button.setClickable(true);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
