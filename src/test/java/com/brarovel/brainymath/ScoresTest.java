/*
 * Saves a full set of counters with the Arabic-digit setting on and reruns the application's setup
 * so it picks them up. The test then taps the statistics button, checks which activity the click
 * asks for and builds that screen from the same intent. It reads every counter field back as text
 * and checks that back closes the screen.
 */
package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarovel.brainymath.ui.MainActivity;
import com.brarovel.brainymath.ui.MyApplication;
import com.brarovel.brainymath.ui.ScoresActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scores screen, opened with the main menu's statistics button. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    @Before
    public void setUp() throws IllegalAccessException {
        MenuTest.prepare();
    }

    @Test
    public void theSavedCountersShowInTheChosenDigits() throws Exception {
        MenuTest.prefs().edit().putBoolean("number_type", true)
                .putInt("all_passed_quizzes", 7).putInt("all_not_passed_quizzes", 2)
                .putInt("all_right_answers", 31).putInt("all_right_answers_score", 310)
                .putInt("all_wrong_answers", 5).putInt("all_wrong_answers_score", 4)
                .putInt("addition_survival_score", 12).putInt("subtraction_survival_score", 9)
                .putInt("expression_survival_score", 16)
                .putInt("level_1", 6).putInt("level_2", 3).putInt("level_3", 1).putInt("star", 0).commit();
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        // The application's onCreate was run again after the commit, so the menu starts from the
        // counters just saved.
        MainActivity menu = MenuTest.launch().get();
        menu.binding.toolBar.statisticButton.performClick();
        // Robolectric only records the activity a click asks for, so the test builds that activity
        // itself, from this same intent.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ScoresActivity.class.getName(), intent.getComponent().getClassName());

        ScoresActivity scores = Robolectric.buildActivity(ScoresActivity.class, intent).setup().get();

        assertEquals("٧", text(scores, R.id.passed_quizzes_number_text));
        assertEquals("٢", text(scores, R.id.not_passed_quizzes_number_text));
        assertEquals("٣١", text(scores, R.id.right_answers_number_text));
        assertEquals("٣١٠", text(scores, R.id.right_answers_score_text));
        assertEquals("٥", text(scores, R.id.wrong_answers_number_text));
        assertEquals("٤", text(scores, R.id.wrong_answers_score_text));
        assertEquals("١٢", text(scores, R.id.addition_survival_score_number_text));
        assertEquals("٩", text(scores, R.id.subtraction_survival_score_number_text));
        assertEquals("١٦", text(scores, R.id.random_survival_score_number_text));
        // Level counters show as a count over twelve: level_1 = 6 becomes "٦ / ١٢", and star = 0
        // still shows "٠ / ١٢" rather than being hidden.
        assertEquals("٦ / ١٢", text(scores, R.id.level_1_score_number_text));
        assertEquals("٣ / ١٢", text(scores, R.id.level_2_score_number_text));
        assertEquals("١ / ١٢", text(scores, R.id.level_3_score_number_text));
        assertEquals("٠ / ١٢", text(scores, R.id.star_score_number_text));

        // Back closes this screen at once, with no confirmation dialog.
        scores.onBackPressed();
        assertTrue(scores.isFinishing());
    }

    /**
     * Fails with a NullPointerException if the id is not in the screen's layout, or a
     * ClassCastException if that view is not a TextView.
     */
    static String text(ScoresActivity scores, int id) {
        return ((TextView) scores.findViewById(id)).getText().toString();
    }
}
