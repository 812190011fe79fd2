/*
 * Maps the speed seek bar to the animator's baseDuration, which scales the reveal animations, and
 * counts drag gestures for the analytics logged on close.
 */
package app.quiz;

import android.widget.SeekBar;

import com.brarovel.brainymath.ui.OperationLearnActivity;

public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final OperationLearnActivity activity;

    public SpeedSeekBarListener(final OperationLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Higher progress means a shorter duration: 0 gives 800 ms, 50 gives 500 ms, and 100
        // gives 200 ms.
        this.activity.animator.baseDuration = 6 * (50 - progress) + 500;
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        // Counted once per touch drag rather than per progress change, so one drag adds one
        // however far it moves.
        ++this.activity.speedChangeCount;
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
