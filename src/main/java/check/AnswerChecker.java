package check;

import android.view.View;
import android.widget.TextView;

import com.brarovel.brainymath.R;

import app.model.AnswerChoices;

import data.LevelTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Digit style, the shared Random and the addition, subtraction and expression questions.
 */
public final class AnswerChecker {
    /** Pass 0 (× ÷) is worked out before pass 1 (+ -). */
    public static final String[] operators = {"×", "÷", "+", "-"};
    private static Random generator;

    public static Random random() {
        if (generator == null) {
            generator = new Random();
        }
        return generator;
    }

    public static String formatNumber(int number, boolean arabicIndic) {
        return formatText(String.valueOf(number), arabicIndic);
    }

    public static String formatNumber(String digits, boolean arabicIndic) {
        return formatText(digits, arabicIndic);
    }

    /** With the flag, the digits 0 to 9 become the Arabic-Indic digits U+0660 to U+0669. */
    public static String formatText(String text, boolean arabicIndic) {
        if (!arabicIndic) {
            return text;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                chars[i] = (char) (chars[i] - '0' + '\u0660');
            }
        }
        return new String(chars);
    }

    public static String calculate(int a, int b, String operator) {
        switch (operator) {
            case "×": return String.valueOf(a * b);
            case "÷": return String.valueOf(a / b);
            case "+": return String.valueOf(a + b);
            default: return String.valueOf(a - b);
        }
    }

    /**
     * Works out the first × or ÷ (else the first + or -) of number, operator, number, ... tokens
     * in place. False when that step has no whole, non-negative result.
     */
    static boolean step(List<String> tokens) {
        for (int pass = 0; pass < 2; pass++) {
            for (int j = 1; j < tokens.size() - 1; j += 2) {
                String operator = tokens.get(j);
                if (operator.equals(operators[pass * 2]) || operator.equals(operators[pass * 2 + 1])) {
                    int a = Integer.parseInt(tokens.get(j - 1));
                    int b = Integer.parseInt(tokens.get(j + 1));
                    if (operator.equals("÷") && (b == 0 || a % b != 0)) {
                        return false;
                    }
                    String result = calculate(a, b, operator);
                    tokens.set(j - 1, result);
                    tokens.remove(j);
                    tokens.remove(j);
                    return !result.startsWith("-");
                }
            }
        }
        return false;
    }

    /** The value of the tokens, × and ÷ before + and -; -1 when there is no whole, non-negative one. */
    public static int evaluate(List<String> tokens) {
        List<String> rest = new ArrayList<>(tokens);
        while (rest.size() > 1) {
            if (!step(rest)) {
                return -1;
            }
        }
        return Integer.parseInt(rest.get(0));
    }

    /** Three numbers 1 to 12 and two operators whose every step is whole and non-negative. */
    public static String[] randomExpression() {
        while (true) {
            String[] tokens = new String[5];
            for (int i = 0; i < 5; i += 2) {
                tokens[i] = String.valueOf(random().nextInt(12) + 1);
            }
            tokens[1] = operators[random().nextInt(4)];
            tokens[3] = operators[random().nextInt(4)];
            if (evaluate(Arrays.asList(tokens)) >= 0) {
                return tokens;
            }
        }
    }

    /**
     * The number size for the operation's level: the number of digits runs from that of min to
     * that of max, one digit more every 33 / (digit counts) levels.
     */
    public static int difficultyBound(int operation, int min, int max) {
        int maxLen = (int) Math.log10(max);
        int minLen = (int) Math.ceil(Math.log10(min));
        int range = maxLen - minLen + 1;
        int difficulty = LevelTracker.getLevel(operation) + 3;
        int step = 33 / range;
        int targetLen = minLen + difficulty / step;
        int low = (int) Math.pow(10, targetLen - 1);
        return (int) ((difficulty % step) / (double) step * ((int) Math.pow(10, targetLen) - low)) + low;
    }

    /** {a, b, a + b} with a and b in [0, bound). */
    public static int[] randomAddition(int bound) {
        int a = random().nextInt(bound);
        int b = random().nextInt(bound);
        return new int[]{a, b, a + b};
    }

    /** {a, b, a - b} with a in [0, bound) and b in [0, a]. */
    public static int[] randomSubtraction(int bound) {
        int a = random().nextInt(bound);
        int b = random().nextInt(a + 1);
        return new int[]{a, b, a - b};
    }

    /** A non-negative value within 10 of the right one, never the right one. */
    public static int wrongAnswer(int correct) {
        int wrong;
        do {
            wrong = correct + random().nextInt(21) - 10;
        } while (wrong == correct || wrong < 0);
        return wrong;
    }

    /** The question with the answer and three different wrong answers, shuffled. */
    public static AnswerChoices choices(String question, int answer) {
        ArrayList<String> options = new ArrayList<>();
        String option = "" + answer;
        options.add(option);
        for (int i = 0; i < 3; i++) {
            while (options.contains(option)) {
                option = "" + wrongAnswer(answer);
            }
            options.add(option);
        }
        Collections.shuffle(options, random());
        return new AnswerChoices(question, options, "" + answer);
    }

    public static AnswerChoices additionChoices() {
        int[] values = randomAddition(difficultyBound(1, 6, 100));
        return choices(values[0] + " + " + values[1] + " = ▢", values[2]);
    }

    public static AnswerChoices subtractionChoices() {
        int[] values = randomSubtraction(difficultyBound(2, 25, 100));
        return choices(values[0] + " - " + values[1] + " = ▢", values[2]);
    }

    /** The carry row of a column addition, units first: '1' where a carry enters the column. */
    public static StringBuilder addCarries(StringBuilder a, StringBuilder b, StringBuilder sum) {
        StringBuilder carries = new StringBuilder();
        int carry = 0;
        for (int i = 0; i < sum.length(); i++) {
            carries.append(carry > 0 ? '1' : ' ');
            carry = (digit(a, i) + digit(b, i) + carry) / 10;
        }
        return carries;
    }

    /**
     * The two borrow rows of a column subtraction, units first, one "&"-separated group per
     * minuend column (" " where nothing changes). The first row holds a lowered lending digit
     * (9 for a zero that passes the borrow on) or the borrowing column's value + 10; the second
     * holds the value + 10 of a column that was lowered and must borrow again. Two-digit groups
     * are reversed like the rows.
     */
    public static StringBuilder[] subtractBorrows(StringBuilder a, StringBuilder b, StringBuilder difference) {
        int n = a.length();
        int[] digits = new int[n];
        String[] first = new String[n];
        String[] second = new String[n];
        for (int i = 0; i < n; i++) {
            digits[i] = digit(a, i);
            first[i] = " ";
            second[i] = " ";
        }
        for (int j = 0; j < n; j++) {
            if (digits[j] < digit(b, j)) {
                String raised = new StringBuilder(String.valueOf(digits[j] + 10)).reverse().toString();
                if (first[j].equals(" ")) {
                    first[j] = raised;
                } else {
                    second[j] = raised;
                }
                digits[j] += 10;
                int k = j + 1;
                while (digits[k] == 0) {
                    digits[k] = 9;
                    first[k] = "9";
                    k++;
                }
                digits[k]--;
                first[k] = String.valueOf(digits[k]);
            }
        }
        return new StringBuilder[]{new StringBuilder(String.join("&", first)), new StringBuilder(String.join("&", second))};
    }

    static int digit(CharSequence row, int i) {
        return i < row.length() ? Character.getNumericValue(row.charAt(i)) : 0;
    }

    /**
     * True when every answer cell is filled in and its answer_key tag equals its
     * right_answer_key tag (the tags, as the text may hold Arabic-Indic digits).
     */
    public static boolean isCorrect(View root, List<?> cellIds) {
        for (Object id : cellIds) {
            TextView cell = root.findViewById((Integer) id);
            if (cell.getText().toString().equals("▢")
                    || !String.valueOf(cell.getTag(R.id.right_answer_key)).equals(String.valueOf(cell.getTag(R.id.answer_key)))) {
                return false;
            }
        }
        return true;
    }
}
