/*
 * Binding with no bound values for the result card. The constructor maps eleven slots, keeps four
 * views, registers itself and calls u(); executeBindings() only clears the pending bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarovel.brainymath.R;

public final class ResultBindingImpl extends ResultBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public ResultBindingImpl(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 11, null, viewIdMap));
    }

    @SuppressWarnings("unchecked")
    private ResultBindingImpl(View root, Object[] bindings) {
        // Slot 0 is the card found by tag. Slots 2, 8 and 6 are result_text_view, score_value_text
        // and wrong_answers_number_text through viewIdMap, so changing a number in the map changes
        // which view each field gets.
        super(null, root, (TextView) bindings[2], (CardView) bindings[0], (TextView) bindings[8], (TextView) bindings[6]);
        this.resultCard.setTag(null);

        root.setTag(R.id.dataBinding, this);

        u();
    }

    @Override
    public final void u() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the pass only resets the bit that u() set, letting t() return false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIdMap.put(R.id.root_layout, 1);

        viewIdMap.put(R.id.result_text_view, 2);

        viewIdMap.put(R.id.right_text, 3);
        viewIdMap.put(R.id.right_answers_number_text, 4);

        viewIdMap.put(R.id.wrong_text, 5);
        viewIdMap.put(R.id.wrong_answers_number_text, 6);

        viewIdMap.put(R.id.score_text, 7);
        viewIdMap.put(R.id.score_value_text, 8);

        viewIdMap.put(R.id.restart_button, 9);

        viewIdMap.put(R.id.exit_button, 10);
    }
}
