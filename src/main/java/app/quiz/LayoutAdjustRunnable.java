/*
 * Repositions the two chat bubbles, views 5 and 12, when either sits less than 8 pixels from its
 * parent's left side. Both get the right-down bubble background and are re-constrained through the
 * given ConstraintSet.
 */
package app.quiz;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AbstractReplayControlsBinding;
import com.brarovel.brainymath.R;
import androidx.constraintlayout.widget.ConstraintSet;

public final class LayoutAdjustRunnable implements Runnable {
    public final AbstractReplayControlsBinding holder;
    public final ConstraintSet constraintSet;
    public final AnswerRevealListener controller;
    public final int index;
    public final int offset;

    public LayoutAdjustRunnable(AnswerRevealListener answerRevealListener, AbstractReplayControlsBinding answerHolder, ConstraintSet constraintSet, int index, int offset) {
        this.controller = answerRevealListener;
        this.holder = answerHolder;
        this.constraintSet = constraintSet;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public void run() {
        controller.getClass();


        AbstractReplayControlsBinding answerHolder = holder;

        // getLeft reports a placed position only after layout, so this must run once the views are
        // laid out.
        int firstLeft = answerHolder.rootLayout.findViewById(5).getLeft();

        ConstraintLayout cl = answerHolder.rootLayout;

        // Re-anchor both bubbles when either one is pushed against the left edge
        if (firstLeft < 8 || cl.findViewById(12).getLeft() < 8) {
            TextView firstBubble = cl.findViewById(5);
            firstBubble.setBackgroundResource(R.drawable.right_down_chat_bubble);
            TextView secondBubble = cl.findViewById(12);

            secondBubble.setBackgroundResource(R.drawable.right_down_chat_bubble);
            ConstraintSet cs = constraintSet;
            cs.clone(cl);
            // Sides 1 and 2 are ConstraintSet.LEFT and RIGHT. View 5's left aligns with view index
            // plus 500 plus offset, with an 18 pixel margin; e.g. index 20 and offset 1 give view
            // 521.
            cs.connect(5,1,index + 500 + offset,1, 18);
            cs.connect(12,1,5,1);
            cs.clear(5,2);
            cs.clear(12,2);
            cs.applyTo(cl);
        }
    }
}
