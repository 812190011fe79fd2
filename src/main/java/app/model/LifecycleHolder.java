package app.model;

/** A true/false statement: isCorrect when the result it shows is the right one. */
public final class LifecycleHolder<T> {
    public final T text;
    public final boolean isCorrect;

    public LifecycleHolder(T text, boolean isCorrect) {
        this.text = text;
        this.isCorrect = isCorrect;
    }
}
