package androidx.lifecycle;

import check.AnswerChecker;

/** String joins and a random number in a range, called by the app under this name. */
public final class u_2 {
    public static String m(StringBuilder builder, int value, String text) {
        return builder.append(value).append(text).toString();
    }

    /** A random number in [min, min + bound). */
    public static int f(int bound, int min) {
        return AnswerChecker.random().nextInt(bound) + min;
    }

    public static String g(String text, int value) {
        return text + value;
    }

    public static String i(String text, Object value) {
        return text + value;
    }

    public static String j(String text, String other) {
        return text + other;
    }
}
