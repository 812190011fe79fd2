/*
 * Generates arithmetic exercises for a game screen, checks the player's answers and publishes
 * everything on RxJava BehaviorSubjects. The generators build true/false statements,
 * multiple-choice sets, column addition and subtraction layouts with carry and borrow rows,
 * long-multiplication layouts, number chains and equations with a hidden operator. Each generator
 * creates, on first use, the subjects that it and its matching check method write. On a correct
 * answer a check method increments quizState, pushes quizState.progress() to pendingResult and,
 * while count is below maxQuestions, calls a generator for the next question; on a wrong answer it
 * stores −2 in lastResult and reports through statusValue, feedbackValue or problemLines.
 * pendingResult is never created here, so it must be assigned, and a generator must have run,
 * before the first answer is checked.
 */
package app.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.AbstractGameScreenBinding;
import check.AnswerChecker;
import data.LevelTracker;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import app.math.ArithmeticUtil;
import app.model.AnswerChoices;
import app.model.AnswerState;
import app.model.TrueFalseStatement;
import app.util.JoinsAndRandom;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds the values the game screen observes. Each generator creates the subjects it writes on
 * first use. quizState counts correct answers; once count reaches maxQuestions no new question is
 * generated.
 */
public final class QuizViewModel extends ViewModel {
    /**
     * AnswerChoices sets, created lazily by generateChoices, generateChoiceSet,
     * generateMultiplication and the 54 branch of generateEquationBlank.
     */
    public BehaviorSubject<Object> answerChoices;
    /**
     * Boolean results of checkMultiAnswer, created by the generators that publish on problemLines,
     * so setFeedback works only after one of them has run.
     */
    public BehaviorSubject<Object> feedbackValue;
    /**
     * String arrays for the grid, digit, number-set and hidden-operator puzzles; a wrong
     * checkMultiAnswer also pushes a one-element array here.
     */
    public BehaviorSubject<Object> problemLines;
    /**
     * The only field set in the constructor; it holds count, lastResult and progress() for the
     * whole quiz and is never replaced.
     */
    public final AnswerState quizState;

    /**
     * Receives quizState.progress() after each correct answer and when a subtraction chain reaches
     * 0; this class never creates it.
     */
    public BehaviorSubject<Object> pendingResult;
    /**
     * Integers from setStatus: 10 for a correct true/false answer, 0 for a correct string or list
     * answer, otherwise the tapped button or option.
     */
    public BehaviorSubject<Object> statusValue;
    /**
     * Created only by generateChoiceSet and only read here; startTimer multiplies its current
     * value by 41 to size the next countdown.
     */
    public BehaviorSubject<Object> timeLeft;

    /**
     * Upper bound on quizState.count; once count reaches it, the check methods stop generating
     * questions.
     */
    public int maxQuestions;
    /**
     * The countdown most recently started by startTimer; it is cancelled before a replacement is
     * made and again in onCleared.
     */
    public ProgressCountdownTimer timer;

    /**
     * TrueFalseStatement values published by generateArithmeticQuestion.
     */
    public BehaviorSubject<Object> questionLines;

    public QuizViewModel() {
        super();
        quizState = new AnswerState();
    }

    /**
     * Correct when the player's boolean matches the statement's truth flag. A correct answer
     * advances progress and, while under maxQuestions, generates another one for operation. A
     * wrong answer reports the tapped button and stores −2.
     */
    public final void checkTrueFalseAnswer(int operation, int button, boolean statementTrue, boolean answeredTrue) {
        // Correct means the two flags agree, so a false statement answered "false" counts as
        // solved.
        boolean solved = false;
        if (statementTrue == answeredTrue) {
            solved = true;
        }
        AnswerState quizState = this.quizState;
        if (solved) {
            // statusValue exists because generateArithmeticQuestion created it together with
            // questionLines.
            setStatus(10);
            // Incrementing before publishing makes the pushed progress include this answer; with
            // maxQuestions 10, the tenth correct answer pushes count 10 and no new question
            // follows.
            quizState.increment();
            pendingResult.onNext(quizState.progress());
            if (quizState.count < maxQuestions) {
                generateArithmeticQuestion(operation);
                return;
            }
            return;
        }

        // The tapped button goes out as the status, and quizState keeps its count.
        setStatus(button);
        quizState.lastResult = -2;
    }

