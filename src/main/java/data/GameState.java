package data;

import android.content.SharedPreferences;

/**
 * The player's saved progress, loaded once by MyApplication. Callers put a new value on the
 * shared editor and set the matching field themselves; save() writes the pending puts.
 */
public final class GameState {
    public static SharedPreferences.Editor editor;
    /** Set by MyApplication once every field below has been filled. */
    public static boolean loaded;

    public static int score;
    /** "number_type": Arabic-Indic digits and a right-to-left layout. */
    public static boolean useArabicDigits;

    /** Operations open on the main menu, 1 to 5. */
    public static int mainOpenedSections;
    public static int additionOpenedSections;
    public static int subtractionOpenedSections;
    public static int multiplicationOpenedSections;
    public static int divisionOpenedSections;
    public static int expressionOpenedSections;
    /** The "_ch" flags: a section was just opened and its menu still has to show it. */
    public static boolean mainOpenedSectionsChecked;
    public static boolean additionOpenedSectionsChecked;
    public static boolean subtractionOpenedSectionsChecked;
    public static boolean multiplicationOpenedSectionsChecked;
    public static boolean divisionOpenedSectionsChecked;
    public static boolean expressionOpenedSectionsChecked;

    public static int additionLevel;
    public static int subtractionLevel;
    public static int multiplicationLevel;
    public static int divisionLevel;
    public static int expressionLevel;
    /** Progress points towards the next section, 0 to 99. */
    public static int additionXp;
    public static int subtractionXp;
    public static int multiplicationXp;
    public static int divisionXp;
    public static int expressionXp;

    public static int allPassedQuizzes;
    public static int allNotPassedQuizzes;
    public static int allRightAnswers;
    public static int allRightAnswersScore;
    public static int allWrongAnswers;
    public static int allWrongAnswersScore;
    public static int additionSurvivalScore;
    public static int subtractionSurvivalScore;
    public static int expressionSurvivalScore;
    /** How many times tables have passed level 1, 2, 3 and 4. */
    public static int level1;
    public static int level2;
    public static int level3;
    public static int star;
    /** The level 0 to 4 of times table 1 to 12; index 0 is unused. */
    public static int[] sectionValues = new int[13];

    public static void save() {
        editor.apply();
    }

    /** New install: n operations open on the main menu, shown as just opened. */
    public static void initSections(int n) {
        editor.putInt("main_opened_sections", n);
        mainOpenedSections = n;
        editor.putBoolean("main_opened_sections_ch", true);
        mainOpenedSectionsChecked = true;
    }
}
