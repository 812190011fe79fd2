package app.model;

import java.util.List;

/** A question with four answer options, one of them the answer. */
public final class AnswerChoices {
    /** The question, e.g. "3 + 4 = ▢". */
    public final String text;
    public final String option1;
    public final String option2;
    public final String option3;
    public final String option4;
    public final String answer;

    public AnswerChoices(String text, List<String> options, String answer) {
        this.text = text;
        this.option1 = options.get(0);
        this.option2 = options.get(1);
        this.option3 = options.get(2);
        this.option4 = options.get(3);
        this.answer = answer;
    }
}
