package app.model;

/** A true/false statement: isCorrect when the result it shows is the right one. */
public final class TrueFalseStatement<T> {
    public final T text;
    public final boolean isCorrect;

    public TrueFalseStatement(T text, boolean isCorrect) {
        this.text = text;
        this.isCorrect = isCorrect;
    }
}
