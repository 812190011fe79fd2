/*
 * Dialog cancel listener that ends the QuestionActivity. Mode 0 and every other mode both read
 * defaultMode into an unused local and then call finish, so cancelling the dialog always closes
 * the screen.
 */
package app.quiz;

import android.content.DialogInterface;

import com.brarovel.brainymath.ui.QuestionActivity;

public final class QuestionCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final QuestionActivity activity;

    public QuestionCancelListener(QuestionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.mode) {
            case 0:
                int cancelMode = QuestionActivity.defaultMode;
                this.activity.finish();
                break;
            default:
                int fallbackMode = QuestionActivity.defaultMode;
                this.activity.finish();
                break;
        }
    }
}
