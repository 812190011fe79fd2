/*
 * Binding with no bound values for a layout of four operator buttons. The constructor maps five
 * slots, clears the root's tag, registers itself and calls u(). executeBindings() only clears the
 * pending bit, so after one pass t() returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarovel.brainymath.R;

public final class OperatorButtonsBindingImpl extends OperatorButtonsBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public OperatorButtonsBindingImpl(View root) {
        // Slot 0 is the root ConstraintLayout found by tag; slots 1 to 4 are the plus, minus,
        // multiply and divide buttons found by id and not kept in fields.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 5, null, viewIdMap));
    }

    @SuppressWarnings("unchecked")
    private OperatorButtonsBindingImpl(View root, Object[] bindings) {
        super(null, root);

        ((ConstraintLayout) bindings[0]).setTag(null);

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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIdMap.put(R.id.plus_button, 1);

        viewIdMap.put(R.id.minus_button, 2);

        viewIdMap.put(R.id.multiply_button, 3);

        viewIdMap.put(R.id.divide_button, 4);
    }
}