    /**
     * Type 53 rebuilds the equation from the visible TextViews in buttonRow and compares its
     * evaluation with the number after '='. Every other type is checked by isCorrect.
     */
    public final void checkMultiAnswer(int typeCode, AbstractGameScreenBinding session, ArrayList<Integer> selected) {
        // feedbackValue must already exist, which holds once a problemLines generator such as
        // generateEquationBlank(53) has run.
        boolean correct;
        if (typeCode == 53) {
            // Tokens left of '=' are collected; the number right of '=' is the entered result
            ArrayList<String> filledTokens = new ArrayList<>();
            boolean missingAnswer = false;
            int enteredResult = 0;
            int i = 0;
            // The last child never starts a token, so the lookahead at i + 1 stays inside the row.
            while (i < session.buttonRow.getChildCount() - 1) {
                ViewGroup bar = session.buttonRow;
                // Invisible children add no token and are passed over.
                if (bar.getChildAt(i).getVisibility() == View.VISIBLE) {
                    // Blank placeholder — answer is incomplete
                    if (((TextView) bar.getChildAt(i)).getText().equals("▢")) {
                        missingAnswer = true;
                        break;
                    }
                    String tok;
                    // A token starting with a digit may continue into the next views: children
                    // "1", "2", "+" give the single token "12", and i ends on the last digit view.
                    if (Character.isDigit(((TextView) bar.getChildAt(i)).getText().charAt(0))) {
                        if (Character.isDigit(((TextView) bar.getChildAt(i + 1)).getText().charAt(0))) {
                            // Multi-digit number split across consecutive TextViews
                            StringBuilder sb = new StringBuilder();
                            sb.append(((TextView) bar.getChildAt(i)).getText());
                            while (Character.isDigit(((TextView) bar.getChildAt(i + 1)).getText().charAt(0))) {
                                sb.append(((TextView) bar.getChildAt(i + 1)).getText());
                                ++i;
                            }
                            tok = sb.toString();
                        } else {
                            tok = ((TextView) bar.getChildAt(i)).getText().toString();
                        }
                    } else if (((TextView) bar.getChildAt(i)).getText().charAt(0) == '=') {
                        int j = i + 1;
                        // A placeholder directly after '=' means no result was entered.
                        if (((TextView) bar.getChildAt(j)).getText().equals("▢")) {
                            missingAnswer = true;
                            break;
                        }
                        // Collect the digits of the entered result, skipping views that are not visible
                        StringBuilder sb2 = new StringBuilder();
                        boolean parsed = false;
                        // Appends the current view's text, then moves j past invisible digit
                        // views. The number ends at the row's end or at the first following view,
                        // visible or not, whose text does not start with a digit, a placeholder
                        // included. With "=", "1", "5" at the end of the row, enteredResult
                        // becomes 15.
                        do {
                            sb2.append(((TextView) bar.getChildAt(j)).getText());
                            do {
                                ++j;
                                // End of row or a non-numeric token ends the result
                                if (j >= bar.getChildCount()
                                        || !Character.isDigit(((TextView) bar.getChildAt(j)).getText().charAt(0))) {
                                    enteredResult = Integer.parseInt(sb2.toString());
                                    parsed = true;
                                    break;
                                }
                            } while (bar.getChildAt(j).getVisibility() != View.VISIBLE);
                        } while (!parsed && !((TextView) bar.getChildAt(j)).getText().equals("▢"));
                        if (!parsed) {
                            missingAnswer = true;
                        }
                        // Nothing right of the result is collected, so the loop stops here whether
                        // or not parsing succeeded.
                        break;
                    } else {
                        // Single-character operator
                        tok = ((TextView) bar.getChildAt(i)).getText().toString();
                    }
                    filledTokens.add(tok);
                }
                ++i;
            }

            // Evaluate the filled-in expression and compare it to the entered result
            correct = !missingAnswer && AnswerChecker.evaluate(filledTokens) == enteredResult;
        } else {
            // Every other type code hands the whole screen root and the player's selected indices
            // to AnswerChecker.
            correct = AnswerChecker.isCorrect(session.getRoot(), selected);
        }

        AnswerState quizState = this.quizState;
        if (correct) {
            setFeedback(true);
            quizState.increment();
            pendingResult.onNext(quizState.progress());

            // The last counted answer publishes progress but generates nothing further.
            if (quizState.count >= maxQuestions) return;

            // The same code is passed on, so generateEquationBlank publishes nothing for codes
            // other than 53 and 54.
            generateEquationBlank(typeCode);
        } else {
            quizState.lastResult = -2;
            // The placeholder message is published before the false feedback, so observers of
            // problemLines update first.
            problemLines.onNext(new String[]{"oops"});
            setFeedback(false);
        }
    }

    /**
     * Checks a chosen option string; n2 selects the generator for the next question and whether a
     * wrong answer shortens the countdown.
     */
    public final void checkStringAnswer(int option, String chosen, String answer, int n2) {
        if (chosen.equals(answer)) {
            // statusValue was created by whichever multiple-choice generator produced the question
            // being answered.
            setStatus(0);
            quizState.increment();
            pendingResult.onNext(quizState.progress());
            
            int n3 = quizState.count;
            if (n3 >= maxQuestions) return;
            
            // Codes ending in 5 go to generateChoiceSet, which restarts the timer; codes ending in
            // 3 go to generateChoices(n, 0), those ending in 8 or 4 to generateChoices(n, 1), and
            // 54 to the equation generator. The tens digit gives the operation: 28 calls
            // generateChoices(2, 1). An unlisted code publishes nothing new.
            if (n2 == 15) {
                generateChoiceSet(1);
            } else if (n2 == 13) {
                generateChoices(1, 0);
            } else if (n2 == 18) {
                generateChoices(1, 1);
            } else if (n2 == 25) {
                generateChoiceSet(2);
            } else if (n2 == 23) {
                generateChoices(2, 0);
            } else if (n2 == 28) {
                generateChoices(2, 1);
            } else if (n2 == 33) {
                generateChoices(3, 0);
            } else if (n2 == 34) {
                generateChoices(3, 1);
            } else if (n2 == 35) {
                generateChoiceSet(3);
            } else if (n2 == 43) {
                generateChoices(4, 0);
            } else if (n2 == 44) {
                generateChoices(4, 1);
            } else if (n2 == 45) {
                generateChoiceSet(4);
            } else if (n2 == 54) {
                generateEquationBlank(54);
            }
            return;
        }
        
        setStatus(option);
        quizState.lastResult = -2;
        // Only timed codes lose time: n2 35 gives 35 % 10 == 5, so startTimer(-3000) is called,
        // while 33 leaves the timer untouched.
        if ((n2 % 10) == 5) {
            startTimer(-3000);
        }
    }

    /**
     * Like checkStringAnswer, but the next question is always drawn from tables, which
     * generateMultiplication shrinks as pairs are used.
     */
    public final void checkListAnswer(int option, String chosen, String answer, int gameCode, ArrayList<List<Integer>> tables) {
        if (chosen.equals(answer)) {
            setStatus(0);
            quizState.increment();
            pendingResult.onNext(quizState.progress());
            
            int n3 = quizState.count;
            if (n3 >= maxQuestions) return;
            
            // The caller's tables list is passed through and mutated, so questions already asked
            // are not repeated.
            generateMultiplication(tables);
        } else {
            setStatus(option);
            quizState.lastResult = -2;
            
            // Only timed game codes, those ending in 5, pay the −3000 penalty.
            if ((gameCode % 10) == 5) {
                startTimer(-3000);
            }
        }
    }

