package app.quiz;

import android.view.View;
import android.view.animation.Animation;

import com.brarovel.brainymath.ui.QuestionActivity;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Ends the "+N" popup: hides it and stops the score ticker that ran with it. Kind 0 (survival) and
 * kind 1 (quiz) do the same.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final QuestionActivity activity;
    public final Disposable ticker;
    public final int kind;

    public AnimationEndListener(QuestionActivity activity, Disposable ticker, int kind) {
        this.activity = activity;
        this.ticker = ticker;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.binding.scorePopup.setVisibility(View.INVISIBLE);
        ticker.dispose();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
