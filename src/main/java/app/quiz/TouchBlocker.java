package app.quiz;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch, so nothing behind the learn panel's dimmed background can be tapped.
 */
public final class TouchBlocker implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
