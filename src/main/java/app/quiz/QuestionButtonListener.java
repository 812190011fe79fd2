package app.quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.a_2;
import androidx.fragment.app.f_2;
import androidx.fragment.app.g_2;
import androidx.fragment.app.p;
import androidx.fragment.app.u_2;

import analytics.Analytics;
import app.model.AnswerState;
import app.binding.AbstractGameScreenBinding;
import app.binding.AdditionBaseBinding;
import app.binding.QuizFragmentBinding;
import check.AnswerChecker;
import app.layout.ConstraintSetBuilder;
import text.TextBindingAdapter;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.OperationLearnFragment;
import com.brarovel.brainymath.ui.QuestionActivity;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * One click handler shared by many buttons of the question screen. The mode fixed at construction
 * picks the action. Modes 4, 5, 6, 11 and 12 act the same way, and any mode above 13 restarts the
 * screen.
 */
public final class QuestionButtonListener implements View.OnClickListener {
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
                questionActivity.resumeGame();
                TextBindingAdapter.playClick();
                break;
            case 1:
                questionActivity = this.activity;
                int exitMode = QuestionActivity.defaultMode;
                questionActivity.getClass();
                TextBindingAdapter.playClick();
                questionActivity.pauseDialog.dismiss();
                // Event parameters alternate key and value, so the array length must stay even. A
                // missing last question is sent as "unknown" instead of null.
                String[] eventParams = new String[6];
                eventParams[0] = "Type";
                eventParams[1] = questionActivity.quizType;
                eventParams[2] = "CurrentQuestionNumber";
                eventParams[3] = String.valueOf(questionActivity.currentQuestionNumber);
                eventParams[4] = "LastQuestion";
                String lastQuestion = questionActivity.lastQuestion;
                eventParams[5] = lastQuestion == null ? "unknown" : lastQuestion;
                Analytics.logEvent(6, eventParams);
                // For gameMode 17, 27 or 55 the activity is not finished. Instead, playbackDelay
                // is set to 150 first and then the auto-play switch's click handler is run twice.
                if (questionActivity.gameMode == 17 || questionActivity.gameMode == 27 || questionActivity.gameMode == 55) {
                    questionActivity.playbackDelay = 150;
                    questionActivity.controlsBinding.autoPlaySwitch.callOnClick();
                    questionActivity.controlsBinding.autoPlaySwitch.callOnClick();
                } else {
                    questionActivity.finish();
                }
                break;
            case 2:
                questionActivity = this.activity;
                int dismissMode = QuestionActivity.defaultMode;
                questionActivity.getClass();
                TextBindingAdapter.playClick();
                // Mode 2 only closes the pause dialog and does not finish the activity.
                questionActivity.pauseDialog.dismiss();
                break;
            case 3:
                questionActivity = this.activity;
                // While inputLocked is set the tap is ignored: nothing is checked, recorded or
                // generated.
                if (!questionActivity.inputLocked) {
                    QuizViewModel quizViewModel3 = questionActivity.viewModel;
                    int gameMode = questionActivity.gameMode;
                    AdditionBaseBinding additionBaseBinding = questionActivity.additionBinding;
                    ArrayList cellIds = questionActivity.answerCellIds;
                    int digitOffset = questionActivity.digitOffset;
                    quizViewModel3.getClass();
                    // The scan stops at the first failing cell. An empty answerCellIds list counts
                    // as all correct.
                    int cellIndex = 0;
                    // Every answer cell must be filled in and carry the right answer
                    while (true) {
                        if (cellIndex >= cellIds.size()) {
                            allCorrect = true;
                            break;
                        } else if (((TextView) additionBaseBinding.rootContainer.findViewById(((Integer) cellIds.get(cellIndex)).intValue())).getText().equals("▢") || (!((TextView) additionBaseBinding.rootContainer.findViewById(((Integer) cellIds.get(cellIndex)).intValue())).getText().equals("▢") && !additionBaseBinding.rootContainer.findViewById(((Integer) cellIds.get(cellIndex)).intValue()).getTag(R.id.right_answer_key).toString().equals(additionBaseBinding.rootContainer.findViewById(((Integer) cellIds.get(cellIndex)).intValue()).getTag(R.id.answer_key).toString()))) {
                            // A cell fails if it still shows the ▢ glyph, or if its answer_key tag
                            // differs from its right_answer_key tag as strings. Every filled cell
                            // must therefore carry both tags.
                            allCorrect = false;
                            break;
                        } else {
                            cellIndex++;
                        }
                    }
                    answerState = quizViewModel3.quizState;
                    // The correct answer is recorded and its snapshot published before any new
                    // puzzle is generated. A new puzzle is made only while answeredCount is below
                    // maxQuestions.
                    if (allCorrect) {
                        quizViewModel3.setFeedback(true);
                        answerState.increment();
                        quizViewModel3.pendingResult.publish(answerState.progress());
                        if (answerState.count < quizViewModel3.maxQuestions) {
                            // The tens range of gameMode picks the first argument. Below 20 uses
                            // 1, 20–29 uses 2 and 30–39 uses 3 with digitOffset; for example,
                            // gameMode 34 calls generateDigitPuzzle(3, digitOffset). Below 30 only
                            // modes 12, 16, 22 and 26 generate anything, and modes 40 and up
                            // generate nothing here.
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
                        // A wrong answer sets status -2 and publishes "oops", but unlike mode 10
                        // it publishes no snapshot.
                        answerState.lastResult = -2;
                        quizViewModel3.problemLines.publish(new String[]{"oops"});
                        quizViewModel3.setFeedback(false);
                    }
                }
                break;
            case 4:
                questionActivity = this.activity;
                // The previous selection, if any, is cleared before the tapped view takes its
                // place, so only one title text is marked at a time. gameBinding must be a
                // QuizFragmentBinding and v a TextView, or the casts throw ClassCastException.
                if (questionActivity.gameBinding.titleText != null) {
                    questionActivity.clearSelection(questionActivity.gameBinding.titleText);
                }
                abstractGameScreenBinding = questionActivity.gameBinding;
                quizFragmentBinding = (QuizFragmentBinding) abstractGameScreenBinding;
                textView = (TextView) v;
                quizFragmentBinding.titleText = textView;
                questionActivity.markSelected(textView);
                break;
            case 5:
                questionActivity = this.activity;
                // Same selection swap as mode 4.
                if (questionActivity.gameBinding.titleText != null) {
                    questionActivity.clearSelection(questionActivity.gameBinding.titleText);
                }
                abstractGameScreenBinding = questionActivity.gameBinding;
                quizFragmentBinding = (QuizFragmentBinding) abstractGameScreenBinding;
                textView = (TextView) v;
                quizFragmentBinding.titleText = textView;
                questionActivity.markSelected(textView);
                break;
            case 6:
                questionActivity = this.activity;
                // Same selection swap as mode 4.
                if (questionActivity.gameBinding.titleText != null) {
                    questionActivity.clearSelection(questionActivity.gameBinding.titleText);
                }
                abstractGameScreenBinding = questionActivity.gameBinding;
                quizFragmentBinding = (QuizFragmentBinding) abstractGameScreenBinding;
                textView = (TextView) v;
                quizFragmentBinding.titleText = textView;
                questionActivity.markSelected(textView);
                break;
            case 7:
                questionActivity = this.activity;
                Analytics.logEvent(5, "CurrentOperation", questionActivity.lastQuestion);
                questionActivity.gameBinding.contentFrame.setVisibility(0);
                questionActivity.gameBinding.divider.setVisibility(0);
                questionActivity.gameBinding.divider.setOnTouchListener(new TouchBlocker());
                ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
                constraintSetBuilder.cloneFrom(questionActivity.gameBinding.contentLayout);
                // Sides 3 and 4 get 16% and 25% of screenHeight, and sides 1 and 2 get 18% of
                // screenWidth each. For example, a 2000-pixel height gives 320 and 500, and a 1080
                // width gives 194 after truncation.
                constraintSetBuilder.setMargin(questionActivity.gameBinding.contentFrame.getId(), 3, (int) (questionActivity.screenHeight * 0.16d));
                constraintSetBuilder.setMargin(questionActivity.gameBinding.contentFrame.getId(), 4, (int) (questionActivity.screenHeight * 0.25d));
                constraintSetBuilder.setMargin(questionActivity.gameBinding.contentFrame.getId(), 1, (int) (questionActivity.screenWidth * 0.18d));
                constraintSetBuilder.setMargin(questionActivity.gameBinding.contentFrame.getId(), 2, (int) (questionActivity.screenWidth * 0.18d));
                constraintSetBuilder.applyTo(questionActivity.gameBinding.contentLayout);
                u_2 fragmentManager = ((g_2) questionActivity.s.a).Q;
                fragmentManager.getClass();
                a_2 transaction = new a_2(fragmentManager);
                Bundle arguments = new Bundle();
                arguments.putInt("type", questionActivity.learnType);
                // learnType 5 passes the button row tag as a String array. Every other type passes
                // an int pair.
                if (questionActivity.learnType == 5) {
                    arguments.putStringArray("operation", (String[]) questionActivity.gameBinding.buttonRow.getTag());
                } else {
                    int[] operands = new int[2];
                    // The tags read here must be numeric strings, or parseInt throws
                    // NumberFormatException. For learnType 4 or gameMode 36 the button row tag
                    // must be a String array of at least two entries.
                    if (questionActivity.learnType == 4 || questionActivity.gameMode == 36) {
                        operands[0] = Integer.parseInt(((String[]) questionActivity.gameBinding.buttonRow.getTag())[0]);
                        operands[1] = Integer.parseInt(((String[]) questionActivity.gameBinding.buttonRow.getTag())[1]);
                    } else {
                        operands[0] = Integer.parseInt((String) questionActivity.additionBinding.firstNumbersContainer.getTag());
                        operands[1] = Integer.parseInt((String) questionActivity.additionBinding.secondNumbersContainer.getTag());
                    }
                    arguments.putIntArray("operation", operands);
                }
                int containerId = questionActivity.gameBinding.contentFrame.getId();
                p factory = transaction.a;
                // These checks throw before anything is committed. The visibility and margin
                // changes made above stay in place when they do.
                if (factory == null) {
                    throw new IllegalStateException("Creating a Fragment requires that this FragmentTransaction was built with FragmentManager.beginTransaction()");
                }
                if (transaction.b != null) {
                    f_2 fragment = factory.a(OperationLearnFragment.class.getName());
                    u_2 fragmentOwner = ((OperationLearnFragment) fragment).C;
                    if (fragmentOwner != null) {
                        stateSaved = fragmentOwner.t || fragmentOwner.u;
                        if (stateSaved) {
                            throw new IllegalStateException("Fragment already added and state has been saved");
                        }
                    }
                    ((OperationLearnFragment) fragment).q = arguments;
                    transaction.c(containerId, fragment, null);
                    if (!transaction.j) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    transaction.i = true;
                    transaction.k = null;
                    if (transaction.t) {
                        throw new IllegalStateException("commit already called");
                    }
                    if (u_2.J(2)) {
                        Log.v("FragmentManager", "Commit: " + transaction);
                        e0.b_2 logWriter = new e0.b_2();
                        PrintWriter printWriter = new PrintWriter(logWriter);
                        transaction.d("  ", printWriter, true);
                        printWriter.close();
                    }
                    transaction.t = true;
                    transaction.u = transaction.i ? transaction.s.i.getAndIncrement() : -1;
                    transaction.s.y(transaction);
                    // The enter animation and the close button are set up only after the commit
                    // call returns. The close listener gets the same fragment manager used for the
                    // commit.
                    questionActivity.gameBinding.contentFrame.startAnimation(AnimationUtils.loadAnimation(questionActivity, R.anim.learn_fragment_enter));
                    questionActivity.gameBinding.closeButton.setVisibility(0);
                    questionActivity.gameBinding.closeButton.setOnClickListener(new OperationClickListener(questionActivity, fragmentManager));
                    break;
                } else {
                    IllegalStateException illegalStateException = new IllegalStateException("The FragmentManager must be attached to itshost to create a Fragment");
                    throw illegalStateException;
                }
            case 8:
                questionActivity = this.activity;
                if (!questionActivity.inputLocked) {
                    QuizViewModel quizViewModel4 = questionActivity.viewModel;
                    int numberMode = questionActivity.gameMode;
                    abstractGameScreenBinding2 = questionActivity.gameBinding;
                    ArrayList checkedCells = questionActivity.answerCellIds;
                    quizViewModel4.getClass();
                    // Same flow as mode 3, but AnswerChecker decides correctness. The next number
                    // set uses the binding's startColor and is generated only while answeredCount
                    // is below maxQuestions.
                    if (AnswerChecker.isCorrect(abstractGameScreenBinding2.getRoot(), checkedCells)) {
                        quizViewModel4.setFeedback(true);
                        answerState = quizViewModel4.quizState;
                        answerState.increment();
                        quizViewModel4.pendingResult.publish(answerState.progress());
                        if (answerState.count < quizViewModel4.maxQuestions) {
                            quizViewModel4.generateNumberSet(numberMode, abstractGameScreenBinding2.startColor);
                        }
                    } else {
                        answerState = quizViewModel4.quizState;
                        answerState.lastResult = -2;
                        quizViewModel4.setFeedback(false);
                        quizViewModel4.problemLines.publish(new String[]{"oops"});
                    }
                }
                break;
            case 9:
                questionActivity = this.activity;
                if (!questionActivity.inputLocked) {
                    // Checking and scoring for mode 9 are left entirely to checkSequence.
                    questionActivity.viewModel.checkSequence(questionActivity.gameMode, questionActivity.gameBinding, questionActivity.answerCellIds);
                }
                break;
            case 10:
                questionActivity = this.activity;
                if (!questionActivity.inputLocked) {
                    QuizViewModel quizViewModel6 = questionActivity.viewModel;
                    int endlessMode = questionActivity.gameMode;
                    abstractGameScreenBinding2 = questionActivity.gameBinding;
                    ArrayList endlessCells = questionActivity.answerCellIds;
                    quizViewModel6.getClass();
                    if (AnswerChecker.isCorrect(abstractGameScreenBinding2.getRoot(), endlessCells)) {
                        quizViewModel6.setFeedback(true);
                        answerState = quizViewModel6.quizState;
                        answerState.increment();
                        quizViewModel6.pendingResult.publish(answerState.progress());
                        // There is no maxQuestions limit here. Each correct answer adds a bonus
                        // round and always generates another set.
                        answerState.bonusRounds++;
                        quizViewModel6.generateNumberSet(endlessMode, abstractGameScreenBinding2.startColor);
                    } else {
                        answerState = quizViewModel6.quizState;
                        answerState.lastResult = -2;
                        // Unlike modes 3 and 8, a wrong answer here also publishes a snapshot.
                        quizViewModel6.pendingResult.publish(answerState.progress());
                        quizViewModel6.problemLines.publish(new String[]{"oops"});
                        quizViewModel6.setFeedback(false);
                    }
                }
                break;
            case 11:
                questionActivity = this.activity;
                if (questionActivity.gameBinding.titleText != null) {
                    questionActivity.clearSelection(questionActivity.gameBinding.titleText);
                }
                abstractGameScreenBinding = questionActivity.gameBinding;
                quizFragmentBinding = (QuizFragmentBinding) abstractGameScreenBinding;
                textView = (TextView) v;
                quizFragmentBinding.titleText = textView;
                questionActivity.markSelected(textView);
                break;
            case 12:
                questionActivity = this.activity;
                if (questionActivity.gameBinding.titleText != null) {
                    questionActivity.clearSelection(questionActivity.gameBinding.titleText);
                }
                abstractGameScreenBinding = questionActivity.gameBinding;
                quizFragmentBinding = (QuizFragmentBinding) abstractGameScreenBinding;
                textView = (TextView) v;
                quizFragmentBinding.titleText = textView;
                questionActivity.markSelected(textView);
                break;
            case 13:
                questionActivity = this.activity;
                int finishMode = QuestionActivity.defaultMode;
                questionActivity.finish();
                break;
            default:
                questionActivity = this.activity;
                int restartMode = QuestionActivity.defaultMode;
                // finish() does not return early, so the same intent is still started and the
                // restart event is logged afterwards.
                questionActivity.finish();
                questionActivity.startActivity(questionActivity.getIntent());
                Analytics.logEvent(8, "Type", questionActivity.quizType);
                break;
        }
    }
}
