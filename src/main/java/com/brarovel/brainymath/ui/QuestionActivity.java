/*
 * Runs one arithmetic quiz screen. onCreate reads gameCode from the intent, takes its tens digit
 * as operationType, asks QuizViewModel for the matching question stream and builds one board:
 * multiple choice, true/false, timed choices, a keypad under a column or horizontal equation, an
 * operator pad, or a survival round. Each setup method inflates its board and subscribes handlers
 * to the view model's subjects through the shared CompositeDisposable, which onDestroy clears. The
 * equation renderers fill answer cells with ▢, keep each expected digit in the right_answer_key
 * tag and list the cell ids in answerIds in input order. moveSelection walks that list, keypad
 * clicks write into the selected cell, and showResult updates and saves GameState totals before
 * showing the result dialog after a delay.
 */
package com.brarovel.brainymath.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.gridlayout.widget.GridLayout;
import app.util.JoinsAndRandom;

import analytics.Analytics;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.binding.AbstractGameScreenBinding;
import app.binding.AdditionBaseBinding;
import app.binding.AnswerButtonsBinding;
import app.binding.AnswerButtonsBindingImpl;
import app.binding.ImageCardBinding;
import app.binding.KeypadBaseBinding;
import app.binding.ProgressBinding;
import app.binding.ResultBinding;
import app.binding.ResultBaseBinding;
import app.binding.TablesSettingBinding;
import app.binding.TrueFalseButtonsBaseBinding;

import io.reactivex.rxjava3.core.Flowable;

import colors.ColorResolver;

import com.brarovel.brainymath.R;

import androidx.constraintlayout.widget.ConstraintSet;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.font.FontLoader;

import check.AnswerChecker;

import app.math.ArithmeticUtil;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.model.AnswerState;

import io.reactivex.rxjava3.disposables.Disposable;

import app.quiz.ActivityAnimationListener;
import quiz.AnswerTextWatcher;
import app.quiz.FadeOutListener;
import app.quiz.LessonViewModelFactory;
import app.quiz.NoOpClickListener;
import app.quiz.QuestionButtonListener;
import app.quiz.QuestionCancelListener;
import app.quiz.QuizEventHandler;
import quiz.QuizResultListener;
import app.quiz.QuizViewModel;
import app.quiz.ViewAnimationListener;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import text.TextBindingAdapter;

import data.GameState;
import data.LevelTracker;

import io.reactivex.rxjava3.core.Scheduler;

import errors.ErrorHandler;
import support.ViewTint;

