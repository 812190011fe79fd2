/*
 * Robolectric tests for the multiple-choice, true/false, timed and times-table quizzes of
 * QuestionActivity, plus helpers that QuizBoardsTest imports. start builds the activity from an
 * intent with gameCode and backgroundColor extras. waitUntil polls with real sleeps while idling
 * the main looper, because the next question follows a real pause. Each test finds the right
 * answer from the bindings, taps buttons, then checks tints, progress results, the result dialog
 * and the static GameState counters against values captured before the quiz.
 */
package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.brarovel.brainymath.ui.QuestionActivity;

import data.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Quiz screen, started from the intent the menu sends, played by tapping the answer buttons. */
@RunWith(RobolectricTestRunner.class)
public class QuizScreenTest {

    /** The quiz plays its sounds through MediaPlayer.create: they are announced first. */
    @Before
    public void setUp() throws IllegalAccessException {
        MenuTest.prepare();
    }

    static QuestionActivity start(int gameCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("gameCode", gameCode).putExtra("backgroundColor", Color.WHITE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() takes the activity through creation to a visible, resumed state, so its bindings
        // and first dialogs already exist when the test starts.
        return Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
    }

    /** The next question comes after a real pause (ResultThread), the result after a timer. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // It allows up to 400 rounds of 10 ms, about four seconds of sleep, and idles the main
        // looper after each one. The final assert makes a timeout fail the test instead of letting
        // it run on.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static int tint(Button button) {
        // Returns 0 when no tint list is set, otherwise the list's default color, which tests
        // compare with colors parsed from string resources.
        return ViewCompat.getBackgroundTintList(button) == null ? 0 : ViewCompat.getBackgroundTintList(button).getDefaultColor();
    }

    static Button[] choices(QuestionActivity a) {
        return new Button[]{a.choiceBinding.answerButton1, a.choiceBinding.answerButton2, a.choiceBinding.answerButton3, a.choiceBinding.answerButton4};
    }

    /** The button showing the answer once a new question is up (all buttons clickable again). */
    static Button rightChoice(QuestionActivity a) {
        // There is no answer before the first question is bound.
        if (a.choiceBinding.answer == null) {
            return null;
        }
        Button right = null;
        for (Button b : choices(a)) {
            // Any button that is not clickable means the marks from the last tap are still
            // showing, so this returns null until the new question is up; waitUntil polls on that.
            if (!b.isClickable()) {
                return null;
            }
            // The right button is the one whose text equals the bound answer; if none matches, the
            // result is null.
            if (b.getText().toString().equals(a.choiceBinding.answer.answer)) {
                right = b;
            }
        }
        return right;
    }

    /**
     * Returns the first of the four buttons that is not the right one.
     */
    static Button wrongChoice(QuestionActivity a, Button right) {
        for (Button b : choices(a)) {
            if (b != right) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void multipleChoiceQuizCountsMarksAndSavesTheResult() throws Exception {
        // The counters are static and shared, so the test compares against their values before
        // this quiz.
        int passed = GameState.allPassedQuizzes, right = GameState.allRightAnswers, wrong = GameState.allWrongAnswers;
        int score = GameState.score, level = GameState.additionLevel;
        QuestionActivity a = start(13);
        // The expected tints are parsed from the same color strings the screen uses.
        int red = Color.parseColor(a.getString(R.string.wrong_answer_color));
        int green = Color.parseColor(a.getString(R.string.right_answer_color));
        for (int q = 0; q < 10; q++) {
            waitUntil(() -> rightChoice(a) != null);
            Button answer = rightChoice(a);
            if (q == 0) {
                // A wrong tap turns that button red and disables it; the player tries again.
                Button miss = wrongChoice(a, answer);
                miss.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(red, tint(miss));
                assertFalse(miss.isClickable());
                assertEquals(0, a.binding.progressBar.results[0]);
            }
            answer.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Only after the right tap does the button turn green; the recorded result depends on
            // whether a miss came first.
            assertEquals(green, tint(answer));
            // The question after a wrong try counts wrong (-1), the others right (1).
            assertEquals(q == 0 ? -1 : 1, a.binding.progressBar.results[q]);
            // levelText holds the right-answer count. Because question 0 counts wrong, it equals q
            // after each question.
            assertEquals(String.valueOf(q), a.binding.levelText.getText().toString());
        }
        assertEquals("1", a.binding.hintText.getText().toString());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("9", text(result, R.id.right_answers_number_text));
        assertEquals("1", text(result, R.id.wrong_answers_number_text));
        // The quiz's score is also added to the stored total, as the check of GameState.score
        // below shows.
        assertEquals("91", text(result, R.id.score_value_text));
        assertEquals(a.getString(R.string.excellent), text(result, R.id.result_text_view));
        assertEquals(passed + 1, GameState.allPassedQuizzes);
        assertEquals(right + 9, GameState.allRightAnswers);
        assertEquals(wrong + 1, GameState.allWrongAnswers);
        assertEquals(score + 91, GameState.score);
        // 90 % and more give 100 progress points: the next addition level
        assertEquals(level + 1, GameState.additionLevel);
        // restart: the same game again
        result.findViewById(R.id.restart_button).performClick();
        // Restart finishes this activity and starts a new one with the same gameCode.
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(13, next.getIntExtra("gameCode", 0));
    }

    @Test
    public void trueFalseQuizFailsBelowSixtyPercentAndClosesFromItsDialogs() throws Exception {
        int failed = GameState.allNotPassedQuizzes, passed = GameState.allPassedQuizzes;
        QuestionActivity a = start(14);
        int red = Color.parseColor(a.getString(R.string.wrong_answer_color));
        // In this layout the second button means true and the first means false.
        Button trueButton = a.trueFalseBinding.secondButton, falseButton = a.trueFalseBinding.firstButton;
        for (int q = 0; q < 10; q++) {
            // It waits until a statement is bound, both buttons are clickable again, and scoreText
            // shows that same statement, so isCorrect belongs to the question on screen.
            waitUntil(() -> a.trueFalseBinding.lifecycleOwner != null && trueButton.isClickable() && falseButton.isClickable()
                    && a.binding.scoreText.getText().toString().equals(a.trueFalseBinding.lifecycleOwner.text));
            boolean isTrue = a.trueFalseBinding.lifecycleOwner.isCorrect;
            // The first five questions each get a miss, so five results are -1 and five are 1, and
            // the quiz ends with try_again.
            if (q < 5) {
                Button miss = isTrue ? falseButton : trueButton;
                miss.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(red, tint(miss));
                assertFalse(miss.isClickable());
            }
            (isTrue ? trueButton : falseButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(q < 5 ? -1 : 1, a.binding.progressBar.results[q]);
        }
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.try_again), text(result, R.id.result_text_view));
        assertEquals("5", text(result, R.id.wrong_answers_number_text));
        assertEquals(failed + 1, GameState.allNotPassedQuizzes);
        assertEquals(passed, GameState.allPassedQuizzes);
        result.findViewById(R.id.exit_button).performClick();
        assertTrue(a.isFinishing());

        // The exit button and back ask first: cancel stays, ok quits.
        QuestionActivity b = start(14);
        // The logo tap opens the close dialog; cancel dismisses it and the quiz goes on.
        b.binding.logoImage.performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        assertTrue(close.isShowing());
        close.findViewById(R.id.cancel_button).performClick();
        assertFalse(close.isShowing());
        assertFalse(b.isFinishing());
        // Back opens the same kind of dialog, and OK there finishes the activity.
        b.onBackPressed();
        close = ShadowDialog.getLatestDialog();
        assertTrue(close.isShowing());
        close.findViewById(R.id.ok_button).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void timedQuizTakesThreeSecondsForAWrongAnswerAndEndsWhenTimeIsUp() throws Exception {
        int failed = GameState.allNotPassedQuizzes;
        QuestionActivity a = start(15);
        // The countdown bar is the first child of effectFrame.
        ProgressBar bar = (ProgressBar) a.binding.effectFrame.getChildAt(0);
        waitUntil(() -> rightChoice(a) != null);
        int before = (Integer) a.quizViewModel.timeLeft.getValue();
        Button answer = rightChoice(a);
        wrongChoice(a, answer).performClick();
        // 100 ms of looper time lets the penalty apply. The check uses >= because normal ticks may
        // take more steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 3 s less: 3000 ms are 72 of the 720 steps of 30 s
        assertTrue(before - (Integer) a.quizViewModel.timeLeft.getValue() >= 72);
        answer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, a.binding.progressBar.results[0]);
        waitUntil(() -> rightChoice(a) != null);
        // 31 s of looper time is more than the full 30 s, so time runs out with the second
        // question unanswered and the bar empties.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(0, bar.getProgress());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.try_again), text(result, R.id.result_text_view));
        assertEquals(failed + 1, GameState.allNotPassedQuizzes);
    }

    @Test
    public void timesTablePracticeAsksTheChosenTableAndRaisesItsLevel() throws Exception {
        int levelOne = GameState.level1;
        QuestionActivity a = start(33);
        Dialog tables = ShadowDialog.getLatestDialog();
        assertTrue(tables.isShowing());
        // table 7 is child 6 of the grid
        android.view.ViewGroup grid = tables.findViewById(R.id.table_numbers_container);
        grid.getChildAt(6).findViewById(R.id.table_number_button).performClick();
        // After a table is picked, the label shows 12 questions.
        assertEquals(a.getString(R.string.questions_number) + "12", text(tables, R.id.questions_number_label_TextView));
        tables.findViewById(R.id.start_button).performClick();
        assertFalse(tables.isShowing());
        assertFalse(a.isFinishing());
        Set<String> asked = new HashSet<>();
        for (int q = 0; q < 12; q++) {
            waitUntil(() -> rightChoice(a) != null);
            String question = a.binding.scoreText.getText().toString();
            // Each question starts with the chosen table and the multiplication sign.
            assertTrue(question, question.startsWith("7 × "));
            asked.add(question);
            rightChoice(a).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // each of the 12 products once
        assertEquals(12, asked.size());
        // The wait skips the table dialog, which may still be the latest, until a different dialog
        // shows.
        waitUntil(() -> ShadowDialog.getLatestDialog() != tables && ShadowDialog.getLatestDialog().isShowing());
        // Index 7 of sectionValues matches table 7, which is set to 1 after this round.
        assertEquals(1, GameState.sectionValues[7]);
        assertEquals(levelOne + 1, GameState.level1);
    }
}
