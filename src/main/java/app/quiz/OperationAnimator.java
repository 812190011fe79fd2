/*
 * Builds and animates worked arithmetic lessons inside a ConstraintLayout: column addition,
 * subtraction with borrowing, long multiplication with partial products, a division layout, and
 * order-of-operations rows that collapse one operation at a time. setupLayout creates numbered
 * views (rows 1–4, bubble and frame 5–8, multiplication extras 9–14, digit cells from 500, carry
 * cells from 600) and starts the first column step. Each step method reads the digits back from
 * those views, writes the equation texts, rewires constraints through a ConstraintSet, and chains
 * ObjectAnimators into an AnimatorSet stored in currentSet. The step's state is then passed to a
 * listener attached to that set. The mirrored flag reverses token order and constraint sides, and
 * baseDuration scales every timing.
 */
package app.quiz;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.binding.AbstractReplayControlsBinding;
import app.binding.StatsBaseBinding;
import androidx.constraintlayout.widget.ConstraintSet;
import app.font.FontLoader;
import app.util.JoinsAndRandom;
import check.AnswerChecker;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.OperationLearnActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Instances hold per-lesson settings (mirroring, timing, text sizes) and the animator set of the
 * step in progress; the static members build operand arrays and switch the replay controls on and
 * off without needing an instance.
 */
public final class OperationAnimator {
    /**
     * Milliseconds; every duration and delay in the class is a multiple of it, so at the default
     * 800 most fade-ins take 1600 ms and most fade-outs 960 ms, and changing it rescales a whole
     * lesson uniformly.
     */
    public int baseDuration = 800;
    public ActionCallback next;
    public ActionCallback replay;
    public ActionCallback restart;

    /**
     * When true, row tokens are added in reverse index order, constraints attach to the opposite
     * sides, and all text goes through AnswerChecker with this flag set.
     */
    public boolean mirrored = false;
    /**
     * Read only by complete(); a null callback makes complete() do nothing.
     */
    public final AnimationCallback callback;


    /**
     * Each step method overwrites it just before starting its set, so it refers only to the most
     * recent step's set, not to animators started outside that set.
     */
    public AnimatorSet currentSet;
    /**
     * Sizes in sp for the operand rows, the operator sign and every digit cell of the worked
     * answer.
     */
    public int answerTextSize = 36;
    /**
     * Ordered as two priority pairs: indexes 0 and 1 are multiplication and division, 2 and 3
     * addition and subtraction; revealWord reads pair i as operators[i*2] and operators[i*2+1], so
     * reordering the array changes which operation is evaluated first.
     */
    public final String[] operators = {"\u00d7", "\u00f7", "+", "-"};

    /**
     * Used for the carry cells above addition and multiplication columns; subtraction columns use
     * subtractCarryTextSize instead.
     */
    public int carryTextSize = 36;
    public int subtractCarryTextSize = 28;
    /**
     * Smaller size for the raised value shown after a column borrows ten, such as 12 above a 2.
     */
    public int borrowTextSize = 18;
    /**
     * Used for order-of-operations tokens; the row-1 legend texts use 1.3 times this, so 28 gives
     * 36.4 sp.
     */
    public int operationTextSize = 28;

    public String[] lastAnswers = null;
    public boolean running = true;

    public OperationAnimator(boolean mirrored, AnimationCallback callback) {
        this.mirrored = mirrored;
        this.callback = callback;
    }

    /**
     * Loads the clickable-button animation with the binding's context and starts it on the given
     * view; complete() also reaches it through an activity's animator field.
     */
    public static void startEffect(AbstractReplayControlsBinding binding, ImageView view) {
        final Animation animation = AnimationUtils.loadAnimation(binding.rootLayout.getContext(), R.anim.clickable_button_effect);
        view.startAnimation(animation);
    }

    /**
     * Each button is hidden only while it is still clickable, so calling this when some controls
     * are already hidden leaves those untouched.
     */
    public static void hideControls(AbstractReplayControlsBinding binding) {
        if(binding.nextButton.isClickable()) {
            hideNext(binding);
        }
        if(binding.replyButton.isClickable()) {
            hideReply(binding);
        }
        if (binding.restartButton.isClickable()) {
            hideRestart(binding);
        }
    }

    /**
     * Clicks are disabled, then the effect view's animation is cancelled and cleared before the
     * view is made invisible, so the effect does not keep running behind a hidden view. The tint
     * value is shared by all three hide methods.
     */
    public static void hideNext(AbstractReplayControlsBinding binding) {
        OperationAnimator.tint(binding.nextButton, -11184811);
        binding.nextButton.setClickable(false);
        binding.nextButtonEffect.getAnimation().cancel();
        binding.nextButtonEffect.clearAnimation();
        binding.nextButtonEffect.setVisibility(View.INVISIBLE);
    }

    /**
     * Same steps as hideNext, applied to the reply button and its effect view.
     */
    public static void hideReply(AbstractReplayControlsBinding binding) {
        OperationAnimator.tint(binding.replyButton, -11184811);
        binding.replyButton.setClickable(false);
        binding.replyButtonEffect.getAnimation().cancel();
        binding.replyButtonEffect.clearAnimation();
        binding.replyButtonEffect.setVisibility(View.INVISIBLE);
    }

    /**
     * Same steps as hideNext, applied to the restart button and its effect view.
     */
    public static void hideRestart(AbstractReplayControlsBinding binding) {
        OperationAnimator.tint(binding.restartButton, -11184811);
        binding.restartButton.setClickable(false);
        binding.restartButtonEffect.getAnimation().cancel();
        binding.restartButtonEffect.clearAnimation();
        binding.restartButtonEffect.setVisibility(View.INVISIBLE);
    }

    // The last step of a lesson in manual mode: next and replay are done, only restart stays.
    public static void hideNextAndReply(AbstractReplayControlsBinding binding) {
        hideNext(binding);
        hideReply(binding);
    }

    /**
     * Reverse of hideRestart: clickable first, then the effect view is shown and its animation
     * started, then the icon gets the tint value that complete() also gives the exit button.
     */
    public static void showRestart(AbstractReplayControlsBinding binding) {
        binding.restartButton.setClickable(true);
        binding.restartButtonEffect.setVisibility(View.VISIBLE);
        startEffect(binding, binding.restartButtonEffect);
        tint(binding.restartButton, -14508544);
    }


    /**
     * Operation codes: 1 addition, 2 subtraction, 3 multiplication, and any other code a pair of
     * factors with their product. Codes 1, 2 and 4 return [first, second, result]; code 3 returns
     * [num1, num2, one partial product per multiplier digit, total]. Value ranges come from
     * JoinsAndRandom.randomInt.
     */
    public static int[] buildOperands(int operation){
        if (operation == 1) {
            int[] operands = new int[3];
            operands[0] = JoinsAndRandom.randomInt(9990, 10);
            operands[1] = JoinsAndRandom.randomInt(9990, 10);
            // The sum is stored last so every layout reads operands[2] as the answer.
            operands[2] = operands[0] + operands[1];
            return operands;
        }else if (operation == 2){
            int[] operands = new int[3];
            operands[0] = JoinsAndRandom.randomInt(9000, 1000);
            // With a bound-exclusive nextInt, the subtrahend lies between 10 and operands[0] - 1,
            // so the difference is at least 1; operands[0] must exceed 10 for the bound to be
            // positive.
            operands[1] = AnswerChecker.random().nextInt(operands[0] - 10) + 10;
            operands[2] = operands[0] - operands[1];
            return operands;
        }else if(operation == 3){
            int num1 = JoinsAndRandom.randomInt(9000, 1000);
            // Limits the multiplier so the product stays within int: above the square root of
            // Integer.MAX_VALUE the bound is MAX_VALUE / num1 - 10, otherwise (num1 - 10) / 10.
            // For num1 = 4530 the bound is 452, giving a multiplier from 10 to 461.
            int num2 = AnswerChecker.random().nextInt(num1 > Math.sqrt(Integer.MAX_VALUE) ? Integer.MAX_VALUE/num1 - 10 : (num1 - 10)/10) + 10;
            String digits = String.valueOf(num2);
            // Two operand slots, one slot per multiplier digit, and one slot for the total; a
            // two-digit multiplier gives length 5.
            int[] operands = new int[digits.length() + 3];
            operands[0] = num1;
            operands[1] = num2;
            int length = digits.length();
            // one partial product per digit of the multiplier, lowest digit first
            for (int i = 0; i < length; i++) {
                // For num1 = 123 and num2 = 45: i = 0 reads '5' and stores 5 × 123 × 1 = 615; i =
                // 1 reads '4' and stores 4 × 123 × 10 = 4920. The total slot then holds 5535.
                operands[2 + i] = Character.getNumericValue(digits.charAt(length - i - 1)) * num1 * ((int)Math.pow(10, i));
            }
            operands[operands.length - 1] = num1*num2;
            return operands;
        }else if(operation == 4){
            int[] operands = new int[3];
            // Code 4 shares this shape with the fallback below: two factors and their product in
            // slot 2.
            operands[0] = JoinsAndRandom.randomInt(20, 1);
            operands[1] = JoinsAndRandom.randomInt(20, 1);
            operands[2] = operands[0] * operands[1];
            return operands;
        }

        // Any code other than 1 to 4 falls through to the same factor-and-product array as code 4.
        int[] operands = new int[3];
        operands[0] = JoinsAndRandom.randomInt(20, 1);
        operands[1] = JoinsAndRandom.randomInt(20, 1);
        operands[2] = operands[0] * operands[1];
        return operands;
    }

    /**
     * Builds the same array shapes as buildOperands from caller-chosen numbers instead of random
     * ones.
     */
    public static int[] buildTriple(int operation, int num1, int num2) {
        if (operation == 1) {
            return new int[]{num1, num2, num1 + num2};
        }else if (operation == 2){
            return new int[]{num1, num2, num1 - num2};
        }else if(operation == 3){
            String digits = String.valueOf(num2);
            int[] operands = new int[digits.length() + 3];
            operands[0] = num1;
            operands[1] = num2;
            int length = digits.length();

            for (int i = 0; i < length; i++) {
                operands[2 + i] = Character.getNumericValue(digits.charAt(length - i - 1)) * num1 * ((int)Math.pow(10, i));
            }
            operands[operands.length - 1] = num1*num2;
            return operands;
        }else if(operation == 4){
            // Division reorders the numbers to [quotient, divisor, dividend]. For 56 and 7 this
            // gives {8, 7, 56}, the same layout as a code-4 product. Integer division drops any
            // remainder, and num2 = 0 throws ArithmeticException.
            return new int[]{num1 / num2, num2, num1};
        }

        // For codes outside 1 to 4 the arguments are ignored and a random factor pair is returned.
        int[] operands = new int[3];
        operands[0] = JoinsAndRandom.randomInt(20, 1);
        operands[1] = JoinsAndRandom.randomInt(20, 1);
        operands[2] = operands[0] * operands[1];
        return operands;
    }

    /**
     * Applies a single colour to every state through a one-colour ColorStateList.
     */
    public static void tint(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }

