package app.quiz;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.MainActivity;

import java.util.Objects;

import app.binding.AbstractMenuButtonBinding;
import text.TextBindingAdapter;

/**
 * Chained step that runs the wrapped action, plays a swipe sound, hides the menu button before the
 * current one, and can animate the current button.
 */
public final class RevealNextAction implements Action {
    public final ConstraintLayout layout;
    public final MainActivity activity;
    public final Action action;
    public final int childIndex;
    public final int duration;
    public final int delay;
    public final int rotation;
    public final boolean animate;

    public RevealNextAction(MainActivity activity, OpenSectionRunnable action, int childIndex, ConstraintLayout layout, int childCount, boolean animate, int rotation, int duration, int delay) {
        this.activity = activity;
        this.action = action;
        this.layout = layout;
        this.childIndex = childCount;
        this.animate = animate;
        this.rotation = rotation;
        this.duration = duration;
        this.delay = delay;
    }

    @Override
    public final void run() {
        int rotation = this.rotation;
        int duration = this.duration;
        int delay = this.delay;
        MainActivity activity = this.activity;
        activity.getClass();
        // The wrapped action runs before any menu button is hidden or animated.
        action.run();
        TextBindingAdapter.playSound(R.raw.cartoon_quick_swipe);
        ViewGroup menuRoot = this.layout;
        Objects.toString(menuRoot);
        int index = this.childIndex;
        // Hide the button before this one, then optionally animate the current one
        View canvas1 = menuRoot.getChildAt(index - 1);
        ViewDataBinding canvas = DataBindingUtil.getBinding(canvas1);
        // Throws NullPointerException if the previous child has no data binding. This needs an
        // index of at least 1 and a binding on every button child.
        Objects.requireNonNull(canvas);
        ((AbstractMenuButtonBinding)canvas).setVisible(Boolean.FALSE);
        if (animate) {
            // Only when animate is set is the button at this index passed to animateProgressBar
            // with the stored rotation, duration and delay.
            AbstractMenuButtonBinding button = (AbstractMenuButtonBinding)DataBindingUtil.getBinding(menuRoot.getChildAt(index));
            Objects.requireNonNull(button);
            activity.animateProgressBar(button, rotation, duration, delay, null);
        }
    }
}
