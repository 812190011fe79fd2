/*
 * Plays an animated lesson for one of five operations, chosen by the "type" extra: 1 addition, 2
 * subtraction, 3 multiplication, 4 division, 5 expression. onCreate picks the theme and operation
 * name, builds the layout and hides the playback controls for division. It then hands the layout
 * to an OperationAnimator built per type, while buttons and seek bar get listeners that receive
 * this activity and an action code. When the operation has exactly one opened section, level
 * tracking starts and the animator gets a callback. Back presses go through showCloseDialog, and
 * the lifecycle methods pause and resume the animator's current AnimatorSet.
 */
package com.brarovel.brainymath.ui;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brarovel.brainymath.R;

import analytics.Analytics;

import app.binding.AbstractReplayControlsBinding;
import app.binding.ImageCardBinding;

import check.AnswerChecker;

import data.GameState;
import data.LevelTracker;

import app.quiz.AnimationCallback;
import app.quiz.OperationAnimator;
import app.quiz.OperationClickListener;
import app.quiz.SpeedSeekBarListener;
import app.quiz.SwitchCountListener;

import text.TextBindingAdapter;

public class OperationLearnActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    /**
     * Passed to the animator as its baseDuration.
     */
    final private static int timeMS = 500; // ms

    public AbstractReplayControlsBinding binding;

    public OperationAnimator animator;

    /**
     * These counters and isTutorial are public and are read by showCloseDialog for its analytics
     * event.
     */
    public int restartCount = 0;
    public int replayCount = 0;
    public int nextCount = 0;
    public String operationType;
    public int autoSwitchCount = 0;
    public int speedChangeCount = 0;
    public boolean isTutorial = false;
    public AlertDialog closeDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Defaults to 1 when the extra is missing. A value outside 1 to 5 leaves operationType
        // null and keeps the default theme, and it falls through to setupLayout below.
        int type = getIntent().getIntExtra("type", 1);
        switch(type) {
            case 1: // addition
                operationType = "ADDITION";
                // setTheme runs before super.onCreate and before the content view is set, since a
                // theme set after inflation does not apply to views already inflated.
                setTheme(R.style.AdditionTheme);
                break;
            case 2: // subtraction
                operationType = "SUBTRACTION";
                setTheme(R.style.SubtractionTheme);
                break;
            case 3: // multiplication
                operationType = "MULTIPLICATION";
                setTheme(R.style.MultiplicationTheme);
                break;
            case 4: // division
                operationType = "DIVISION";
                setTheme(R.style.DivisionTheme);
                break;
            case 5: // expression
                operationType = "EXPRESSION";
                setTheme(R.style.ExpressionTheme);
                break;
        }
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_operation_learn);
        // background color
        Intent intent = getIntent();
        binding.rootLayout.setBackgroundColor(intent.getIntExtra("backgroundColor", 65535));

        // set exit button
        binding.exitButton.setOnClickListener(new OperationClickListener(this, 2));

        // Division plays without playback controls. They are made INVISIBLE rather than GONE, so
        // the layout keeps their space.
        if(type == 4) {
            // hide the playback controls for division
            binding.autoPlaySwitch.setVisibility(View.INVISIBLE);
            binding.restartButton.setVisibility(View.INVISIBLE);
            binding.replyButton.setVisibility(View.INVISIBLE);
            binding.nextButton.setVisibility(View.INVISIBLE);
            binding.restartText.setVisibility(View.INVISIBLE);
            binding.replayText.setVisibility(View.INVISIBLE);
            binding.nextText.setVisibility(View.INVISIBLE);
            binding.seekBar.setVisibility(View.INVISIBLE);
            binding.speedText.setVisibility(View.INVISIBLE);
            binding.autoPlayText.setVisibility(View.INVISIBLE);
        }

        // True only when the chosen operation has exactly 1 opened section; an unknown type keeps
        // false.
        boolean sendEvent = false;
        switch(type) {
            case 1: // addition
                sendEvent = GameState.additionOpenedSections == 1;
                break;
            case 2: // subtraction
                sendEvent = GameState.subtractionOpenedSections == 1;
                break;
            case 3: // multiplication
                sendEvent = GameState.multiplicationOpenedSections == 1;
                break;
            case 4: // division
                sendEvent = GameState.divisionOpenedSections == 1;
                break;
            case 5: // expression
                sendEvent = GameState.expressionOpenedSections == 1;
                break;
        }
        if(sendEvent) {
            LevelTracker.startLevel(type);
        }
        if(sendEvent) {
            GameState.save();
        }

        // Only a lesson that started level tracking gets a callback; otherwise the animator runs
        // with null.
        AnimationCallback callback = sendEvent ? new AnimationCallback(0, this) : null;
        animator = new OperationAnimator(GameState.useArabicDigits, callback);
        animator.baseDuration = timeMS;
        // Cleared here and refilled only for expressions, where the random expression is kept in
        // lastAnswers.
        animator.lastAnswers = null;
        if(type == 4) {
            // The last argument is 1.0F here, while OperationLearnFragment passes 0.6f for the
            // same division layout.
            animator.showDivisionLayout(binding, OperationAnimator.buildOperands(type), 1.0F);
        } else if(type == 5) {
            // Expressions come from AnswerChecker.randomExpression instead of buildOperands.
            animator.lastAnswers = AnswerChecker.randomExpression();
            animator.buildOperatorRow(1, binding, animator.lastAnswers);
        } else {
            animator.setupLayout(type, binding, OperationAnimator.buildOperands(type));
        }

        // set buttons listeners
        binding.seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        binding.nextButton.setOnClickListener(new OperationClickListener(this, 3));
        // Next, restart and replay get listeners but start unclickable, so taps on them are
        // ignored until they are made clickable.
        binding.nextButton.setClickable(false);
        binding.restartButton.setOnClickListener(new OperationClickListener(this, 4));
        binding.restartButton.setClickable(false);
        binding.replyButton.setOnClickListener(new OperationClickListener(this, 5));
        binding.replyButton.setClickable(false);
        binding.autoPlaySwitch.setOnCheckedChangeListener(new SwitchCountListener(this));

    }

    /**
     * Outside tutorial mode it shows a confirmation dialog whose right icon carries action code 0
     * and left icon code 1, and keeps that dialog in closeDialog. In tutorial mode it finishes at
     * once and logs event 4. The playback counters are included only when autoSwitchCount is above
     * 0.
     */
    public final void showCloseDialog()
    {
        if(!isTutorial) {
            ImageCardBinding bind = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.close_dialog_layout, null, true);
            bind.titleText.setText(R.string.closing_message);
            OperationClickListener onClickListener = new OperationClickListener(this, 0);
            bind.rightIcon.setOnClickListener(onClickListener);
            OperationClickListener onClickListener2 = new OperationClickListener(this, 1);
            bind.leftIcon.setOnClickListener(onClickListener2);
            final AlertDialog.Builder closeDialogBuilder = new AlertDialog.Builder(this);
            closeDialogBuilder.setView(bind.getRoot());
            closeDialog = closeDialogBuilder.create();
            Window window = closeDialog.getWindow();
            // Replaces the dialog window's default background with a transparent one, so only the
            // inflated view is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            closeDialog.show();
        } else {
            finish();
            if(autoSwitchCount > 0) {
                // Sends the operation, the tutorial flag and all six counters as alternating name
                // and value strings.
                Analytics.logEvent(4, new String[]{"Operation", operationType, "IsTutorial", String.valueOf(isTutorial), "AutoSwitchCount", String.valueOf(autoSwitchCount), "SpeedChanges", String.valueOf(speedChangeCount), "Next", String.valueOf(nextCount), "Restart", String.valueOf(restartCount), "Replay", String.valueOf(replayCount)});
            } else {
                Analytics.logEvent(4, new String[]{"Operation", operationType, "IsTutorial", String.valueOf(isTutorial)});
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // animator is null if onCreate never reached its creation. Clearing running marks it as
        // finished with this activity.
        if(animator != null) {
            animator.running = false;
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // currentSet may be null, and then there is nothing to pause. Otherwise the set stays
        // paused while the activity is in the background and is resumed in onResume.
        AnimatorSet animatorSet = animator.currentSet;
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        AnimatorSet animatorSet = animator.currentSet;
        if (animatorSet != null) {
            animatorSet.resume();
        }
    }

    @Override
    public final void onBackPressed()
    {
        // Plays the click sound and goes through the same close logic instead of finishing
        // directly.
        TextBindingAdapter.playClick();
        showCloseDialog();
    }
}
