/*
 * Performs one step of a menu reveal. It first runs the stored action, then plays a swipe sound
 * and hides the menu button just before childIndex. When animate is set, it also has the activity
 * animate the progress bar of the button at childIndex, using the stored drawable, colour and
 * percentage. All the state it needs is fixed at construction.
 */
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

public final class RevealNextAction implements Runnable {
    public final ConstraintLayout layout;
    public final MainActivity activity;
    public final Runnable action;
    /**
     * Must be at least 1 so a previous child exists. The children at childIndex - 1 and, when
     * animating, at childIndex must be data-bound menu buttons.
     */
    public final int childIndex;
    public final int endColorId;
    public final int progressPercentage;
    public final int endDrawableId;
    public final boolean animate;

    public RevealNextAction(MainActivity activity, OpenSectionRunnable action, int animationKey, ConstraintLayout layout, int childIndex, boolean animate, int endDrawableId, int endColorId, int progressPercentage) {
        this.activity = activity;
        this.action = action;
        this.layout = layout;
        this.childIndex = childIndex;
        this.animate = animate;
        this.endDrawableId = endDrawableId;
        this.endColorId = endColorId;
        this.progressPercentage = progressPercentage;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        activity.getClass();
        // The stored action runs before any view change, so its effects come before the sound and
        // the hide.
        action.run();
        TextBindingAdapter.playSound(R.raw.cartoon_quick_swipe);
        ViewGroup menuRoot = this.layout;
        Objects.toString(menuRoot);
        int index = this.childIndex;
        // Hide the button before this one, then optionally animate the current one
        View previousButton = menuRoot.getChildAt(index - 1);
        ViewDataBinding previousBinding = DataBindingUtil.getBinding(previousButton);
        // Throws NullPointerException if the previous child has no data binding, before anything
        // is hidden.
        Objects.requireNonNull(previousBinding);
        ((AbstractMenuButtonBinding)previousBinding).setVisible(Boolean.FALSE);
        if (animate) {
            // Only when animate is set is the button at this index passed to animateProgressBar
            // with the stored drawable, colour and percentage.
            AbstractMenuButtonBinding button = (AbstractMenuButtonBinding)DataBindingUtil.getBinding(menuRoot.getChildAt(index));
            // Fails in the same way if the current child is unbound. This check only runs when
            // animate is true.
            Objects.requireNonNull(button);
            activity.animateProgressBar(button, endDrawableId, endColorId, progressPercentage, null);
        }
    }
}