    /**
     * Fades the view at index to full opacity over twice baseDuration; the attached
     * AnimatorChainListener receives this animator, the index, the pending set and the list.
     */
    public void playPending(AnimatorSet set, ArrayList<TextView> viewList, int index) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(viewList.get(index), "alpha", 0.0f, 1.0f);
        animator1.setDuration(baseDuration * 2);
        animator1.addListener(new AnimatorChainListener(this, index, set, viewList));
        animator1.start();
    }

    /**
     * Same pattern as playPending, but fades to 0.7 and hands a second list to
     * ChainedAnimatorListener. animateSubtraction starts its strike marks through here with index
     * 0 and then does not start its own set.
     */
    public void fadeDimItem(AnimatorSet set, ArrayList<TextView> viewList, ArrayList<TextView> chainViewList, int index) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(viewList.get(index), "alpha", 0.0f, 0.7f);
        animator1.setDuration(baseDuration * 2);
        animator1.addListener(new ChainedAnimatorListener(this, viewList, index, set, chainViewList));
        animator1.start();
    }

    /**
     * Side codes are ConstraintSet constants: 1 left, 2 right, 3 top, 4 bottom. In both modes B
     * ends up to the left of A. Normally the pair is pinned to the anchor's right edge and grows
     * leftward; when mirrored it is pinned to the anchor's left edge and grows rightward.
     * setupLayout uses it to put the carry (B) beside the answer (A) inside an equation bubble.
     */
    public void connectRow(ConstraintSet builder, int anchorId, int idA, int idB){
        if (mirrored) {
            builder.connect(idB, 1, anchorId, 1);
            builder.connect(idA, 1, idB, 2);
        }else {
            builder.connect(idA, 2, anchorId, 2);
            builder.connect(idB, 2, idA, 1);
        }
        // Top and bottom tied to the anchor's top and bottom centre both views vertically on the
        // anchor.
        builder.connect(idB, 3, anchorId, 3);
        builder.connect(idB, 4, anchorId, 4);
        builder.connect(idA, 3, anchorId, 3);
        builder.connect(idA, 4, anchorId, 4);
    }

    /**
     * Casts the callback's reference to OperationLearnActivity, so any other type throws
     * ClassCastException. It flags the activity as tutorial, shows and starts the exit-button
     * effect, tints the exit button with the showRestart tint value, and then hides restart on the
     * given binding.
     */
    public void complete(AbstractReplayControlsBinding binding) {
        if (callback != null) {
            OperationLearnActivity activity = (OperationLearnActivity) callback.callbackReference;
            activity.isTutorial = true;
            activity.binding.exitButtonEffect.setVisibility(View.VISIBLE);
            activity.animator.startEffect(activity.binding, activity.binding.exitButtonEffect);
            activity.animator.tint(activity.binding.exitButton, -14508544);
            hideRestart(binding);
        }
    }

    /**
     * One order-of-operations step for row rowPos. Views are numbered rowPos*100 + token index,
     * with rowPos*100 + 99 for the slash image, 20000 for the curved arrow and 21000 for the
     * operator bubble, all created by buildOperatorRow. Tokens alternate number and operator, so
     * operators sit at odd indexes, and the array must contain at least one. With more than one
     * operator it evaluates the first highest-priority one and passes the shorter row on; with one
     * it writes "=" and the result.
     */
    public void revealWord(int rowPos,
                                 AbstractReplayControlsBinding binding,
                                 String[] operands) {
        // Filled from the current layout in whichever branch runs, then applied before the
        // animators are built.
        ConstraintSet set = new ConstraintSet();
        int operationIndex = 0;
        // first pass looks for × or ÷, second pass for + or -
        outer:
        for (int i = 0; i < 2; i++) {
            for (operationIndex = 1; operationIndex < operands.length; operationIndex += 2) {
                if(operands[operationIndex].equals(operators[i*2]) || operands[operationIndex].equals(operators[i*2+1])) {
                    if (i > 0) {
                        // The curved arrow is created with a red tint, which matches the
                        // first-priority legend arrow; switching to green here matches the
                        // second-priority legend when only addition or subtraction remains.
                        tint(((ImageView) binding.rootLayout.findViewById(20000)), Color.GREEN);
                    }
                    break outer;
                }
            }
        }
        ((TextView) binding.rootLayout.findViewById(21000)).setText(operands[operationIndex]);


        if(mirrored) {
            // buildOperatorRow stores operands[length - 1 - i] in view i when mirrored, so the
            // token index is reflected to find the view. For length 5, index 1 becomes 3; for
            // length 3 the middle index 1 maps to itself.
            operationIndex = operands.length - 1 - operationIndex;
        }
        String[] finalOperands = null;

        // More than three tokens means more than one operator, so the row is reduced and another
        // row follows; exactly three means this is the final operation.
        if(operands.length > 3) {
            set.clone(binding.rootLayout);
            // Stretches the slash image, which has zero width, from the left edge of the left
            // number to the right edge of the right number, so it spans "a op b".
            set.connect(rowPos * 100 + 99, 1, rowPos*100 + operationIndex - 1, 1);
            set.connect(rowPos * 100 + 99, 2, rowPos*100 + operationIndex + 1, 2);
            set.clear(20000);
            if(mirrored) {
                set.connect(20000, 2, rowPos * 100 + operands.length - 1, 2);
                set.connect(20000, 1, rowPos*100 + operationIndex - 1, 1);
                set.getConstraint(20000).transform.scaleX = -1.0f;
                // getLeft and getRight read the last completed layout pass, so this branch needs
                // the row views to have been laid out already. The arrow is mirrored with scaleX
                // -1, rotated about its horizontal middle, and pushed by a left margin equal to
                // the measured span.
                int width = binding.rootLayout.findViewById(rowPos * 100 + operands.length - 1).getRight() - binding.rootLayout.findViewById(rowPos*100 + operationIndex - 1).getLeft();
                set.getConstraint(20000).transform.transformPivotX = (width)/2.0f;
                set.getConstraint(20000).transform.rotation = 50.0f;
                set.setMargin(20000, 1, width);
            }else{
                set.connect(20000, 1, rowPos*100, 1);
                set.connect(20000, 2, rowPos*100 + operationIndex + 1, 2);
                // Width is measured from the row's first view to the right number of the chosen
                // operation; the pivot sits at half that width and the same width becomes the
                // right margin.
                int width = binding.rootLayout.findViewById(rowPos*100 + operationIndex + 1).getRight() - binding.rootLayout.findViewById(rowPos * 100).getLeft();
                set.getConstraint(20000).transform.transformPivotX = (width)/2.0f;
                set.getConstraint(20000).transform.rotation = -50.0f;
                set.setMargin(20000, 2, width);
            }
            // Centres the arrow vertically on the operator and the bubble horizontally over it;
            // the bubble's vertical position was tied to the arrow in buildOperatorRow.
            set.connect(20000, 3, rowPos*100 + operationIndex, 3);
            set.connect(20000, 4, rowPos*100 + operationIndex, 4);
            set.connect(21000, 1, rowPos*100 + operationIndex, 1);
            set.connect(21000, 2, rowPos*100 + operationIndex, 2);
            set.applyTo(binding.rootLayout);
            // Works on the unreflected token order, since operands itself is never reversed here.
            ArrayList<String> operandsList = new ArrayList<>();
            operandsList.addAll(Arrays.asList(operands));
            // evaluate the first operation of highest priority and build the next row
            merge:
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < operandsList.size(); j++) {
                    if (operandsList.get(j).equals(AnswerChecker.operators[i * 2]) || operandsList.get(j).equals(AnswerChecker.operators[i * 2 + 1])) {
                        // Replaces the left number with the result and removes the operator and
                        // the right number; the second remove(j) hits the right number because the
                        // list shifted left. For [2, +, 3, ×, 4] with × in the first pair, j = 3
                        // gives [2, +, 3×4's result].
                        operandsList.set(j - 1, AnswerChecker.calculate(Integer.parseInt(operandsList.get(j - 1)), Integer.parseInt(operandsList.get(j + 1)), operandsList.get(j)));
                        operandsList.remove(j);
                        operandsList.remove(j);
                        break merge;
                    }
                }
            }
            finalOperands = operandsList.toArray(new String[0]);
        }else{
            // For three tokens the reflected index equals the original index, so both neighbours
            // are read directly from operands.
            String newOperand =  AnswerChecker.calculate(Integer.parseInt(operands[operationIndex - 1]), Integer.parseInt(operands[operationIndex + 1]), operands[operationIndex]);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 0, 0);
            TextView textView = new TextView(binding.getRoot().getContext());
            // The "=" view takes the next free id after the tokens, rowPos*100 + length, and the
            // result takes the id after that; both start invisible and are faded in by set2.
            textView.setId(rowPos * 100 + operands.length);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, operationTextSize);
            textView.setAlpha(0.0f);
            textView.setTextColor(-3862174);
            textView.setText("=");
            binding.rootLayout.addView(textView, params);

            ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.setMargins(8, 0, 4, 0);
            TextView textView2 = new TextView(binding.getRoot().getContext());
            textView2.setAlpha(0.0f);
            textView2.setTextColor(-3862174);
            textView2.setId(rowPos*100 + operands.length + 1);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, operationTextSize);
            setFormattedText(textView2, newOperand);
            binding.rootLayout.addView(textView2, params2);

            set.clone(binding.rootLayout);
            // Both new views align their tops with the row's first view. Non-mirrored, "=" sits
            // right of the last token and the result right of "="; mirrored, they extend leftward
            // from view 0, which holds the last token in reading order.
            set.connect(rowPos*100 + operands.length, 3, rowPos * 100, 3);
            set.connect(rowPos*100 + operands.length + 1, 3, rowPos * 100, 3);

            if(mirrored) {
                set.connect(rowPos*100 + operands.length, 2, rowPos * 100, 1);
                set.connect(rowPos*100 + operands.length + 1, 2, rowPos*100 + operands.length, 1);
            }else {
                set.connect(rowPos * 100 + operands.length, 1, rowPos*100 + operands.length - 1, 2);
                set.connect(rowPos * 100 + operands.length + 1, 1, rowPos*100 + operands.length, 2);
            }

            // The operator bubble is centred on the operator on all four sides.
            set.connect(21000, 1, rowPos*100 + operationIndex, 1);
            set.connect(21000, 2, rowPos*100 + operationIndex, 2);
            set.connect(21000, 3, rowPos*100 + operationIndex, 3);
            set.connect(21000, 4, rowPos*100 + operationIndex, 4);
            set.applyTo(binding.rootLayout);
        }

        // This fade-out and the growth below are started directly rather than through set2, so
        // they ignore set2's start delay and do not hold back set2's end listener.
        ObjectAnimator fadeOutProductBubble = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(21000), "alpha", 1.0f, 0.0f);
        fadeOutProductBubble.setDuration(baseDuration);

        // Animates textSize from 32 to 128 over 1.5 times baseDuration while the bubble fades,
        // giving a swell-and-vanish effect over the operator.
        ObjectAnimator productBubbleGrow = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(21000), "textSize", 32.0f, 32.0f * 4);
        productBubbleGrow.setDuration((int) (baseDuration * 1.5));

        ObjectAnimator[] operandFadeIns = new ObjectAnimator[operands.length];
        for (int i = 0; i < operands.length; i++) {
            operandFadeIns[i] = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(rowPos*100 + i), "alpha", 0.0f, 1.0f);
            operandFadeIns[i].setDuration(baseDuration * 2);
        }

        // The offset begins after the tokens' own fade-in time (1600 ms at the default) and grows
        // by the arrow slide when that runs.
        long durationOffset = 0;
        durationOffset += baseDuration * 2;

        // ArgbEvaluator is needed because textColor is a packed ARGB int; plain int interpolation
        // would pass through unrelated colours. The un-highlight animators below are only passed
        // on to EquationStepListener in the multi-operator case.
        ObjectAnimator highlightOperand = ObjectAnimator.ofInt(binding.rootLayout.findViewById(rowPos*100 + operationIndex), "textColor", -1020054733, -16742481);
        highlightOperand.setDuration(baseDuration * 2);
        highlightOperand.setEvaluator(new ArgbEvaluator());

        ObjectAnimator unHighlightOperand = ObjectAnimator.ofInt(binding.rootLayout.findViewById(rowPos*100 + operationIndex), "textColor", -16742481, -1020054733);
        unHighlightOperand.setDuration((int) (baseDuration * 0.3));
        unHighlightOperand.setEvaluator(new ArgbEvaluator());

        ObjectAnimator highlightNumA = ObjectAnimator.ofInt(binding.rootLayout.findViewById(rowPos*100 + operationIndex - 1), "textColor", -1020054733, -1811712);
        highlightNumA.setDuration(baseDuration * 2);
        highlightNumA.setEvaluator(new ArgbEvaluator());

        ObjectAnimator unHighlightNumA = ObjectAnimator.ofInt(binding.rootLayout.findViewById(rowPos*100 + operationIndex - 1), "textColor", -1811712, -1020054733);
        unHighlightNumA.setDuration((int) (baseDuration * 0.3));
        unHighlightNumA.setEvaluator(new ArgbEvaluator());

        ObjectAnimator  highlightNumB = ObjectAnimator.ofInt(binding.rootLayout.findViewById(rowPos*100 + operationIndex + 1), "textColor", -1020054733, -1811712);
        highlightNumB.setDuration(baseDuration * 2);
        highlightNumB.setEvaluator(new ArgbEvaluator());

        ObjectAnimator unHighlightNumB = ObjectAnimator.ofInt(binding.rootLayout.findViewById(rowPos*100 + operationIndex + 1), "textColor", -1811712, -1020054733);
        unHighlightNumB.setDuration((int) (baseDuration * 0.3));
        unHighlightNumB.setEvaluator(new ArgbEvaluator());

        ObjectAnimator slashFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(rowPos*100 + 99), "alpha", 0.0f, 1.0f);
        slashFadeIn.setDuration(baseDuration * 2);

        ObjectAnimator slashFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(rowPos*100 + 99), "alpha", 1.0f, 0.0f);
        slashFadeOut.setDuration((int) (baseDuration * 0.3));


        AnimatorSet set2 = new AnimatorSet();
        // At the default 800 this delays set2 by 240 ms.
        set2.setStartDelay((int) (baseDuration * 0.3));
        // The arrow fade-in starts at once, while the MarginSlideAnimation on the arrow begins
        // after the token fade-in and lasts 1600 ms, moving the highlight to 3200 ms. Its
        // ViewAnimationListener receives the arrow fade-out.
        if(operands.length > 3) {
            View arrow = binding.rootLayout.findViewById(20000);
            ObjectAnimator arrowFadeIn = ObjectAnimator.ofFloat(arrow, "alpha", 0.0f, 0.5f);
            arrowFadeIn.setDuration((int) (baseDuration * 0.3));
            ObjectAnimator arrowFadeOut = ObjectAnimator.ofFloat(arrow, "alpha", 0.5f, 0.0f);
            arrowFadeOut.setDuration(baseDuration * 2);
            arrowFadeIn.start();
            MarginSlideAnimation slideAnimation = new MarginSlideAnimation(this, binding, rowPos, operands, operationIndex);
            slideAnimation.setDuration(baseDuration * 2);
            slideAnimation.setStartOffset(durationOffset);
            durationOffset += baseDuration * 2;
            slideAnimation.setAnimationListener(new ViewAnimationListener(this, binding, arrowFadeOut, 0));
            binding.rootLayout.findViewById(20000).startAnimation(slideAnimation);
        }

        // Single operator at the default: the bubble grows at 1600 ms and fades at 1800 ms on
        // their own clocks, while set2 starts the operator highlight at 240 + 1600 = 1840 ms.
        long highlightDelay = durationOffset;
        productBubbleGrow.setStartDelay(highlightDelay);
        productBubbleGrow.start();

        durationOffset += 200;
        fadeOutProductBubble.setStartDelay(durationOffset);
        fadeOutProductBubble.start();

        for (int i = 0; i < operandFadeIns.length; i++) {
            set2.play(operandFadeIns[i]);
        }
        // after(long) delays the highlight from set2's start; both numbers then highlight together
        // once the operator's highlight ends.
        set2.play(highlightOperand).after(highlightDelay);
        set2.play(highlightNumA).with(highlightNumB).after(highlightOperand);
        // Multi-operator rows end by fading in the slash image, and EquationStepListener receives
        // the reduced tokens together with the un-highlight and slash fade-out animators.
        if (operands.length > 3) {
            set2.play(slashFadeIn).after(highlightNumA);
            set2.addListener(new EquationStepListener(this, binding, finalOperands, rowPos, unHighlightOperand, unHighlightNumA, unHighlightNumB, slashFadeOut, operands));
        } else {
            // Despite the names, the first animator targets the "=" view and the second the result
            // view, which also plays the sound.
            ObjectAnimator newOperandFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(rowPos*100 + operands.length), "alpha", 0.0f, 1.0f);
            newOperandFadeIn.setDuration(baseDuration * 2);
            set2.play(newOperandFadeIn).after(highlightNumA);

            ObjectAnimator newEqualSignFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(rowPos*100 + operands.length + 1), "alpha", 0.0f, 1.0f);
            newEqualSignFadeIn.setDuration(baseDuration * 2);
            newEqualSignFadeIn.addListener(new PlaySoundListener(baseDuration * 2));
            set2.play(newEqualSignFadeIn).after(newOperandFadeIn);
            set2.addListener(new StepFinishedListener(this, binding, 0));
        }

        currentSet = set2;
        set2.start();

    }

    /**
     * Lays out one order-of-operations row as invisible text views chained across the parent, with
     * a zero-width slash image beneath it. Row 1 additionally creates the curved arrow and
     * operator bubble, and, when the seek bar is visible, the two priority legends. Row 1 animates
     * the legends through ReverseAnimatorsListener; later rows post DelayedTaskRunnable instead.
     */
    public void buildOperatorRow(int rowPos,
                                  AbstractReplayControlsBinding binding,
                                  String[] operands) {
        ConstraintSet set = new ConstraintSet();
        int []ids = new int[operands.length];

        for (int i = 0; i < operands.length; i++) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            TextView textView = new TextView(binding.getRoot().getContext());
            textView.setAlpha(0.0f);
            textView.setId(rowPos*100 + i);
            ids[i] = rowPos*100 + i;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, operationTextSize);
            String operand = operands[i];
            // Mirrored rows store tokens in reverse, so view i holds operands[length - 1 - i];
            // revealWord reflects indexes to match.
            if(mirrored){
                operand = operands[operands.length - 1 - i];
            }
            setFormattedText(textView, operand);
            binding.rootLayout.addView(textView, params);
        }

        ImageView arrow = new ImageView(binding.rootLayout.getContext());
        arrow.setAlpha(0.0f);
        arrow.setId(rowPos*100 + 99);
        arrow.setImageResource(R.drawable.two_to_one_arrow);
        // Width 0 is a match-constraint width in ConstraintLayout, so the slash later spans
        // whatever views revealWord connects it to.
        binding.rootLayout.addView(arrow, 0, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        if (rowPos == 1) {
            // The legends are built only when the seek bar is shown, so later lookups of ids 10000
            // to 11001 find nothing when it is hidden.
            if(binding.seekBar.getVisibility() == View.VISIBLE) {
                TextView first = new TextView(binding.getRoot().getContext());
                first.setId(10000);
                first.setText(R.string.first_priority_op);
                first.setAlpha(0f);
                first.setTextSize(TypedValue.COMPLEX_UNIT_SP, operationTextSize * 1.3f);
                binding.rootLayout.addView(first, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                ImageView firstArrow = new ImageView(binding.getRoot().getContext());
                firstArrow.setId(10001);
                firstArrow.setImageResource(R.drawable.arrow);
                firstArrow.setAlpha(0.0f);
                if (mirrored) {
                    firstArrow.setScaleX(-1.0F);
                }
                // Red for the first-priority legend and green for the second, the same pair
                // revealWord uses on the curved arrow.
                firstArrow.setImageTintList(ColorStateList.valueOf(Color.RED));
                // Fixed width of 100 with a match-constraint height, which the top and bottom
                // connections below set to the legend text's height.
                binding.rootLayout.addView(firstArrow, 100, 0);

                TextView second = new TextView(binding.getRoot().getContext());
                second.setId(11000);
                second.setText(R.string.second_priority_op);
                second.setTextSize(TypedValue.COMPLEX_UNIT_SP, operationTextSize * 1.3f);
                second.setAlpha(0f);
                binding.rootLayout.addView(second, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                ImageView secondArrow = new ImageView(binding.getRoot().getContext());
                secondArrow.setId(11001);
                secondArrow.setImageResource(R.drawable.arrow);
                secondArrow.setAlpha(0.0f);
                if (mirrored) {
                    secondArrow.setScaleX(-1.0F);
                }
                secondArrow.setImageTintList(ColorStateList.valueOf(Color.GREEN));
                binding.rootLayout.addView(secondArrow, 100, 0);
            }

            ImageView result = new ImageView(binding.getRoot().getContext());
            result.setId(20000);
            result.setImageResource(R.drawable.arrow);
            result.setScaleType(ImageView.ScaleType.FIT_XY);
            result.setAlpha(0.0f);
            result.setImageTintList(ColorStateList.valueOf(Color.RED));
            // Created once for row 1 and reused by every later row; revealWord rewires and rotates
            // it each step.
            binding.rootLayout.addView(result, 0, 50);

            TextView result2 = new TextView(binding.getRoot().getContext());
            result2.setId(21000);
            result2.setTextSize(TypedValue.COMPLEX_UNIT_SP, operationTextSize);
            result2.setTextColor(-16742481);
            result2.setAlpha(0.0f);
            binding.rootLayout.addView(result2);
        }

        // clone records only children already in the layout, so it must follow every addView
        // above.
        set.clone(binding.rootLayout);

        if(rowPos == 1) {
            if(binding.seekBar.getVisibility() == View.VISIBLE) {
                int toolBarId = binding.toolBar.getId();
                int layoutId = binding.rootLayout.getId();
                // Style value 2 is CHAIN_PACKED: the two legend rows form a vertical chain from
                // the toolbar bottom to the layout bottom, packed together.
                set.getConstraint(10000).layout.verticalChainStyle = 2;
                set.connect(10000, 3, toolBarId, 4, 0);
                set.connect(11000, 3, 10000, 4, 0);
                set.connect(10000, 4, 11000, 3, 0);
                set.connect(11000, 4, layoutId, 4, 0);
                if(mirrored){
                    binding.rootLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    binding.rootLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                // A start-to-end chain of legend text and arrow (sides 6 and 7 are START and END),
                // with a 48 px start margin before the arrow.
                set.createHorizontalChainRtl(binding.rootLayout.getId(), 6, binding.rootLayout.getId(), 7, new int[]{10000, 10001}, null, ConstraintSet.CHAIN_SPREAD);
                set.setMargin(10001, 6, 48);
                set.connect(10001, 3, 10000, 3);
                set.connect(10001, 4, 10000, 4);

                // The second legend row is start-aligned with the first and sits 48 px below it.
                set.connect(11000, 6, 10000, 6);
                set.connect(11001, 6, 10001, 6);
                set.connect(11001, 3, 11000, 3);
                set.connect(11001, 4, 11000, 4);
                set.setMargin(11000, 3, 48);
            }
            set.connect(21000, 3, 20000, 3);
            set.connect(21000, 4, 20000, 4);
        }
        // Chains the row's tokens between the parent's left and right; the style value 2
        // (CHAIN_PACKED) is written on the row's last view.
        set.createHorizontalChain(binding.rootLayout.getId(), 1, binding.rootLayout.getId(), 2, ids, null, ConstraintSet.CHAIN_SPREAD);
        set.getConstraint(ids[ids.length - 1]).layout.horizontalChainStyle = 2;

        for (int i = 0; i < operands.length; i++) {
            if(i == 0){
                if(rowPos == 1) {
                    // Row 1 floats between the seek bar and the bottom at a vertical bias of 0.15;
                    // each later row hangs below the previous row's slash image, so rows stack
                    // downward as the expression shrinks.
                    set.connect(rowPos * 100, 3, binding.seekBar.getId(), 4);
                    set.connect(rowPos * 100, 4, binding.rootLayout.getId(), 4);
                    set.setVerticalBias(rowPos * 100, 0.15f);
                }else{
                    set.connect(rowPos*100, 3, (rowPos-1)*100 + 99, 4);
                }
            }else{
                set.connect(rowPos*100 + i, 3, rowPos*100, 3);
            }
        }
        // The slash image sits just under the row's first token, which is why the next row can
        // hang from it.
        set.connect(rowPos*100 + 99, 3, rowPos*100, 4);
        set.applyTo(binding.rootLayout);

        if(rowPos == 1) {
            // Legend timing: the first legend fades over 2400 ms and its arrow over 3200 ms after
            // a fixed 750 ms; the second pair begins when the first arrow finishes.
            ObjectAnimator firstOperationFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(10000), "alpha", 0.0f, 1.0f);
            firstOperationFadeIn.setDuration(baseDuration * 3);

            ObjectAnimator firstArrowFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(10001), "alpha", 0.0f, 1.0f);
            firstArrowFadeIn.setDuration(baseDuration * 4);

            ObjectAnimator secondOperationFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(11000), "alpha", 0.0f, 1.0f);
            secondOperationFadeIn.setDuration(baseDuration * 3);

            ObjectAnimator secondArrowFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(11001), "alpha", 0.0f, 1.0f);
            secondArrowFadeIn.setDuration(baseDuration * 4);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(firstOperationFadeIn).with(firstArrowFadeIn).after(750L);
            animatorSet.play(secondOperationFadeIn).with(secondArrowFadeIn).after(firstArrowFadeIn);
            animatorSet.addListener(new ReverseAnimatorsListener(this, firstOperationFadeIn, firstArrowFadeIn, secondOperationFadeIn, secondArrowFadeIn, binding, rowPos, operands));
            currentSet = animatorSet;
            animatorSet.start();
        } else {
            // Later rows skip the legends; the follow-up runs from a message posted to the
            // layout's queue rather than inline.
            binding.rootLayout.post(new DelayedTaskRunnable(this, binding, rowPos, operands, 0));
        }
    }

    /**
     * One column of column addition, where colPos 0 is the units. Digits are read back from the
     * text of rows 1 and 2, the incoming carry from cell 600 + colPos, and the outgoing carry is
     * written into cell 600 + colPos + 1 for the next call. The last column keeps the whole sum,
     * matching the way setupLayout gives the last answer cell the remaining prefix.
     * BubbleLayoutHelper receives the constraint set and the fade-outs this set does not play.
     */
    public void animateStep(AbstractReplayControlsBinding binding, int colPos, int noOfDigits) {
        String row1 = ((TextView) binding.rootLayout.findViewById(1)).getText().toString();
        String row2 = ((TextView) binding.rootLayout.findViewById(2)).getText().toString();
        // Counting from the right, a column past the end of a shorter operand reads as 0; the text
        // must be plain digits for parseInt to succeed.
        int n1 = colPos <= row1.length() - 1 ? Integer.parseInt(row1.substring(row1.length() - 1 - colPos, row1.length() - colPos)) : 0;
        int n2 = colPos > (row2.length() - 1) ? 0 : Integer.parseInt(row2.substring(row2.length() - 1 - colPos, row2.length() - colPos));
        // Addition has no carry cell for column 0, since setupLayout skips it, so colPos 0 never
        // looks one up; an empty cell means no carry and reads as 0.
        String strCarry = colPos > 0 ? ((TextView) binding.rootLayout.findViewById(colPos  + 600)).getText().toString() : null;
        int prevCarry = colPos > 0 && !strCarry.isEmpty() ? Integer.parseInt(strCarry) : 0;

        int sum = prevCarry + n1 + n2;
        int answer = sum;
        int carry = 0;
        // For 57 + 68 with two columns: column 0 gives 7 + 8 = 15, so the answer is 5 and the
        // carry 1; column 1 is last, so 1 + 5 + 6 = 12 is shown whole.
        if(colPos < noOfDigits - 1){
            carry = (sum - sum % 10)/10;
            answer %= 10;
        }

        ConstraintSet builder = new ConstraintSet();
        builder.clone(binding.rootLayout);

        // Frame 6 has zero size and stretches between its constraints. On the last column its left
        // edge goes to the start of the longer operand row so it covers every leftover digit;
        // otherwise it spans the column's own answer cell.
        if (colPos == noOfDigits - 1) {
            if (row1.length() >= row2.length())
                builder.connect(6, 1, 1, 1);
            else {
                builder.connect(6, 1, 2, 1);
            }
        }else{
            builder.connect(6, 1, colPos + 500, 1);
        }
        builder.connect(6, 2, colPos + 500, 2);

        // The bubble's left edge sits 12 px inside the column's left edge and its right constraint
        // is cleared, so it grows rightward from the column.
        builder.connect(5, 1, colPos + 500, 1, 12);
        builder.clear(5, 2);
        ((TextView) binding.rootLayout.findViewById(5)).setBackgroundResource(R.drawable.right_down_chat_bubble);

        StringBuilder equation = new StringBuilder();
        // With an incoming carry the equation shows three terms and the frame's top rises to the
        // carry cell so the carry is framed too; without one the frame starts at row 1.
        if(prevCarry > 0) {
            equation.append(prevCarry).append("+").append(n1).append("+").append(n2).append("= ");
            builder.connect(6, 3, colPos + 600, 3);
        }else{
            equation.append(n1).append("+").append(n2).append("= ");
            builder.connect(6, 3, 1, 3);
        }
        // A two-digit result, whether split by a carry or kept whole, sends the equation through
        // JoinsAndRandom.join with a space before it is shown.
        String equationText = carry > 0 || answer > 9 ? JoinsAndRandom.join(equation.toString(), " ") : equation.toString();
        setFormattedText((TextView)binding.rootLayout.findViewById(5), equationText);

        // A zero carry clears both the bubble carry and the next column's cell, so the next call
        // reads an empty string and treats the carry as 0.
        TextView answerTextView = (TextView) binding.rootLayout.findViewById(7);
        if (colPos < noOfDigits - 1) {
            setNumberText(answerTextView, answer);
            if (carry > 0) {
                setNumberText((TextView)binding.rootLayout.findViewById(8), carry);
                setNumberText((TextView)binding.rootLayout.findViewById(colPos + 600 + 1), carry);
            } else {
                ((TextView)binding.rootLayout.findViewById(8)).setText("");
                ((TextView)binding.rootLayout.findViewById(colPos + 600 + 1)).setText("");
            }
        } else {
            setNumberText(answerTextView, sum);
            ((TextView)binding.rootLayout.findViewById(8)).setText("");
        }

        // The constraint changes take effect before the colour reset and animations that follow.
        builder.applyTo(binding.rootLayout);

        ((TextView)binding.rootLayout.findViewById(7)).setTextColor(-1020054733);
        ((TextView)binding.rootLayout.findViewById(8)).setTextColor(-1020054733);

        // Order at the default: the frame fades in from 800 ms, the equation from 2400, answer and
        // carry from 4000, the recolour with the answer cell from 5600, the carry recolour from
        // 7200, fade-outs from 8800, and the frame fade-out from 9760 until 10720.
        ObjectAnimator speechBubbleFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(6), "alpha", 0.0f, 1.0f);
        speechBubbleFadeIn.setDuration(baseDuration * 2);

        ObjectAnimator speechBubbleFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(6), "alpha", 1.0f, 0.0f);
        speechBubbleFadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator equationFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(5), "alpha", 0.0f, 1.0f);
        equationFadeIn.setDuration(baseDuration * 2);

        ObjectAnimator equationFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(5), "alpha", 1.0f, 0.0f);
        equationFadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator answerCarryFadeIn = null;
        ObjectAnimator answerCarryFadeOut = null;
        // No carry cell follows the last column, so these stay null there; the fade-out is not
        // played here and only goes to the listener.
        if (colPos < noOfDigits - 1) {
            answerCarryFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(colPos + 600 + 1), "alpha", 0.0f, 1.0f);
            answerCarryFadeIn.setDuration(baseDuration * 2);
            answerCarryFadeIn.addListener(new PlaySoundListener(baseDuration * 2));

            answerCarryFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(colPos + 600 + 1), "alpha", 1.0f, 0.0f);
            answerCarryFadeOut.setDuration((int) (baseDuration * 0.5));
        }

        ObjectAnimator answerTextFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(7), "alpha", 0.0f, 1.0f);
        answerTextFadeIn.setDuration(baseDuration * 2);
        answerTextFadeIn.addListener(new PlaySoundListener(baseDuration * 2));

        ObjectAnimator answerTextFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(7), "alpha", 1.0f, 0.0f);
        answerTextFadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator answerColorChange = ObjectAnimator.ofInt(binding.rootLayout.findViewById(7), "textColor", -1020054733, -15789433);
        answerColorChange.setDuration(baseDuration * 2);
        answerColorChange.setEvaluator(new ArgbEvaluator());

        ObjectAnimator carryFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(8), "alpha", 0.0f, 1.0f);
        carryFadeIn.setDuration(baseDuration * 2);
        carryFadeIn.addListener(new PlaySoundListener(baseDuration * 2));

        ObjectAnimator carryFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(8), "alpha", 1.0f, 0.0f);
        carryFadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator carryColorChange = ObjectAnimator.ofInt(binding.rootLayout.findViewById(8), "textColor", -1020054733, -7077874);
        carryColorChange.setDuration(baseDuration * 2);
        carryColorChange.setEvaluator(new ArgbEvaluator());

        ObjectAnimator resultDigitFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(colPos + 500), "alpha", 0.0f, 1.0f);
        resultDigitFadeIn.setDuration(baseDuration * 2);
        resultDigitFadeIn.addListener(new PlaySoundListener(baseDuration * 2));

        ObjectAnimator resultDigitFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(colPos + 500), "alpha", 1.0f, 0.0f);
        resultDigitFadeOut.setDuration((int) (baseDuration * 1.2));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(baseDuration);

        animatorSet.play(speechBubbleFadeIn);
        animatorSet.play(equationFadeIn).after(speechBubbleFadeIn);
        animatorSet.play(answerTextFadeIn).with(carryFadeIn).after(equationFadeIn);
        animatorSet.play(answerColorChange).with(resultDigitFadeIn).after(answerTextFadeIn);

        // On the last column answerCarryFadeIn is null, so the carry recolour runs alone instead
        // of joining it; either way it waits for the answer cell's fade-in.
        AnimatorSet.Builder carryColorBuilder = animatorSet.play(carryColorChange);
        (colPos < noOfDigits - 1 ? carryColorBuilder.with(answerCarryFadeIn) : carryColorBuilder).after(resultDigitFadeIn);

        animatorSet.play(equationFadeOut).with(answerTextFadeOut).with(carryFadeOut).after(carryColorChange);
        animatorSet.play(speechBubbleFadeOut).after(equationFadeOut);

        // resultDigitFadeOut and answerCarryFadeOut are not added to this set; they are only
        // handed to the listener along with the constraint set and column position.
        animatorSet.addListener(new BubbleLayoutHelper(this, binding, builder, colPos, noOfDigits, resultDigitFadeOut, answerCarryFadeOut));

        currentSet = animatorSet;
        animatorSet.start();

    }

    /**
     * Inflates the division layout through the StatsBaseBinding type, adds it to the root layout,
     * and fills its nine number fields from operands[0], [1] and [2]. It then fades in four views
     * in sequence and ends with StepFinishedListener(…, 1).
     */
    public void showDivisionLayout(AbstractReplayControlsBinding binding, int[] operands, float scale) {
        StatsBaseBinding mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(binding.getRoot().getContext()),
                R.layout.division_learn_layout, (ViewGroup) binding.getRoot(), false);
        // Inflated with attachToParent false and added explicitly, so the view is in the root
        // layout before the findViewById lookups below search it.
        binding.rootLayout.addView(mBinding.getRoot());
        View rowB = mBinding.progressLayout2;
        View rowC = mBinding.progressLayout3;
        View rowA = mBinding.progressLayout1;
        if (mirrored) {
            rowA.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rowC.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rowB.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            rowA.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            rowC.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            rowB.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        setNumberText(mBinding.subtitleTextview, operands[0]);
        setNumberText(mBinding.readProgressExtraTextview, operands[1]);
        setNumberText(mBinding.readProgressValueTextview, operands[2]);
        setNumberText(mBinding.correctAnswersValueTextview, operands[2]);
        setNumberText(mBinding.answeredNotReadExtraTextview, operands[0]);
        setNumberText(mBinding.answeredNotReadValueTextview, operands[1]);
        setNumberText(mBinding.maxRewardValueTextview, operands[2]);
        setNumberText(mBinding.totalQuestionsExtraTextview, operands[1]);
        setNumberText(mBinding.totalQuestionsValueTextview, operands[0]);
        // A scale of 1 or more keeps the layout's own sizes; below 1 the number fields shrink from
        // 24 sp and the labels from 32 sp, so 0.75 gives 18 and 24 sp, and the icon scales by the
        // same factor.
        if (scale < 1.0f) {
            mBinding.subtitleTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 * scale);
            mBinding.readProgressExtraTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 * scale);
            mBinding.readProgressValueTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 * scale);
            mBinding.correctAnswersValueTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 * scale);
            mBinding.answeredNotReadExtraTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 * scale);
            mBinding.answeredNotReadValueTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 * scale);
            mBinding.maxRewardValueTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 * scale);
            mBinding.totalQuestionsExtraTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 * scale);
            mBinding.totalQuestionsValueTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 * scale);

            mBinding.readProgressTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32 * scale);
            mBinding.titleTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32 * scale);
            mBinding.answeredNotReadTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32 * scale);
            mBinding.correctAnswersTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32 * scale);
            mBinding.totalQuestionsTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32 * scale);
            mBinding.maxRewardTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32 * scale);

            mBinding.statusIconImageview.setScaleX(scale);
            mBinding.statusIconImageview.setScaleY(scale);
        }

        // Found through the root layout because the inflated views now live inside it.
        ObjectAnimator animator1 =  ObjectAnimator.ofFloat(binding.rootLayout.findViewById(R.id.base_operation), "alpha", 0.0f, 1.0f);
        animator1.setDuration(baseDuration * 3);

        ObjectAnimator animator2 =  ObjectAnimator.ofFloat(binding.rootLayout.findViewById(R.id.arrow_image_view), "alpha", 0.0f, 1.0f);
        animator2.setDuration(baseDuration * 3);

        ObjectAnimator animator3 =  ObjectAnimator.ofFloat(binding.rootLayout.findViewById(R.id.left_operation), "alpha", 0.0f, 1.0f);
        animator3.setDuration(baseDuration * 3);

        ObjectAnimator animator4 =  ObjectAnimator.ofFloat(binding.rootLayout.findViewById(R.id.right_operation), "alpha", 0.0f, 1.0f);
        animator4.setDuration(baseDuration * 3);

        // Each view fades over 2400 ms, one after another, after an 800 ms delay, so at the
        // default the sequence ends at 10400 ms.
        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(baseDuration);

        set.play(animator1);
        set.play(animator2).after(animator1);
        set.play(animator3).after(animator2);
        set.play(animator4).after(animator3);

        currentSet = set;
        set.addListener(new StepFinishedListener(this, binding, 1));
        set.start();
    }

    /**
     * One digit-by-digit product of long multiplication. The partial-product cell for this step
     * has id colPos + 500 = 500 + 10 × multiplicand + multiplier, so colPos addresses the digit
     * cell directly. When the previous digit left a carry, a second equation (bubble 12, answer
     * 13, carry 14) adds it. AnswerRevealListener receives the constraint set, the indexes, the
     * rows and the fade-outs this set does not play.
     */
    public void revealStep(int colPos, AbstractReplayControlsBinding binding, int[] operands) {
        // colPos holds the multiplicand digit in the tens and the multiplier digit in the units
        int multiplier = colPos%10;
        int multiplicand = (colPos-multiplier)/10;

        // At the start of a partial row other than the first, its lowest cells (500 + 10m + i for
        // i below m) hold the zeros of the ×10^m shift and fade in at once, outside the set.
        int numIntermediateCarries = multiplier == 0 && multiplicand > 0 ? multiplicand : 0;

        if(numIntermediateCarries > 0){
            for (int i = 0; i < numIntermediateCarries; i++) {
                ObjectAnimator intermediateFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(colPos + 500 + i), "alpha", 0.0f, 1.0f);
                intermediateFadeIn.setDuration(baseDuration * 2);
                intermediateFadeIn.start();
            }
        }

        String row1 = ((TextView) binding.rootLayout.findViewById(1)).getText().toString();
        String row2 = ((TextView) binding.rootLayout.findViewById(2)).getText().toString();

        // Unlike addition there is no zero fallback, so both indexes must lie within the row
        // texts; n1 is the row-1 digit at the multiplier index and n2 the row-2 digit at the
        // multiplicand index.
        int n1 = Integer.parseInt(row1.substring(row1.length() - 1 - multiplier, row1.length() - multiplier));
        int n2 = Integer.parseInt(row2.substring(row2.length() - 1 - multiplicand, row2.length() - multiplicand));

        ConstraintSet builder = new ConstraintSet();
        // Carry cells 600 + j are created once, above row 1, and reused by every partial row;
        // column 0 has none, hence the empty default.
        String strCarry = multiplier > 0 ? ((TextView) binding.rootLayout.findViewById(multiplier + 600)).getText().toString() : "";
        int prevCarry = !strCarry.isEmpty() ? Integer.parseInt(strCarry) : 0;

        int sum = n1 * n2;

        StringBuilder stringBuilderAns1 = new StringBuilder();
        stringBuilderAns1.append(n1).append("\u00d7").append(n2).append("= ");

        int carry1;
        int answerA;

        // The product is split only when there is no incoming carry and this is not row 1's
        // leftmost digit: 7 × 8 = 56 gives answer 6 and carry 5. With a carry, the first bubble
        // shows the whole product and the split happens in the second equation; the leftmost digit
        // keeps its whole product.
        if(prevCarry <= 0 && multiplier != row1.length() - 1) {
            answerA = sum % 10;
            carry1 = (sum - answerA) / 10;
        }else{
            carry1 = 0;
            answerA = sum;
        }

        if(sum >= 10){
            stringBuilderAns1.append(" ");
        }

        if(carry1 > 0) {
            setNumberText((TextView) binding.rootLayout.findViewById(8), carry1);
        }else{
            ((TextView) binding.rootLayout.findViewById(8)).setText("");
        }

        setFormattedText((TextView) binding.rootLayout.findViewById(5), stringBuilderAns1.toString());
        setNumberText((TextView) binding.rootLayout.findViewById(7), answerA);

        // For carry 3 and product 56: the bubble reads "3+56=", the sum is 59, the answer 9 and
        // the carry 5, unless this is the leftmost digit, where 59 stays whole and the carry stays
        // 0.
        if(prevCarry > 0) {
            StringBuilder stringBuilderAns2 = new StringBuilder();
            stringBuilderAns2.append(prevCarry).append("+").append(sum).append("= ");

            int sum2 = sum + prevCarry;
            int answerB;

            if(multiplier == row1.length() - 1){
                answerB = sum2;
            }else{
                answerB = sum2 % 10;
                carry1 = (sum2 - answerB)/10;
            }

            if(sum2 >= 10){
                stringBuilderAns2.append(" ");
            }

            if (carry1 > 0) {
                setNumberText((TextView)binding.rootLayout.findViewById(14), carry1);
            }else{
                ((TextView)binding.rootLayout.findViewById(14)).setText("");
            }

            setNumberText((TextView)binding.rootLayout.findViewById(13), answerB);

            setFormattedText((TextView)binding.rootLayout.findViewById(12), stringBuilderAns2.toString());
        }

        builder.clone(binding.rootLayout);

        // Except on the leftmost digit the carry, even 0, is written into the next carry cell for
        // the next call. Frame 11 is aligned to the first partial row's cell in this column, which
        // shares row 1's right-aligned columns.
        if (multiplier < row1.length() - 1) {
            setNumberText((TextView) binding.rootLayout.findViewById(multiplier + 600 + 1), carry1);
            builder.connect(11, 1, multiplier + 500, 1);
        }else{
            builder.connect(11, 1, 1, 1);
        }

        // Frame 6 spans the current row-2 digit, or runs to row 2's start on its leftmost digit.
        if (multiplicand < row2.length() - 1) {
            builder.connect(6, 1, multiplicand + 500, 1);
        }else{
            builder.connect(6, 1, 2, 1);
        }
        builder.connect(6, 2, multiplicand + 500, 2);

        builder.connect(11, 2, multiplier + 500, 2);

        // Bubble 5 hangs below the current digit cell with its left constraint cleared, so it
        // grows leftward from an 18 px right margin; bubble 12 is right-aligned with it and placed
        // below it in setupLayout.
        builder.connect(5, 3, colPos + 500, 4);
        builder.connect(5, 2, colPos + 500 + multiplicand, 2);

        builder.connect(12, 2, 5, 2);
        builder.setMargin(5, 2, 18);

        builder.clear(5, 1);
        builder.clear(12, 1);

        ((TextView) binding.rootLayout.findViewById(5)).setBackgroundResource(R.drawable.left_down_chat_bubble);
        ((TextView) binding.rootLayout.findViewById(12)).setBackgroundResource(R.drawable.left_down_chat_bubble);
        builder.applyTo(binding.rootLayout);

        ((TextView) binding.rootLayout.findViewById(7)).setTextColor(-1020054733);
        ((TextView) binding.rootLayout.findViewById(8)).setTextColor(-1020054733);

        ((TextView) binding.rootLayout.findViewById(13)).setTextColor(-1020054733);
        ((TextView) binding.rootLayout.findViewById(14)).setTextColor(-1020054733);

        ObjectAnimator speechBubbleFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(11), "alpha", 0.0f, 1.0f);
        speechBubbleFadeIn.setDuration(baseDuration * 2);

        ObjectAnimator speechBubbleFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(11), "alpha", 1.0f, 0.0f);
        speechBubbleFadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator equationFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(6), "alpha", 0.0f, 1.0f);
        equationFadeIn.setDuration(baseDuration * 2);

        ObjectAnimator equation2FadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(5), "alpha", 0.0f, 1.0f);
        equation2FadeIn.setDuration(baseDuration * 2);

        ObjectAnimator equation2FadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(5), "alpha", 1.0f, 0.0f);
        equation2FadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator equation3FadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(12), "alpha", 0.0f, 1.0f);
        equation3FadeIn.setDuration(baseDuration * 2);

        ObjectAnimator equation3FadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(12), "alpha", 1.0f, 0.0f);
        equation3FadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator answerCarryFadeIn = null;
        ObjectAnimator answerCarryFadeOut = null;
        if (carry1 > 0) {
            answerCarryFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(multiplier + 600 + 1), "alpha", 0.0f, 1.0f);
            answerCarryFadeIn.setDuration(baseDuration * 2);
            answerCarryFadeIn.addListener(new PlaySoundListener(baseDuration * 2));

            answerCarryFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(multiplier + 600 + 1), "alpha", 1.0f, 0.0f);
            answerCarryFadeOut.setDuration((int) (baseDuration * 0.3));
        }

        ObjectAnimator answerTextFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(7), "alpha", 0.0f, 1.0f);
        answerTextFadeIn.setDuration(baseDuration * 2);
        answerTextFadeIn.addListener(new PlaySoundListener(baseDuration * 2));

        ObjectAnimator answerTextFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(7), "alpha", 1.0f, 0.0f);
        answerTextFadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator answerColorChange = ObjectAnimator.ofInt(binding.rootLayout.findViewById(7), "textColor", -1020054733, -15789433);
        answerColorChange.setDuration(baseDuration * 2);
        answerColorChange.setEvaluator(new ArgbEvaluator());

        ObjectAnimator carryFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(8), "alpha", 0.0f, 1.0f);
        carryFadeIn.setDuration(baseDuration * 2);
        carryFadeIn.addListener(new PlaySoundListener(baseDuration * 2));

        ObjectAnimator carryFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(8), "alpha", 1.0f, 0.0f);
        carryFadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator carryColorChange = ObjectAnimator.ofInt(binding.rootLayout.findViewById(8), "textColor", -1020054733, -7077874);
        carryColorChange.setDuration(baseDuration * 2);
        carryColorChange.setEvaluator(new ArgbEvaluator());

        ObjectAnimator answer2Fade = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(13), "alpha", 0.0f, 1.0f);
        answer2Fade.setDuration(baseDuration * 2);
        answer2Fade.addListener(new PlaySoundListener(baseDuration * 2));

        ObjectAnimator answer2FadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(13), "alpha", 1.0f, 0.0f);
        answer2FadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator answer2Color = ObjectAnimator.ofInt(binding.rootLayout.findViewById(13), "textColor", -1020054733, -15789433);
        answer2Color.setDuration(baseDuration * 2L);
        answer2Color.setEvaluator(new ArgbEvaluator());

        ObjectAnimator carry2Fade = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(14), "alpha", 0.0f, 1.0f);
        carry2Fade.setDuration(baseDuration * 2);
        carry2Fade.addListener(new PlaySoundListener(baseDuration * 2));

        ObjectAnimator carry2FadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(14), "alpha", 1.0f, 0.0f);
        carry2FadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator carry2Color = ObjectAnimator.ofInt(binding.rootLayout.findViewById(14), "textColor", -1020054733, -7077874);
        carry2Color.setDuration(baseDuration * 2);
        carry2Color.setEvaluator(new ArgbEvaluator());

        ObjectAnimator intermediateCarryFadeIn2 = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(colPos + 500 + multiplicand), "alpha", 0.0f, 1.0f);
        intermediateCarryFadeIn2.setDuration(baseDuration * 2);
        intermediateCarryFadeIn2.addListener(new PlaySoundListener(baseDuration * 2));

        ObjectAnimator intermediateCarryFadeOut2 = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(colPos + 500 + multiplicand), "alpha", 1.0f, 0.0f);
        intermediateCarryFadeOut2.setDuration((int) (baseDuration * 0.3));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(baseDuration);

        // Frame 6 over the row-2 digit fades in only when a new partial row starts (multiplier 0)
        // and is not faded out by this set; frame 11 over the row-1 digit fades in on every step.
        if (multiplier == 0) {
            animatorSet.play(equationFadeIn);
            animatorSet.play(speechBubbleFadeIn).after(equationFadeIn);
        }else{
            animatorSet.play(speechBubbleFadeIn);
        }
        animatorSet.play(equation2FadeIn).after(speechBubbleFadeIn);

        animatorSet.play(answerTextFadeIn).with(carryFadeIn).after(equation2FadeIn);

        AnimatorSet.Builder fadeOutBuilder;
        // With an incoming carry the chain runs through the second equation; the outgoing carry
        // cell fades in only when carry1 is positive, since answerCarryFadeIn is null otherwise.
        if (prevCarry > 0) {
            animatorSet.play(equation3FadeIn).after(answerTextFadeIn);
            animatorSet.play(answer2Fade).with(carry2Fade).after(equation3FadeIn);
            animatorSet.play(answer2Color).with(intermediateCarryFadeIn2).after(answer2Fade);

            if(carry1 <= 0) {
                fadeOutBuilder = animatorSet.play(equation3FadeOut).with(answer2FadeOut).with(carry2FadeOut).with(equation2FadeOut).with(answerTextFadeOut).with(carryFadeOut).after(answer2Color);
            }else{
                animatorSet.play(answerCarryFadeIn).with(carry2Color).after(intermediateCarryFadeIn2);
                fadeOutBuilder = animatorSet.play(equation3FadeOut).with(answer2FadeOut).with(equation2FadeOut).with(answerTextFadeOut).with(carryFadeOut).with(carry2FadeOut).after(answerCarryFadeIn);
            }

        }else{
            animatorSet.play(answerColorChange).with(intermediateCarryFadeIn2).after(answerTextFadeIn);

            if(carry1 <= 0) {
                fadeOutBuilder = animatorSet.play(equation2FadeOut).with(answerTextFadeOut).with(carryFadeOut).after(answerColorChange);
            }else{
                animatorSet.play(answerCarryFadeIn).with(carryColorChange).after(answerColorChange);
                fadeOutBuilder = animatorSet.play(equation2FadeOut).with(answerTextFadeOut).with(carryFadeOut).after(answerCarryFadeIn);
            }
        }
        // Also requires baseDuration to have passed since the set began; the fade-outs start when
        // the later of the two conditions is met.
        fadeOutBuilder.after(baseDuration);

        animatorSet.play(speechBubbleFadeOut).after(equation2FadeOut);

        // answerCarryFadeOut, which may be null, and intermediateCarryFadeOut2 are not played
        // here; they go to the listener.
        animatorSet.addListener(new AnswerRevealListener(this, binding, builder, colPos, multiplicand, multiplier, row1, operands, row2, answerCarryFadeOut, intermediateCarryFadeOut2));
        currentSet = animatorSet;

        animatorSet.start();
    }

    public void setupLayout(int operation, AbstractReplayControlsBinding binding, int[] operands) {
        ConstraintLayout linearLayout = binding.rootLayout;


        int operand1 = operands[0];
        int operand2 = operands[1];
        int answer = operands[2];

        String strOperand1 = JoinsAndRandom.join("", operand1);
        String strOperand2 = JoinsAndRandom.join("", operand2);
        // Column count comes from whichever operand is larger by value.
        int rowDigits = operand1 > operand2 ? strOperand1.length() : strOperand2.length();
        String strAnswer = JoinsAndRandom.join("", answer);

        strOperand1 = AnswerChecker.formatText(strOperand1, mirrored);
        strOperand2 = AnswerChecker.formatText(strOperand2, mirrored);

        // Pads the answer with leading zeros so each column has a cell: 503 − 498 = 5 with three
        // columns becomes "005".
        if(strAnswer.length() < rowDigits){
            StringBuilder answerBuilder = new StringBuilder();
            for (int i = 0; i < rowDigits - strAnswer.length(); i++) {
                answerBuilder.append("0");
            }
            strAnswer = answerBuilder.toString() + strAnswer;
        }
        strAnswer = AnswerChecker.formatText(strAnswer, mirrored);

        ConstraintSet set = new ConstraintSet();

        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        TextView row1TextView = new TextView(binding.getRoot().getContext());
        row1TextView.setId(1);
        linearLayout.addView(row1TextView);

        TextView row2TextView = new TextView(binding.getRoot().getContext());
        row2TextView.setId(2);
        linearLayout.addView(row2TextView);

        TextView row3TextView = new TextView(binding.getRoot().getContext());
        row3TextView.setId(3);
        row3TextView.setTextDirection(View.TEXT_DIRECTION_LTR);
        linearLayout.addView(row3TextView);

        View horizontalLine = new View(binding.getRoot().getContext());
        horizontalLine.setId(4);
        horizontalLine.setBackgroundColor(-11184811);
        // Zero width is a match-constraint width, so the line stretches from the sign to row 2's
        // right edge; its height is 2 px.
        linearLayout.addView(horizontalLine, 0, 2);

        TextView answerBubble = new TextView(binding.getRoot().getContext());
        answerBubble.setId(5);
        linearLayout.addView(answerBubble, params1);

        TextView answerTextView = new TextView(binding.getRoot().getContext());
        answerTextView.setId(7);
        linearLayout.addView(answerTextView);

        TextView carryTextView = new TextView(binding.getRoot().getContext());
        carryTextView.setId(8);
        linearLayout.addView(carryTextView);

        ImageView speechBubbleFrame = new ImageView(binding.getRoot().getContext());
        speechBubbleFrame.setId(6);
        // Zero width and height make the frame take its size from the constraints each step sets.
        linearLayout.addView(speechBubbleFrame, 0, 0);

        row1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, answerTextSize);
        row1TextView.setText(strOperand1);

        row2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, answerTextSize);
        row2TextView.setText(strOperand2);

        row3TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, answerTextSize);

        answerBubble.setBackgroundResource(operation == 3 ? R.drawable.left_down_chat_bubble : R.drawable.right_down_chat_bubble);
        if (mirrored) {
            answerBubble.setPadding(16, 20, 12, 2);
            answerBubble.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            answerBubble.setPadding(12, 20, 16, 2);
            answerBubble.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        answerBubble.setAlpha(0.0f);
        float smallTextSize = 24;
        answerBubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);

        answerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);
        if(mirrored){
            answerTextView.setPadding(0, 20, 0, 2);
        }else {
            answerTextView.setPadding(0, 20, 8, 2);
        }
        answerTextView.setAlpha(0.0f);

        carryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);
        if(mirrored){
            carryTextView.setPadding(8, 20, 0, 2);
        }else {
            carryTextView.setPadding(0, 20, 0, 2);
        }
        carryTextView.setAlpha(0.0f);


        speechBubbleFrame.setImageResource(R.drawable.frame);
        speechBubbleFrame.setAlpha(0.0f);

        Typeface typeface = FontLoader.getFont(binding.getRoot().getContext(), R.font.my_font1);
        row1TextView.setTypeface(typeface);
        row2TextView.setTypeface(typeface);
        row3TextView.setTypeface(typeface);
        answerBubble.setTypeface(typeface);
        answerTextView.setTypeface(typeface);
        carryTextView.setTypeface(typeface);

        // Each view is added and then cloned, connected and applied on its own, because clone only
        // sees children already present.
        if(operation == 1 || operation == 2) {
            for (int i = 0; i < rowDigits; i++) {
                TextView answerB = new TextView(binding.getRoot().getContext());
                int id = 500 + i;
                answerB.setId(id);
                answerB.setAlpha(0.0f);
                answerB.setTypeface(typeface);
                answerB.setTextColor(-15789433);
                answerB.setTextSize(TypedValue.COMPLEX_UNIT_SP, answerTextSize);

                // Cells are filled from the right, and the last cell takes the whole remaining
                // prefix: 57 + 68 = 125 over two columns gives "5" then "12".
                String newOperand = i == rowDigits - 1
                        ? strAnswer.substring(0, strAnswer.length() - i)
                        : String.valueOf(strAnswer.charAt(strAnswer.length() - 1 - i));

                answerB.setText(newOperand);
                linearLayout.addView(answerB);

                set.clone(linearLayout);
                // Answer cells sit under the rule line, with cell 500 under row 1's right edge and
                // each next cell to the left of the previous one.
                set.connect(id, 3, 4, 4);
                if (i == 0) {
                    set.connect(500, 2, 1, 2);
                } else {
                    set.connect(id, 2, id - 1, 1);
                }
                set.applyTo(linearLayout);

                // Addition never carries into the units column, so it gets no cell 600;
                // subtraction needs it to hold a borrowed units value.
                if (operation == 1 && i == 0) {
                    continue;
                }

                TextView carry = new TextView(binding.getRoot().getContext());
                id = 600 + i;
                carry.setId(id);
                carry.setTypeface(typeface);
                carry.setTextSize(TypedValue.COMPLEX_UNIT_SP, operation == 2 ? subtractCarryTextSize : carryTextSize);
                carry.setTextColor(-7077874);
                carry.setAlpha(0.0f);
                linearLayout.addView(carry);

                set.clone(linearLayout);
                // Carry cells sit above row 1 with their right edge on their column. Subtraction
                // cells are also left-aligned, centring them over the digit for the reduced values
                // that borrowing writes.
                set.connect(id, 4, 1, 3);
                set.connect(id, 2, 500 + i, 2);
                if (operation == 2) {
                    set.connect(id, 1, 500 + i, 1);
                }
                set.applyTo(linearLayout);
            }
        }else if(operation == 3){
            // The operand array holds two factors, the partials and the total, so this count
            // includes the total as the last row; the sign and line go under the second-to-last
            // row.
            int partialCount = operands.length - 2;
            String[] partialResults = new String[partialCount];

            ImageView multiplierFrame = new ImageView(binding.getRoot().getContext());
            multiplierFrame.setId(11);
            multiplierFrame.setImageResource(R.drawable.frame);
            multiplierFrame.setAlpha(0.0f);
            linearLayout.addView(multiplierFrame, 0, 0);

            TextView sumBubble = new TextView(binding.getRoot().getContext());
            sumBubble.setId(12);
            linearLayout.addView(sumBubble, params1);
            sumBubble.setBackgroundResource(R.drawable.left_down_chat_bubble);
            sumBubble.setTypeface(typeface);
            if (mirrored) {
                sumBubble.setPadding(16, 20, 12, 2);
                sumBubble.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                sumBubble.setPadding(12, 20, 16, 2);
                sumBubble.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            sumBubble.setAlpha(0.0f);
            sumBubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);

            TextView sumAnswerTextView = new TextView(binding.getRoot().getContext());
            sumAnswerTextView.setId(13);
            sumAnswerTextView.setTypeface(typeface);
            linearLayout.addView(sumAnswerTextView);

            TextView sumCarryTextView = new TextView(binding.getRoot().getContext());
            sumCarryTextView.setId(14);
            sumCarryTextView.setTypeface(typeface);
            linearLayout.addView(sumCarryTextView);

            sumAnswerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);
            if (mirrored) {
                sumAnswerTextView.setPadding(0, 20, 0, 2);
            } else {
                sumAnswerTextView.setPadding(0, 20, 8, 2);
            }
            sumAnswerTextView.setAlpha(0.0f);

            sumCarryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);
            if (mirrored) {
                sumCarryTextView.setPadding(8, 20, 0, 2);
            } else {
                sumCarryTextView.setPadding(0, 20, 0, 2);
            }
            sumCarryTextView.setAlpha(0.0f);

            // Frame 11 spans row 1 vertically, frame 6 starts at row 2, and the second bubble (12)
            // hangs right-aligned beneath bubble 5 with its answer and carry arranged by
            // connectRow.
            set.clone(linearLayout);
            set.connect(6, 3, 2, 3);
            set.connect(11, 4, 1, 4);
            set.connect(11, 3, 1, 3);
            set.connect(13, 3, 12, 3);
            set.connect(14, 3, 12, 3);
            connectRow(set, 12, 13, 14);
            set.connect(12, 3, 5, 4);
            set.connect(12, 2, 5, 2);
            set.applyTo(linearLayout);

            for (int i = 0; i < partialCount; i++) {
                int partial = operands[i + 2];
                if(partial == 0){
                    // A zero partial would give "0", too short for the cell loop, so it is
                    // replaced by a run of zeros as long as the row: strOperand1.length() + i, for
                    // example "0000" for length 3 and i = 1.
                    partialResults[i] = new String(new char[strOperand1.length() + i]).replace("\0", "0");
                }else{
                    partialResults[i] = String.valueOf(partial);
                }
                for (int j = 0; j < strOperand1.length() + i; j++) {
                    TextView partialResultTextView = new TextView(binding.getRoot().getContext());
                    // Cell ids are 500 + 10 × row + column, which revealStep's colPos + 500
                    // matches.
                    int id = (i * 10) + 500 + j;
                    partialResultTextView.setId(id);
                    partialResultTextView.setAlpha(0.0f);
                    partialResultTextView.setTypeface(typeface);
                    partialResultTextView.setTextColor(-15789433);
                    partialResultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, answerTextSize);

                    // Like the addition answer, the leftmost cell takes the remaining prefix: 9 ×
                    // 123 = 1107 across three cells gives "7", "0", "11".
                    String addedPartialResult =  j == strOperand1.length() + i - 1 ? partialResults[i].substring(0, partialResults[i].length() - j) : String.valueOf(partialResults[i].charAt(partialResults[i].length() - 1 - j));
                    setFormattedText(partialResultTextView, addedPartialResult);


                    linearLayout.addView(partialResultTextView);

                    set.clone(linearLayout);
                    if (i == 0){
                        // Each partial row hangs below the previous row's rightmost cell, or below
                        // the rule line for the first one.
                        set.connect(id, 3, 4, 4);
                    }else {
                        set.connect(id, 3, (i - 1) * 10 + 500, 4);
                    }
                    if (j == 0) {
                        set.connect(id, 2, 1, 2);
                    } else {
                        set.connect(id, 2, id - 1, 1);
                    }
                    set.applyTo(linearLayout);

                    // Carry cells are created only while building the first partial row, one per
                    // column from 1, and are shared by all rows.
                    if (i == 0 && j != 0) {
                        TextView carry1 = new TextView(binding.getRoot().getContext());
                        int id1 = 600 + j;
                        carry1.setId(id1);
                        carry1.setTextSize(TypedValue.COMPLEX_UNIT_SP, carryTextSize);
                        carry1.setTextColor(-7077874);
                        carry1.setAlpha(0.0f);
                        carry1.setTypeface(typeface);
                        linearLayout.addView(carry1);

                        set.clone(linearLayout);
                        set.connect(id1, 4, 1, 3);
                        set.connect(id1, 2, 500 + j, 2);
                        set.applyTo(linearLayout);
                    }
                }
                // the plus sign and line go under the last partial product, above the total
                if(i == partialCount - 2) {
                    TextView addSign = new TextView(binding.getRoot().getContext());
                    addSign.setId(10);
                    linearLayout.addView(addSign);
                    addSign.setText("+ ");
                    addSign.setTextDirection(View.TEXT_DIRECTION_LTR);
                    addSign.setAlpha(0.0f);
                    addSign.setTypeface(typeface);
                    addSign.setTextSize(TypedValue.COMPLEX_UNIT_SP, answerTextSize);

                    View horizontalLine2 = new View(binding.getRoot().getContext());
                    horizontalLine2.setId(9);
                    horizontalLine2.setAlpha(0.0f);
                    horizontalLine2.setBackgroundColor(-11184811);
                    linearLayout.addView(horizontalLine2, 0, 2);

                    set.clone(linearLayout);
                    int rowStart = i * 10 + 500;
                    // For a three-digit first operand and i = 1 the row's cells are 510 to 513, so
                    // the sign sits left of 513 and the line runs from the sign to 510's right
                    // edge.
                    set.connect(10, 2, strOperand1.length() + rowStart + i - 1, 1);
                    set.connect(10, 3, rowStart, 3);

                    set.connect(9, 1, 10, 1);
                    set.connect(9, 2, rowStart, 2);
                    set.connect(9, 3, 10, 4);
                    set.applyTo(linearLayout);
                }
            }
        }

        // Two spaces per extra digit are appended after the sign when the first operand is at
        // least two digits longer; otherwise one space. For 1234 and 56 this gives the sign
        // followed by four spaces. Codes outside 1 to 3 get spaces only.
        int wordDigits = strOperand1.length() - strOperand2.length();

        StringBuilder stringBuilder = new StringBuilder();
        if(operation == 1)
            stringBuilder.append("+");
        else if(operation == 2)
            stringBuilder.append("-");
        else if(operation == 3)
            stringBuilder.append("\u00d7");

        if(wordDigits > 1){
            for (int i = 0; i < wordDigits; i++) {
                stringBuilder.append("  ");
            }
        }else{
            stringBuilder.append(" ");
        }
        row3TextView.setText(stringBuilder);

        set.clone(linearLayout);

        // Row 1 is centred under the toolbar with a 0.6 horizontal bias. With the seek bar visible
        // it also floats vertically with a bias of 0.3 for multiplication or 0.4 otherwise; if
        // not, it uses a fixed top margin of 80 or 150 px.
        set.connect(1, 3, R.id.tool_bar, 4);
        set.connect(1, 2, binding.getRoot().getId(), 2);
        set.connect(1, 1, binding.getRoot().getId(), 1);
        set.getConstraint(1).layout.horizontalBias = 0.6f;

        if(binding.seekBar.getVisibility() == View.VISIBLE) {
            set.connect(1, 4, binding.getRoot().getId(), 4);
            set.setVerticalBias(1, operation == 3 ? 0.3f : 0.4f);
        }else{
            set.setMargin(1, 3, operation == 3 ? 80 : 150);
        }

        // Row 2 is right-aligned under row 1, the sign sits to its left, and the rule line runs
        // from the sign's left to row 2's right beneath it.
        set.connect(2, 2, 1, 2);
        set.connect(2, 3, 1, 4);

        set.connect(6, 4, 2, 4);
        set.connect(6, 3, 2, 3);

        set.connect(3, 3, 2, 3);
        set.connect(3, 2, 2, 1);

        set.connect(4, 1, 3, 1);
        set.connect(4, 2, 2, 2);
        set.connect(4, 3, 2, 4);

        // The bubble hangs below cell 500, the first answer cell, or for multiplication the first
        // partial cell.
        set.connect(5, 3, 500, 4);

        set.connect(7, 3, 5, 3);
        set.connect(8, 3, 5, 3);

        connectRow(set, 5, 7, 8);
        set.applyTo(linearLayout);

        if (operation == 1) {
            animateStep(binding, 0, rowDigits);
        } else if (operation == 2) {
            animateSubtraction(binding, 0, rowDigits);
        } else if (operation == 3) {
            revealStep(0, binding, operands);
        }
    }

    /**
     * One column of subtraction with borrowing. Cell 600 + colPos is empty unless an earlier
     * borrow wrote a reduced digit there, so prevCarry is -1 when none exists, since 0 is a valid
     * reduced digit. Strike marks are collected in stageOneViews and rewritten cells in
     * stageViews; ShowAnswerListener receives them with the constraint set.
     */
    public void animateSubtraction(AbstractReplayControlsBinding binding, int colPos, int noOfDigits) {
        String row1 = ((TextView) binding.rootLayout.findViewById(1)).getText().toString();
        String row2 = ((TextView) binding.rootLayout.findViewById(2)).getText().toString();
        int n1 = colPos <= row1.length() - 1 ? Integer.parseInt(row1.substring(row1.length() - 1 - colPos, row1.length() - colPos)) : 0;
        int n2 = colPos <= (row2.length() - 1) ? Integer.parseInt(row2.substring(row2.length() - 1 - colPos, row2.length() - colPos)) : 0;

        TextView placeHolder = (TextView) binding.rootLayout.findViewById(600 + colPos);
        String strCarry = placeHolder.getText().toString();
        int prevCarry = !strCarry.isEmpty() ? Integer.parseInt(strCarry) : -1;

        int answer;
        TextView borrowTextView = null;
        ArrayList<TextView> stageOneViews = new ArrayList<>();
        ArrayList<TextView> stageViews = new ArrayList<>();
        ConstraintSet builder = new ConstraintSet();


        // This column was already reduced by an earlier borrow. If the reduced value is still
        // below n2, it borrows again: a raised label (id 620 + colPos) shows value + 10, and
        // digits to the left are rewritten from row 1's original digits.
        if (prevCarry >= 0) {
            if(prevCarry < n2) {
                // borrow from the next digits: strike them through and write the reduced values
                for (int priorAnswer = 0; row1.length() - 1 - colPos - priorAnswer >= 0; priorAnswer++) {
                    TextView indicator = new TextView(binding.getRoot().getContext());
                    int indicatorId = colPos * 9 + 1000 + priorAnswer;
                    indicator.setId(indicatorId);
                    indicator.setAlpha(0.0f);
                    indicator.setTextColor(-892156);
                    indicator.setText("/");
                    indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, answerTextSize);
                    stageOneViews.add(indicator);
                    binding.rootLayout.addView(indicator);
                    if (priorAnswer == 0) {
                        borrowTextView = new TextView(binding.getRoot().getContext());
                        int carryId = 600 + colPos + priorAnswer;
                        int borrowId = carryId + 20;
                        borrowTextView.setId(borrowId);
                        borrowTextView.setTextColor(-7077874);
                        borrowTextView.setAlpha(0.0f);
                        borrowTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, borrowTextSize);
                        stageViews.add(borrowTextView);
                        binding.rootLayout.addView(borrowTextView);

                        builder.clone(binding.rootLayout);
                        builder.connect(indicatorId, 3, carryId, 3);
                        builder.connect(borrowId, 1, carryId, 1);
                        builder.connect(borrowId, 2, carryId, 2);
                        builder.connect(borrowId, 4, carryId, 3);
                        prevCarry += 10;
                        setNumberText(borrowTextView, prevCarry);
                    } else {
                        int nextDigit = Integer.parseInt(row1.substring(row1.length() - 1 - colPos - priorAnswer, row1.length() - colPos - priorAnswer));
                        builder.clone(binding.rootLayout);
                        builder.connect(indicatorId, 3, 1, 3);
                        if (nextDigit > 0) {
                            int carryId = 600 + colPos + priorAnswer;
                            setFormattedText((TextView) binding.rootLayout.findViewById(carryId), String.valueOf(nextDigit - 1));
                            builder.connect(indicatorId, 1, carryId, 1);
                            builder.applyTo(binding.rootLayout);

                            stageViews.add((TextView) binding.rootLayout.findViewById(carryId));
                            break;
                        }
                        int carryId = 600 + colPos + priorAnswer;
                        setFormattedText((TextView) binding.rootLayout.findViewById(carryId), String.valueOf(nextDigit + 9));
                        stageViews.add((TextView) binding.rootLayout.findViewById(carryId));
                    }

                    builder.connect(indicatorId, 1, 600 + colPos + priorAnswer, 1);
                    builder.applyTo(binding.rootLayout);
                }
            }
            answer = prevCarry - n2;
        }else if(n1 < n2) {
            int prevNum = 0;
            for (int priorAnswer = 0; row1.length() - 1 - colPos - priorAnswer >= 0; priorAnswer++) {
                if(priorAnswer != 0) {
                    prevNum = Integer.parseInt(row1.substring(row1.length() - 1 - colPos - priorAnswer, row1.length() - colPos - priorAnswer));
                }
                TextView indicator = new TextView(binding.getRoot().getContext());
                int indicatorId = colPos + 1000 + priorAnswer;
                indicator.setId(indicatorId);
                indicator.setAlpha(0.0f);
                indicator.setTextColor(-892156);
                indicator.setText("/");
                indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, answerTextSize);
                stageOneViews.add(indicator);
                binding.rootLayout.addView(indicator);

                int carryId = 600 + colPos + priorAnswer;
                builder.clone(binding.rootLayout);
                builder.connect(indicatorId, 3, 1, 3);
                builder.connect(indicatorId, 1, carryId, 1);
                builder.applyTo(binding.rootLayout);

                if (priorAnswer == 0) {
                    // The borrowed value goes into the column's own carry cell at the smaller
                    // size, so no separate label exists and borrowTextView is reset to null below.
                    prevCarry = n1 + 10;
                    setFormattedText((TextView)binding.rootLayout.findViewById(600 + colPos), String.valueOf(prevCarry));
                    ((TextView)binding.rootLayout.findViewById(600 + colPos)).setTextSize(TypedValue.COMPLEX_UNIT_SP, borrowTextSize);
                } else {
                    if (prevNum > 0) {
                        setNumberText((TextView)binding.rootLayout.findViewById(carryId), prevNum - 1);
                        stageViews.add((TextView)binding.rootLayout.findViewById(carryId));
                        break;
                    }
                    setNumberText((TextView)binding.rootLayout.findViewById(carryId), prevNum + 9);
                }

                stageViews.add((TextView)binding.rootLayout.findViewById(carryId));
            }
            answer = prevCarry - n2;
            borrowTextView = null;
        }else{
            answer = n1 - n2;
        }

        builder.clone(binding.rootLayout);

        // Frame placement matches animateStep: on the last column it runs from the longer row's
        // start, otherwise it spans the column's answer cell.
        if (colPos == noOfDigits - 1) {
            if (row1.length() >= row2.length())
                builder.connect(6, 1, 1, 1);
            else {
                builder.connect(6, 1, 2, 1);
            }
        }else{
            builder.connect(6, 1, colPos + 500, 1);
        }
        builder.connect(6, 2, colPos + 500, 2);

        builder.connect(5, 1, colPos + 500, 1, 12);
        builder.clear(5, 2);
        ((TextView)binding.rootLayout.findViewById(5)).setBackgroundResource(R.drawable.right_down_chat_bubble);

        StringBuilder equation = new StringBuilder();
        // The frame's top rises to the raised label when one exists, otherwise to the carry cell,
        // so the reduced value used in the equation is framed; without a borrow it starts at row
        // 1.
        if(prevCarry >= 0) {
            equation.append(prevCarry).append("-").append(n2).append("= ");
            if (binding.rootLayout.findViewById(600 + colPos + 20) == null){
                builder.connect(6, 3, 600 + colPos, 3);
            }else{
                builder.connect(6, 3, 600 + colPos + 20, 3);
            }
        }else{
            equation.append(n1).append("-").append(n2).append("= ");
            builder.connect(6, 3, 1, 3);
        }
        setFormattedText((TextView)binding.rootLayout.findViewById(5), equation.toString());
        setNumberText((TextView)binding.rootLayout.findViewById(7), answer);

        builder.applyTo(binding.rootLayout);

        ((TextView)binding.rootLayout.findViewById(7)).setTextColor(-1020054733);
        ((TextView)binding.rootLayout.findViewById(8)).setTextColor(-1020054733);

        ObjectAnimator speechBubbleFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(6), "alpha", 0.0f, 1.0f);
        speechBubbleFadeIn.setDuration(baseDuration * 2);

        ObjectAnimator speechBubbleFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(6), "alpha", 1.0f, 0.0f);
        speechBubbleFadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator equationFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(5), "alpha", 0.0f, 1.0f);
        equationFadeIn.setDuration(baseDuration * 2);

        ObjectAnimator equationFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(5), "alpha", 1.0f, 0.0f);
        equationFadeOut.setDuration((int) (baseDuration * 1.2));

        if (colPos < noOfDigits - 1) {
            ObjectAnimator answerCarryFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(600 + colPos), "alpha", 0.0f, 1.0f);
            answerCarryFadeIn.setDuration(baseDuration * 2);
            answerCarryFadeIn.addListener(new PlaySoundListener(baseDuration * 2));
        }

        ObjectAnimator answerTextFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(7), "alpha", 0.0f, 1.0f);
        answerTextFadeIn.setDuration(baseDuration * 2);
        answerTextFadeIn.addListener(new PlaySoundListener(baseDuration * 2));

        ObjectAnimator answerTextFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(7), "alpha", 1.0f, 0.0f);
        answerTextFadeOut.setDuration((int) (baseDuration * 1.2));

        ObjectAnimator answerColorChange = ObjectAnimator.ofInt(binding.rootLayout.findViewById(7), "textColor", -1020054733, -15789433);
        answerColorChange.setDuration(baseDuration * 2);
        answerColorChange.setEvaluator(new ArgbEvaluator());

        ObjectAnimator newAnswerTextFadeIn = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(500 + colPos), "alpha", 0.0f, 1.0f);
        newAnswerTextFadeIn.setDuration(baseDuration * 2);
        newAnswerTextFadeIn.addListener(new PlaySoundListener(baseDuration * 2));

        ObjectAnimator newAnswerTextFadeOut = ObjectAnimator.ofFloat(binding.rootLayout.findViewById(500 + colPos), "alpha", 1.0f, 0.0f);
        newAnswerTextFadeOut.setDuration((int) (baseDuration * 1.2));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(baseDuration);

        // The same timeline as addition without the carry steps: frame, equation, answer, recolour
        // with the answer cell, fade-outs, then frame fade-out.
        animatorSet.play(speechBubbleFadeIn);
        animatorSet.play(equationFadeIn).after(speechBubbleFadeIn);
        animatorSet.play(answerTextFadeIn).after(equationFadeIn);
        animatorSet.play(answerColorChange).with(newAnswerTextFadeIn).after(answerTextFadeIn);
        animatorSet.play(equationFadeOut).with(answerTextFadeOut).after(answerColorChange);
        animatorSet.play(speechBubbleFadeOut).after(equationFadeOut);

        animatorSet.addListener(new ShowAnswerListener(this, binding, builder, colPos, noOfDigits, stageOneViews, borrowTextView, stageViews, newAnswerTextFadeOut));
        currentSet = animatorSet;
        // With strike marks present, fadeDimItem starts the chain with the first mark and receives
        // the set; this method then does not start the set itself.
        if (!stageOneViews.isEmpty()) {
            fadeDimItem(animatorSet, stageOneViews, stageViews, 0);
        }else{
            animatorSet.start();
        }

    }

    /**
     * All digits shown in the lesson pass through AnswerChecker with the mirrored flag, so the
     * values the step methods read back keep the same form they were written in.
     */
    public void setNumberText(TextView textView, int number) {
        textView.setText(AnswerChecker.formatNumber(number, mirrored));
    }

    public void setFormattedText(TextView textView, String text) {
        textView.setText(AnswerChecker.formatText(text, mirrored));
    }
}
