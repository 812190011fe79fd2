/*
 * Loads or creates the game's saved progress once per process start and mirrors it into the static
 * fields of GameState, which the rest of the app reads. A missing "language" preference marks a
 * first start. In that case defaults are written through the shared editor and copied into the
 * GameState fields side by side, so fields and preferences start equal. On later starts each field
 * is read back with a default, after the digit style is rewritten if the device language changed.
 * Only then is GameState.loaded set, the process lifecycle observer registered and analytics
 * switched on, the last only if the Firebase Analytics instance can be obtained.
 */
package com.brarovel.brainymath.ui;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.math.ArithmeticUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.Analytics;

import data.GameState;

import java.util.Locale;

public class MyApplication extends Application {

    /**
     * Set at the start of onCreate, so it stays null until the application object has been created
     * for this process.
     */
    public static MyApplication instance = null;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // Mode 0 is Context.MODE_PRIVATE. Every put below goes through this one editor, which is
        // held in GameState.
        final SharedPreferences prefs =getSharedPreferences("brainy_math", 0);
        GameState.editor = prefs.edit();
        // Only the new-install branch writes the "language" key, so its presence alone separates a
        // first start from later ones; no other key is checked.
        boolean newInstall = !prefs.contains("language");
        // Two-letter language code of the device default locale, such as "ar" or "en"; on later
        // starts it is compared against the stored value.
        final String appLang = Locale.getDefault().getLanguage();
        if(newInstall) {
            final int startAmount = 0;
            // set values at new install
            GameState.editor.putInt("score", startAmount);
            GameState.score = 0;
            GameState.editor.putInt("days", 0);

            GameState.editor.putString("language", appLang);
            // number type
            final boolean arabicIndian = appLang.equals("ar");
            GameState.editor.putBoolean("number_type", arabicIndian);
            GameState.useArabicDigits = arabicIndian;

            // Addition and subtraction both start with 5 opened sections, and initSections
            // receives the same count.
            final int openedSections = 5;
            GameState.initSections(openedSections);
            GameState.editor.putInt("addition_opened_sections", openedSections); GameState.additionOpenedSections = openedSections;
            GameState.editor.putBoolean("addition_opened_sections_ch", true); GameState.additionOpenedSectionsChecked = true;
            GameState.save();
            GameState.editor.putInt("subtraction_opened_sections", openedSections); GameState.subtractionOpenedSections = openedSections;
            GameState.editor.putBoolean("subtraction_opened_sections_ch", true); GameState.subtractionOpenedSectionsChecked = true;
            GameState.save();

            // Division reuses this value, so multiplication and division both start with 4
            // sections, and expressions start with 3.
            final int multiplicationOpenedSections = 4;
            GameState.editor.putInt("multiplication_opened_sections", multiplicationOpenedSections); GameState.multiplicationOpenedSections = multiplicationOpenedSections;
            GameState.editor.putBoolean("multiplication_opened_sections_ch", true); GameState.multiplicationOpenedSectionsChecked = true;
            GameState.save();
            GameState.editor.putInt("division_opened_sections", multiplicationOpenedSections); GameState.divisionOpenedSections = multiplicationOpenedSections;
            GameState.editor.putBoolean("division_opened_sections_ch", true); GameState.divisionOpenedSectionsChecked = true;
            GameState.save();
            final int expressionOpenedSections = 3;
            GameState.editor.putInt("expression_opened_sections", expressionOpenedSections); GameState.expressionOpenedSections = expressionOpenedSections;
            GameState.editor.putBoolean("expression_opened_sections_ch", true); GameState.expressionOpenedSectionsChecked = true;
            GameState.save();

            // Each of the five operations starts at level 1 with 0 XP. These match the defaults
            // read on later starts, so a missing key and a fresh value look the same.
            GameState.editor.putInt("addition_level", 1); GameState.additionLevel = 1;
            GameState.editor.putInt("subtraction_level", 1); GameState.subtractionLevel = 1;
            GameState.editor.putInt("multiplication_level", 1); GameState.multiplicationLevel = 1;
            GameState.editor.putInt("division_level", 1); GameState.divisionLevel = 1;
            GameState.editor.putInt("expression_level", 1); GameState.expressionLevel = 1;

            GameState.editor.putInt("addition_xp", 0); GameState.additionXp = 0;
            GameState.editor.putInt("subtraction_xp", 0); GameState.subtractionXp = 0;
            GameState.editor.putInt("multiplication_xp", 0); GameState.multiplicationXp = 0;
            GameState.editor.putInt("division_xp", 0); GameState.divisionXp = 0;
            GameState.editor.putInt("expression_xp", 0); GameState.expressionXp = 0;

            GameState.editor.putInt("all_passed_quizzes", 0); GameState.allPassedQuizzes = 0;
            GameState.editor.putInt("all_not_passed_quizzes", 0); GameState.allNotPassedQuizzes = 0;
            GameState.editor.putInt("all_right_answers", 0); GameState.allRightAnswers = 0;
            GameState.editor.putInt("all_right_answers_score", 0); GameState.allRightAnswersScore = 0;
            GameState.editor.putInt("all_wrong_answers", 0); GameState.allWrongAnswers = 0;
            GameState.editor.putInt("all_wrong_answers_score", 0); GameState.allWrongAnswersScore = 0;
            GameState.editor.putInt("addition_survival_score", 0); GameState.additionSurvivalScore = 0;
            GameState.editor.putInt("subtraction_survival_score", 0); GameState.subtractionSurvivalScore = 0;
            GameState.editor.putInt("expression_survival_score", 0); GameState.expressionSurvivalScore = 0;
            GameState.editor.putInt("level_1", 0); GameState.level1 = 0;
            GameState.editor.putInt("level_2", 0); GameState.level2 = 0;
            GameState.editor.putInt("level_3", 0); GameState.level3 = 0;
            GameState.editor.putInt("star", 0); GameState.star = 0;
            // Indices run from 1 to 12, so sectionKeys and sectionValues need at least 13 slots;
            // slot 0 is never touched here.
            for (int i = 1; i <= 12; i++) {
                GameState.editor.putInt(ArithmeticUtil.sectionKeys[i], 0);
                GameState.sectionValues[i] = 0;
            }
        } else {
            // The "en" default is only a fallback, since this branch runs only when the key
            // exists.
            final String lang = prefs.getString("language", "en");
            // A changed device language, say from "en" to "ar", rewrites the digit style for the
            // new language and stores the new code. The check then passes on each later start
            // until the language changes again.
            if(!appLang.equals(lang)) {
                // number type
                final boolean arabicIndian = appLang.equals("ar");
                GameState.useArabicDigits = arabicIndian;
                GameState.editor.putBoolean("number_type", arabicIndian);
                GameState.useArabicDigits = arabicIndian;
                // save the new language
                GameState.editor.putString("language", appLang);
                GameState.save();
            }

            // get saved values
            GameState.score = prefs.getInt("score", 0);
            // Reads number_type from the preferences, replacing the value the language block above
            // assigned to the field.
            GameState.useArabicDigits = prefs.getBoolean("number_type", false);

            // When a key is absent, opened-section counts default to 1 and their checked flags to
            // false.
            GameState.mainOpenedSections = prefs.getInt("main_opened_sections", 1);
            GameState.additionOpenedSections = prefs.getInt("addition_opened_sections", 1);
            GameState.subtractionOpenedSections = prefs.getInt("subtraction_opened_sections", 1);
            GameState.multiplicationOpenedSections = prefs.getInt("multiplication_opened_sections", 1);
            GameState.divisionOpenedSections = prefs.getInt("division_opened_sections", 1);
            GameState.expressionOpenedSections = prefs.getInt("expression_opened_sections", 1);
            GameState.mainOpenedSectionsChecked = prefs.getBoolean("main_opened_sections_ch", false);
            GameState.additionOpenedSectionsChecked = prefs.getBoolean("addition_opened_sections_ch", false);
            GameState.subtractionOpenedSectionsChecked = prefs.getBoolean("subtraction_opened_sections_ch", false);
            GameState.multiplicationOpenedSectionsChecked = prefs.getBoolean("multiplication_opened_sections_ch", false);
            GameState.divisionOpenedSectionsChecked = prefs.getBoolean("division_opened_sections_ch", false);
            GameState.expressionOpenedSectionsChecked = prefs.getBoolean("expression_opened_sections_ch", false);
            GameState.additionLevel = prefs.getInt("addition_level", 1);
            GameState.subtractionLevel = prefs.getInt("subtraction_level", 1);
            GameState.multiplicationLevel = prefs.getInt("multiplication_level", 1);
            GameState.divisionLevel = prefs.getInt("division_level", 1);
            GameState.expressionLevel = prefs.getInt("expression_level", 1);
            GameState.additionXp = prefs.getInt("addition_xp", 0);
            GameState.subtractionXp = prefs.getInt("subtraction_xp", 0);
            GameState.multiplicationXp = prefs.getInt("multiplication_xp", 0);
            GameState.divisionXp = prefs.getInt("division_xp", 0);
            GameState.expressionXp = prefs.getInt("expression_xp", 0);
            GameState.allPassedQuizzes = prefs.getInt("all_passed_quizzes", 0);
            GameState.allNotPassedQuizzes = prefs.getInt("all_not_passed_quizzes", 0);
            GameState.allRightAnswers = prefs.getInt("all_right_answers", 0);
            GameState.allRightAnswersScore = prefs.getInt("all_right_answers_score", 0);
            GameState.allWrongAnswers = prefs.getInt("all_wrong_answers", 0);
            GameState.allWrongAnswersScore = prefs.getInt("all_wrong_answers_score", 0);
            GameState.additionSurvivalScore = prefs.getInt("addition_survival_score", 0);
            GameState.subtractionSurvivalScore = prefs.getInt("subtraction_survival_score", 0);
            GameState.expressionSurvivalScore = prefs.getInt("expression_survival_score", 0);
            GameState.level1 = prefs.getInt("level_1", 0);
            GameState.level2 = prefs.getInt("level_2", 0);
            GameState.level3 = prefs.getInt("level_3", 0);
            GameState.star = prefs.getInt("star", 0);
            // Uses the same key range, 1 to 12, as the new-install loop, with each section
            // defaulting to 0.
            for (int i = 1; i <= 12; i++) {
                GameState.sectionValues[i] = prefs.getInt(ArithmeticUtil.sectionKeys[i], 0);
            }
        }
        // Set after either branch, once every field above has a value.
        GameState.loaded = true;

        // register
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationLifecycleObserver());
        Context context = getApplicationContext();
        // If getInstance throws, the method returns before Analytics.enabled is set, so it becomes
        // true only after a successful lookup.
        try {
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        } catch (Exception e) {
            e.getMessage();
            return;
        }
        Analytics.enabled = true;
    }
}
