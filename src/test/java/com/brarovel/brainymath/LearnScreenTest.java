/*
 * Drives OperationLearnActivity, and once the learn panel inside QuestionActivity, through
 * Robolectric with a paused choreographer and registered raw sounds, checking each operation's
 * lesson in manual and auto-play modes. Helpers start the screen from an intent, advance the main
 * looper in 16 ms frames, treat a clickable restart as the sign that a step ended, and read cells
 * whose numeric view ids encode their place, such as 500 plus a column for the result row. Each
 * operation test compares the shown result with the arithmetic on the numbers read from cells 1
 * and 2, then checks that restart brings back the first step. Other tests cover the speed bar, the
 * division diagram, the exit dialog with its analytics event, and the tutorial.
 */
package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brarovel.brainymath.ui.OperationLearnActivity;
import com.brarovel.brainymath.ui.OperationLearnFragment;
import com.brarovel.brainymath.ui.QuestionActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import data.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Learn screens, started from the intent the menu sends, played with their own controls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LearnScreenTest.PlaybackMediaPlayer.class)
public class LearnScreenTest {

    /** Robolectric's player has no playback parameters; the writing sounds set their speed. */
    @Implements(MediaPlayer.class)
    public static class PlaybackMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts with a fresh object, so a get before any set still has something to return.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Keeps what the app sets, so a later get returns that value.
            this.params = params;
        }
    }

    @Before
    public void setUp() throws IllegalAccessException {
        // Frames come every 16 ms of looper time, not at once: the buttons' glow repeats forever
        ShadowChoreographer.setPaused(true);
        // A 16 ms frame delay matches the slice idle uses, so each slice runs about one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Registers every raw resource under its android.resource URI, with a 300 ms duration and
        // no preparation delay, so MediaPlayer.create finds each sound; getInt(null) reads the
        // static id field.
        for (Field field : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + field.getInt(null)), new ShadowMediaPlayer.MediaInfo(300, 0));
        }
    }

    /**
     * Puts in the type and background colour extras the menu sends, then runs the activity through
     * create, start and resume.
     */
    static OperationLearnActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperationLearnActivity.class)
                .putExtra("type", type).putExtra("backgroundColor", Color.WHITE);
        return Robolectric.buildActivity(OperationLearnActivity.class, intent).setup().get();
    }

    /** Lets ms of looper time pass, a frame at a time. */
    static void idle(long ms) {
        // Advancing in 16 ms slices, rather than one long idle, lets paused frames and the
        // callbacks they post run in order; the total rounds up, so idle(100) runs seven slices,
        // 112 ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the looper until the step in progress ends: restart unlocks at every step end. */
    static void waitForStepEnd(OperationLearnActivity a) {
        // At most 600 rounds of about 112 ms each, roughly 67 s of looper time, before the
        // assertion reports a stuck step.
        for (int i = 0; i < 600 && !a.binding.restartButton.isClickable(); i++) {
            idle(100);
        }
        assertTrue("a step never ended", a.binding.restartButton.isClickable());
    }

    static int tint(ImageView button) {
        // The tint list holds one colour, and the tests compare it as an int.
        return button.getImageTintList().getDefaultColor();
    }

    static String text(OperationLearnActivity a, int id) {
        // Looks up a cell by its numeric id under rootLayout.
        return ((TextView) a.binding.rootLayout.findViewById(id)).getText().toString();
    }

    /** Next, replay and restart are locked while a step runs. */
    static void assertLocked(OperationLearnActivity a) {
        assertFalse(a.binding.nextButton.isClickable());
        assertFalse(a.binding.replyButton.isClickable());
        assertFalse(a.binding.restartButton.isClickable());
        // -11184811 is the tint these tests expect on a locked button; -14508544 is the one they
        // expect on an open button.
        assertEquals(-11184811, tint(a.binding.nextButton));
    }

    static OperationLearnActivity startFast(int type) {
        OperationLearnActivity a = start(type);
        // Progress 100 is the fastest speed: the speed test shows it moves baseDuration from 500
        // to 200.
        a.binding.seekBar.setProgress(100);
        return a;
    }

    /**
     * Manual mode: replays the first step once, then clicks next after every step until only
     * restart is left; returns the number of next clicks. bubble shows what a step works on.
     */
    static int playManually(OperationLearnActivity a, int bubble) {
        // Manual mode is the starting state; the first step runs on its own, so the helper waits
        // for it before reading the bubble.
        assertFalse(a.binding.autoPlaySwitch.isChecked());
        waitForStepEnd(a);
        String first = text(a, bubble);
        a.binding.replyButton.performClick();
        assertLocked(a);
        waitForStepEnd(a);
        // Replay shows the same step again, so the bubble text matches.
        assertEquals(first, text(a, bubble));
        int steps = 0;
        while (true) {
            waitForStepEnd(a);
            // Next stays locked once the final step ends, and that is how the loop knows the
            // lesson is over.
            if (!a.binding.nextButton.isClickable()) {
                assertFalse(a.binding.replyButton.isClickable());
                assertEquals(-14508544, tint(a.binding.restartButton));
                // the last fades go on a little
                idle(1500);
                return steps;
            }
            assertEquals(-14508544, tint(a.binding.nextButton));
            assertTrue(a.binding.replyButton.isClickable());
            steps++;
            // Each click starts one more step and is counted before the click, so the result
            // counts the steps after the first.
            a.binding.nextButton.performClick();
            // after the last step restart stays open
            assertFalse(a.binding.nextButton.isClickable());
            assertFalse(a.binding.replyButton.isClickable());
            assertEquals(-11184811, tint(a.binding.nextButton));
        }
    }

    /** Restart plays the first step again. */
    static void restart(OperationLearnActivity a, int bubble, String first) {
        a.binding.restartButton.performClick();
        assertLocked(a);
        waitForStepEnd(a);
        assertEquals(first, text(a, bubble));
    }

    /** Auto-play: the steps follow each other without next; restart comes at the end. */
    static void playAutomatically(OperationLearnActivity a) {
        a.binding.autoPlaySwitch.performClick();
        assertTrue(a.binding.autoPlaySwitch.isChecked());
        // Up to 1200 rounds of about 112 ms; next must stay locked the whole time, since auto-play
        // moves on by itself.
        for (int i = 0; i < 1200 && !a.binding.restartButton.isClickable(); i++) {
            assertFalse(a.binding.nextButton.isClickable());
            idle(100);
        }
        assertTrue(a.binding.restartButton.isClickable());
        assertFalse(a.binding.nextButton.isClickable());
        assertEquals(-14508544, tint(a.binding.restartButton));
        idle(1500);
    }

    /** The digits of a result row, from its units cell (id first) on, read from left to right. */
    static String row(OperationLearnActivity a, int first, int cells) {
        StringBuilder digits = new StringBuilder();
        // Walks ids from first + cells - 1 down to first so that the highest column comes first;
        // with first 500 and 3 cells it reads 502, 501 and 500, checking that each is fully shown.
        for (int i = cells - 1; i >= 0; i--) {
            assertEquals(1f, a.binding.rootLayout.findViewById(first + i).getAlpha(), 0f);
            digits.append(text(a, first + i));
        }
        return digits.toString();
    }

    static int number(OperationLearnActivity a, int id) {
        return Integer.parseInt(text(a, id));
    }

    static int columns(OperationLearnActivity a) {
        // The column count is the longer operand's digit count: 47 and 5 give 2.
        return Math.max(text(a, 1).length(), text(a, 2).length());
    }

    @Test
    public void additionManual() {
        OperationLearnActivity a = startFast(1);
        int x = number(a, 1), y = number(a, 2);
        waitForStepEnd(a);
        String first = text(a, 5);
        // The first step works on the units digits: for 47 + 35 the bubble starts with 7+5=.
        assertTrue(first.startsWith((x % 10) + "+" + (y % 10) + "="));
        // Manual addition takes one next click per column.
        assertEquals(columns(a), playManually(a, 5));
        assertEquals(x + y, Integer.parseInt(row(a, 500, columns(a))));
        restart(a, 5, first);
        // After the restarted first step ends, next is open again.
        assertTrue(a.binding.nextButton.isClickable());
    }

    @Test
    public void additionAutoPlay() {
        OperationLearnActivity a = startFast(1);
        int x = number(a, 1), y = number(a, 2);
        playAutomatically(a);
        assertEquals(x + y, Integer.parseInt(row(a, 500, columns(a))));
        // From column 1 on, the cells with ids 600 + i end fully transparent once auto-play
        // finishes.
        for (int i = 1; i < columns(a); i++) {
            assertEquals(0f, a.binding.rootLayout.findViewById(600 + i).getAlpha(), 0f);
        }
    }

    @Test
    public void subtractionManual() {
        OperationLearnActivity a = startFast(2);
        int x = number(a, 1), y = number(a, 2);
        waitForStepEnd(a);
        String first = text(a, 5);
        assertEquals(columns(a), playManually(a, 5));
        assertEquals(x - y, Integer.parseInt(row(a, 500, columns(a))));
        restart(a, 5, first);
    }

    @Test
    public void subtractionAutoPlay() {
        OperationLearnActivity a = startFast(2);
        int x = number(a, 1), y = number(a, 2);
        playAutomatically(a);
        assertEquals(x - y, Integer.parseInt(row(a, 500, columns(a))));
    }

    /** The product row: partial product rows 500, 510, ... then the total under the line. */
    static void assertProduct(OperationLearnActivity a, int x, int y) {
        String product = String.valueOf(x * y);
        // The total row starts at 500 + 10 × the multiplier's digit count: with y = 23 the partial
        // rows are 500 and 510, and the total is at 520.
        assertEquals(product, row(a, 500 + 10 * String.valueOf(y).length(), product.length()));
        assertEquals(1f, a.binding.rootLayout.findViewById(9).getAlpha(), 0f);
    }

    @Test
    public void multiplicationManual() {
        OperationLearnActivity a = startFast(3);
        int x = number(a, 1), y = number(a, 2);
        waitForStepEnd(a);
        String first = text(a, 5);
        // Manual multiplication clicks next once per digit pair: a 3-digit by 2-digit product
        // takes 6 clicks.
        assertEquals(text(a, 1).length() * text(a, 2).length(), playManually(a, 5));
        assertProduct(a, x, y);
        restart(a, 5, first);
    }

    @Test
    public void multiplicationAutoPlay() {
        OperationLearnActivity a = startFast(3);
        int x = number(a, 1), y = number(a, 2);
        playAutomatically(a);
        assertProduct(a, x, y);
    }

    @Test
    public void divisionDiagramFadesIn() {
        OperationLearnActivity a = start(4);
        assertEquals(View.INVISIBLE, a.binding.nextButton.getVisibility());
        assertEquals(View.INVISIBLE, a.binding.seekBar.getVisibility());
        // The division type hides next and the seek bar, so the diagram plays by itself; 7 s of
        // looper time lets every part fade in.
        idle(7000);
        for (int id : new int[]{R.id.base_operation, R.id.arrow_image_view, R.id.left_operation, R.id.right_operation}) {
            assertEquals(1f, a.findViewById(id).getAlpha(), 0f);
        }
        // The diagram shows x × y = product, and each side divides that product by its own shown
        // divisor.
        int x = number(a, R.id.base_first_number), y = number(a, R.id.base_second_number), product = number(a, R.id.base_result_number);
        assertEquals(x * y, product);
        assertEquals(product, number(a, R.id.left_first_number));
        assertEquals(product / number(a, R.id.left_second_number), number(a, R.id.left_result_number));
        assertEquals(product, number(a, R.id.right_first_number));
        assertEquals(product / number(a, R.id.right_second_number), number(a, R.id.right_result_number));
    }

    /** The expression's rows: row r holds ids r * 100 + i; the last one ends with "=" and the value. */
    static void assertExpressionValue(OperationLearnActivity a) {
        // lastAnswers holds the expression's tokens, with numbers at even indexes and an operator
        // between each pair.
        String[] tokens = a.animator.lastAnswers;
        List<String> rest = new ArrayList<>(Arrays.asList(tokens));
        // Evaluates in two passes, × and ÷ first, then + and -, each from left to right; a matched
        // operator folds its two numbers into one entry and removes itself and its right operand,
        // so j stays put to look at the next operator.
        for (String[] pass : new String[][]{{"\u00d7", "\u00f7"}, {"+", "-"}}) {
            // For 8 - 6 ÷ 2 + 1 the first pass leaves 8 - 3 + 1, and the second folds this to 5 +
            // 1 and then 6.
            for (int j = 1; j < rest.size(); ) {
                int x = Integer.parseInt(rest.get(j - 1)), y = Integer.parseInt(rest.get(j + 1));
                String op = rest.get(j);
                if (op.equals(pass[0]) || op.equals(pass[1])) {
                    // ÷ uses Java integer division.
                    int value = op.equals("\u00d7") ? x * y : op.equals("\u00f7") ? x / y : op.equals("+") ? x + y : x - y;
                    rest.set(j - 1, String.valueOf(value));
                    rest.remove(j);
                    rest.remove(j);
                } else {
                    j += 2;
                }
            }
        }
        // n tokens hold (n - 1) / 2 operators, and the row with that index shows = in cell 3 and
        // the value in cell 4: 5 tokens give row 2, with ids 203 and 204.
        int last = (tokens.length - 1) / 2;
        assertEquals("=", text(a, last * 100 + 3));
        assertEquals(rest.get(0), text(a, last * 100 + 4));
        assertEquals(1f, a.binding.rootLayout.findViewById(last * 100 + 4).getAlpha(), 0f);
    }

    @Test
    public void expressionManual() {
        OperationLearnActivity a = startFast(5);
        waitForStepEnd(a);
        String first = text(a, 21000);
        // Manual expression play takes (tokens - 3) / 2 next clicks: 7 tokens give 2.
        assertEquals((a.animator.lastAnswers.length - 3) / 2, playManually(a, 21000));
        assertExpressionValue(a);
        restart(a, 21000, first);
    }

    @Test
    public void expressionAutoPlay() {
        OperationLearnActivity a = startFast(5);
        playAutomatically(a);
        assertExpressionValue(a);
    }

    @Test
    public void speedSeekBarShortensTheSteps() {
        OperationLearnActivity a = start(1);
        assertEquals(500, a.animator.baseDuration);
        a.binding.seekBar.setProgress(100);
        assertEquals(200, a.animator.baseDuration);
        // the first column was set up at the start speed; the next one takes 13.4 durations:
        // 2.7 s now, 6.7 s at the start speed
        waitForStepEnd(a);
        a.binding.nextButton.performClick();
        // Only the new speed finishes the step within this wait, so an open next shows that the
        // change took effect.
        idle(3000);
        assertTrue(a.binding.nextButton.isClickable());
    }

    static Pair<String, Bundle> lastEvent() {
        // Events pile up across the process; the last one belongs to the action just done.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        return events.get(events.size() - 1);
    }

    @Test
    public void exitAsksFirstAndLogsTheLesson() {
        OperationLearnActivity a = start(2);
        // One auto-play toggle, which the closing event later reports as AutoSwitchCount 1.
        a.binding.autoPlaySwitch.performClick();
        a.binding.exitButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and logs Confirmation as Dismiss, and the activity stays open.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Dismiss", lastEvent().second.getString("Confirmation"));
        assertFalse(a.isFinishing());

        a.binding.exitButton.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_button).performClick();
        assertTrue(a.isFinishing());
        Pair<String, Bundle> closed = lastEvent();
        assertEquals("learn_closed", closed.first);
        assertEquals("SUBTRACTION", closed.second.getString("Operation"));
        assertEquals("false", closed.second.getString("IsTutorial"));
        assertEquals("1", closed.second.getString("AutoSwitchCount"));
    }

    @Test
    public void tutorialEndsWithTheExitGlowing() {
        // With one division section open, starting the division lesson raises the count to two and
        // runs the lesson as the tutorial.
        GameState.divisionOpenedSections = 1;
        OperationLearnActivity a = start(4);
        assertEquals(2, GameState.divisionOpenedSections);
        assertEquals(View.INVISIBLE, a.binding.exitButtonEffect.getVisibility());
        idle(7000);
        assertTrue(a.isTutorial);
        // Once the diagram has played, the exit glow shows and the exit button takes the open
        // tint.
        assertEquals(View.VISIBLE, a.binding.exitButtonEffect.getVisibility());
        assertEquals(-14508544, tint(a.binding.exitButton));
        a.binding.exitButton.performClick();
        assertTrue(a.isFinishing());
        assertEquals("true", lastEvent().second.getString("IsTutorial"));
    }

    /** A wrong column answer in a quiz offers the lesson of its sum over the question. */
    @Test
    public void quizLearnPanelPlaysTheQuestionAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("gameCode", 12).putExtra("backgroundColor", Color.WHITE);
        QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // Game code 12 is the quiz that addition's second menu item starts; half a second lets its
        // first question appear.
        idle(500);
        // The operands are read as strings from the row views' tags.
        int x = Integer.parseInt((String) q.columnBinding.topRow.getTag());
        int y = Integer.parseInt((String) q.columnBinding.multiplierRow.getTag());
        // checking an empty answer is wrong: the "learn how" text shows up
        q.keypadBinding.checkButton.performClick();
        idle(500);
        assertEquals(View.VISIBLE, q.binding.messageText.getVisibility());
        q.binding.messageText.performClick();
        idle(100);
        // The lesson is a fragment placed in contentFrame.
        OperationLearnFragment lesson = (OperationLearnFragment) q.getSupportFragmentManager().findFragmentById(q.binding.contentFrame.getId());
        assertEquals(View.VISIBLE, q.binding.closeButton.getVisibility());
        // the panel keeps the side margins the learn button sets
        assertTrue(q.binding.contentFrame.getLeft() > 0);
        assertEquals(String.valueOf(x), ((TextView) lesson.binding.rootLayout.findViewById(1)).getText().toString());
        assertEquals(String.valueOf(y), ((TextView) lesson.binding.rootLayout.findViewById(2)).getText().toString());
        // it plays by itself to the end
        assertTrue(lesson.binding.autoPlaySwitch.isChecked());
        for (int i = 0; i < 1200 && !lesson.binding.restartButton.isClickable(); i++) {
            idle(100);
        }
        idle(1500);
        StringBuilder shown = new StringBuilder();
        // Reads the result cells 500 + i from the highest column down, as row does.
        for (int i = Math.max(String.valueOf(x).length(), String.valueOf(y).length()) - 1; i >= 0; i--) {
            assertEquals(1f, lesson.binding.rootLayout.findViewById(500 + i).getAlpha(), 0f);
            shown.append(((TextView) lesson.binding.rootLayout.findViewById(500 + i)).getText());
        }
        assertEquals(x + y, Integer.parseInt(shown.toString()));
        // the restart glow showRestart starts stays unseen over the hidden button
        assertEquals(0f, lesson.binding.restartButtonEffect.getAlpha(), 0f);

        q.binding.closeButton.performClick();
        idle(500);
        // Closing removes the fragment, hides the frame and the close button, and leaves the
        // lesson's animator stopped.
        assertEquals(null, q.getSupportFragmentManager().findFragmentById(q.binding.contentFrame.getId()));
        assertEquals(View.GONE, q.binding.contentFrame.getVisibility());
        assertEquals(View.GONE, q.binding.closeButton.getVisibility());
        assertFalse(lesson.animator.running);
    }
}
