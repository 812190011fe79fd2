package app.model;

/** The running result of one quiz. */
public final class AnswerState {
    public int rightAnswerWeight;
    public int wrongAnswerWeight;
    /** -2 once the current question has had a wrong try. */
    public int lastResult;
    /** Questions answered. */
    public int count;
    public int bonusRounds;
    private int right;
    private int wrong;
    private int score;
    /** 1 when the last question counted right, -1 when it counted wrong. */
    private int mark;
    private int earned;

    /** A question was finally answered: it counts wrong if it had a wrong try, else right. */
    public void increment() {
        if (lastResult == -2) {
            wrong++;
            earned = wrongAnswerWeight;
            mark = -1;
        } else {
            right++;
            earned = rightAnswerWeight;
            mark = 1;
        }
        score += earned;
        count++;
        lastResult = 0;
    }

    /**
     * {mark, right, wrong, questions answered, score, points of the last question}. Taken after a
     * wrong try (survival's game over), it first counts that question as wrong.
     */
    public Integer[] progress() {
        if (lastResult == -2) {
            increment();
        }
        return new Integer[]{mark, right, wrong, count, score, earned};
    }
}
