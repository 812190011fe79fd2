package app.util;

import check.AnswerChecker;

/** String joins and a random number in a range. */
public final class JoinsAndRandom {
    public static String join(StringBuilder builder, int value, String text) {
        return builder.append(value).append(text).toString();
    }

    /** A random number in [min, min + bound). */
    public static int randomInt(int bound, int min) {
        return AnswerChecker.random().nextInt(bound) + min;
    }

    public static String join(String text, int value) {
        return text + value;
    }

    public static String join(String text, Object value) {
        return text + value;
    }

    public static String join(String text, String other) {
        return text + other;
    }
}
