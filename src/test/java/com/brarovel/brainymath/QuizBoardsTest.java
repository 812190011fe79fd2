/*
 * Robolectric tests that play the keypad, column, operations-board and survival quizzes of
 * QuestionActivity through its bindings. The right answer is read from tags on the blank cells,
 * then typed digit by digit on the keypad. The helpers here (key, cell, rightDigits, answer,
 * resultDialog) build on start, text and waitUntil from QuizScreenTest, and QuizScreenTest also
 * uses this file's helpers. GameState is static and shared between tests, so counters are compared
 * with values captured before each quiz, and flags a test changes are set back to zero or false.
 */
package com.brarovel.brainymath;

import static com.brarovel.brainymath.QuizScreenTest.start;
import static com.brarovel.brainymath.QuizScreenTest.text;
import static com.brarovel.brainymath.QuizScreenTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarovel.brainymath.ui.QuestionActivity;

import data.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Keypad, column, operations-board and survival quizzes, played on their boards. */
@RunWith(RobolectricTestRunner.class)
public class QuizBoardsTest {

    /** The quiz plays its sounds through MediaPlayer.create: they are announced first. */
    @Before
    public void setUp() throws IllegalAccessException {
        MenuTest.prepare();
    }

    /**
     * Matches a keypad button by its tag, not its label, because labels can show Arabic-Indic
     * digits while tags stay ASCII. It throws AssertionError when no tag matches, so a missing key
     * fails the test at once.
     */
    static View key(QuestionActivity a, String digit) {
        View[] keys = {a.keypadBinding.button0, a.keypadBinding.button1, a.keypadBinding.button2, a.keypadBinding.button3,
                a.keypadBinding.button4, a.keypadBinding.button5, a.keypadBinding.button6, a.keypadBinding.button7,
                a.keypadBinding.button8, a.keypadBinding.button9};
        for (View k : keys) {
            if (k.getTag().toString().equals(digit)) {
                return k;
            }
        }
        throw new AssertionError("no key " + digit);
    }

    /**
     * Looks the id up from the root of the main binding; the ids come from answerIds, one per
     * blank.
     */
    static TextView cell(QuestionActivity a, int id) {
        return a.binding.getRoot().findViewById(id);
    }

    /** The right answer as the player reads it off the question: the digits the blanks stand for. */
    static String rightDigits(QuestionActivity a) {
        StringBuilder digits = new StringBuilder();
        // The order of answerIds sets the order of the digits, which answer relies on to match the
        // order in which the cursor moves through the blanks.
        for (Integer id : a.answerIds) {
            digits.append(cell(a, id).getTag(R.id.right_answer_key));
        }
        return digits.toString();
    }

