/*
 * Responds to the end of a view Animation in one of two ways, chosen by the mode fixed at
 * construction. In mode 0 it stops the animation on all five menu icons and starts it again on one
 * icon picked at random, so the effect hops from button to button each time it ends. In any other
 * mode it hides the divider, close button and content frame of the question screen, then pops the
 * fragment back stack. Start and repeat events do nothing.
 */
package app.quiz;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.brarovel.brainymath.ui.QuestionActivity;

import app.binding.AbstractMenuButtonBinding;
import app.binding.AbstractMenuButtonsBinding;

import check.AnswerChecker;

/**
 * In mode 0, payload is the five-button menu binding. In any other mode, owner must be a
 * QuestionActivity and payload its FragmentManager.
 */
public final class CardAnimationListener implements Animation.AnimationListener {
    /**
     * Only read in non-zero modes, where it is cast to QuestionActivity to reach its binding.
     */
    public final AppCompatActivity owner;
    public final Object payload;
    /**
     * 0 selects the menu-icon branch; every other value, negative ones included, takes the default
     * branch.
     */
    public final int mode;

    public CardAnimationListener(AppCompatActivity owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0: {
                AbstractMenuButtonsBinding buttons = (AbstractMenuButtonsBinding)payload;
                // Each icon is cleared before one is restarted, so at most one icon runs the
                // animation after this call.
                buttons.firstButton.iconView.clearAnimation();
                AbstractMenuButtonBinding second = buttons.secondButton;
                second.iconView.clearAnimation();
                AbstractMenuButtonBinding third = buttons.thirdButton;
                third.iconView.clearAnimation();
                AbstractMenuButtonBinding fourth = buttons.fourthButton;
                fourth.iconView.clearAnimation();
                AbstractMenuButtonBinding fifth = buttons.fifthButton;
                fifth.iconView.clearAnimation();
                // Restart the animation on one randomly chosen button
                switch (AnswerChecker.random().nextInt(5) + 1) {
                    // nextInt(5) + 1 gives a value from 1 to 5, so exactly one case matches. For
                    // example, a draw of 2 becomes 3 and restarts the third icon.
                    case 1: {
                        buttons.firstButton.iconView.startAnimation(animation);
                        break;
                    }
                    case 2: {
                        second.iconView.startAnimation(animation);
                        break;
                    }
                    case 3: {
                        third.iconView.startAnimation(animation);
                        break;
                    }
                    case 4: {
                        fourth.iconView.startAnimation(animation);
                        break;
                    }
                    case 5: {
                        fifth.iconView.startAnimation(animation);
                        break;
                    }
                }
                break;
            }
            default: {
                QuestionActivity activity = (QuestionActivity)owner;
                // The overlay, icon and label are removed from layout.
                activity.binding.divider.setVisibility(View.GONE);
                activity.binding.closeButton.setVisibility(View.GONE);
                activity.binding.contentFrame.setVisibility(View.GONE);
                FragmentManager target = (FragmentManager)payload;
                // getClass() makes a null payload throw NullPointerException here, before
                // popBackStack is reached.
                target.getClass();
                // popBackStack queues an asynchronous pop of the top back-stack entry, so the
                // fragment is removed after this callback returns.
                target.popBackStack();
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