    /**
     * Codes 1 to 4 pick addition, subtraction, multiplication or division; any other code returns
     * before publishing anything.
     */
    public final void generateArithmeticQuestion(int n) {
        if (questionLines == null) {
            questionLines = BehaviorSubject.create();
        }
        if (statusValue == null) {
            statusValue = BehaviorSubject.create();
        }

        // Both locals are final, so every branch that reaches the publish must assign them.
        final BehaviorSubject<Object> questionValue;
        final TrueFalseStatement<String> questionHolder;

        // Each branch draws a triple res of left operand, right operand and true result, then a
        // coin flip decides whether the statement shows AnswerChecker.wrongAnswer(res[2]) with
        // flag false or res[2] itself with flag true.
        if (n == 1) {
            questionValue = questionLines;
            int x = AnswerChecker.difficultyBound(1, 6, 100);
            final int[] res = AnswerChecker.randomAddition(x);
            if (!AnswerChecker.random().nextBoolean()) {
                questionHolder = new TrueFalseStatement<>(res[0] + " + " + res[1] + " = " + AnswerChecker.wrongAnswer(res[2]) + " ?", false);
            } else {
                questionHolder = new TrueFalseStatement<>(JoinsAndRandom.join(new StringBuilder("").append(res[0]).append(" + ")
                        .append(res[1]).append(" = "), res[2], " ?"), true);
            }
        } else if (n == 2) {
            questionValue = questionLines;
            int x = AnswerChecker.difficultyBound(2, 25, 100);
            final int[] res = AnswerChecker.randomSubtraction(x);
            if (!AnswerChecker.random().nextBoolean()) {
                questionHolder = new TrueFalseStatement<>(res[0] + " - " + res[1] + " = " + AnswerChecker.wrongAnswer(res[2]) + " ?", false);
            } else {
                questionHolder = new TrueFalseStatement<>(JoinsAndRandom.join(new StringBuilder("").append(res[0]).append(" - ")
                        .append(res[1]).append(" = "), res[2], " ?"), true);
            }
        } else if (n == 3) {
            questionValue = questionLines;
            int x = AnswerChecker.difficultyBound(3, 6, 25);
            final int[] res = ArithmeticUtil.randomMultiplication(x);
            if (!AnswerChecker.random().nextBoolean()) {
                questionHolder = new TrueFalseStatement<>(res[0] + " × " + res[1] + " = " + AnswerChecker.wrongAnswer(res[2]) + " ?", false);
            } else {
                questionHolder = new TrueFalseStatement<>(JoinsAndRandom.join(new StringBuilder("").append(res[0]).append(" × ")
                        .append(res[1]).append(" = "), res[2], " ?"), true);
            }
        } else if (n == 4) {
            questionValue = questionLines;
            int x = AnswerChecker.difficultyBound(4, 5, 30);
            final int[] res = ArithmeticUtil.randomDivision(x);
            if (!AnswerChecker.random().nextBoolean()) {
                questionHolder = new TrueFalseStatement<>(res[0] + " ÷ " + res[1] + " = " + AnswerChecker.wrongAnswer(res[2]) + " ?", false);
            } else {
                questionHolder = new TrueFalseStatement<>(JoinsAndRandom.join(new StringBuilder("").append(res[0]).append(" ÷ ")
                        .append(res[1]).append(" = "), res[2], " ?"), true);
            }
        } else {
            return;
        }
        questionValue.onNext(questionHolder);
    }

