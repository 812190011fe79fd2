/*
 * Counts down, publishing a scaled remaining time to the view model's timeLeft stream on each tick
 * and 0 at the finish. Both kinds behave the same.
 */
package app.quiz;

import android.os.CountDownTimer;

public final class ProgressCountdownTimer extends CountDownTimer {
    public final int kind;
    public final QuizViewModel owner;

    public ProgressCountdownTimer(QuizViewModel questionController, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.kind = kind;
        this.owner = questionController;
    }

    public void onFinish() {
        switch (this.kind) {
            case 0:
                this.owner.timeLeft.onNext(0);
                return;
            default:
                this.owner.timeLeft.onNext(0);
                return;
        }
    }

    public void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                // Maps 30000 ms onto 720 units, e.g. 15000 ms left publishes 360 and 10000 ms
                // publishes 240.
                this.owner.timeLeft.onNext((int) ((720 * millisUntilFinished) / 30000));
                return;
            default:
                this.owner.timeLeft.onNext((int) ((720 * millisUntilFinished) / 30000));
                return;
        }
    }
}
