/*
 * Binds the true/false buttons layout: the LinearLayout root sits in slot 0 and the two buttons in
 * slots 1 and 2. With no bound values, executeBindings() only clears mDirtyFlags; the constructor
 * tags the root and calls u(), which sets the flag and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.R;

public final class TrueFalseButtonsBinding extends TrueFalseButtonsBaseBinding {

    public static final SparseIntArray viewIdMap;

    public long mDirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.true_button, 1);
        viewIdMap.put(R.id.false_button, 2);
    }

    public TrueFalseButtonsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 3, null, viewIdMap));
    }
    private TrueFalseButtonsBinding(View root, Object[] bindings) {
        // true_button maps to slot 1 and false_button to slot 2, so slot 2 goes to the falseButton
        // parameter and ends up as firstButton.
        super(null, root, ((Button) bindings[2]), ((Button) bindings[1]), ((LinearLayout) bindings[0]));
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        u();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean t() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void u() {
        synchronized(this) {
            // Any non-zero value makes t() return true until executeBindings() runs.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
