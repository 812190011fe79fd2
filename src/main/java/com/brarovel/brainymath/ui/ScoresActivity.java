/*
 * Fills the statistics screen from GameState once, in onCreate. Quiz and answer counts, their
 * scores and the survival scores are formatted with AnswerChecker.formatNumber in the stored digit
 * style. The level 1, 2, 3 and star counts are shown out of 12, with the separator and text
 * direction chosen by the device language.
 */
package com.brarovel.brainymath.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.brarovel.brainymath.R;

import app.binding.GameScreenBinding;

import check.AnswerChecker;

import data.GameState;

import java.util.Locale;

import text.TextBindingAdapter;

public class ScoresActivity extends AppCompatActivity {

    public GameScreenBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.scores_activity);
        // The digit style comes from the stored setting, while the separator below follows the
        // device locale; MyApplication sets the stored style from the language whenever the
        // language changes.
        boolean indian = GameState.useArabicDigits;
        binding.text6.setText(AnswerChecker.formatNumber(GameState.allPassedQuizzes, indian));
        binding.text5.setText(AnswerChecker.formatNumber(GameState.allNotPassedQuizzes, indian));
        binding.text8.setText(AnswerChecker.formatNumber(GameState.allRightAnswers, indian));
        binding.text9.setText(AnswerChecker.formatNumber(GameState.allRightAnswersScore, indian));
        binding.text12.setText(AnswerChecker.formatNumber(GameState.allWrongAnswers, indian));
        binding.text13.setText(AnswerChecker.formatNumber(GameState.allWrongAnswersScore, indian));
        binding.text1.setText(AnswerChecker.formatNumber(GameState.additionSurvivalScore, indian));
        binding.text11.setText(AnswerChecker.formatNumber(GameState.subtractionSurvivalScore, indian));
        binding.text7.setText(AnswerChecker.formatNumber(GameState.expressionSurvivalScore, indian));
        // The counts become text here. For level1 equal to 7, the branch below yields "7 \ 12"
        // under Arabic and "7 / 12" otherwise, and formatText then applies the digit style.
        String level1Progress = GameState.level1 + "";
        String level2Progress = GameState.level2 + "";
        String level3Progress = GameState.level3 + "";
        String starProgress = GameState.star + "";
        // Read from the default locale, not from the stored "language" preference.
        final String currentLanguage = Locale.getDefault().getLanguage();
        // RTL is set first for all four views, and the branch below sets their direction again
        // either way.
        binding.text2.setTextDirection(View.TEXT_DIRECTION_RTL);
        binding.text3.setTextDirection(View.TEXT_DIRECTION_RTL);
        binding.text4.setTextDirection(View.TEXT_DIRECTION_RTL);
        binding.text10.setTextDirection(View.TEXT_DIRECTION_RTL);
        if(currentLanguage.equals("ar")) {
            level1Progress = level1Progress + " \\ 12";
            level2Progress = level2Progress + " \\ 12";
            level3Progress = level3Progress + " \\ 12";
            starProgress = starProgress + " \\ 12";
            binding.text2.setTextDirection(View.TEXT_DIRECTION_RTL);
            binding.text3.setTextDirection(View.TEXT_DIRECTION_RTL);
            binding.text4.setTextDirection(View.TEXT_DIRECTION_RTL);
            binding.text10.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        else {
            level1Progress = level1Progress + " / 12";
            level2Progress = level2Progress + " / 12";
            level3Progress = level3Progress + " / 12";
            starProgress = starProgress + " / 12";
            binding.text2.setTextDirection(View.TEXT_DIRECTION_LTR);
            binding.text3.setTextDirection(View.TEXT_DIRECTION_LTR);
            binding.text4.setTextDirection(View.TEXT_DIRECTION_LTR);
            binding.text10.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        binding.text2.setText(AnswerChecker.formatText(level1Progress, indian));
        binding.text3.setText(AnswerChecker.formatText(level2Progress, indian));
        binding.text4.setText(AnswerChecker.formatText(level3Progress, indian));
        binding.text10.setText(AnswerChecker.formatText(starProgress, indian));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        TextBindingAdapter.playClick();
        finish();
    }
}
