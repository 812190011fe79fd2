package com.brarovel.brainymath.ui;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import app.binding.AbstractReplayControlsBinding;

import app.quiz.OperationAnimator;

/**
 * Has the same binding and animator fields as OperationLearnActivity, with no behaviour of its
 * own.
 */
public class OperationLearnFragment  extends Fragment {

    public static final int defaultValue = 0;

    public AbstractReplayControlsBinding binding;

    public OperationAnimator animator;

    @Keep
    public OperationLearnFragment() {
    }


}
