/*
 * Checks AnswerChecker's digit formatting: Western digits pass through unchanged, the Arabic-Indic
 * style swaps only the digits, and the swapped digits still parse and evaluate as numbers.
 */
package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;

import check.AnswerChecker;

import java.util.Arrays;

import org.junit.Test;

public class DigitFormatTest {

    @Test
    public void westernDigitsStayAsTheyAre() {
        assertEquals("1207", AnswerChecker.formatNumber(1207, false));
        assertEquals("3 + 4 = ▢", AnswerChecker.formatText("3 + 4 = ▢", false));
    }

    @Test
    public void arabicIndicDigitsReplaceEveryDigitOnly() {
        assertEquals("\u0661\u0662\u0660\u0667", AnswerChecker.formatNumber(1207, true));
        assertEquals("\u0661\u0662\u0663", AnswerChecker.formatNumber("123", true));
        assertEquals("\u0665 \\ \u0661\u0662", AnswerChecker.formatText("5 \\ 12", true));
    }

    @Test
    public void arabicIndicDigitsReadBackAsTheSameNumbers() {
        String shown = AnswerChecker.formatNumber(1207, true);
        assertEquals(1207, Integer.parseInt(shown));
        // The expression 3 + 4 × 4 gives 3 + 16 = 19, so evaluate reads the converted digits and
        // applies × before +.
        assertEquals(19, AnswerChecker.evaluate(Arrays.asList(AnswerChecker.formatText("3", true), "+", AnswerChecker.formatText("4", true), "×", "4")));
    }
}
