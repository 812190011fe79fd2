/*
 * Slides view 20000 by shrinking one of its margins, from the width of a span of word views down
 * to zero as the animation runs. The controller's mirrored flag chooses the left or the right
 * margin and which views bound the span.
 */
package app.quiz;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.binding.AbstractReplayControlsBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MarginSlideAnimation extends Animation {
    public final OperationAnimator controller;
    public final AbstractReplayControlsBinding holder;
    public final int index;
    public final String[] words;
    public final int offset;

    public MarginSlideAnimation(final OperationAnimator controller, final AbstractReplayControlsBinding holder, final int index, final String[] words, final int offset) {
        this.controller = controller;
        this.holder = holder;
        this.index = index;
        this.words = words;
        this.offset = offset;
    }

    @Override
    public final void applyTransformation(final float n, final Transformation transformation) {
        final ViewGroup.MarginLayoutParams viewGroupLayoutParams = (ConstraintLayout.LayoutParams)this.holder.rootLayout.findViewById(20000).getLayoutParams();
        if (this.controller.mirrored) {
            // Word views have ids index * 100 + position: with index 2, five words and offset 3,
            // the span runs from view 202's left to view 204's right, and at n = 0.5 the margin is
            // half that width.
            viewGroupLayoutParams.leftMargin = (int)((1.0f - n) * (this.holder.rootLayout.findViewById(this.index * 100 + this.words.length - 1).getRight() - this.holder.rootLayout.findViewById(this.index * 100 + this.offset - 1).getLeft()));
        }
        else {
            viewGroupLayoutParams.rightMargin = (int)((1.0f - n) * (this.holder.rootLayout.findViewById(this.index * 100 + this.offset + 1).getRight() - this.holder.rootLayout.findViewById(this.index * 100).getLeft()));
        }
        // Setting the params again makes the changed margin take effect in a new layout on each
        // frame.
        this.holder.rootLayout.findViewById(20000).setLayoutParams(viewGroupLayoutParams);
    }
}