    /** Types one digit per blank, in the order the cursor visits them, then taps the check button. */
    static void answer(QuestionActivity a, boolean right) {
        String digits = rightDigits(a);
        for (int i = 0; i < digits.length(); i++) {
            // For example, '7' - '0' gives 7. A wrong answer types (d + 1) % 10, so 9 becomes 0
            // and the typed digit always differs from the right one.
            int d = digits.charAt(i) - '0';
            key(a, String.valueOf(right ? d : (d + 1) % 10)).performClick();
        }
        a.keypadBinding.checkButton.performClick();
        // Idling runs the posted work from the check tap, so the progress results are updated
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog resultDialog() throws InterruptedException {
        // The result dialog appears only after a timer, so this polls until the newest dialog is
        // both present and showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void columnAdditionWithCarriesToTheSavedResult() throws Exception {
        // The totals are captured because earlier tests may already have raised them.
        int right = GameState.allRightAnswers, passed = GameState.allPassedQuizzes;
        QuestionActivity a = start(12);
        boolean carried = false;
        for (int q = 0; q < 10; q++) {
            for (Integer id : a.answerIds) {
                // A blank that sits in carryRow is a carry digit; across ten questions at least
                // one must appear.
                carried |= cell(a, id).getParent() == a.columnBinding.carryRow;
            }
            // Only the first question gets a wrong try first. Its result slot stays 0 until the
            // right answer comes, and then it records -1.
            if (q == 0) {
                answer(a, false);
                // not counted yet; the learn button appears
                assertEquals(0, a.binding.progressBar.results[0]);
                assertEquals(View.VISIBLE, a.binding.messageText.getVisibility());
            }
            answer(a, true);
            // A question answered cleanly records 1, so ten questions with one miss give 9 right
            // answers.
            assertEquals(q == 0 ? -1 : 1, a.binding.progressBar.results[q]);
        }
        assertTrue("no question with a carry", carried);
        Dialog result = resultDialog();
        assertEquals("9", text(result, R.id.right_answers_number_text));
        assertEquals(right + 9, GameState.allRightAnswers);
        assertEquals(passed + 1, GameState.allPassedQuizzes);
    }

    @Test
    public void completeTheColumnFillsOneBlankPerColumn() throws Exception {
        QuestionActivity a = start(26);
        // The ids are copied before the wrong answer, so the comparison shows that the same blanks
        // are kept for the retry.
        ArrayList<Integer> first = new ArrayList<>(a.answerIds);
        answer(a, false);
        assertEquals(first, a.answerIds);
        answer(a, true);
        assertEquals(-1, a.binding.progressBar.results[0]);
        answer(a, true);
        assertEquals(1, a.binding.progressBar.results[1]);
        // As these asserts show, levelText carries the right-answer count and hintText the wrong
        // count: one each after a missed question and a clean one.
        assertEquals("1", a.binding.levelText.getText().toString());
        assertEquals("1", a.binding.hintText.getText().toString());
    }

    @Test
    public void keypadTakesAsciiDigitsUnderArabicIndicLabels() throws Exception {
        // The flag is static, so the finally block sets it back and later tests see ASCII labels
        // again.
        GameState.useArabicDigits = true;
        try {
            QuestionActivity a = start(36);
            // The key tagged "5" shows the Arabic-Indic five, while answer still finds keys by
            // their ASCII tags.
            assertEquals("\u0665", ((TextView) key(a, "5")).getText().toString());
            answer(a, true);
            assertEquals(1, a.binding.progressBar.results[0]);
            // The right-answer count is also shown in Arabic-Indic digits.
            assertEquals("\u0661", a.binding.levelText.getText().toString());
            assertNotEquals(0, a.binding.scoreText.getText().length());
            answer(a, false);
            // A wrong answer leaves this slot at 0 because the question is not counted until it is
            // answered right.
            assertEquals(0, a.binding.progressBar.results[1]);
        } finally {
            GameState.useArabicDigits = false;
        }
    }

    @Test
    public void columnMultiplicationInTheChosenMode() throws Exception {
        QuestionActivity a = start(38);
        // Starting this game opens a mode dialog first; it is the latest dialog right after setup.
        Dialog modes = ShadowDialog.getLatestDialog();
        ConstraintLayout choices = findModes(modes.getWindow().getDecorView());
        choices.getChildAt(4).performClick(); // 3 X 3
        assertFalse(modes.isShowing());
        // choosing closes the dialog without ending the quiz
        assertFalse(a.isFinishing());
        for (int q = 0; q < 2; q++) {
            // Each operand row keeps its digits as a string tag, so a 3 X 3 choice gives two
            // three-character operands.
            assertEquals(3, ((String) a.columnBinding.topRow.getTag()).length());
            assertEquals(3, ((String) a.columnBinding.multiplierRow.getTag()).length());
            answer(a, true);
            assertEquals(1, a.binding.progressBar.results[q]);
        }
    }

    /**
     * Depth-first search for the first ConstraintLayout with exactly six children; it returns null
     * when there is none. The match depends on the child count alone.
     */
    static ConstraintLayout findModes(View v) {
        if (v instanceof ConstraintLayout && ((ViewGroup) v).getChildCount() == 6) {
            return (ConstraintLayout) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ConstraintLayout found = findModes(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void missingOperationOnTheOperationsBoard() throws Exception {
        QuestionActivity a = start(53);
        int[] buttons = {R.id.plus_button, R.id.minus_button, R.id.multiply_button, R.id.divide_button};
        for (int q = 0; q < 2; q++) {
            TextView blank = cell(a, a.answerIds.get(0));
            // The blank's tag holds the symbol of the right operation, and each operation button
            // carries its own symbol as its tag.
            String op = blank.getTag(R.id.right_answer_key).toString();
            for (int id : buttons) {
                View button = a.findViewById(id);
                // Only in the first question, the first wrong button is tapped once: its symbol
                // fills the blank, but the question stays uncounted.
                if (q == 0 && !button.getTag().equals(op)) {
                    button.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    assertEquals(button.getTag(), blank.getText().toString());
                    assertEquals(0, a.binding.progressBar.results[0]);
                    break;
                }
            }
            for (int id : buttons) {
                // Then the button whose tag matches the blank is tapped, which records -1 after a
                // miss and 1 otherwise.
                if (a.findViewById(id).getTag().equals(op)) {
                    a.findViewById(id).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            assertEquals(q == 0 ? -1 : 1, a.binding.progressBar.results[q]);
        }
    }

    @Test
    public void survivalEndsAtTheFirstWrongAnswerAndKeepsTheBest() throws Exception {
        // The best score is zeroed so that the saved value equals this run.
        GameState.additionSurvivalScore = 0;
        QuestionActivity a = start(17);
        for (int q = 0; q < 3; q++) {
            String previous = rightDigits(a);
            answer(a, true);
            // the next operand is the previous answer
            assertTrue(a.questionText, a.questionText.startsWith(previous + " + "));
        }
        String right = rightDigits(a);
        // The fourth question is answered wrong, which ends the survival run.
        answer(a, false);
        // the message shows the right answer, not the typed one
        assertEquals(right, a.binding.timeText.getText().toString());
        Dialog result = resultDialog();
        // Three right answers came before the miss, and with the best score at 0 they become the
        // new best.
        assertEquals("3", text(result, R.id.right_answers_number_text));
        assertEquals(3, GameState.additionSurvivalScore);
    }

    @Test
    public void subtractionSurvivalEndsWhenTheChainReachesZero() throws Exception {
        GameState.subtractionSurvivalScore = 0;
        QuestionActivity a = start(27);
        int answered = 0;
        String last = null;
        // Answers keep coming until the activity locks answering. Each right answer is remembered,
        // so the last one can be checked as 0.
        while (!a.answerLocked) {
            last = rightDigits(a);
            answer(a, true);
            answered++;
        }
        assertEquals("0", last);
        Dialog result = resultDialog();
        // Every right answer in the chain counts, and the count becomes the saved best.
        assertEquals(String.valueOf(answered), text(result, R.id.right_answers_number_text));
        assertEquals(answered, GameState.subtractionSurvivalScore);
    }
}
