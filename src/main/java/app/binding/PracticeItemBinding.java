/*
 * Binds the practice item layout, storing the CustomCardView from slot 0 as the card; with no
 * bound values, a rebind only clears mDirtyFlags. The constructor tags the root and calls u(),
 * which sets the flag and requests a rebind, and t() reports pending work until executeBindings()
 * runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.CustomCardView;

public final class PracticeItemBinding extends CardItemBaseBinding {

    public static final SparseIntArray viewIdMap;

    public long mDirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.practice_item_image, 1);
        viewIdMap.put(R.id.practice_item_text, 2);
    }

    public PracticeItemBinding(View root) {
        // Three slots: 0 for the card, 1 and 2 for the image and text ids in viewIdMap.
        this(root, ViewDataBinding.mapBindings(root, 3, null, viewIdMap));
    }
    private PracticeItemBinding(View root, Object[] bindings) {
        super(null, root, ((CustomCardView) bindings[0]));
        this.cardView.setTag(null);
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
            // A non-zero value makes t() report pending work until executeBindings() clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