import timer.TimerTickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class QuestionActivity extends AppCompatActivity {
    public static final int defaultMode = 0;
    /**
     * Besides holding the screen's views, binding carries three values the code treats as shared
     * state: titleText is the currently selected answer cell, startColor is the last answer number
     * shown by showEquation, and endColor is a button id set by each board and by
     * onOperationButtonClick.
     */
    public AbstractGameScreenBinding binding;
    /**
     * Obtained through ViewModelProvider with LessonViewModelFactory, so a configuration change
     * returns the same instance; it generates the questions and checks the answers, and its
     * subjects drive the handlers subscribed below.
     */
    public QuizViewModel quizViewModel;
    /**
     * Collects every subscription made by the setup methods and by showResult's delay timer, so
     * clearing it in onDestroy stops them all at once.
     */
    public CompositeDisposable subscriptions;
    /**
     * Window size in pixels, measured once in onCreate; setupProgress sizes the answer progress
     * bar from screenWidth.
     */
    public int screenWidth;
    public int screenHeight;
    public int gameCode;//gameCode like 12 and operationType like 1
    /**
     * The tens digit of gameCode, computed in onCreate; for example gameCode 27 gives (27 - 7) /
     * 10 = 2, the subtraction branch.
     */
    public int operationType;
    /**
     * Ids of the answer cells in the order the selection visits them; moveSelection indexes into
     * it, and each renderer clears and refills it for every new question.
     */
    public ArrayList<Integer> answerIds;
    public AnswerButtonsBinding choiceBinding;
    public TrueFalseButtonsBaseBinding trueFalseBinding;
    public AdditionBaseBinding columnBinding;
    public KeypadBaseBinding keypadBinding;
    /**
     * The last dialog shown (column-mode picker, times-table picker or close confirmation); it is
     * reassigned every time, so only the newest one can be dismissed through it.
     */
    public AlertDialog dialog;
    /**
     * In times-table mode each element is a list holding the table number followed by the
     * multipliers 1 to 12; it is passed to generateMultiplication and to checkListAnswer.
     */
    public ArrayList tableLists;
    /**
     * Table numbers picked in the times-table dialog; showResult raises each one's stored level
     * after a score above 0.8.
     */
    public ArrayList selectedTables;
    public String questionText;
    public int unusedIndex;
    public int level = 0;
    /**
     * True until the first showEquation call ends; the first question slides in by a whole width,
     * with no length-based offsets and no slide-out of timeText.
     */
    public boolean firstQuestion = true;
    /**
     * Index of the mode button picked in the multiplication column dialog; 0 to 4 get a name in
     * the analytics event and any other index is logged as "Random".
     */
    public int columnMode = 0;
    /**
     * Number of questions per quiz; setupProgress copies it into the progress bar's segment count
     * and into quizViewModel.maxQuestions, so the times-table chooser has to set it before
     * setupChoicesBoard runs.
     */
    public int questionCount = 10;
    /**
     * Points for one right answer; setupProgress copies it into the answer state and showResult
     * multiplies the right answers by it for the stored right-answer score.
     */
    public final int answerWeight = 10;
    /**
     * Copy of GameState.useArabicDigits; it drives both the digit formatting done by
     * AnswerChecker.formatText and formatNumber and the right-to-left layout directions.
     */
    public boolean rtl = false;
    /**
     * Set by showResult; onNumberButtonClick and onOperationButtonClick ignore input while it is
     * true, so nothing can be typed once the quiz has ended.
     */
    public boolean answerLocked = false;
    public boolean soundDisabled = false;
    /**
     * Milliseconds between showResult and the result dialog appearing through the main-thread
     * timer.
     */
    public int dismissDelay = 1000;
    /**
     * Label sent with the analytics event in showResult; stays "Unknown" when no gameCode case
     * matches.
     */
    public String quizType = "Unknown";

    /**
     * The color string goes through Color.parseColor, which accepts forms such as "#RRGGBB" and
     * throws IllegalArgumentException for text it cannot parse; the result is applied as a
     * single-color background tint.
     */
    public static void setButtonColor(Button button, String color) {
        ViewTint.setBackgroundTint(button, ColorStateList.valueOf(Color.parseColor(color)));
    }

    /**
     * Shows the row while any child still starts with the ▢ placeholder and hides it once none
     * does; every child must be a TextView with non-empty text, or the cast or charAt(0) throws.
     */
    public static void updateRow(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (((TextView) layout.getChildAt(i)).getText().charAt(0) == '▢'
                    || ((TextView) layout.getChildAt(i)).getText().charAt(0) == '▢') {
                layout.setVisibility(View.VISIBLE);
                return;
            }
        }
        layout.setVisibility(View.GONE);
    }

    /**
     * Gives a cell the id that later lookups use, the shared font and a fixed 30sp size.
     */
    public static void setupCell(TextView view, int id, Typeface typeface) {
        view.setId(id);
        view.setTypeface(typeface);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
    }

    //Called when the activity is first created.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question);
        rtl = GameState.useArabicDigits;
        // The content layout is forced left-to-right whatever the digit setting; the root frame,
        // button row and footer are flipped separately below, so the equation cells keep their own
        // order.
        binding.contentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        binding.logoImage.setOnClickListener(new QuestionButtonListener(this, 0));
        if (rtl) {
            binding.rootFrame.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // The footer follows the device language, not the rtl flag, so an Arabic-language device
        // gets a right-to-left footer even with Western digits.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            binding.footerLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        quizViewModel = new ViewModelProvider(this, new LessonViewModelFactory()).get(QuizViewModel.class);
        subscriptions = new CompositeDisposable();
        //get intent data
        gameCode = getIntent().getIntExtra("gameCode", 0);
        // The background color comes from the intent, with the fixed fallback used when the extra
        // is missing.
        binding.contentLayout.setBackgroundColor(getIntent().getIntExtra("backgroundColor", 65535));
        // Screen size
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            final Rect bounds = getWindowManager().getCurrentWindowMetrics().getBounds();
            this.screenWidth = bounds.width();
            this.screenHeight = bounds.height();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            this.screenWidth = metrics.widthPixels;
            this.screenHeight = metrics.heightPixels;
        }
        operationType = (gameCode - (gameCode % 10)) / 10;
        // Text and row direction follow the digit setting; in RTL mode both children of
        // messageSwitcher are set too, since it alternates between them on each new question.
        if (rtl) {
            binding.scoreText.setTextDirection(View.TEXT_DIRECTION_RTL);
            binding.buttonRow.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.messageSwitcher.getChildAt(0).setTextDirection(View.TEXT_DIRECTION_RTL);
            binding.messageSwitcher.getChildAt(1).setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            binding.scoreText.setTextDirection(View.TEXT_DIRECTION_LTR);
            binding.buttonRow.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Each case first asks the view model for its kind of question and then builds the board
        // that subscribes to it; a gameCode with no case leaves the screen without a board.
        if (operationType == 1) {
            switch (gameCode) {
                case 12:
                    quizType = "ADDITION_PRACTICE";
                    quizViewModel.generateDigitPuzzle(operationType, 0);
                    // Codes 12 and 16 share the column board but use different generators;
                    // showColumnEquation also reads different array slots for code 12.
                    setupColumnBoard();
                    break;
                case 13:
                    quizType = "ADDITION_MultiChoice";
                    quizViewModel.generateChoices(operationType, 0);
                    setupChoicesBoard();
                    break;
                case 14:
                    quizType = "ADDITION_TRUE_FALSE";
                    quizViewModel.generateArithmeticQuestion(operationType);
                    setupTrueFalse();
                    break;
                case 15:
                    quizType = "ADDITION_TIME";
                    quizViewModel.generateChoiceSet(operationType);
                    setupCountdown();
                    break;
                case 16:
                    quizType = "ADDITION_COMPLETE_COLUMN";
                    quizViewModel.generateGridPuzzle(operationType);
                    setupColumnBoard();
                    break;
                case 18:
                    quizType = "ADDITION_MULTI_NUMBER";
                    quizViewModel.generateChoices(operationType, 1);
                    setupChoicesBoard();
                    break;
                case 17:
                    quizType = "ADDITION_SURVIVAL";
                    // Survival rounds call setupSurvivalHeader before setupSurvivalBoard: the
                    // header creates pendingResult and sets maxQuestions to 0, so there is no
                    // fixed question count.
                    quizViewModel.generateNumberSet(gameCode, 0);
                    setupSurvivalHeader();
                    setupSurvivalBoard();
                    break;
            }
        } else if (operationType == 2) {
            switch (gameCode) {
                case 22:
                    quizType = "SUBTRACTION_PRACTICE";
                    quizViewModel.generateDigitPuzzle(operationType, 0);
                    setupColumnBoard();
                    break;
                case 23:
                    quizType = "SUBTRACTION_MultiChoice";
                    quizViewModel.generateChoices(2, 0);
                    setupChoicesBoard();
                    break;
                case 25:
                    quizType = "SUBTRACTION_TIME";
                    quizViewModel.generateChoiceSet(2);
                    setupCountdown();
                    break;
                case 24:
                    quizType = "SUBTRACTION_TRUE_FALSE";
                    quizViewModel.generateArithmeticQuestion(operationType);
                    setupTrueFalse();
                    break;
                case 26:
                    quizType = "SUBTRACTION_COMPLETE_COLUMN";
                    quizViewModel.generateGridPuzzle(operationType);
                    setupColumnBoard();
                    break;
                case 28:
                    quizType = "SUBTRACTION_MULTI_NUMBER";
                    quizViewModel.generateChoices(2, 1);
                    setupChoicesBoard();
                    break;
                case 27:
                    quizType = "SUBTRACTION_SURVIVAL";
                    quizViewModel.generateNumberSet(gameCode, AnswerChecker.random().nextInt(50) + 210);//210 to 259
                    setupSurvivalHeader();
                    setupSurvivalBoard();
                    break;
            }
        } else if (operationType == 3) {
            switch (gameCode) {
                case 38:
                    quizType = "MULTIPLICATION_PRACTICE";
                    // No question is generated here; multiplicationChoiceListener generates one
                    // with the chosen mode and builds the column board once a mode view is
                    // clicked.
                    final View choicesLayout = LayoutInflater.from(this).inflate(R.layout.multiplication_mode_choices, null, false);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setOnCancelListener(new QuestionCancelListener(this, 0));
                    dialogBuilder.setView(choicesLayout);
                    dialog = dialogBuilder.create();
                    dialog.show();
                    // Set custom dialog Width And height
                    WindowManager.LayoutParams screenParams = new WindowManager.LayoutParams();
                    Window screenWindow = dialog.getWindow();
                    // The current attributes are copied first so that only width and height
                    // change, letting the dialog wrap its content instead of taking the theme's
                    // width.
                    screenParams.copyFrom(screenWindow.getAttributes());
                    screenParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    screenParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(screenParams);
                    // Set custom dialog background
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    break;
                case 33:
                    quizType = "MULTIPLICATION_TIMES_TABLE";
                    // The times-table chooser binding receives the rtl flag through its field and
                    // a dirty bit set under the binding's lock, and requestRebind makes it
                    // re-evaluate its bound expressions with that flag.
                    TablesSettingBinding timesTablesBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.times_table_practice_setting, null, true);
                    // Pass the rtl flag to the binding
                    TablesSettingBinding timesTablesBindingImpl = timesTablesBinding;
                    timesTablesBindingImpl.mIsEnabled = rtl;
                    synchronized (timesTablesBindingImpl) {
                        timesTablesBindingImpl.mDirtyFlags |= 0x1000L;
                    }
                    timesTablesBindingImpl.notifyChange();
                    timesTablesBindingImpl.requestRebind();

                    AlertDialog.Builder timesTableAlertDialog = new AlertDialog.Builder(this, R.style.dialogThemeWithoutEffect);
                    timesTableAlertDialog.setOnCancelListener(new QuestionCancelListener(this, 1));
                    timesTableAlertDialog.setView(timesTablesBinding.getRoot());
                    dialog = timesTableAlertDialog.create();
                    dialog.show();
                    // The question counter starts at zero;
                    // multiplicationTimesTablePracticeChoiceListener rewrites it as tables are
                    // toggled.
                    String c0 = getString(R.string.questions_number) + AnswerChecker.formatNumber(0, rtl);
                    timesTablesBinding.mTitle.setText(c0);
                    // For tables 1 to 12 the stored level picks a badge: level 4 sets the star and
                    // then falls through to also show the third-level image, and level 0 or any
                    // other value hits continue, leaving that row's images untouched.
                    for (int i = 1; i <= 12; i++) {
                        // This local level hides the activity field of the same name inside the
                        // loop.
                        int level = GameState.sectionValues[i];
                        ImageView levelImage = (ImageView) timesTablesBinding.mGrid.getChildAt(i - 1).findViewById(R.id.level_image_view);
                        int levelDrawable;
                        switch (level) {
                            case 4:
                                ((ImageView) timesTablesBinding.mGrid.getChildAt(i - 1).findViewById(R.id.star_image_view)).setImageResource(R.drawable.star_drawable);
                            case 3:
                                levelDrawable = R.drawable.third_level;
                                break;
                            case 2:
                                levelDrawable = R.drawable.second_level;
                                break;
                            case 1:
                                levelDrawable = R.drawable.first_level;
                                break;
                            default:
                                continue;
                        }
                        levelImage.setImageResource(levelDrawable);
                    }
                    // Set custom dialog Width And height
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    params.copyFrom(window.getAttributes());
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(params);
                    // Set custom dialog background
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    break;
                case 34:
                    quizType = "MULTIPLICATION_MULTICHOICE";
                    quizViewModel.generateChoices(3, 1);
                    setupChoicesBoard();
                    break;
                case 37:
                    quizType = "MULTIPLICATION_TRUE_FALSE";
                    quizViewModel.generateArithmeticQuestion(operationType);
                    setupTrueFalse();
                    break;
                case 35:
                    quizType = "MULTIPLICATION_TIME";
                    quizViewModel.generateChoiceSet(operationType);
                    setupCountdown();
                    break;
                case 36:
                    quizType = "MULTIPLICATION_HORIZONTAL";
                    // Horizontal multiplication builds the keypad and equation row first and the
                    // progress bar second; setupNumbersBoard does not call setupProgress itself.
                    quizViewModel.generateNumberSet(gameCode, 0);
                    setupNumbersBoard();
                    setupProgress();
                    break;
            }
        } else if (operationType == 4) {
            switch (gameCode) {
                case 42:
                    quizType = "DIVISION_TIMES_TABLE";
                    quizViewModel.generateNumberSet(gameCode, 0);
                    setupNumbersBoard();
                    setupProgress();
                    break;
                case 43:
                    quizType = "DIVISION_PRACTICE";
                    quizViewModel.generateChoices(4, 0);
                    setupChoicesBoard();
                    break;
                case 45:
                    quizType = "DIVISION_TIME";
                    quizViewModel.generateChoiceSet(operationType);
                    setupCountdown();
                    break;
                case 46:
                    quizType = "DIVISION_TRUE_FALSE";
                    quizViewModel.generateArithmeticQuestion(operationType);
                    setupTrueFalse();
                    break;
                case 44:
                    quizType = "DIVISION_COMPLETE_HORIZONTAL";
                    quizViewModel.generateChoices(4, 1);
                    setupChoicesBoard();
                    break;
            }
        } else if (operationType == 5) {
            switch (gameCode) {
                case 52:
                    quizType = "EXPRESSIONS_PRACTICE";
                    quizViewModel.generateNumberSet(gameCode, 0);
                    setupProgress();
                    setupNumbersBoard();
                    break;
                case 55:
                    quizType = "EXPRESSIONS_SURVIVAL";
                    quizViewModel.generateNumberSet(gameCode, AnswerChecker.random().nextInt(50) + 50);//50 to 99 numbers range
                    setupSurvivalHeader();
                    setupSurvivalBoard();
                    break;
                case 54:
                    quizType = "EXPRESSIONS_FILL_WITH_NUMBER";
                    // Fill-with-number questions come from generateEquationBlank but are answered
                    // through the multiple-choice buttons.
                    quizViewModel.generateEquationBlank(gameCode);
                    setupChoicesBoard();
                    break;
                // Every other expressions code lands here: an operator pad whose answer is checked
                // as soon as an operator is pressed.
                default:
                    quizType = "EXPRESSIONS_MissedOperation";
                    quizViewModel.generateEquationBlank(gameCode);
                    setupProgress();
                    observeBoardEvents();
                    if (gameCode == 54) {
                        keypadBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.numbers_board, binding.rootFrame, true);
                        keypadBinding.setIndian(rtl);
                        binding.endColor = R.id.check_button;
                        keypadBinding.checkButton.setOnClickListener(new QuestionButtonListener(this, 9));
                    } else {
                        // The operator pad is inflated without keeping its binding, and endColor
                        // starts as the plus button's id.
                        DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.operations_board, binding.rootFrame, true);
                        binding.endColor = R.id.plus_button;
                    }
                    // answerIds is created here because this branch does not pass through
                    // setupNumbersBoard or setupColumnBoard, which otherwise create it.
                    answerIds = new ArrayList<>();
                    subscriptions.add(quizViewModel.problemLines.subscribe(new QuizEventHandler(this, 8), new ErrorHandler(7)));
                    break;
            }
        }
        // Only division, expressions and horizontal multiplication go on to reposition messageText
        // above the equation row; every other mode returns here.
        if (!(operationType == 4 || operationType == 5 || gameCode == 36)) {
            return;
        }
        ConstraintSet set2 = new ConstraintSet();
        set2.clone(binding.contentLayout);
        set2.constrainDefaultWidth(binding.messageText.getId(), 2);
        if (rtl) {
            // In ConstraintSet, side 1 is LEFT, 2 RIGHT, 3 TOP and 4 BOTTOM: messageText's left
            // (RTL) or right (LTR) edge lines up with buttonRow's, and its bottom sits on
            // buttonRow's top.
            set2.connect(binding.messageText.getId(), 1, binding.buttonRow.getId(), 1);
        } else {
            set2.connect(binding.messageText.getId(), 2, binding.buttonRow.getId(), 2);
        }
        set2.connect(binding.messageText.getId(), 4, binding.buttonRow.getId(), 3);
        set2.applyTo(binding.contentLayout);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that failed before the container was made; clear
        // disposes every subscription, so handlers holding this activity stop receiving events.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override
    public final void onBackPressed() {
        TextBindingAdapter.playClick();
        // While the close button is visible, back runs its click handler; otherwise back asks for
        // confirmation through showCloseDialog.
        if (binding.closeButton.getVisibility() == View.VISIBLE) {
            binding.closeButton.callOnClick();
        } else {
            showCloseDialog();
        }
    }

    /**
     * Draws a horizontal question whose last array element holds the answer digits, one ▢ cell per
     * digit; multiplication and division show the first two elements as the operands, and
     * expressions show element 0 as the full text with the middle elements stored as the row's
     * tag. Addition, subtraction and expression survival instead animate the new equation into
     * messageSwitcher, and survival modes also slide the previous answer out of timeText.
     */
    public final void showEquation(String[] question) {
        answerIds.clear();
        // A sign for every horizontal offset, so the same formulas slide left-to-right or
        // right-to-left.
        int layoutDirectionModifier = rtl ? -1 : 1;
        int backShiftLength = 0;
        int firstTwoCharsDifferenceLength;
        if (operationType != 1 && operationType != 2 && gameCode != 55) {
            if (operationType == 3) {
                binding.scoreText.setText(AnswerChecker.formatText(getResources().getString(R.string.multiplication_operation_form, question[0], question[1]), rtl));
                binding.buttonRow.setTag(Arrays.copyOfRange(question, 0, 2));
            } else if (operationType == 4) {
                binding.scoreText.setText(AnswerChecker.formatText(getResources().getString(R.string.division_operation_form, question[0], question[1]), rtl));
                binding.buttonRow.setTag(Arrays.copyOfRange(question, 0, 2));
            } else if (operationType == 5) {
                binding.scoreText.setText(AnswerChecker.formatText(question[0], rtl));
                binding.scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                binding.buttonRow.setTag(Arrays.copyOfRange(question, 1, question.length - 1));
            }
            firstTwoCharsDifferenceLength = 0;
        } else {
            // Animated branch: all offsets are TranslateAnimation fractions of the view's own
            // width, so character counts are divided by text lengths to turn a shift of some
            // characters into a width fraction.
            if (rtl)
                binding.contentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            AnimationSet s1 = new AnimationSet(true);
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(1500);
            AnimationSet s2 = new AnimationSet(true);
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(1500);
            // Character positions in the equation text: firstRange is the length of the first
            // operand plus 2, and secondRange adds the second operand's length; with "12" and "7"
            // they are 4 and 5.
            int firstRangeOfTwoChars = question[0].length();
            firstRangeOfTwoChars += 2;
            int secondRangeOfTwoChars = firstRangeOfTwoChars + question[1].length();
            int currentMaxWidth = ((TextView) binding.messageSwitcher.getCurrentView()).getText().toString().length();
            Animation in, out;
            // The first question enters from a full width away (right side in LTR) and the
            // outgoing view leaves by a full width to the other side.
            if (firstQuestion) {
                in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, layoutDirectionModifier, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
                out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, layoutDirectionModifier * -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
                firstTwoCharsDifferenceLength = 0;
            } else {
                // How much longer the new answer is than the previous one; answer "19" after 7
                // gives 2 - 1 = 1.
                firstTwoCharsDifferenceLength = question[2].length() - binding.startColor.toString().length();
                // The new equation's secondRange minus the length of the text now shown; with
                // secondRange 5 and a shown text of 7 characters it is -2, which picks the second
                // formula in each pair below.
                backShiftLength = secondRangeOfTwoChars - ((TextView) binding.messageSwitcher.getCurrentView()).getText().toString().length();
                if (backShiftLength >= 0) {
                    in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, layoutDirectionModifier - (backShiftLength - firstTwoCharsDifferenceLength) * layoutDirectionModifier * 1.0f / (secondRangeOfTwoChars * 2.0f), TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                } else {
                    in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, layoutDirectionModifier - (backShiftLength - firstTwoCharsDifferenceLength / 2.0f) * layoutDirectionModifier * 1.0f / secondRangeOfTwoChars, TranslateAnimation.RELATIVE_TO_SELF, layoutDirectionModifier * backShiftLength * -1.0f / (secondRangeOfTwoChars * 2), TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                }
                if (backShiftLength >= 0) {
                    int rtlFlag = rtl ? 1 : 0;
                    out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, (layoutDirectionModifier * firstTwoCharsDifferenceLength + backShiftLength) * 1.0f / (currentMaxWidth * 2), TranslateAnimation.RELATIVE_TO_SELF, rtlFlag * backShiftLength * 1.0f / currentMaxWidth + layoutDirectionModifier * -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                } else {
                    out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, layoutDirectionModifier * firstTwoCharsDifferenceLength / (currentMaxWidth * 2.0f), TranslateAnimation.RELATIVE_TO_SELF, layoutDirectionModifier * -1.0f - layoutDirectionModifier * backShiftLength * 1.0f / (currentMaxWidth * 2), TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                }
            }
            // The listener receives backShiftLength along with the activity.
            in.setAnimationListener(new ActivityAnimationListener(this, backShiftLength));
            in.setDuration(1500);
            s1.addAnimation(fadeIn);
            s1.addAnimation(in);
            out.setDuration(1500);
            s2.addAnimation(fadeOut);
            s2.addAnimation(out);
            // Fade and slide use the same 1500 ms, so the old equation leaves while the new one
            // arrives.
            binding.messageSwitcher.setInAnimation(s1);
            binding.messageSwitcher.setOutAnimation(s2);
            String text = "";
            if (operationType == 1) {
                text = AnswerChecker.formatText(getResources().getString(R.string.addition_operation_form, question[0], question[1]), rtl);
            } else if (operationType == 2) {
                text = AnswerChecker.formatText(getResources().getString(R.string.subtraction_operation_form, question[0], question[1]), rtl);
            } else if (operationType == 5) {
                // Expression survival picks the form from the numbers: if element 2 is larger than
                // element 0 the addition form is used, otherwise subtraction; for "5", "3", "8", 8
                // > 5 gives addition. Both must parse as integers.
                String form = Integer.parseInt(question[2]) > Integer.parseInt(question[0]) ? getResources().getString(R.string.addition_operation_form, question[0], question[1]) : getResources().getString(R.string.subtraction_operation_form, question[0], question[1]);
                text = AnswerChecker.formatText(form, rtl);
            }
            binding.messageSwitcher.setText(text);
        }
        int i;
        int myId;
        Typeface typeface = FontLoader.getFont(this, R.font.my_font1);

        // Cell ids are (i + 1) * 10, so the digits of an answer use 10, 20, 30 and so on; a cell
        // left from an earlier question with the same id is reused and shown again instead of
        // recreated.
        for (i = 0; i < question[question.length - 1].length(); i++) {
            TextView v;
            myId = (i + 1) * 10;
            if (binding.getRoot().findViewById(myId) != null) {
                v = binding.getRoot().findViewById(myId);
                v.setVisibility(View.VISIBLE);
            } else {
                v = new TextView(this);
                v.setId(myId);
                v.setTypeface(typeface);
                if (gameCode != 55 && operationType == 5) {
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                } else {
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                }
                if (rtl) {
                    // In RTL mode each new cell is inserted at child index 2, so every later digit
                    // lands in front of the earlier ones.
                    binding.buttonRow.addView(v, 2);
                } else {
                    binding.buttonRow.addView(v);
                }

            }
            int id = v.getId();
            // addOperationAnswer resets the cell to ▢, records its expected digit and appends its
            // id, so answerIds follows the digit order.
            addOperationAnswer(String.valueOf(question[question.length - 1].charAt(i)), id);
            if (i == 0) {
                // Once the first cell is registered it becomes the selection, which gives it the
                // pulsing highlight.
                moveSelection(0);
            }
            // Only survival games animate the cells; every other mode continues to the next digit
            // here.
            if (!(gameCode == 17 || gameCode == 27 || gameCode == 55)) {
                continue;
            }
            AnimationSet set = new AnimationSet(false);
            Animation in;
            // Each cell slides in from where the answer stood in the equation text, counted in
            // cell widths: second operand length plus first operand length plus 2, so "12" and "7"
            // give 5, less half of a non-negative backShiftLength.
            if (backShiftLength >= 0) {
                float secondRangeOfTwoChars = (question[1].length() + question[0].length() + 2 - backShiftLength / 2.0f) * layoutDirectionModifier;
                in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, secondRangeOfTwoChars, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
            } else {
                float secondRangeOfTwoChars = (question[1].length() + question[0].length() + 2) * layoutDirectionModifier;
                in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, secondRangeOfTwoChars, TranslateAnimation.RELATIVE_TO_SELF, layoutDirectionModifier * backShiftLength / 2.0f, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
            }
            Animation fadeIn = new AlphaAnimation(0, 1);
            in.setDuration(1500);
            fadeIn.setDuration(1500);
            set.addAnimation(in);
            set.addAnimation(fadeIn);
            // For the first cell this is the selection pulse just started by moveSelection;
            // startAnimation replaces it, so it is handed to the listener together with the cell.
            Animation lastAnimation = v.getAnimation();
            if (lastAnimation != null) {
                set.setAnimationListener(new ViewAnimationListener(this, v, lastAnimation, 1));
            }
            v.startAnimation(set);
        }
        // In survival modes timeText shows the previous answer, kept in binding.startColor, and
        // slides it back toward the equation; the first question has no previous answer, so only
        // its alpha is reset.
        if (gameCode == 17 || gameCode == 27 || gameCode == 55) {
            binding.timeText.setAlpha(1f);
            AnimationSet s1 = new AnimationSet(true);
            if (!firstQuestion) {
                binding.timeText.setText(AnswerChecker.formatNumber(binding.startColor, rtl));
                Animation out;
                if (backShiftLength >= 0) {
                    out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, ((backShiftLength + firstTwoCharsDifferenceLength) * layoutDirectionModifier) / (binding.startColor.toString().length() * -2.0f), TranslateAnimation.RELATIVE_TO_SELF, (question[1].length() + question[0].length() + 2.0f + firstTwoCharsDifferenceLength) * (layoutDirectionModifier * -1) / binding.startColor.toString().length(), TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
                } else {
                    out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, (firstTwoCharsDifferenceLength * layoutDirectionModifier) / (binding.startColor.toString().length() * -2.0f), TranslateAnimation.RELATIVE_TO_SELF, (question[1].length() + question[0].length() + 2.0f - backShiftLength / 2.0f) * (layoutDirectionModifier * -1) / binding.startColor.toString().length(), TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
                }
                Animation fadeOut = new AlphaAnimation(1, 0);
                out.setDuration(1500);
                // The fade is 50 ms shorter than the slide, and FadeOutListener is attached to the
                // fade rather than to the whole set.
                fadeOut.setDuration(1450);
                fadeOut.setAnimationListener(new FadeOutListener(this));
                s1.addAnimation(out);
                s1.addAnimation(fadeOut);
                binding.timeText.startAnimation(s1);
            }
        }
        // Hide the cells left over from a longer previous answer
        while (true) {
            // After the loop i equals the answer length n, so the first id checked is (n + 1) *
            // 10; a 2-digit answer after a 3-digit one hides cell 30 and stops at the missing 40.
            i++;
            myId = i * 10;
            if (binding.getRoot().findViewById(myId) == null) {
                break;
            }
            binding.getRoot().findViewById(myId).setVisibility(View.GONE);
        }

        // The answer is kept as a number for the next question's length comparisons and timeText;
        // the last element must be all digits, and a leading zero is dropped, so "07" is kept as 7
        // with length 1.
        binding.startColor = Integer.valueOf(question[question.length - 1]);
        firstQuestion = false;
    }

    public void multiplicationChoiceListener(final View view) {
        // The mode is the clicked view's position among its parent's children, so the parent must
        // be a ConstraintLayout and the order of the buttons in the layout fixes the mode numbers.
        int mode = columnMode = ((ConstraintLayout) view.getParent()).indexOfChild(view);

        // The puzzle is generated and the board built before the dialog is dismissed.
        quizViewModel.generateDigitPuzzle(operationType, mode);
        setupColumnBoard();
        dialog.dismiss();
        String modeName;
        switch (columnMode) {
            case 0:
                modeName = "2 X 1";
                break;
            case 1:
                modeName = "2 X 2";
                break;
            case 2:
                modeName = "3 X 1";
                break;
            case 3:
                modeName = "3 X 2";
                break;
            case 4:
                modeName = "3 X 3";
                break;
            default:
                modeName = "Random";
                break;
        }
        Analytics.logEvent(9, "ColumnMode", modeName);
    }

    public void multiplicationTimesTablePracticeChoiceListener(final View view) {
        // The grid is looked up from the dialog's root view, so the same method serves the start
        // button, the select-all toggle and every table button.
        final GridLayout layout = (GridLayout) view.getRootView().findViewById(R.id.tables_setting_root_view).findViewById(R.id.table_numbers_container);

        // Both lists are rebuilt on every click, but only the start button fills and uses them.
        tableLists = new ArrayList();
        selectedTables = new ArrayList();
        if (view.getId() == R.id.start_button) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (((CustomTextView) layout.getChildAt(i).findViewById(R.id.table_number_button)).isSelected()) {
                    int tableNumber = Integer.parseInt(((CustomTextView) layout.getChildAt(i).findViewById(R.id.table_number_button)).getText().toString());
                    // The table number followed by its multipliers 1 to 12
                    ArrayList<Integer> table = new ArrayList<>();
                    table.add(tableNumber);
                    for (int k = 1; k <= 12; k++) {
                        table.add(k);
                    }
                    tableLists.add(table);
                    selectedTables.add(Integer.parseInt(((CustomTextView) layout.getChildAt(i).findViewById(R.id.table_number_button)).getText().toString()));
                }
            }
            if (tableLists.size() != 0) {
                // About 7.5 questions per table plus 5, truncated: 3 tables give 22.5 + 5 = 27.5,
                // so 27; all 12 give 95, the number shown by select-all.
                questionCount = (int) (tableLists.size() * 0.625 * 12.0 + 5.0);

                quizViewModel.generateMultiplication(tableLists);
                setupChoicesBoard();
                // With no table selected nothing happens, and the dialog stays open.
                dialog.dismiss();
            }
        } else if (view.getId() == R.id.select_all_button) {
            if (((ToggleButton) view).isChecked()) {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    ((CustomTextView) layout.getChildAt(i).findViewById(R.id.table_number_button)).setSelected(true);
                }

                ((LinearLayout) layout.getParent()).findViewById(R.id.start_button).setEnabled(true);
                String c0 = getString(R.string.questions_number) + AnswerChecker.formatNumber(95, rtl);
                ((TextView) ((LinearLayout) layout.getParent()).findViewById(R.id.questions_number_label_TextView)).setText(c0);
            } else {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    ((CustomTextView) layout.getChildAt(i).findViewById(R.id.table_number_button)).setSelected(false);
                }

                ((LinearLayout) layout.getParent()).findViewById(R.id.start_button).setEnabled(false);
                String c0 = getString(R.string.questions_number) + AnswerChecker.formatNumber(0, rtl);
                ((TextView) ((LinearLayout) layout.getParent()).findViewById(R.id.questions_number_label_TextView)).setText(c0);
            }
        } else {
            // A table button flips its own selection, then the count and label are recomputed from
            // every button; signum drops the extra 5 when none is selected, so the label shows 0.
            view.setSelected(!view.isSelected());
            int counter = 0;
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (((CustomTextView) layout.getChildAt(i).findViewById(R.id.table_number_button)).isSelected()) {
                    counter++;
                }
            }
            String c0 = getString(R.string.questions_number) + AnswerChecker.formatNumber((int) (counter * 0.625 * 12.0 + Integer.signum(counter) * 5), rtl);
            ((TextView) ((LinearLayout) layout.getParent()).findViewById(R.id.questions_number_label_TextView)).setText(c0);
            // Twelve selected tables check the select-all toggle; a partial choice unchecks it and
            // enables start, and none disables start.
            if (counter == 12) {
                ((ToggleButton) ((LinearLayout) layout.getParent()).findViewById(R.id.select_all_button)).setChecked(true);
            } else if (counter > 0) {
                ((ToggleButton) ((LinearLayout) layout.getParent()).findViewById(R.id.select_all_button)).setChecked(false);
                ((LinearLayout) layout.getParent()).findViewById(R.id.start_button).setEnabled(true);
            } else {
                ((LinearLayout) layout.getParent()).findViewById(R.id.start_button).setEnabled(false);
            }
        }

    }

    /**
     * Column-grid counterpart of addOperationAnswer: a fresh ▢ cell whose expected digit sits in
     * right_answer_key; the id is appended, so call order is input order.
     */
    public final void setCellText(String answer, int id) {
        TextView v;
        v = columnBinding.grid.findViewById(id);
        v.setText(AnswerChecker.formatText("▢", rtl));
        v.setAlpha(1);
        v.setTag(R.id.right_answer_key, answer);
        resetCellStyle(v);
        v.setOnClickListener(new QuestionButtonListener(this, 11));
        answerIds.add(id);
    }

    /**
     * Restores the ▢ placeholder, records the expected digit and resets any highlight before the
     * cell joins answerIds.
     */
    public final void addOperationAnswer(String answer, int id) {
        TextView v;
        v = binding.buttonRow.findViewById(id);
        v.setText(AnswerChecker.formatText("▢", rtl));
        v.setAlpha(1);
        v.setTag(R.id.right_answer_key, answer);
        resetCellStyle(v);
        v.setOnClickListener(new QuestionButtonListener(this, 12));
        answerIds.add(id);
    }

    /**
     * Blanks a grid cell and replaces its click handling with a no-op listener; the id is not
     * removed from answerIds.
     */
    public final void clearCell(int id) {
        TextView v;
        v = columnBinding.grid.findViewById(id);
        resetCellStyle(v);
        v.setText(" ");
        v.setOnClickListener(new NoOpClickListener(3));
    }

    /**
     * Draws a column (written) operation from an even-length array whose upper half holds the rows
     * as shown, with ▢ for blanks, and whose lower half holds the solved copy; row j's solution is
     * row j - length / 2. Subtraction adds rows of borrow cells and works out where their ids fall
     * in answerIds.
     */
    public final void showColumnEquation(String[] question) {
        answerIds.clear();
        int firstNumberIndex;
        int startRowIndex;
        int firstNumberLastDigitIndex = 7;
        // The index triple picks where rows start for each operation: subtraction reads rows from
        // 7, addition from 4 with the first number in row 5, and multiplication from 2 with the
        // first number in row 0.
        if (operationType == 2) {
            // The row tags keep the operands in reversed order.
            columnBinding.topRow.setTag(new StringBuilder(question[2]).reverse().toString());
            columnBinding.multiplierRow.setTag(new StringBuilder(question[3]).reverse().toString());
            firstNumberIndex = 7;
            startRowIndex = 7;
        } else if (operationType == 1) {
            if (gameCode == 12) {
                columnBinding.topRow.setTag(new StringBuilder(question[5]).reverse().toString());
                columnBinding.multiplierRow.setTag(new StringBuilder(question[6]).reverse().toString());
            } else {
                columnBinding.topRow.setTag(new StringBuilder(question[1]).reverse().toString());
                columnBinding.multiplierRow.setTag(new StringBuilder(question[2]).reverse().toString());
            }
            firstNumberIndex = 7;
            firstNumberLastDigitIndex = 5;
            startRowIndex = 4;
        } else {
            firstNumberIndex = 0;
            firstNumberLastDigitIndex = 0;
            startRowIndex = 2;
        }
        Typeface typeface = FontLoader.getFont(this, R.font.my_font1);
        int firstNumberLength = question[firstNumberLastDigitIndex].length();
        int secondNumberLastDigitIndex = firstNumberLastDigitIndex + 1;
        // When the second number is shorter, its operator cell is padded with one space per
        // missing digit: "345" over "7" gives a difference of 2 and the text "+" followed by two
        // spaces.
        int difference = firstNumberLength - question[secondNumberLastDigitIndex].length();
        if (difference > 0) {
            String text = "";
            if (operationType == 1) {
                text = "+" + new String(new char[difference]).replace("\0", " ");
            } else if (operationType == 2) {
                text = "-" + new String(new char[difference]).replace("\0", " ");
            }
            ((TextView) columnBinding.multiplierRow.getChildAt(0)).setText(text);
        }
        // Columns run from i = 1 up to the length of the first-number row, and rows shorter than i
        // are skipped; cell ids are i * 10 + j + 1, so column 2 of row 7 is 28.
        for (int i = 1; i <= question[firstNumberIndex].length(); i++) {
            TextView v;
            for (int j = startRowIndex; j < question.length; j++) {
                if (question[j].length() >= i) {
                    int myId = i * 10 + j + 1;
                    if (binding.getRoot().findViewById(myId) != null) {
                        v = binding.getRoot().findViewById(myId);
                    } else {
                        v = new TextView(this);
                        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        v.setId(myId);
                        v.setTypeface(typeface);
                        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                        // New cells are inserted at the front of their row, so character 0 of each
                        // string ends up rightmost, in the units column; a row index matching none
                        // of these offsets gets a cell that joins no row.
                        if (j == firstNumberLastDigitIndex) {
                            columnBinding.topRow.addView(v, 0);
                        } else if (j == secondNumberLastDigitIndex) {
                            columnBinding.multiplierRow.addView(v, 1);
                        } else if (j == firstNumberLastDigitIndex + 2) {
                            columnBinding.productRow.addView(v, 0);
                        } else if (j == firstNumberLastDigitIndex - 1) {
                            columnBinding.carryRow.addView(v, 0);
                        } else if (j == firstNumberLastDigitIndex - 2) {
                            columnBinding.carryRow2.addView(v, 0);
                        }
                    }
                    View.OnClickListener listener;
                    // A ▢ becomes an answer cell taking its expected digit from the solved half;
                    // ids are appended column by column from the units column outward and top to
                    // bottom within a column.
                    if (question[j].charAt(i - 1) == '▢') {
                        v.setText("▢");
                        v.setTag(R.id.right_answer_key, String.valueOf(question[j - question.length / 2].charAt(i - 1)));
                        answerIds.add(v.getId());
                        resetCellStyle(v);
                        listener = new QuestionButtonListener(this, 4);
                    } else {
                        v.clearAnimation();
                        v.setTextColor(Color.GRAY);
                        v.setText(AnswerChecker.formatText(String.valueOf(question[j].charAt(i - 1)), rtl));
                        listener = new NoOpClickListener(0);
                    }
                    v.setOnClickListener(listener);
                }
            }
        }

        if (operationType == 2) {
            // Carry rows come as "&"-separated groups, one per column. shownCarries and solvedCarries
            // drop the separators, one character per cell. solvedCarries is the copy from the
            // lower half of the array.
            List<String> additionalCarries = Arrays.asList(question[firstNumberLastDigitIndex - 2].split("&"));
            List<String> firstNumbers = Arrays.asList(question[firstNumberLastDigitIndex - 1].split("&"));
            String shownCarries = question[firstNumberLastDigitIndex - 2].replaceAll("&", "");
            String solvedCarries = question[firstNumberLastDigitIndex - 2 - (question.length / 2)].replaceAll("&", "");
            List<String> secondNumbers = Arrays.asList(question[firstNumberLastDigitIndex - 1 - (question.length / 2)].split("&"));
            // Cells of the extra borrow row get 21sp only while they are answers and 42sp
            // otherwise.
            int maximumLength = Math.max(shownCarries.length(), columnBinding.carryRow2.getChildCount());
            // Cells of the additional carry row use ids from 15000
            for (int i = 0; i < shownCarries.length(); i++) {
                TextView v;
                if (binding.getRoot().findViewById(15000 + i) != null) {
                    v = binding.getRoot().findViewById(15000 + i);
                } else {
                    v = new TextView(this);
                    v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    v.setId(15000 + i);
                    v.setTypeface(typeface);
                    resetCellStyle(v);
                    columnBinding.carryRow2.addView(v, 0);
                }
                View.OnClickListener listener;
                if (shownCarries.charAt(i) == '▢') {
                    v.setText("▢");
                    v.setTag(R.id.right_answer_key, String.valueOf(solvedCarries.charAt(i)));
                    resetCellStyle(v);
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                    listener = new QuestionButtonListener(this, 5);
                } else {
                    v.clearAnimation();
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                    v.setText(" ");
                    listener = new NoOpClickListener(1);
                }
                v.setOnClickListener(listener);
            }
            int count = 0;
            // Cells of the carry row use ids from 16000
            for (int j = 0; j < firstNumbers.size(); j++) {
                // count runs across all groups, so each borrow-row cell's id is 16000 plus the
                // number of characters in the groups before it; a group with more than one
                // character uses the smaller 21sp text for its answer cells.
                for (int i = 0; i < firstNumbers.get(j).length(); i++, count++) {
                    TextView v;
                    if (binding.getRoot().findViewById(16000 + count) != null) {
                        v = binding.getRoot().findViewById(16000 + count);
                    } else {
                        v = new TextView(this);
                        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        v.setId(count + 16000);
                        v.setTypeface(typeface);
                        resetCellStyle(v);
                        columnBinding.carryRow.addView(v, 0);
                    }
                    if (firstNumbers.get(j).charAt(i) == '▢') {
                        v.setText("▢");
                        v.setTag(R.id.right_answer_key, String.valueOf(secondNumbers.get(j).charAt(i)));
                        resetCellStyle(v);
                        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstNumbers.get(j).length() > 1 ? 21 : 42);
                        v.setOnClickListener(new QuestionButtonListener(this, 6));
                    } else {
                        v.clearAnimation();
                        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                        v.setText(" ");
                        v.setOnClickListener(new NoOpClickListener(2));
                    }
                }
            }
            // Insert the ids of the borrow cells into the answer order before each digit
            ArrayList<Integer> carries = new ArrayList<>();
            // Simulates borrowing column by column from the units digit: carries[j] holds the
            // column's value after borrowing, and intList gathers the ids of the borrow cells the
            // user must fill for column j.
            for (int j = 0; j < question[firstNumberLastDigitIndex].length(); j++) {
                int currentFirstNumber = Character.getNumericValue(question[firstNumberLastDigitIndex].charAt(j));
                int currentSecondNumber;
                if (j <= question[secondNumberLastDigitIndex - question.length / 2].length() - 1) {
                    currentSecondNumber = Character.getNumericValue(question[secondNumberLastDigitIndex - question.length / 2].charAt(j));
                } else {
                    currentSecondNumber = 0;
                }
                // -1 means no earlier borrow has touched column j; a value from an earlier borrow
                // is compared with the subtrahend digit instead of the original digit.
                int oldAdditionValue = j < carries.size() ? carries.get(j) : -1;
                ArrayList<Integer> intList = new ArrayList<>();
                // A column already lowered by a borrow that is still too small gets 10 added, uses
                // the next cell of the extra borrow row at 15000 plus the earlier groups' lengths,
                // and then walks left through columns holding 0 until it reaches a nonzero digit
                // to borrow from.
                if (oldAdditionValue >= 0) {
                    if (oldAdditionValue < currentSecondNumber) {
                        for (int k = 0; question[firstNumberLastDigitIndex].length() - 1 - j - k >= 0; k++) {
                            int carryId;
                            if (k != 0) {
                                int position = j + k;
                                carryId = 0;
                                for (int l = 0; l < position; l++) {
                                    carryId += firstNumbers.get(l).length();
                                }
                                int nextDigit = Character.getNumericValue(question[firstNumberLastDigitIndex].charAt(position));
                                carries.add(nextDigit - 1);
                                carryId += 16000;
                                if (nextDigit > 0) {
                                    intList.add(carryId);
                                    break;
                                }
                            } else {
                                carries.set(j, carries.get(j) + 10);
                                int additionalCarryId = 0;
                                for (int l = 0; l < j; l++) {
                                    additionalCarryId += additionalCarries.get(l).length();
                                }
                                additionalCarryId += 15000;
                                intList.add(additionalCarryId);
                                carryId = additionalCarryId + 1;
                            }
                            intList.add(carryId);
                        }
                    }
                } else if (currentFirstNumber >= currentSecondNumber) {
                    carries.add(0);
                } else {
                    // Borrowing from the right: for 302 - 7, stored as "203" and "7", column 0
                    // becomes 12 and takes two cells, the zero in column 1 becomes 9, and the 3 in
                    // column 2 becomes 2, where the walk breaks.
                    for (int k = 0; question[firstNumberLastDigitIndex].length() - 1 - j - k >= 0; k++) {
                        int position = j + k;
                        int previousAnswerCarryLength = 0;
                        for (int l = 0; l < position; l++) {
                            previousAnswerCarryLength += firstNumbers.get(l).length();
                        }
                        if (k == 0) {
                            carries.add(currentFirstNumber + 10);
                            previousAnswerCarryLength += 16000;
                            intList.add(previousAnswerCarryLength);
                            previousAnswerCarryLength++;
                        } else {
                            int currentCarry = Character.getNumericValue(question[firstNumberLastDigitIndex].charAt(position));
                            if (currentCarry > 0) {
                                currentCarry--;
                                carries.add(currentCarry);
                                previousAnswerCarryLength += 16000;
                                intList.add(previousAnswerCarryLength);
                                break;
                            }
                            currentCarry += 9;
                            carries.add(currentCarry);
                            previousAnswerCarryLength += 16000;
                        }
                        intList.add(previousAnswerCarryLength);
                    }
                }
                // Reversing puts the farthest column's borrow cell first, so input runs from where
                // the borrow starts down to the column being solved.
                Collections.reverse(intList);
                // The position is counted from the end of the list, size minus the first number's
                // length plus j, so it keeps moving as earlier insertions grow the list.
                answerIds.addAll(answerIds.size() - question[firstNumberLastDigitIndex].length() + j, intList);
            }
        }

        // answerIds must hold at least one id by now, or get(0) in moveSelection throws.
        moveSelection(0);
    }

    public final void showResult(String message, Integer[] results) {
        // Locks the keypad first so no answer can be entered while the result is pending; the
        // countdown is cancelled only when its frame is showing.
        answerLocked = true;
        if (binding.effectFrame.getVisibility() == View.VISIBLE) {
            quizViewModel.timer.cancel();
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.dialogThemeWithAnimationEffect);

        alertDialog.setCancelable(false);
        //0-->right_answer 1-->wrong_answer 2-->total_questions 3-->Score
        if (gameCode != 17 && gameCode != 27 && gameCode != 55) {
            double result;
            // A time-out scores 0 whatever was answered; otherwise the ratio is right answers over
            // total, e.g. 7 of 10 is 0.7, which is "good" and records 40 progress points.
            if (!message.equals(getString(R.string.time_out))) {
                result = results[0].intValue() / (results[2].intValue() * 1.0);
            } else {
                result = 0.0;
            }

            // From 0.6 up the quiz counts as passed and the run's numbers are added to the stored
            // totals, each written to the preferences editor and mirrored in the GameState fields.
            if (result >= 0.6) {
                int allPassedQuizzes = GameState.allPassedQuizzes + 1;
                GameState.editor.putInt("all_passed_quizzes", allPassedQuizzes);
                GameState.allPassedQuizzes = allPassedQuizzes;
                int score = results[3].intValue() + GameState.score;
                GameState.editor.putInt("score", score);
                GameState.score = score;
                int allRightAnswers = results[0].intValue() + GameState.allRightAnswers;
                GameState.editor.putInt("all_right_answers", allRightAnswers);
                GameState.allRightAnswers = allRightAnswers;
                int allRightAnswersScore = results[0].intValue() * answerWeight + GameState.allRightAnswersScore;
                GameState.editor.putInt("all_right_answers_score", allRightAnswersScore);
                GameState.allRightAnswersScore = allRightAnswersScore;
                int allWrongAnswers = results[1].intValue() + GameState.allWrongAnswers;
                GameState.editor.putInt("all_wrong_answers", allWrongAnswers);
                GameState.allWrongAnswers = allWrongAnswers;
                int allWrongAnswersScore = results[1].intValue() + GameState.allWrongAnswersScore;
                GameState.editor.putInt("all_wrong_answers_score", allWrongAnswersScore);
                GameState.allWrongAnswersScore = allWrongAnswersScore;
                // Times-table quizzes above 0.8 raise every selected table below level 4 by one;
                // the counter of the level reached goes up, so table 7 going from 2 to 3 adds one
                // to level3.
                if (gameCode == 33 && result > 0.8) {
                    int levelBeginner = GameState.level1, levelApprentice = GameState.level2, levelSoldier = GameState.level3, levelMaster = GameState.star;
                    for (int i1 = 0; i1 < selectedTables.size(); i1++) {
                        int table = (Integer) selectedTables.get(i1);
                        int[] tableLevels = GameState.sectionValues;
                        int level = tableLevels[table];
                        if (level < 4) {
                            int newLevel = level + 1;
                            GameState.editor.putInt(ArithmeticUtil.sectionKeys[table], newLevel);
                            tableLevels[table] = newLevel;
                            switch (level) {
                                case 0:
                                    levelBeginner++;
                                    break;
                                case 1:
                                    levelApprentice++;
                                    break;
                                case 2:
                                    levelSoldier++;
                                    break;
                                case 3:
                                    levelMaster++;
                                    break;
                            }
                        }
                    }
                    GameState.editor.putInt("level_1", levelBeginner);
                    GameState.level1 = levelBeginner;
                    GameState.editor.putInt("level_2", levelApprentice);
                    GameState.level2 = levelApprentice;
                    GameState.editor.putInt("level_3", levelSoldier);
                    GameState.level3 = levelSoldier;
                    GameState.editor.putInt("star", levelMaster);
                    GameState.star = levelMaster;
                }
            } else {
                int allNotPassedQuizzes = GameState.allNotPassedQuizzes + 1;
                GameState.editor.putInt("all_not_passed_quizzes", allNotPassedQuizzes);
                GameState.allNotPassedQuizzes = allNotPassedQuizzes;
            }
            ResultBinding resultBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.quiz_finished_dialog_layout, null, true);
            alertDialog.setView(resultBinding.getRoot());
            String c0 = AnswerChecker.formatNumber(results[1], rtl);
            resultBinding.wrongAnswersText.setText(c0);
            c0 = AnswerChecker.formatNumber(results[3], rtl);
            resultBinding.scoreValueText.setText(c0);
            if (result < 0.6) {
                resultBinding.resultText.setText(getString(R.string.try_again));
                TextBindingAdapter.playSound(R.raw.disappointed_children);
            } else {
                if (result < 0.7) {
                    LevelTracker.recordProgress(operationType, 30);
                    resultBinding.resultText.setText(getString(R.string.passed));
                } else if (result < 0.8) {
                    LevelTracker.recordProgress(operationType, 40);
                    resultBinding.resultText.setText(getString(R.string.good));
                } else if (result < 0.9) {
                    LevelTracker.recordProgress(operationType, 50);
                    resultBinding.resultText.setText(getString(R.string.very_good));
                } else {
                    LevelTracker.recordProgress(operationType, 100);
                    resultBinding.resultText.setText(getString(R.string.excellent));
                }
                TextBindingAdapter.playSuccess();
            }
        } else {
            // Survival rounds keep a best score per game; beating it records ten progress points
            // per extra answer, so a best of 12 beaten with 15 gives 30.
            int previousScore, previousRightAnswers, previousRightAnswersScore, previousWrongAnswers;
            previousScore = GameState.score;
            previousRightAnswers = GameState.allRightAnswers;
            previousRightAnswersScore = GameState.allRightAnswersScore;
            previousWrongAnswers = GameState.allWrongAnswers;
            if (gameCode == 17) {
                int previousBest = GameState.additionSurvivalScore;
                if (results[0] > previousBest) {
                    GameState.editor.putInt("addition_survival_score", results[0]);
                    GameState.additionSurvivalScore = results[0];
                    LevelTracker.recordProgress(operationType, (results[0] - previousBest) * 10);
                }
            } else if (gameCode == 27) {
                int previousBest = GameState.subtractionSurvivalScore;
                if (results[0] > previousBest) {
                    GameState.editor.putInt("subtraction_survival_score", results[0]);
                    GameState.subtractionSurvivalScore = results[0];
                    LevelTracker.recordProgress(operationType, (results[0] - previousBest) * 10);
                }
            } else if (gameCode == 55) {
                int previousBest = GameState.expressionSurvivalScore;
                if (results[0] > previousBest) {
                    GameState.editor.putInt("expression_survival_score", results[0]);
                    GameState.expressionSurvivalScore = results[0];
                    LevelTracker.recordProgress(operationType, (results[0] - previousBest) * 10);
                }
            }
            // Each finished survival round adds one wrong answer, and one point less than
            // results[3] is added to the score totals and shown in the dialog.
            GameState.editor.putInt("all_wrong_answers", previousWrongAnswers + 1);
            GameState.allWrongAnswers = previousWrongAnswers + 1;
            GameState.editor.putInt("score", previousScore + results[3] - 1);
            GameState.score = (previousScore + results[3] - 1);
            GameState.editor.putInt("all_right_answers", previousRightAnswers + results[0]);
            GameState.allRightAnswers = previousRightAnswers + results[0];
            GameState.editor.putInt("all_right_answers_score", previousRightAnswersScore + results[3] - 1);
            GameState.allRightAnswersScore = (previousRightAnswersScore + results[3] - 1);
            ResultBaseBinding survivalBinding;
            survivalBinding = (ResultBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.survival_finished_dialog_layout, null, true);
            alertDialog.setView(survivalBinding.getRoot());
            survivalBinding.scoreValueTextview.setText(String.valueOf(results[3] - 1));
        }
        // Writes everything put into the editor above in one go, after both branches have
        // finished.
        GameState.save();
        // Show the result dialog after dismissDelay milliseconds
        long delay = dismissDelay;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler timerScheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(timerScheduler, "scheduler is null");
        // The timer runs on the computation scheduler and its tick is delivered on the main
        // thread, where QuizResultListener receives the prepared dialog builder and results; it
        // joins subscriptions, so leaving the screen before the delay drops the dialog.
        Observable<Long> timerObservable = Observable.timer(Math.max(delay, 0L), unit, timerScheduler);
        Scheduler resultScheduler = AndroidSchedulers.mainThread();
        if (resultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize();
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(JoinsAndRandom.join("bufferSize > 0 required but it was ", bufferSize));
        }
        subscriptions.add(timerObservable.observeOn(resultScheduler, false, bufferSize).subscribe(new QuizResultListener(this, alertDialog, results, 0)));
        Analytics.logEvent(7, "Type", quizType, "RightAnswers", String.valueOf(results[0]));
    }

    public final void showCloseDialog() {
        // This local binding hides the activity field; the two icons get separate listeners on the
        // activity and the dialog is stored so it can be reached later.
        ImageCardBinding binding = (ImageCardBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.close_dialog_layout, null, true);
        binding.titleText.setText(R.string.closing_quiz_message);
        binding.rightIcon.setOnClickListener(new QuestionButtonListener(this, 1));
        binding.leftIcon.setOnClickListener(new QuestionButtonListener(this, 2));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(binding.getRoot());
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets up the answer progress bar and the view model's scoring for fixed-length quizzes; it
     * must run after questionCount is final, since that count becomes both the segment count and
     * maxQuestions.
     */
    public final void setupProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.levelText.setVisibility(View.VISIBLE);
        binding.hintText.setVisibility(View.VISIBLE);
        // One answer mark per question
        ProgressWrongRight progress = binding.progressBar;
        // One result slot and one segment per question, with no marks yet; the three paints color
        // right, wrong and unanswered segments.
        progress.results = new int[progress.segmentCount = questionCount];
        progress.markCount = 0;
        (progress.correctPaint = new Paint()).setColor(progress.getResources().getColor(R.color.right_answer));
        progress.correctPaint.setAntiAlias(true);
        (progress.wrongPaint = new Paint()).setColor(progress.getResources().getColor(R.color.wrong_answer));
        progress.wrongPaint.setAntiAlias(true);
        (progress.skippedPaint = new Paint()).setColor(progress.getResources().getColor(R.color.answer_mark_background));
        progress.skippedPaint.setAntiAlias(true);
        progress.segmentRect = new RectF();
        quizViewModel.maxQuestions = questionCount;
        AnswerState answerState = quizViewModel.quizState;
        // A right answer is worth answerWeight points and a wrong one weighs 1.
        answerState.rightAnswerWeight = answerWeight;
        answerState.wrongAnswerWeight = 1;
        // A fresh subject per quiz, so the handler subscribed below only sees this quiz's results.
        quizViewModel.pendingResult = BehaviorSubject.create();
        // The bar uses the full width above 50 questions and 90% otherwise; reserving 2 pixels for
        // each of the n - 1 gaps, the remainder is cut so segments divide evenly: width 1080 and
        // 10 questions give 972, 954 % 10 = 4, width 968, 95 pixels per segment.
        int paddingCount = questionCount > 50 ? screenWidth : screenWidth - screenWidth / 10;
        int leftWidth = ((paddingCount) - 2 * (questionCount - 1)) % questionCount;
        binding.progressBar.getLayoutParams().width = paddingCount - leftWidth;
        binding.bestText.setText(AnswerChecker.formatNumber(0, rtl));
        binding.levelText.setText(AnswerChecker.formatNumber(0, rtl));
        binding.hintText.setText(AnswerChecker.formatNumber(0, rtl));
        Disposable observer = quizViewModel.pendingResult.subscribe(new QuizEventHandler(this, 1));
        subscriptions.add(observer);
    }

    /**
     * Survival has no question limit (maxQuestions 0) and weighs right and wrong answers equally;
     * a vertical bias of 0.5 centres the counter since the progress bar is not shown.
     */
    public final void setupSurvivalHeader() {
        binding.levelText.setVisibility(View.VISIBLE);
        binding.levelText.setText(AnswerChecker.formatNumber(0, rtl));
        quizViewModel.maxQuestions = 0;
        AnswerState answerState = quizViewModel.quizState;
        answerState.rightAnswerWeight = 1;
        answerState.wrongAnswerWeight = 1;
        quizViewModel.pendingResult = BehaviorSubject.create();
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.contentLayout);
        set.getConstraint(binding.levelText.getId()).layout.verticalBias = 0.5f;
        set.applyTo(binding.contentLayout);
        binding.bestText.setText(AnswerChecker.formatNumber(0, rtl));
        Disposable observer = quizViewModel.pendingResult.subscribe(new QuizEventHandler(this, 5));
        subscriptions.add(observer);
    }

    /**
     * The true/false board watches scoreText for question changes and needs both the question
     * stream and the status stream subscribed.
     */
    public final void setupTrueFalse() {
        trueFalseBinding = (TrueFalseButtonsBaseBinding) DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.true_false_board, binding.rootFrame, true);
        binding.scoreText.setVisibility(View.VISIBLE);
        setupProgress();
        binding.scoreText.addTextChangedListener(new AnswerTextWatcher(this, 0));
        subscriptions.add(quizViewModel.questionLines.subscribe(new QuizEventHandler(this, 4), new ErrorHandler(5)));
        Disposable observer = quizViewModel.statusValue.subscribe(new QuizEventHandler(this, 11));
        subscriptions.add(observer);
    }

    /**
     * A timed quiz is the choice board plus a countdown in effectFrame; showResult checks that
     * frame's visibility to decide whether to cancel the view model's timer.
     */
    public final void setupCountdown() {
        setupChoicesBoard();
        binding.effectFrame.setVisibility(View.VISIBLE);
        ProgressBinding countDownBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.time_count_down_progress, binding.effectFrame, true);
        Disposable observer = quizViewModel.timeLeft.subscribe(new TimerTickListener(this, 3, countDownBinding));
        subscriptions.add(observer);
    }

    /**
     * Besides the buttons, builds the progress bar and passes the digit style to the buttons
     * through a dirty bit and a rebind, the same way onCreate does for the times-table chooser.
     */
    public final void setupChoicesBoard() {
        setupProgress();
        binding.scoreText.setVisibility(View.VISIBLE);
        choiceBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.choices_board, binding.rootFrame, true);
        // Pass the rtl flag to the binding
        AnswerButtonsBindingImpl choiceBindingImpl = (AnswerButtonsBindingImpl) choiceBinding;
        choiceBindingImpl.indianNumerals = rtl;
        synchronized (choiceBindingImpl) {
            choiceBindingImpl.dirtyFlags |= 2L;
        }
        choiceBindingImpl.notifyChange();
        choiceBindingImpl.requestRebind();
        binding.scoreText.addTextChangedListener(new AnswerTextWatcher(this, 1));
        subscriptions.add(quizViewModel.answerChoices.subscribe(new QuizEventHandler(this, 0), new ErrorHandler(3)));
        Disposable observer = quizViewModel.statusValue.subscribe(new QuizEventHandler(this, 3));
        subscriptions.add(observer);
    }

    /**
     * Keypad board for horizontal equations; it does not build a progress bar, so callers run
     * setupProgress themselves.
     */
    public final void setupNumbersBoard() {
        binding.scoreText.setVisibility(View.VISIBLE);
        keypadBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.numbers_board, binding.rootFrame, true);
        keypadBinding.setIndian(rtl);
        answerIds = new ArrayList<>();
        binding.endColor = R.id.check_button;
        observeBoardEvents();
        subscriptions.add(quizViewModel.problemLines.subscribe(new QuizEventHandler(this, 7), new ErrorHandler(6)));
        keypadBinding.checkButton.setOnClickListener(new QuestionButtonListener(this, 8));
    }

    /**
     * Survival uses messageSwitcher and timeText, both animated by showEquation, plus the same
     * keypad and check button wiring as the other keypad boards.
     */
    public final void setupSurvivalBoard() {
        binding.messageSwitcher.setVisibility(View.VISIBLE);
        binding.timeText.setVisibility(View.VISIBLE);
        keypadBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.numbers_board, binding.rootFrame, true);
        keypadBinding.setIndian(rtl);
        observeBoardEvents();
        answerIds = new ArrayList<>();
        subscriptions.add(quizViewModel.problemLines.subscribe(new QuizEventHandler(this, 10), new ErrorHandler(9)));
        binding.endColor = R.id.check_button;
        keypadBinding.checkButton.setOnClickListener(new QuestionButtonListener(this, 10));
    }

    /**
     * Every keypad board subscribes to the feedback stream through this method, so each adds one
     * more subscription.
     */
    public final void observeBoardEvents() {
        Disposable observer = quizViewModel.feedbackValue.subscribe(new QuizEventHandler(this, 6));
        subscriptions.add(observer);
    }

    /**
     * Undoes markSelected: normal text color, no shadow and no running pulse.
     */
    public final void resetCellStyle(TextView v) {
        v.setTextColor(ColorResolver.resolve(getApplicationContext(), R.color.selectable_text));
        v.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        v.clearAnimation();
    }

    /**
     * Moves the selection kept in binding.titleText: 1 goes to the next id and wraps to the first,
     * -1 goes back but stays on the first, and any other value jumps to the first without
     * restyling the old cell. With [10, 20, 30] and 30 selected, 1 wraps to 10; a selection
     * missing from the list has index -1, so 1 goes to the first id.
     */
    public final void moveSelection(int direction) {
        if (direction == 1) {
            resetCellStyle(binding.titleText);
            binding.titleText = binding.getRoot().findViewById(answerIds.size() > answerIds.indexOf(binding.titleText.getId()) + 1 ? answerIds.get(answerIds.indexOf(binding.titleText.getId()) + 1) : answerIds.get(0));
        } else if (direction == -1) {
            resetCellStyle(binding.titleText);
            if (answerIds.indexOf(binding.titleText.getId()) > 0) {
                binding.titleText = binding.getRoot().findViewById(answerIds.get(answerIds.indexOf(binding.titleText.getId()) - 1));
            }
        } else {
            binding.titleText = binding.getRoot().findViewById(answerIds.get(0));
        }
        markSelected(binding.titleText);
    }

    /**
     * Highlights a cell with color and shadow from resources and a scale pulse from 1.0 to 1.125
     * around the fixed pivot (40, 130) in pixels, 300 ms each way, repeating until resetCellStyle
     * clears it.
     */
    public final void markSelected(TextView cell) {
        cell.setTextColor(ColorResolver.resolve(getApplicationContext(), R.color.current_selected_text));
        cell.setShadowLayer(getResources().getInteger(R.integer.selected_text_shadow_radios), getResources().getInteger(R.integer.selected_text_shadow_dx), getResources().getInteger(R.integer.selected_text_shadow_dy), ColorResolver.resolve(getApplicationContext(), R.color.selected_text_shadow_color));
        Animation animation = new ScaleAnimation(1.0f, 1.125f, 1.0f, 1.125f, 40, 130);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(300);
        cell.startAnimation(animation);
    }

    /**
     * The message is shown and faded in only once; later wrong answers leave it as it is while
     * visible.
     */
    public final void onAnswerWrong() {
        if (binding.messageText.getVisibility() != View.VISIBLE) {
            binding.messageText.setVisibility(View.VISIBLE);
            binding.messageText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fragment_fade_enter));
            binding.messageText.setOnClickListener(new QuestionButtonListener(this, 7));
        }
    }

    public final void onAnswerRight() {
        if (!soundDisabled) {
            // A random index from 0 to 4, so encouragementSounds needs at least five entries.
            int index = AnswerChecker.random().nextInt(5);
            TextBindingAdapter.playSound(TextBindingAdapter.encouragementSounds[index]);
        }
    }

    /**
     * Times-table quizzes check against tableLists with checkListAnswer; every other mode uses
     * checkStringAnswer. Both get the button's position 1 to 4, its option and the correct answer.
     */
    public void onChoiceButtonClicked(View view) {
        int id = view.getId();
        if (gameCode == 33) {
            if (id == R.id.choice1_button) {
                quizViewModel.checkListAnswer(1, choiceBinding.answer.option1, choiceBinding.answer.answer, gameCode, tableLists);
            } else if (id == R.id.choice2_button) {
                quizViewModel.checkListAnswer(2, choiceBinding.answer.option2, choiceBinding.answer.answer, gameCode, tableLists);
            } else if (id == R.id.choice3_button) {
                quizViewModel.checkListAnswer(3, choiceBinding.answer.option3, choiceBinding.answer.answer, gameCode, tableLists);
            } else if (id == R.id.choice4_button) {
                quizViewModel.checkListAnswer(4, choiceBinding.answer.option4, choiceBinding.answer.answer, gameCode, tableLists);
            }
        } else {
            if (id == R.id.choice1_button) {
                quizViewModel.checkStringAnswer(1, choiceBinding.answer.option1, choiceBinding.answer.answer, gameCode);
            } else if (id == R.id.choice2_button) {
                quizViewModel.checkStringAnswer(2, choiceBinding.answer.option2, choiceBinding.answer.answer, gameCode);
            } else if (id == R.id.choice3_button) {
                quizViewModel.checkStringAnswer(3, choiceBinding.answer.option3, choiceBinding.answer.answer, gameCode);
            } else if (id == R.id.choice4_button) {
                quizViewModel.checkStringAnswer(4, choiceBinding.answer.option4, choiceBinding.answer.answer, gameCode);
            }
        }
    }

    /**
     * The pressed button is sent as 1 or 0 and as a boolean together with the binding's isCorrect
     * value.
     */
    public void onBooleanButtonClicked(View view) {
        if (view.getId() == R.id.true_button){
            quizViewModel.checkTrueFalseAnswer(operationType, 1, trueFalseBinding.lifecycleOwner.isCorrect, true);
        }else if (view.getId() == R.id.false_button){
            quizViewModel.checkTrueFalseAnswer(operationType, 0, trueFalseBinding.lifecycleOwner.isCorrect, false);
        }
    }

    public void onNumberButtonClick(View v) {
        TextBindingAdapter.playClick();
        // Input needs a selected cell and an unlocked quiz; the pressed button's tag is its digit
        // and must not be null.
        if (binding.titleText != null && !answerLocked) {
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_clicked_animation));
            if (v.getId() != R.id.backspace_button) {
                String value = v.getTag().toString();

                // The entered digit is kept under answer_key, separate from the expected digit
                // under right_answer_key, and the selection moves on.
                binding.titleText.setTag(R.id.answer_key, value);
                binding.titleText.setText(AnswerChecker.formatText(value, rtl));
                moveSelection(1);

            } else {
                // Backspace blanks the current cell, steps back one and blanks that one too: with
                // [10, 20, 30] and 20 selected, both 20 and 10 show ▢ and 10 is selected.
                binding.titleText.setText("▢");
                moveSelection(-1);
                binding.titleText.setText("▢");
            }
        }
    }

    public void onOperationButtonClick(View v) {
        if (binding.titleText != null && !answerLocked) {
            // With the operator pad there is no check button: the chosen operator is written into
            // the selected cell and checked at once against answerIds.
            binding.endColor = v.getId();
            binding.titleText.setTag(R.id.answer_key, v.getTag().toString());
            binding.titleText.setText(((Button) v).getText().toString());

            quizViewModel.checkMultiAnswer(gameCode, binding, answerIds);
        }
    }

    /**
     * Column board: the written operation goes into overlayFrame, centred horizontally, and the
     * keypad into rootFrame; answerIds is created here before showColumnEquation fills it.
     */
    public final void setupColumnBoard() {
        binding.overlayFrame.setVisibility(View.VISIBLE);
        columnBinding = (AdditionBaseBinding) DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.column_operation_view, binding.overlayFrame, true);
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.contentLayout);
        set.setHorizontalBias(binding.overlayFrame.getId(), 0.5f);

        set.applyTo(binding.contentLayout);
        binding.endColor = R.id.check_button;
        setupProgress();
        keypadBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.numbers_board, binding.rootFrame, true);
        keypadBinding.setIndian(rtl);
        observeBoardEvents();
        answerIds = new ArrayList<>();
        subscriptions.add(quizViewModel.problemLines.subscribe(new QuizEventHandler(this, 2), new ErrorHandler(4)));
        keypadBinding.checkButton.setOnClickListener(new QuestionButtonListener(this, 3));
    }

}
