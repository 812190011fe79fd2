/*
 * Dismisses the dialog that reports a cancel, whatever caused the cancel.
 */
package app.quiz;

import android.content.DialogInterface;

public final class DismissOnCancelListener
        implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
