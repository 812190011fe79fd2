/*
 * Binds an operations menu layout that includes a tool bar layout and holds no bindable values of
 * its own. Its binding methods therefore mostly forward rebinding and invalidation to the included
 * tool bar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.brarovel.brainymath.R;

public final class OperationsMenuBinding extends AbstractOperationsMenuBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    static {
        // Four slots: 0 is the root ConstraintLayout, 1 the included custom_tool_bar binding, and
        // 2 and 3 the views found by id.
        INCLUDES = new IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"custom_tool_bar"}, new int[]{1}, new int[]{R.layout.custom_tool_bar});

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.operations_menu_recycler_view, 2);
        VIEWS_WITH_IDS.put(R.id.slogan_image_view, 3);
    }


    public OperationsMenuBinding(View root) {
        this(root, mapBindings(root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private OperationsMenuBinding(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[2], (ConstraintLayout) bindings[0],
                (ImageView) bindings[3], (LevelCardBaseBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding toolBar = (ViewDataBinding) bindings[1];
        if (toolBar != null) {
            toolBar.u = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // With no values to apply, a pass clears the mask and then calls q() on the tool bar
        // binding.
        this.toolBar.q();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the tool bar still has some, even when this binding's mask is
        // clear.
        if (this.toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Invalidating the tool bar as well carries a full refresh into the included layout.
        this.toolBar.invalidateAll();
        requestRebind();
    }
}
