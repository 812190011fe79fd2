/*
 * Counts each checked-state change of the attached switch, in either direction, into
 * autoSwitchCount, which is logged when the lesson is closed.
 */
package app.quiz;

import android.widget.CompoundButton;

import com.brarovel.brainymath.ui.OperationLearnActivity;

public final class SwitchCountListener implements CompoundButton.OnCheckedChangeListener {
    public final OperationLearnActivity activity;

    public SwitchCountListener(final OperationLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        ++this.activity.autoSwitchCount;
    }
}
