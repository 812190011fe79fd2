/*
 * Collects the views of a quiz screen by id into a 20-slot array and hands them to
 * AbstractGameScreenBinding. No values are bound, so rebinding only clears the dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.CustomFrameLayout;
import com.brarovel.brainymath.ui.CustomTextView;
import com.brarovel.brainymath.ui.ProgressWrongRight;

public final class QuizFragmentBinding extends AbstractGameScreenBinding {
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts as all ones, so the binding counts as pending even before the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 1 to 19 are filled from these ids, and the constructor reads slot 0 as the root
        // ConstraintLayout.
        VIEWS_WITH_IDS.put(R.id.tool_bar, 1);
        VIEWS_WITH_IDS.put(R.id.score_label_text, 2);
        VIEWS_WITH_IDS.put(R.id.score_value_text, 3);
        VIEWS_WITH_IDS.put(R.id.exit_button, 4);
        VIEWS_WITH_IDS.put(R.id.question_number_progress, 5);
        VIEWS_WITH_IDS.put(R.id.right_answers_number_text, 6);
        VIEWS_WITH_IDS.put(R.id.wrong_answers_number_text, 7);
        VIEWS_WITH_IDS.put(R.id.time_progress_container_frame_layout, 8);
        VIEWS_WITH_IDS.put(R.id.question_container_frame_layout, 9);
        VIEWS_WITH_IDS.put(R.id.learn_button, 10);
        VIEWS_WITH_IDS.put(R.id.mind_practice_answer, 11);
        VIEWS_WITH_IDS.put(R.id.switcher_question_text, 12);
        VIEWS_WITH_IDS.put(R.id.question_text_view, 13);
        VIEWS_WITH_IDS.put(R.id.result_effect_text_view, 14);
        VIEWS_WITH_IDS.put(R.id.board_container_frame_layout, 15);
        VIEWS_WITH_IDS.put(R.id.score_effect_text_view, 16);
        VIEWS_WITH_IDS.put(R.id.fragment_background, 17);
        VIEWS_WITH_IDS.put(R.id.learn_layout_container_frame, 18);
        VIEWS_WITH_IDS.put(R.id.fragment_exit_button, 19);
    }

    public QuizFragmentBinding(@NonNull View root_view) {
        this(root_view, ViewDataBinding.mapBindings(root_view, 20, null, VIEWS_WITH_IDS));
    }

    private QuizFragmentBinding(@NonNull View root_view, @Nullable Object[] bindings) {
        // Argument order and cast types must match AbstractGameScreenBinding's constructor and the
        // inflated layout. A different view type in any slot makes its cast throw
        // ClassCastException.
        super(null, root_view, (FrameLayout) bindings[15], (ImageView) bindings[4], (View) bindings[17], (Button) bindings[19], (CustomTextView) bindings[10], (FrameLayout) bindings[18], (LinearLayout) bindings[11], (FrameLayout) bindings[9], (ProgressWrongRight) bindings[5], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[16], (TextView) bindings[3], (TextSwitcher) bindings[12], (CustomFrameLayout) bindings[8], (ConstraintLayout) bindings[1], (TextView) bindings[7]);

        // contentLayout's tag is cleared, and the root view is tagged with this binding under
        // R.id.dataBinding so the binding can be retrieved from the view later.
        this.contentLayout.setTag((Object) null);
        root_view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With no bound expressions, executing only resets the flags, so hasPendingBindings
        // returns false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding as pending. The constructor's call leaves 8
            // here until the first pass clears it.
            this.mDirtyFlags = 8;
        }

        this.requestRebind();
    }
}