    /**
     * n picks the operation from 1 to 4 and n2 chooses a single operation (0) or a four-term chain
     * (1); the independent ifs match one pair at most, and any other pair publishes nothing.
     */
    public final void generateChoices(int n, int n2) {
        if (answerChoices == null) {
            answerChoices = BehaviorSubject.create();
        }
        if (statusValue == null) {
            statusValue = BehaviorSubject.create();
        }
        AnswerChoices set = null;
        if (n == 1 && n2 == 0) {
            answerChoices.onNext(AnswerChecker.additionChoices());
        }
        // Four addends, each in [0, bound), are summed into arr[4]: 12, 5, 30 and 7 display "12 +
        // 5 + 30 + 7 = ▢" with answer 54.
        if (n == 1 && n2 == 1) {
            int maxResult = 0;
            int[] arr = new int[5];
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                arr[i] = AnswerChecker.random().nextInt(AnswerChecker.difficultyBound(1, 6, 100));
                arr[4] += arr[i];
                if (i == 0) {
                    sb.append(arr[i]);
                } else {
                    sb.append(" + ").append(arr[i]);
                }
            }
            String correctOpt = "" + arr[4];
            maxResult = arr[4];
            ArrayList<String> opts = new ArrayList<>();
            opts.add(correctOpt);
            // wrongAnswer is redrawn until its string is not already listed, so the final four
            // options are distinct and include the answer once.
            for (int k = 0; k < 3; k++) {
                while (opts.contains(correctOpt)) {
                    correctOpt = "" + AnswerChecker.wrongAnswer(maxResult);
                }
                opts.add(correctOpt);
            }
            Collections.shuffle(opts);
            String q = sb.append(" = ▢").toString();
            set = new AnswerChoices(q, opts, "" + maxResult);
            answerChoices.onNext(set);
        }
        if (n == 2 && n2 == 0) {
            answerChoices.onNext(AnswerChecker.subtractionChoices());
        }
        if (n == 2 && n2 == 1) {
            // Subtracts three random parts from a start value, leaving a remainder of at least 1
            // as the answer.
            StringBuilder sb = new StringBuilder();
            int valA = AnswerChecker.difficultyBound(2, 35, 100);
            final int valB1 = valA;
            ArrayList<Integer> parts = new ArrayList<Integer>();
            int remaining = valB1;
            // The ratio caps each part below the current remainder; a start of 81 gives 81^0.25 =
            // 3 and ratio 2/3.
            double ratio = 1.0 - 1.0 / Math.pow((double)valB1, 0.25);
            sb.append(valB1);
            for (int i = 1; i < 4; i++) {
                // The part is drawn from 1 to floor(remaining × ratio), and nextInt needs that
                // bound to be at least 1. From 81: part ≤ 54, say 30, leaves 51; part ≤ 34, say
                // 20, leaves 31; part ≤ 20, say 10, leaves 21.
                int part = AnswerChecker.random().nextInt((int)((double)remaining * ratio)) + 1;
                parts.add(part);
                remaining -= parts.get(i - 1);
            }
            // Only the three subtrahends are shuffled; the start is then put at index 0 and the
            // remainder at index 4, which is the answer, because subtraction order does not change
            // the result.
            Collections.shuffle(parts);
            parts.add(0, valB1);
            parts.add(remaining);
            for (int i = 1; i < 4; i++) {
                sb.append(" - ").append(parts.get(i));
            }
            int correctVal = parts.get(4);
            String correctOpt = "" + correctVal;
            ArrayList<String> opts = new ArrayList<>();
            opts.add(correctOpt);
            for (int i = 0; i < 3; i++) {
                while (opts.contains(correctOpt)) {
                    correctOpt = "" + AnswerChecker.wrongAnswer(parts.get(4));
                }
                opts.add(correctOpt);
            }
            Collections.shuffle(opts);
            String q = sb.append(" = ▢").toString();
            set = new AnswerChoices(q, opts, "" + parts.get(4));
            answerChoices.onNext(set);
        }
        // Multiplication and division, single or chained, come from ArithmeticUtil ready-made.
        if (n == 3 && n2 == 0) {
            answerChoices.onNext(ArithmeticUtil.multiplicationChoices());
        }
        if (n == 3 && n2 == 1) {
            set = ArithmeticUtil.multiplicationChainChoices();
            answerChoices.onNext(set);
        }
        if (n == 4 && n2 == 0) {
            answerChoices.onNext(ArithmeticUtil.divisionChoices());
        }
        if (n == 4 && n2 == 1) {
            set = ArithmeticUtil.divisionChainChoices();
            answerChoices.onNext(set);
        }
    }

    /**
     * Builds a column-addition (1) or column-subtraction (2) layout with one hidden digit per
     * column; every row string is reversed so index 0 is the ones column.
     */
    public final void generateGridPuzzle(int n) {
        if (problemLines == null) {
            problemLines = BehaviorSubject.create();
        }
        if (feedbackValue == null) {
            feedbackValue = BehaviorSubject.create();
        }
        if (n == 1) {
            int digitCount;
            BehaviorSubject<Object> linesHolder = problemLines;
            int n2 = AnswerChecker.difficultyBound(1, 16, 10000);
            int[] indexes = AnswerChecker.randomAddition(n2);
            StringBuilder[] sb3 = new StringBuilder[4];
            sb3[0] = new StringBuilder("" + indexes[0]).reverse();
            sb3[1] = new StringBuilder("" + indexes[1]).reverse();
            sb3[2] = new StringBuilder("" + indexes[2]).reverse();
            // The carry row comes from AnswerChecker.addCarries over the reversed addends and sum.
            sb3[3] = AnswerChecker.addCarries(sb3[0], sb3[1], sb3[2]);
            String[] strings = new String[4];
            // new String copies each builder, so the unmasked answers survive the setCharAt
            // masking that follows.
            strings[0] = new String(sb3[3]);
            strings[1] = new String(sb3[0]);
            strings[2] = new String(sb3[1]);
            strings[3] = new String(sb3[2]);
            // For every column the list records how many of the three number rows reach it: 3
            // where both addends and the sum do, 2 where only the longer addend and the sum do, 1
            // where only the sum does. For 7 + 48 = 55 that is [3, 2].
            int n3 = sb3[1].length() - sb3[0].length();
            ArrayList<Integer> arraylist = new ArrayList<Integer>();
            if (n3 > 0) {
                digitCount = sb3[2].length() - sb3[1].length();
                for (int i = 0; i < sb3[0].length(); ++i) {
                    arraylist.add(3);
                }
            } else {
                digitCount = sb3[2].length() - sb3[0].length();
                for (int i = 0; i < sb3[1].length(); ++i) {
                    arraylist.add(3);
                }
            }
            if (n3 != 0) {
                for (int i = 0; i < Math.abs(n3); ++i) {
                    arraylist.add(2);
                }
            }
            if (digitCount > 0) {
                for (int i = 0; i < digitCount; ++i) {
                    arraylist.add(1);
                }
            }
            int[] nArray = new int[arraylist.size()];
            for (int i = 0; i < arraylist.size(); ++i) {
                // Each draw is in [0, count), choosing which of the rows present in that column
                // gets hidden.
                nArray[i] = AnswerChecker.random().nextInt(arraylist.get(i));
            }
            // j counts only the rows long enough to have column i, so exactly one of them is
            // replaced by '▢' in each column.
            for (int i = 0; i < nArray.length; ++i) {
                int j = 0;
                for (int k = 0; k < 3; ++k) {
                    if (sb3[k].length() >= i + 1) {
                        if (nArray[i] == j) {
                            sb3[k].setCharAt(i, '▢');
                        }
                        ++j;
                    }
                }
            }
            // Each '1' character in the carry row is also hidden.
            for (int i = 0; i < sb3[3].length(); ++i) {
                if (sb3[3].charAt(i) != '1') continue;
                sb3[3].setCharAt(i, '▢');
            }
            // Four unmasked answers in the order carry, first addend, second addend, sum, followed
            // by the masked rows in the same order.
            linesHolder.onNext(new String[]{strings[0], strings[1], strings[2], strings[3], 
                    sb3[3].toString(), sb3[0].toString(), sb3[1].toString(), sb3[2].toString()});
        } else if (n == 2) {
            BehaviorSubject<Object> linesHolder = problemLines;
            int n5 = AnswerChecker.difficultyBound(2, 25, 10000);
            int[] indexes = AnswerChecker.randomSubtraction(n5);
            StringBuilder[] sb5 = new StringBuilder[5];
            sb5[0] = new StringBuilder("" + indexes[0]).reverse();
            sb5[1] = new StringBuilder("" + indexes[1]).reverse();
            sb5[2] = new StringBuilder("" + indexes[2]).reverse();
            // The reversed difference is padded with trailing zeros to the minuend's length: 105 −
            // 98 = 7 gives "501", "89" and "700".
            int lengthDiff = sb5[0].length() - sb5[2].length();
            int k = 0;
            while (k < lengthDiff) {
                sb5[2].append("0");
                ++k;
            }
            String[] strings = new String[5];
            // The two rows from AnswerChecker.subtractBorrows are kept unmasked in strings before
            // their digits are hidden.
            StringBuilder[] sb6 = AnswerChecker.subtractBorrows(sb5[0], sb5[1], sb5[2]);
            sb5[3] = sb6[0];
            sb5[4] = sb6[1];
            strings[0] = new String(sb5[4]);
            strings[1] = new String(sb6[0]);
            strings[2] = new String(sb5[0]);
            strings[3] = new String(sb5[1]);
            strings[4] = new String(sb5[2]);
            // n6 is the longer and n7 the shorter of the subtrahend and difference lengths;
            // columns both reach get count 2, the rest count 1.
            int n6 = sb5[2].length() > sb5[1].length() ? sb5[2].length() : sb5[1].length();
            int n7 = sb5[2].length() > sb5[1].length() ? sb5[1].length() : sb5[2].length();
            ArrayList<Integer> arraylist = new ArrayList<Integer>();
            int l = 0;
            while (l < n7) {
                arraylist.add(2);
                ++l;
            }
            l = 0;
            while (l < n6 - n7) {
                arraylist.add(1);
                ++l;
            }
            int[] nArray = new int[arraylist.size()];
            for (l = 0; l < arraylist.size(); ++l) {
                // Draws lie in [1, count], so the minuend, which is always the row counted as 0,
                // is never hidden.
                nArray[l] = (int)(Math.random() * (double)arraylist.get(l)) + 1;
            }
            for (l = 0; l < nArray.length; ++l) {
                k = 0;
                // n7 is reused as the row index once the counts are built.
                for (n7 = 0; n7 < 3; ++n7) {
                    if (sb5[n7].length() >= l + 1) {
                        if (nArray[l] == k) {
                            sb5[n7].setCharAt(l, '▢');
                        }
                        ++k;
                    }
                }
            }
            // Every digit in both rows from subtractBorrows becomes a placeholder, while other
            // characters stay as they are.
            for (l = 0; l < sb5[3].length(); ++l) {
                if (!Character.isDigit(sb5[3].charAt(l))) continue;
                sb5[3].setCharAt(l, '▢');
            }
            for (l = 0; l < sb5[4].length(); ++l) {
                if (!Character.isDigit(sb5[4].charAt(l))) continue;
                sb5[4].setCharAt(l, '▢');
            }
            // Five unmasked rows, then the same five rows masked, in matching order.
            linesHolder.onNext(new String[]{strings[0], strings[1], strings[2], strings[3], strings[4], 
                    sb5[4].toString(), sb5[3].toString(), sb5[0].toString(), sb5[1].toString(), sb5[2].toString()});
        } else {
            return;
        }
    }

    /**
     * n picks column addition (1), column subtraction (2) or long multiplication (3); unlike
     * generateGridPuzzle, the whole result row is hidden.
     */
    public final void generateDigitPuzzle(int n, int n2) {
        if (problemLines == null) {
            problemLines = BehaviorSubject.create();
        }
        if (feedbackValue == null) {
            feedbackValue = BehaviorSubject.create();
        }
        if (n == 1) {
            BehaviorSubject<Object> linesHolder = problemLines;
            // maxLen is 4 and minLen is 2, giving a range of 3 lengths and 11 difficulty steps per
            // length.
            int maxLen = (int)Math.log10(10000.0);
            int minLen = (int)Math.ceil(Math.log10(16.0));
            int range = maxLen - minLen + 1;
            // The tracked value plus 3 selects the length and the position within it. Value 0
            // gives 3: step 3, length 2, start (int)(3/11 × 90) + 10 = 34. Value 20 gives 23: step
            // 1, length 4, start 818 + 1000 = 1818.
            int difficultyIn33 = LevelTracker.getLevel(1) + 3;
            int startNumDigits = 33 / range;
            int startNum = difficultyIn33 % startNumDigits;
            int targetLen = minLen + (difficultyIn33 / startNumDigits);
            int lowerBound = (int)Math.pow(10, targetLen - 1);
            int startValue = (int)((double)startNum * 1.0 / (double)startNumDigits * (double)((int)Math.pow(10, targetLen) - lowerBound)) + lowerBound;
            int[] nums = AnswerChecker.randomAddition(startValue);
            StringBuilder[] sb7 = new StringBuilder[4];
            sb7[0] = new StringBuilder("" + nums[0]).reverse();
            sb7[1] = new StringBuilder("" + nums[1]).reverse();
            sb7[2] = new StringBuilder("" + nums[2]).reverse();
            sb7[3] = AnswerChecker.addCarries(sb7[0], sb7[1], sb7[2]);
            String[] strings = new String[4];
            strings[0] = new String(sb7[3]);
            strings[1] = new String(sb7[2]);
            // The whole sum is hidden, leaving both addends visible.
            for (int i = 0; i < sb7[2].length(); ++i) {
                sb7[2].setCharAt(i, '▢');
            }
            for (int i = 0; i < sb7[3].length(); ++i) {
                if (sb7[3].charAt(i) != '1') continue;
                sb7[3].setCharAt(i, '▢');
            }
            // Answers in the order carry, first addend, second addend, sum, then masked carry,
            // both addends and the masked sum.
            linesHolder.onNext(new String[]{strings[0], sb7[0].toString(), sb7[1].toString(), 
                    strings[1], sb7[3].toString(), 
                    sb7[0].toString(), sb7[1].toString(), sb7[2].toString()});
        } else if (n == 2) {
            BehaviorSubject<Object> linesHolder = problemLines;
            int n8 = AnswerChecker.difficultyBound(2, 25, 10000);
            int[] indexes = AnswerChecker.randomSubtraction(n8);
            StringBuilder[] sb9 = new StringBuilder[5];
            sb9[0] = new StringBuilder("" + indexes[0]).reverse();
            sb9[1] = new StringBuilder("" + indexes[1]).reverse();
            sb9[2] = new StringBuilder("" + indexes[2]).reverse();
            int n9 = sb9[0].length() - sb9[2].length();
            int k = 0;
            while (k < n9) {
                sb9[2].append("0");
                ++k;
            }
            String[] strings = new String[5];
            StringBuilder[] sb10 = AnswerChecker.subtractBorrows(sb9[0], sb9[1], sb9[2]);
            sb9[3] = sb10[0];
            sb9[4] = sb10[1];
            strings[0] = new String(sb9[4]);
            strings[1] = new String(sb10[0]);
            strings[2] = new String(sb9[0]);
            strings[3] = new String(sb9[1]);
            strings[4] = new String(sb9[2]);
            k = 0;
            // The whole difference, padded zeros included, becomes placeholders.
            while (k < sb9[2].length()) {
                sb9[2].setCharAt(k, '▢');
                ++k;
            }
            for (k = 0; k < sb9[3].length(); ++k) {
                if (!Character.isDigit(sb9[3].charAt(k))) continue;
                sb9[3].setCharAt(k, '▢');
            }
            for (k = 0; k < sb9[4].length(); ++k) {
                if (!Character.isDigit(sb9[4].charAt(k))) continue;
                sb9[4].setCharAt(k, '▢');
            }
            linesHolder.onNext(new String[]{strings[0], strings[1], strings[2], strings[3], strings[4], 
                    sb9[4].toString(), sb9[3].toString(), sb9[0].toString(), sb9[1].toString(), sb9[2].toString()});
        } else if (n == 3) {
            String[] parts;
            // Digit counts of the multiplicand and the multiplier
            int digitsA;
            int digitsB;
            // n2 from 0 to 4 fixes the multiplicand and multiplier digit counts, from 2×1 up to
            // 3×3; other values draw them through JoinsAndRandom.randomInt.
            if (n2 == 0) {
                digitsB = 1;
                digitsA = 2;
            } else if (n2 == 1) {
                digitsB = 2;
                digitsA = 2;
            } else if (n2 == 2) {
                digitsB = 1;
                digitsA = 3;
            } else if (n2 == 3) {
                digitsB = 2;
                digitsA = 3;
            } else if (n2 == 4) {
                digitsB = 3;
                digitsA = 3;
            } else {
                digitsA = JoinsAndRandom.randomInt(2, 2);
                digitsB = JoinsAndRandom.randomInt(digitsA, 1);
            }
            BehaviorSubject<Object> linesHolder = problemLines;
            int high = (int)Math.pow(10, digitsA);
            int low = high / 10;
            // Uniform over numbers with exactly digitsA digits: for 2 digits nextInt(90) + 10
            // gives 10 to 99.
            int multiplicand = AnswerChecker.random().nextInt(high - low) + low;
            int highB = (int)Math.pow(10, digitsB);
            int lowB = highB / 10;
            int multiplier = AnswerChecker.random().nextInt(highB - lowB) + lowB;
            int answer = multiplicand * multiplier;
            // Digits of the multiplier: 47 gives b1 = 7 and b2 = 4, and b3 = 0 because it keeps
            // only hundreds and above.
            int b1 = multiplier % 10;
            int b2 = ((multiplier - b1) / 10) % 10;
            int b3 = (multiplier - multiplier % 100) / 100;
            // The rows are published unmasked, each carry row sitting above the multiplicand with
            // the highest multiplier digit's carries at index 0. Every branch after the first adds
            // one shifted partial product per multiplier digit before the final product.
            if (digitsB == 1) {
                parts = new String[4];
                parts[1] = String.valueOf(multiplicand);
                parts[2] = String.valueOf(multiplier);
                parts[0] = ArithmeticUtil.multiplicationCarries(parts[1], multiplier);
                parts[3] = String.valueOf(answer);
            } else if (digitsB == 2) {
                parts = new String[7];
                parts[2] = String.valueOf(multiplicand);
                parts[3] = String.valueOf(multiplier);
                parts[0] = ArithmeticUtil.multiplicationCarries(parts[2], b2);
                parts[1] = ArithmeticUtil.multiplicationCarries(parts[2], b1);
                parts[4] = ArithmeticUtil.shiftedPartialProduct(multiplicand, parts[2].length(), Character.getNumericValue(parts[3].charAt(1)), 0);
                parts[5] = ArithmeticUtil.shiftedPartialProduct(multiplicand, parts[2].length(), Character.getNumericValue(parts[3].charAt(0)) * 10, 1);
                parts[6] = String.valueOf(answer);
            } else {
                parts = new String[9];
                parts[3] = String.valueOf(multiplicand);
                parts[4] = String.valueOf(multiplier);
                parts[2] = ArithmeticUtil.multiplicationCarries(parts[3], b1);
                parts[1] = ArithmeticUtil.multiplicationCarries(parts[3], b2);
                parts[0] = ArithmeticUtil.multiplicationCarries(parts[3], b3);
                parts[5] = ArithmeticUtil.shiftedPartialProduct(multiplicand, parts[3].length(), Character.getNumericValue(parts[4].charAt(2)), 0);
                parts[6] = ArithmeticUtil.shiftedPartialProduct(multiplicand, parts[3].length(), Character.getNumericValue(parts[4].charAt(1)) * 10, 1);
                parts[7] = ArithmeticUtil.shiftedPartialProduct(multiplicand, parts[3].length(), Character.getNumericValue(parts[4].charAt(0)) * 100, 2);
                parts[8] = String.valueOf(answer);
            }
            linesHolder.onNext(parts);
        } else {
            return;
        }
    }

    /**
     * Code 53 creates the subjects that checkMultiAnswer reports on, and 54 those
     * checkStringAnswer reports on; any other code publishes nothing.
     */
    public final void generateEquationBlank(int n) {
        String[] opSymbols = AnswerChecker.operators;
        
        if (n == 53) {
            String[] eqParts = new String[5];
            if (problemLines == null) problemLines = BehaviorSubject.create();
            if (feedbackValue == null) feedbackValue = BehaviorSubject.create();
            // Only the first four entries of AnswerChecker.operators can be drawn, and the
            // branches match the strings "+", "-", "×" and "÷".
            String op = opSymbols[AnswerChecker.random().nextInt(4)];
            if (op.equals("+")) {
                // Fixed bounds are used here instead of difficultyBound.
                int[] arithOperands = AnswerChecker.randomAddition(50);
                eqParts = new String[]{String.valueOf(arithOperands[0]), "+", String.valueOf(arithOperands[1]), "=", String.valueOf(arithOperands[2])};
            } else if (op.equals("-")) {
                int[] arithOperands = AnswerChecker.randomSubtraction(50);
                eqParts = new String[]{String.valueOf(arithOperands[0]), "-", String.valueOf(arithOperands[1]), "=", String.valueOf(arithOperands[2])};
            } else if (op.equals("×")) {
                int[] arithOperands = ArithmeticUtil.randomMultiplication(15);
                eqParts = new String[]{String.valueOf(arithOperands[0]), "×", String.valueOf(arithOperands[1]), "=", String.valueOf(arithOperands[2])};
            } else if (op.equals("÷")) {
                int[] arithOperands = ArithmeticUtil.randomDivision(15);
                eqParts = new String[]{String.valueOf(arithOperands[0]), "÷", String.valueOf(arithOperands[1]), "=", String.valueOf(arithOperands[2])};
            }
            // The hidden operator goes first, followed by the equation with the operator blanked out
            String[] display = new String[eqParts.length + 1];
            String savedOp = eqParts[1];
            eqParts[1] = "▢";
            display[0] = savedOp;
            // 12 + 7 = 19 becomes ["+", "12", "▢", "7", "=", "19"].
            System.arraycopy(eqParts, 0, display, 1, eqParts.length);
            problemLines.onNext(display);
        } else if (n == 54) {
            if (answerChoices == null) answerChoices = BehaviorSubject.create();
            if (statusValue == null) statusValue = BehaviorSubject.create();
            String op = opSymbols[AnswerChecker.random().nextInt(4)];
            AnswerChoices choices = null;
            if (op.equals("+")) choices = AnswerChecker.additionChoices();
            else if (op.equals("-")) choices = AnswerChecker.subtractionChoices();
            else if (op.equals("×")) choices = ArithmeticUtil.multiplicationChainChoices();
            else if (op.equals("÷")) choices = ArithmeticUtil.divisionChainChoices();
            answerChoices.onNext(choices);
        }
    }

    /**
     * Each inner list holds a fixed factor at index 0 followed by the second factors still unused;
     * the outer list and the chosen inner list are modified in place.
     */
    public final void generateMultiplication(List<List<Integer>> arraylist) {
        if (answerChoices == null) {
            answerChoices = BehaviorSubject.create();
        }
        if (statusValue == null) {
            statusValue = BehaviorSubject.create();
        }
        BehaviorSubject<Object> linesHolder = answerChoices;
        // nextInt needs a non-empty outer list, and nextInt(size − 1) needs at least two entries
        // in the chosen inner list.
        int n = AnswerChecker.random().nextInt(arraylist.size());
        List<Integer> status = arraylist.get(n);
        int[] values = new int[]{status.get(0)};
        int n2 = AnswerChecker.random().nextInt(status.size() - 1) + 1;
        values = new int[]{values[0], status.get(n2)};
        // Removing the used factor means each pair is asked once: [7, 3, 9] asking 7 × 9 leaves
        // [7, 3].
        status.remove(n2);
        values = new int[]{values[0], values[1], values[0] * values[1]};
        // An inner list reduced to its head is dropped, so every remaining inner list keeps at
        // least one unused factor.
        if (arraylist.get(n).size() == 1) {
            arraylist.remove(n);
        }
        ArrayList<String> possibleAnswers = new ArrayList<String>();
        String correctAnswer = "" + values[2];
        possibleAnswers.add(correctAnswer);
        for (int i = 0; i < 3; ++i) {
            while (possibleAnswers.contains(correctAnswer)) {
                correctAnswer = "" + AnswerChecker.wrongAnswer(values[2]);
            }
            possibleAnswers.add(correctAnswer);
        }
        Collections.shuffle(possibleAnswers);
        String prompt = JoinsAndRandom.join(new StringBuilder("").append(values[0]).append(" × "), values[1], " = ▢");
        AnswerChoices choices = new AnswerChoices(prompt, possibleAnswers, "" + values[2]);
        linesHolder.onNext(choices);
    }

    /**
     * The tens digit of levelType selects the operation and n2 seeds or continues a chain;
     * categories other than 1 to 5 publish nothing.
     */
    public final void generateNumberSet(int levelType, int n2) {
        if (problemLines == null) {
            problemLines = BehaviorSubject.create();
        }
        if (feedbackValue == null) {
            feedbackValue = BehaviorSubject.create();
        }
        // Subtracting the ones digit before dividing gives the tens digit: 23 gives 2 and 55 gives
        // 5.
        int category = (levelType - levelType % 10) / 10;
        if (category == 1) {
            BehaviorSubject<Object> linesHolder = problemLines;
            int maxVal = AnswerChecker.difficultyBound(1, 6, 50);
            int[] values = new int[3];
            // A negative n2 asks for a fresh random start; otherwise the chain continues from n2.
            values[0] = n2 < 0 ? AnswerChecker.random().nextInt(maxVal) : n2;
            values[1] = AnswerChecker.random().nextInt(maxVal);
            values[2] = values[0] + values[1];
            linesHolder.onNext(new String[]{String.valueOf(values[0]), String.valueOf(values[1]), String.valueOf(values[2])});
        } else if (category == 2) {
            BehaviorSubject<Object> linesHolder;
            int[] values;
            if (n2 == 0) {
                // The chain has reached 0, so the game ends the way a wrong answer ends it.
                quizState.lastResult = -2;
                // Progress is pushed after lastResult is set, so observers see −2 with the current
                // count.
                pendingResult.onNext(quizState.progress());
                return;
            }
            linesHolder = problemLines;
            values = new int[3];
            // n2 0 ends the game. n2 up to 5, including negatives, yields n2 − n2 = 0. Above
            // that, the subtrahend stays below 5 or 15, so the result is at least 2 or at least
            // 12.
            int maxCap = n2 > 25 ? 15 : (n2 > 5 ? 5 : 0);
            if (maxCap == 0) {
                linesHolder.onNext(new String[]{String.valueOf(n2), String.valueOf(n2), "0"});
                return;
            }
            values[0] = n2 < 0 ? AnswerChecker.random().nextInt(maxCap) : n2;
            // Starting from 10 the cap is 5, so the subtrahend is 0 to 4 and the result 6 to 10.
            values[1] = AnswerChecker.random().nextInt(maxCap);
            values[2] = values[0] - values[1];
            linesHolder.onNext(new String[]{String.valueOf(values[0]), String.valueOf(values[1]), String.valueOf(values[2])});
        } else if (category == 3) {
            BehaviorSubject<Object> linesHolder = problemLines;
            int maxVal = AnswerChecker.difficultyBound(3, 6, 25);
            int[] values = ArithmeticUtil.randomMultiplication(maxVal);
            linesHolder.onNext(new String[]{String.valueOf(values[0]), String.valueOf(values[1]), String.valueOf(values[2])});
        } else if (category == 4) {
            BehaviorSubject<Object> linesHolder = problemLines;
            // Division uses a fixed bound of 12 instead of a difficulty-based one.
            int bottom = 12;
            int[] values = ArithmeticUtil.randomDivision(bottom);
            linesHolder.onNext(new String[]{String.valueOf(values[0]), String.valueOf(values[1]), String.valueOf(values[2])});
        } else if (category == 5) {
            if (levelType == 55) {
                BehaviorSubject<Object> linesHolder = problemLines;
                int[] values = new int[3];
                values[0] = n2;
                // Below 30 the chain always adds; from 30 a coin flip may subtract. 20 gives 20
                // plus 0 to 44, while 40 subtracting gives 40 minus 0 to 14, at least 26.
                int n5 = n2 >= 30 ? AnswerChecker.random().nextInt(2) : 0;
                if (n5 == 0) {
                    values[1] = AnswerChecker.random().nextInt(15 * 3);
                    values[2] = values[0] + values[1];
                } else {
                    values[1] = AnswerChecker.random().nextInt(15);
                    values[2] = values[0] - values[1];
                }
                linesHolder.onNext(new String[]{String.valueOf(values[0]), String.valueOf(values[1]), String.valueOf(values[2])});
            } else {
                BehaviorSubject<Object> liveValue = problemLines;
                String[] strings = AnswerChecker.randomExpression();
                // The array holds the tokens joined with spaces plus "=", then each token, then
                // String.valueOf of AnswerChecker.evaluate over them: ["3", "+", "4"] gives first
                // entry "3 + 4 =".
                String[] valuesS = new String[strings.length + 2];
                StringBuilder answerBuilder = new StringBuilder();
                for (String ele : strings) {
                    answerBuilder.append(ele).append(" ");
                }
                valuesS[0] = answerBuilder.append("=").toString();
                System.arraycopy(strings, 0, valuesS, 1, strings.length);
                valuesS[valuesS.length - 1] = String.valueOf(AnswerChecker.evaluate(Arrays.asList(strings)));
                liveValue.onNext(valuesS);
            }
        }
    }

    /**
     * Techniques 1 to 4 give single-operation multiple choice; it also creates timeLeft, so
     * startTimer can read it.
     */
    public final void generateChoiceSet(int technique) {
        if (answerChoices == null) {
            answerChoices = BehaviorSubject.create();
        }
        if (statusValue == null) {
            statusValue = BehaviorSubject.create();
        }
        if (timeLeft == null) {
            timeLeft = BehaviorSubject.create();
        }
        if (technique == 1) {
            int maxVal = AnswerChecker.difficultyBound(1, 6, 100);
            int[] values = AnswerChecker.randomAddition(maxVal);
            ArrayList<String> list = new ArrayList<String>();
            String correctStr = "" + values[2];
            list.add(correctStr);
            // The four options come out distinct, as in generateChoices.
            for (int i = 0; i < 3; ++i) {
                while (list.contains(correctStr)) {
                    correctStr = "" + AnswerChecker.wrongAnswer(values[2]);
                }
                list.add(correctStr);
            }
            Collections.shuffle(list);
            String prompt = JoinsAndRandom.join(new StringBuilder("").append(values[0]).append(" + "), values[1], " = ▢");
            AnswerChoices set = new AnswerChoices(prompt, list, "" + values[2]);
            answerChoices.onNext(set);
        } else if (technique == 2) {
            int maxVal = AnswerChecker.difficultyBound(2, 25, 100);
            int[] values = AnswerChecker.randomSubtraction(maxVal);
            ArrayList<String> list = new ArrayList<String>();
            String correctStr = "" + values[2];
            list.add(correctStr);
            for (int i = 0; i < 3; ++i) {
                while (list.contains(correctStr)) {
                    correctStr = "" + AnswerChecker.wrongAnswer(values[2]);
                }
                list.add(correctStr);
            }
            Collections.shuffle(list);
            String prompt = JoinsAndRandom.join(new StringBuilder("").append(values[0]).append(" - "), values[1], " = ▢");
            AnswerChoices set = new AnswerChoices(prompt, list, "" + values[2]);
            answerChoices.onNext(set);
        } else if (technique == 3) {
            answerChoices.onNext(ArithmeticUtil.multiplicationChoices());
        } else if (technique == 4) {
            answerChoices.onNext(ArithmeticUtil.divisionChoices());
        }
        // Runs for every technique, even one that published nothing, extending the countdown by
        // 5000 on top of the time left.
        startTimer(5000);
    }

    /**
     * Needs timeLeft to exist, and needs timer to be set once timeLeft holds a value.
     */
    public final void startTimer(int baseDelay) {
        ProgressCountdownTimer countdown;
        // With no value yet, a fresh countdown of 30500 is started.
        if (this.timeLeft.getValue() == null) {
            countdown = new ProgressCountdownTimer(this, 30500, 41, 0);
        } else {
            timer.cancel();
            // The stored value times 41 plus the change gives the new length: 400 with +5000 gives
            // 21400, and 700 gives 33700, capped to 30000. A −3000 penalty on 50 gives −950, which
            // goes through unclamped.
            int timeRemaining = ((Integer) timeLeft.getValue()) * 41 + baseDelay;
            int finalDelay = timeRemaining > 30000 ? 30000 : timeRemaining;
            countdown = new ProgressCountdownTimer(this, finalDelay, 41, 1);
        }
        timer = countdown;
        countdown.start();
    }

    /**
     * Leaving the game screen stops a running countdown.
     */
    @Override
    protected final void onCleared() {
        // timer stays null until startTimer has run once.
        if (timer != null) {
            timer.cancel();
        }
    }

    public final void setFeedback(boolean bl) {
        // feedbackValue must already exist; only the generators that publish on problemLines
        // create it.
        feedbackValue.onNext(bl);
    }

    public final void setStatus(int n) {
        // statusValue must already exist; only the generators for questionLines or answerChoices
        // create it.
        statusValue.onNext(n);
    }
}
