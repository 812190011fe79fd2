/*
 * Tests that LevelTracker's recorded quiz points and learn visits raise the opened-section counts,
 * and that these counts and their checked flags survive GameState.save and a reload through
 * MyApplication.onCreate. Each test writes a starting state to the brainy_math preferences,
 * reloads, acts, saves, and then reads back either the fields or the raw preferences.
 */
package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarovel.brainymath.ui.MyApplication;

import data.GameState;
import data.LevelTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelTrackerTest {

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("brainy_math", Context.MODE_PRIVATE);
    }

    /** Clears the fields and loads them again as a returning start does. */
    void reload() {
        // Zeroing the fields first shows that the values afterwards come from onCreate loading the
        // preferences, not from what the previous step left behind.
        GameState.additionOpenedSections = 0;
        GameState.additionOpenedSectionsChecked = false;
        GameState.additionLevel = 0;
        GameState.additionXp = 0;
        GameState.mainOpenedSections = 0;
        GameState.mainOpenedSectionsChecked = false;
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    @Test
    public void quizResultsPastOneHundredPointsOpenTheNextSection() {
        // the addition menu has shown its opened sections
        GameState.editor.putBoolean("addition_opened_sections_ch", false);
        GameState.additionOpenedSectionsChecked = false;
        GameState.save();

        // 50 points leave addition at five sections with 50 xp and its flag still false.
        LevelTracker.recordProgress(1, 50);
        GameState.save();
        assertEquals(50, GameState.additionXp);
        assertEquals(5, GameState.additionOpenedSections);
        assertFalse(GameState.additionOpenedSectionsChecked);

        // The total reaches 110 and crosses 100: a sixth section opens, 10 points carry over, and
        // the level becomes 2.
        LevelTracker.recordProgress(1, 60);
        GameState.save();
        assertEquals(6, prefs().getInt("addition_opened_sections", 0));
        // Opening a section writes its checked flag to storage as true.
        assertTrue(prefs().getBoolean("addition_opened_sections_ch", false));

        reload();
        assertEquals(6, GameState.additionOpenedSections);
        assertTrue(GameState.additionOpenedSectionsChecked);
        assertEquals(10, GameState.additionXp);
        assertEquals(2, LevelTracker.getLevel(1));
    }

    @Test
    public void theLastSectionOfAnOperationOpensTheNextOperation() {
        // a player with only addition open, one section short of subtraction
        GameState.editor.putInt("main_opened_sections", 1).putBoolean("main_opened_sections_ch", false)
                .putInt("addition_opened_sections", 4);
        GameState.save();
        reload();
        assertEquals(1, GameState.mainOpenedSections);

        // 100 points take addition from four to five sections, which also raises the main section
        // count from 1 to 2.
        LevelTracker.recordProgress(1, 100);
        GameState.save();
        reload();
        assertEquals(5, GameState.additionOpenedSections);
        assertEquals(2, GameState.mainOpenedSections);
        assertTrue(GameState.mainOpenedSectionsChecked);
    }

    @Test
    public void theFirstLearnVisitOpensTheSecondSection() {
        GameState.editor.putInt("expression_opened_sections", 1).putBoolean("expression_opened_sections_ch", false);
        GameState.save();
        reload();

        // Starting the expression learn level with one section open raises the count to two.
        LevelTracker.startLevel(5);
        GameState.save();
        reload();
        assertEquals(2, GameState.expressionOpenedSections);
        assertTrue(GameState.expressionOpenedSectionsChecked);
    }
}
