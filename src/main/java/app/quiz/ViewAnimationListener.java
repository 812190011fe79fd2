package app.quiz;

import android.animation.ObjectAnimator;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.widget.TextView;

import app.binding.AbstractReplayControlsBinding;

/**
 * The fields are untyped; kind decides the casts. Kind 0 expects a binding, an OperationAnimator
 * and an ObjectAnimator; any other kind expects a TextView and an Animation.
 */
public final class ViewAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final Object controller;
    public final Object target;
    public final Cloneable action;

    public ViewAnimationListener(final Object controller, final Object target, final Cloneable action, final int kind) {
        this.kind = kind;
        this.controller = controller;
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        switch (this.kind) {
            case 0: {
                // The text size and full alpha are restored before the follow-up
                // animator starts.
                final AbstractReplayControlsBinding abstractReplayControlsBinding = (AbstractReplayControlsBinding)this.target;
                ((TextView)abstractReplayControlsBinding.rootLayout.findViewById(21000)).setTextSize(TypedValue.COMPLEX_UNIT_SP, ((OperationAnimator)this.controller).operationTextSize);
                abstractReplayControlsBinding.rootLayout.findViewById(21000).setAlpha(1.0f);
                ((ObjectAnimator)this.action).start();
                return;
            }
            // When this animation ends, the next view animation is chained onto the same TextView.
            default: {
                ((TextView)this.target).startAnimation((Animation)this.action);
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
