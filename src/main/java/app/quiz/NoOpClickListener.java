/*
 * Click listener that leaves all state unchanged: each mode only reads
 * QuestionActivity.defaultMode into a local that is never used.
 */
package app.quiz;

import android.view.View;

import com.brarovel.brainymath.ui.QuestionActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public final int mode;

    public NoOpClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 3 and every other value take the same step, so the mode passed in has no
        // visible effect on a click.
        switch (this.mode) {
            case 0:
                int first = QuestionActivity.defaultMode;
                break;
            case 1:
                int second = QuestionActivity.defaultMode;
                break;
            case 2:
                int third = QuestionActivity.defaultMode;
                break;
            case 3:
                int fourth = QuestionActivity.defaultMode;
                break;
            default:
                int other = QuestionActivity.defaultMode;
                break;
        }
    }
}
