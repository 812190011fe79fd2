package quiz;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.quiz.QuestionButtonListener;
import check.AnswerChecker;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.QuestionActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the result dialog the activity has built once its delay is over: the count of right
 * answers, then restart (a new quiz of the same game) and exit.
 */
public final class QuizResultListener implements Consumer<Long> {
    public final QuestionActivity activity;
    public final AlertDialog.Builder builder;
    public final Integer[] results;
    public final int kind;

    public QuizResultListener(QuestionActivity activity, AlertDialog.Builder builder, Integer[] results, int kind) {
        this.activity = activity;
        this.builder = builder;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public final void accept(Long tick) {
        AlertDialog dialog = activity.dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.right_answers_number_text)).setText(AnswerChecker.formatNumber(results[0], activity.rtl));
        dialog.findViewById(R.id.restart_button).setOnClickListener(new QuestionButtonListener(activity, 14));
        dialog.findViewById(R.id.exit_button).setOnClickListener(new QuestionButtonListener(activity, 13));
    }
}
