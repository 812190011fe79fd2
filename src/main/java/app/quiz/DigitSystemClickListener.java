package app.quiz;

import android.content.DialogInterface;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.MainActivity;

import analytics.Analytics;
import check.AnswerChecker;
import data.GameState;

/**
 * Handles the digit-system choice. Item 0 selects Arabic digits; any other item selects Indian
 * digits.
 */
public final class DigitSystemClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DigitSystemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        String string;
        int i2 = MainActivity.MENU_TYPE_MAIN;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        String valueOf = String.valueOf(GameState.score);
        // The preference, the in-memory flag and the toolbar text are changed together so they
        // stay consistent.
        if (i == 0) {
            GameState.editor.putBoolean("number_type", false);
            GameState.useArabicDigits = false;
            string = mainActivity.getString(R.string.score_label_tool_bar) + valueOf;
            Analytics.logEvent(3, "DigitSystem", "Arabic");
        } else {
            // Only the displayed text is converted. GameState.score itself is left as a number.
            string = mainActivity.getString(R.string.score_label_tool_bar) + AnswerChecker.formatText(valueOf, true);
            GameState.editor.putBoolean("number_type", true);
            GameState.useArabicDigits = true;
            Analytics.logEvent(3, "DigitSystem", "Indian");
        }
        // Persists the putBoolean made on the editor.
        GameState.save();
        dialogInterface.dismiss();
        mainActivity.binding.toolbar.scoreText.setText(string);
    }
}
