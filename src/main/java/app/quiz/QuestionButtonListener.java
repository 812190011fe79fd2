/*
 * Routes each button tap on the question screen to one action chosen by mode, which is fixed when
 * the listener is made. Modes 3, 8, 9 and 10 check the current answer, are skipped while the
 * activity's answerLocked flag is set, and update the QuizViewModel's shared quizState,
 * pendingResult and problemLines before asking for the next puzzle. Modes 4, 5, 6, 11 and 12 move
 * the single selected title cell, and mode 7 opens the learning fragment over the screen. The
 * remaining modes show or dismiss the close dialog, log analytics, or finish or restart the
 * activity.
 */
package app.quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import app.model.AnswerState;
import app.binding.AbstractGameScreenBinding;
import app.binding.AdditionBaseBinding;
import app.binding.QuizFragmentBinding;
import check.AnswerChecker;
import text.TextBindingAdapter;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.OperationLearnFragment;
import com.brarovel.brainymath.ui.QuestionActivity;

import java.io.PrintWriter;
import java.util.ArrayList;

public final class QuestionButtonListener implements View.OnClickListener {
    /**
     * Values 0 to 13 pick a case in onClick; any other value finishes and relaunches the activity.
     */
    public final int mode;
    public final QuestionActivity activity;

    public QuestionButtonListener(QuestionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        QuestionActivity questionActivity;
        AbstractGameScreenBinding abstractGameScreenBinding;
        QuizFragmentBinding quizFragmentBinding;
        TextView textView;
        AnswerState answerState;
        AbstractGameScreenBinding abstractGameScreenBinding2;
        boolean allCorrect;
        boolean stateSaved;
        switch (this.mode) {
            case 0:
                questionActivity = this.activity;
                int resumeMode = QuestionActivity.defaultMode;
                questionActivity.showCloseDialog();
                TextBindingAdapter.playClick();
                break;
            case 1:
                questionActivity = this.activity;
                int exitMode = QuestionActivity.defaultMode;
                questionActivity.getClass();
                TextBindingAdapter.playClick();
                // The dialog is dismissed before the exit event is logged and before the activity
                // can finish.
                questionActivity.dialog.dismiss();
                // The six entries are three key and value pairs: the quiz type, the current level
                // as text (level 7 becomes "7"), and the last question, or "unknown" when
                // questionText is null.
                String[] eventParams = new String[6];
                eventParams[0] = "Type";
                eventParams[1] = questionActivity.quizType;
                eventParams[2] = "CurrentQuestionNumber";
                eventParams[3] = String.valueOf(questionActivity.level);
                eventParams[4] = "LastQuestion";
                String lastQuestion = questionActivity.questionText;
                eventParams[5] = lastQuestion == null ? "unknown" : lastQuestion;
                // Event 6 is logged before the branch, so it is sent whether or not the activity
                // finishes.
                Analytics.logEvent(6, eventParams);
                // For gameMode 17, 27 or 55 the activity is not finished. Instead, dismissDelay
                // is set to 150 first and then the keypad's check button is clicked twice.
                if (questionActivity.gameCode == 17 || questionActivity.gameCode == 27 || questionActivity.gameCode == 55) {
                    questionActivity.dismissDelay = 150;
                    questionActivity.keypadBinding.checkButton.callOnClick();
                    questionActivity.keypadBinding.checkButton.callOnClick();
                } else {
                    // Every other game code ends the activity right after the event is logged.
                    questionActivity.finish();
                }
                break;
            case 2:
                questionActivity = this.activity;
                int dismissMode = QuestionActivity.defaultMode;
                questionActivity.getClass();
                TextBindingAdapter.playClick();
                // Only the dialog closes; the activity stays open.
                questionActivity.dialog.dismiss();
                break;
            case 3:
                questionActivity = this.activity;
                // While answerLocked is set the tap is ignored: nothing is checked, recorded or
                // generated.
                if (!questionActivity.answerLocked) {
                    // The game code, column binding, answer ids and columnMode are read once here
                    // and are used for both the check and the next puzzle.
                    QuizViewModel quizViewModel3 = questionActivity.quizViewModel;
                    int gameMode = questionActivity.gameCode;
                    AdditionBaseBinding additionBaseBinding = questionActivity.columnBinding;
                    ArrayList cellIds = questionActivity.answerIds;
                    int digitOffset = questionActivity.columnMode;
                    quizViewModel3.getClass();
                    // The scan stops at the first failing cell. An empty answerIds list counts
                    // as all correct.
                    int cellIndex = 0;
                    // Every answer cell must be filled in and carry the right answer
                    while (true) {
                        if (cellIndex >= cellIds.size()) {
                            allCorrect = true;
                            break;
                        } else if (((TextView) additionBaseBinding.grid.findViewById(((Integer) cellIds.get(cellIndex)).intValue())).getText().equals("▢") || (!((TextView) additionBaseBinding.grid.findViewById(((Integer) cellIds.get(cellIndex)).intValue())).getText().equals("▢") && !additionBaseBinding.grid.findViewById(((Integer) cellIds.get(cellIndex)).intValue()).getTag(R.id.right_answer_key).toString().equals(additionBaseBinding.grid.findViewById(((Integer) cellIds.get(cellIndex)).intValue()).getTag(R.id.answer_key).toString()))) {
                            allCorrect = false;
                            break;
                        } else {
                            cellIndex++;
                        }
                    }
                    answerState = quizViewModel3.quizState;
                    // The correct answer is recorded and its snapshot published before any new
                    // puzzle is generated. A new puzzle is made only while count is below
                    // maxQuestions.
                    if (allCorrect) {
                        quizViewModel3.setFeedback(true);
                        answerState.increment();
                        // The snapshot passed to pendingResult is taken after increment has run.
                        quizViewModel3.pendingResult.onNext(answerState.progress());
                        if (answerState.count < quizViewModel3.maxQuestions) {
                            // The next puzzle depends on the game code. Codes 12 and 16 use first
                            // argument 1, codes 22 and 26 use 2, and any code from 30 to 39 calls
                            // generateDigitPuzzle(3, columnMode), so 33 with columnMode 1 calls
                            // generateDigitPuzzle(3, 1). Any other code below 30, and every code
                            // of 40 or more, gets no new puzzle here.
                            if (gameMode < 20) {
                                if (gameMode == 12) {
                                    quizViewModel3.generateDigitPuzzle(1, 0);
                                } else if (gameMode == 16) {
                                    quizViewModel3.generateGridPuzzle(1);
                                }
                            } else if (gameMode < 30) {
                                if (gameMode == 22) {
                                    quizViewModel3.generateDigitPuzzle(2, 0);
                                } else if (gameMode == 26) {
                                    quizViewModel3.generateGridPuzzle(2);
                                }
                            } else if (gameMode < 40) {
                                quizViewModel3.generateDigitPuzzle(3, digitOffset);
                            }
                        }
                    } else {
                        // A wrong answer leaves the count alone: lastResult becomes -2, a one-line
                        // "oops" problem is published, and then negative feedback is set.
                        answerState.lastResult = -2;
                        quizViewModel3.problemLines.onNext(new String[]{"oops"});
                        quizViewModel3.setFeedback(false);
                    }
                }
                break;
            case 4:
                questionActivity = this.activity;
                // The previous selection, if any, is cleared before the tapped view takes its
                // place, so only one title text is marked at a time. binding must be a
                // QuizFragmentBinding and v a TextView, or the casts throw ClassCastException.
                if (questionActivity.binding.titleText != null) {
                    questionActivity.resetCellStyle(questionActivity.binding.titleText);
                }
                abstractGameScreenBinding = questionActivity.binding;
                quizFragmentBinding = (QuizFragmentBinding) abstractGameScreenBinding;
                textView = (TextView) v;
                quizFragmentBinding.titleText = textView;
                questionActivity.markSelected(textView);
                break;
            case 5:
                questionActivity = this.activity;
                // Modes 5, 6, 11 and 12 repeat mode 4 step for step.
                if (questionActivity.binding.titleText != null) {
                    questionActivity.resetCellStyle(questionActivity.binding.titleText);
                }
                abstractGameScreenBinding = questionActivity.binding;
                quizFragmentBinding = (QuizFragmentBinding) abstractGameScreenBinding;
                textView = (TextView) v;
                quizFragmentBinding.titleText = textView;
                questionActivity.markSelected(textView);
                break;
            case 6:
                questionActivity = this.activity;
                if (questionActivity.binding.titleText != null) {
                    questionActivity.resetCellStyle(questionActivity.binding.titleText);
                }
                abstractGameScreenBinding = questionActivity.binding;
                quizFragmentBinding = (QuizFragmentBinding) abstractGameScreenBinding;
                textView = (TextView) v;
                quizFragmentBinding.titleText = textView;
                questionActivity.markSelected(textView);
                break;
            case 7:
                questionActivity = this.activity;
                // The operation being learned is logged as event 5 before the frame is shown.
                Analytics.logEvent(5, "CurrentOperation", questionActivity.questionText);
                // contentFrame is made visible before its margins are set; it then receives the
                // fragment below.
                questionActivity.binding.contentFrame.setVisibility(View.VISIBLE);
                questionActivity.binding.divider.setVisibility(View.VISIBLE);
                questionActivity.binding.divider.setOnTouchListener(new TouchBlocker());
                ConstraintSet constraintSetBuilder = new ConstraintSet();
                // Cloning the current constraints means applyTo changes only the four margins set
                // below and keeps every other constraint of contentLayout.
                constraintSetBuilder.clone(questionActivity.binding.contentLayout);
                // Sides 3, 4, 1 and 2 are ConstraintSet's TOP, BOTTOM, LEFT and RIGHT. With
                // screenHeight 2000 and screenWidth 1000, the margins are 320 at the top, 500 at
                // the bottom and 180 on each side; the int cast drops any fraction.
                constraintSetBuilder.setMargin(questionActivity.binding.contentFrame.getId(), 3, (int) (questionActivity.screenHeight * 0.16d));
                constraintSetBuilder.setMargin(questionActivity.binding.contentFrame.getId(), 4, (int) (questionActivity.screenHeight * 0.25d));
                constraintSetBuilder.setMargin(questionActivity.binding.contentFrame.getId(), 1, (int) (questionActivity.screenWidth * 0.18d));
                constraintSetBuilder.setMargin(questionActivity.binding.contentFrame.getId(), 2, (int) (questionActivity.screenWidth * 0.18d));
                constraintSetBuilder.applyTo(questionActivity.binding.contentLayout);
                FragmentManager fragmentManager = questionActivity.getSupportFragmentManager();
                // getClass() throws NullPointerException if no fragment manager is returned,
                // before any arguments are built.
                fragmentManager.getClass();
                Bundle arguments = new Bundle();
                // The arguments carry operationType under "type" and the operands under
                // "operation".
                arguments.putInt("type", questionActivity.operationType);
                // Type 5 passes the button row tag as a String array. Every other type passes
                // an int pair.
                if (questionActivity.operationType == 5) {
                    // The tag is passed on as it is, so it must already be a String array or the
                    // cast throws ClassCastException.
                    arguments.putStringArray("operation", (String[]) questionActivity.binding.buttonRow.getTag());
                } else {
                    int[] operands = new int[2];
                    // The tags read here must be numeric strings, or parseInt throws
                    // NumberFormatException. For operationType 4 or gameMode 36 the button row tag
                    // must be a String array of at least two entries.
                    if (questionActivity.operationType == 4 || questionActivity.gameCode == 36) {
                        // For example, a tag of {"12", "4"} yields operands 12 and 4.
                        operands[0] = Integer.parseInt(((String[]) questionActivity.binding.buttonRow.getTag())[0]);
                        operands[1] = Integer.parseInt(((String[]) questionActivity.binding.buttonRow.getTag())[1]);
                    } else {
                        // Otherwise both operands come from the column binding's topRow and
                        // multiplierRow tags, which must be Strings.
                        operands[0] = Integer.parseInt((String) questionActivity.columnBinding.topRow.getTag());
                        operands[1] = Integer.parseInt((String) questionActivity.columnBinding.multiplierRow.getTag());
                    }
                    // Both branches end with a two-int array stored under the same "operation" key
                    // that type 5 uses.
                    arguments.putIntArray("operation", operands);
                }
                int containerId = questionActivity.binding.contentFrame.getId();
                // The fragment is added on top of the existing content rather than replacing it,
                // and it is put on the back stack. The close button's OperationClickListener
                // receives the same manager.
                fragmentManager.beginTransaction().add(containerId, OperationLearnFragment.class, arguments).addToBackStack(null).commit();
                questionActivity.binding.contentFrame.startAnimation(AnimationUtils.loadAnimation(questionActivity, R.anim.learn_fragment_enter));
                // The close button is shown and wired only after the fragment transaction has been
                // committed.
                questionActivity.binding.closeButton.setVisibility(View.VISIBLE);
                questionActivity.binding.closeButton.setOnClickListener(new OperationClickListener(questionActivity, fragmentManager));
                break;
            case 8:
                questionActivity = this.activity;
                if (!questionActivity.answerLocked) {
                    QuizViewModel quizViewModel4 = questionActivity.quizViewModel;
                    int numberMode = questionActivity.gameCode;
                    abstractGameScreenBinding2 = questionActivity.binding;
                    ArrayList checkedCells = questionActivity.answerIds;
                    quizViewModel4.getClass();
                    // Same flow as mode 3, but AnswerChecker decides correctness. The next number
                    // set uses the binding's startColor and is generated only while count
                    // is below maxQuestions.
                    if (AnswerChecker.isCorrect(abstractGameScreenBinding2.getRoot(), checkedCells)) {
                        quizViewModel4.setFeedback(true);
                        answerState = quizViewModel4.quizState;
                        answerState.increment();
                        quizViewModel4.pendingResult.onNext(answerState.progress());
                        if (answerState.count < quizViewModel4.maxQuestions) {
                            // The next set is built from the game code together with the screen
                            // binding's startColor.
                            quizViewModel4.generateNumberSet(numberMode, abstractGameScreenBinding2.startColor);
                        }
                    } else {
                        answerState = quizViewModel4.quizState;
                        answerState.lastResult = -2;
                        quizViewModel4.setFeedback(false);
                        // Unlike mode 3, feedback is set here before the "oops" problem is
                        // published.
                        quizViewModel4.problemLines.onNext(new String[]{"oops"});
                    }
                }
                break;
            case 9:
                questionActivity = this.activity;
                if (!questionActivity.answerLocked) {
                    // Checking and scoring for mode 9 are left entirely to checkMultiAnswer.
                    questionActivity.quizViewModel.checkMultiAnswer(questionActivity.gameCode, questionActivity.binding, questionActivity.answerIds);
                }
                break;
            case 10:
                questionActivity = this.activity;
                if (!questionActivity.answerLocked) {
                    QuizViewModel quizViewModel6 = questionActivity.quizViewModel;
                    int endlessMode = questionActivity.gameCode;
                    abstractGameScreenBinding2 = questionActivity.binding;
                    ArrayList endlessCells = questionActivity.answerIds;
                    quizViewModel6.getClass();
                    // Unlike mode 8 there is no maxQuestions check, so each correct answer
                    // increments bonusRounds and always generates the next number set.
                    if (AnswerChecker.isCorrect(abstractGameScreenBinding2.getRoot(), endlessCells)) {
                        quizViewModel6.setFeedback(true);
                        answerState = quizViewModel6.quizState;
                        answerState.increment();
                        quizViewModel6.pendingResult.onNext(answerState.progress());
                        answerState.bonusRounds++;
                        quizViewModel6.generateNumberSet(endlessMode, abstractGameScreenBinding2.startColor);
                    } else {
                        answerState = quizViewModel6.quizState;
                        answerState.lastResult = -2;
                        // A wrong answer here also publishes progress, after lastResult has been
                        // set to -2; modes 3 and 8 do not publish progress on a wrong answer.
                        quizViewModel6.pendingResult.onNext(answerState.progress());
                        quizViewModel6.problemLines.onNext(new String[]{"oops"});
                        quizViewModel6.setFeedback(false);
                    }
                }
                break;
            case 11:
                questionActivity = this.activity;
                if (questionActivity.binding.titleText != null) {
                    questionActivity.resetCellStyle(questionActivity.binding.titleText);
                }
                abstractGameScreenBinding = questionActivity.binding;
                quizFragmentBinding = (QuizFragmentBinding) abstractGameScreenBinding;
                textView = (TextView) v;
                quizFragmentBinding.titleText = textView;
                questionActivity.markSelected(textView);
                break;
            case 12:
                questionActivity = this.activity;
                if (questionActivity.binding.titleText != null) {
                    questionActivity.resetCellStyle(questionActivity.binding.titleText);
                }
                abstractGameScreenBinding = questionActivity.binding;
                quizFragmentBinding = (QuizFragmentBinding) abstractGameScreenBinding;
                textView = (TextView) v;
                quizFragmentBinding.titleText = textView;
                questionActivity.markSelected(textView);
                break;
            case 13:
                questionActivity = this.activity;
                int finishMode = QuestionActivity.defaultMode;
                // Mode 13 ends the activity with no dialog, sound or event.
                questionActivity.finish();
                break;
            default:
                questionActivity = this.activity;
                int restartMode = QuestionActivity.defaultMode;
                questionActivity.finish();
                // Relaunches the screen with the same intent right after finish, then logs event 8
                // with the quiz type. Any mode above 13, or below 0, lands here.
                questionActivity.startActivity(questionActivity.getIntent());
                Analytics.logEvent(8, "Type", questionActivity.quizType);
                break;
        }
    }
}
