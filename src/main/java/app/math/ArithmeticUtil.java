package app.math;

import app.model.AnswerChoices;

import check.AnswerChecker;

/**
 * Multiplication and division questions, the long-multiplication rows, and the preference keys
 * of the twelve times tables.
 */
public final class ArithmeticUtil {
    /** The key of times table i (1 to 12) holding its level 0 to 4; index 0 is unused. */
    public static final String[] sectionKeys = {"", "table_1", "table_2", "table_3", "table_4", "table_5", "table_6",
            "table_7", "table_8", "table_9", "table_10", "table_11", "table_12"};

    /** {a, b, a × b} with a and b in 1 to bound. */
    public static int[] randomMultiplication(int bound) {
        int a = AnswerChecker.random().nextInt(bound) + 1;
        int b = AnswerChecker.random().nextInt(bound) + 1;
        return new int[]{a, b, a * b};
    }

    /** {divisor × quotient, divisor, quotient} with both in 1 to bound. */
    public static int[] randomDivision(int bound) {
        int divisor = AnswerChecker.random().nextInt(bound) + 1;
        int quotient = AnswerChecker.random().nextInt(bound) + 1;
        return new int[]{divisor * quotient, divisor, quotient};
    }

    public static AnswerChoices multiplicationChoices() {
        int[] values = randomMultiplication(AnswerChecker.difficultyBound(3, 6, 25));
        return AnswerChecker.choices(values[0] + " × " + values[1] + " = ▢", values[2]);
    }

    public static AnswerChoices divisionChoices() {
        int[] values = randomDivision(AnswerChecker.difficultyBound(4, 5, 30));
        return AnswerChecker.choices(values[0] + " ÷ " + values[1] + " = ▢", values[2]);
    }

    /** A chain of four factors, each in 1 to bound. */
    public static AnswerChoices multiplicationChainChoices() {
        int bound = AnswerChecker.difficultyBound(3, 6, 25);
        StringBuilder question = new StringBuilder();
        int product = 1;
        for (int i = 0; i < 4; i++) {
            int factor = AnswerChecker.random().nextInt(bound) + 1;
            product *= factor;
            question.append(i == 0 ? "" : " × ").append(factor);
        }
        return AnswerChecker.choices(question.append(" = ▢").toString(), product);
    }

    /** A chain of four terms, dividend ÷ three divisors, each divisor and the answer in 1 to bound. */
    public static AnswerChoices divisionChainChoices() {
        int bound = AnswerChecker.difficultyBound(4, 5, 30);
        int answer = AnswerChecker.random().nextInt(bound) + 1;
        int dividend = answer;
        StringBuilder divisors = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            int divisor = AnswerChecker.random().nextInt(bound) + 1;
            dividend *= divisor;
            divisors.append(" ÷ ").append(divisor);
        }
        return AnswerChecker.choices(dividend + divisors.toString() + " = ▢", answer);
    }

    /**
     * The carry row of multiplicand × one digit, as long as the multiplicand: the carry out of
     * column c (units 0) stands at index length - 2 - c, a space where there is none.
     */
    public static String multiplicationCarries(String multiplicand, int digit) {
        int length = multiplicand.length();
        char[] carries = new char[length];
        java.util.Arrays.fill(carries, ' ');
        int carry = 0;
        for (int c = 0; c < length - 1; c++) {
            carry = (Character.getNumericValue(multiplicand.charAt(length - 1 - c)) * digit + carry) / 10;
            if (carry > 0) {
                carries[length - 2 - c] = (char) ('0' + carry);
            }
        }
        return new String(carries);
    }

    /**
     * The partial product of one multiplier digit (already times its power of ten), with zeros in
     * front up to multiplicandLength + shift digits (a 0 digit gives only zeros).
     */
    public static String shiftedPartialProduct(int multiplicand, int multiplicandLength, int digitTimesPowerOfTen, int shift) {
        StringBuilder product = new StringBuilder(String.valueOf(multiplicand * digitTimesPowerOfTen));
        while (product.length() < multiplicandLength + shift) {
            product.insert(0, '0');
        }
        return product.toString();
    }
}
