package com.brarovel.brainymath.ui;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.AbstractReplayControlsBinding;

import app.quiz.OperationAnimator;

import com.brarovel.brainymath.R;

import data.GameState;

/**
 * Has the same binding and animator fields as OperationLearnActivity, and plays the same
 * lessons inside a quiz.
 */
public class OperationLearnFragment  extends Fragment {

    public static final int defaultValue = 0;

    public AbstractReplayControlsBinding binding;

    public OperationAnimator animator;

    @Keep
    public OperationLearnFragment() {
    }

    /**
     * Plays the lesson of argument "type" for the operands of the quiz question in "operation"
     * (two ints, or the expression's items for type 5). Over a question it plays by itself: the
     * playback controls and the exit button are hidden, the quiz has its own close button. The
     * buttons' glows are see-through, as showRestart shows the restart glow at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_operation_learn, container, false);
        binding.autoPlaySwitch.setChecked(true);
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
        binding.exitButton.setVisibility(View.INVISIBLE);
        binding.restartButtonEffect.setAlpha(0f);
        binding.replyButtonEffect.setAlpha(0f);
        binding.nextButtonEffect.setAlpha(0f);

        Bundle arguments = requireArguments();
        int type = arguments.getInt("type");
        animator = new OperationAnimator(GameState.useArabicDigits, null);
        if (type == 5) {
            animator.lastAnswers = arguments.getStringArray("operation");
            animator.buildOperatorRow(1, binding, animator.lastAnswers);
        } else {
            int[] operands = arguments.getIntArray("operation");
            if (type == 4) {
                animator.showDivisionLayout(binding, OperationAnimator.buildTriple(type, operands[0], operands[1]), 0.6f);
            } else {
                animator.setupLayout(type, binding, OperationAnimator.buildTriple(type, operands[0], operands[1]));
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnimatorSet animatorSet = animator.currentSet;
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnimatorSet animatorSet = animator.currentSet;
        if (animatorSet != null) {
            animatorSet.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.running = false;
        }
    }

}
