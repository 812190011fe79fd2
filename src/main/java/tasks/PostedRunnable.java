package tasks;

import app.binding.AbstractReplayControlsBinding;
import app.quiz.AnimateViewsRunnable;
import app.quiz.AnswerRevealListener;
import app.quiz.OperationAnimator;

/**
 * Ends the multiplication lesson after its total has faded in (posted by FadeInRunnable): like
 * TransitionEndListener's mode 0, only restart stays, and the lesson completes.
 */
public final class PostedRunnable implements Runnable {
    public final AnswerRevealListener listener;
    public final int kind;
    public final AbstractReplayControlsBinding holder;

    public PostedRunnable(AnswerRevealListener listener, int kind, AbstractReplayControlsBinding holder) {
        this.listener = listener;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        OperationAnimator.showRestart(holder);
        OperationAnimator controller = listener.controller;
        if (controller.restart == null) {
            controller.restart = new AnimateViewsRunnable(listener, holder, listener.text, listener.values, kind);
        }
        controller.complete(holder);
    }
}
