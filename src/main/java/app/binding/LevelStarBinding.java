/*
 * Binds one string into a CustomTextView through TextBindingAdapter.setText. setTextValue stores
 * the string in the shared textValue field, sets dirty bit 1 and asks for a rebind.
 * executeBindings later copies and clears the flags under the lock, then pushes textValue to the
 * view when bit 1 or bit 2 is set. invalidateAll sets bit 2, so the first pass always writes the
 * text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.CustomTextView;

import text.TextBindingAdapter;

public final class LevelStarBinding extends TextBaseBinding {

    public static final SparseIntArray      viewsWithIds;
    public long                             dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The text view's slot 1 is absent from this table; mapBindings fills it from the view's
        // binding tag, which the constructor then clears.
        sparseIntArray.put(R.id.level_image_view, 2);
        sparseIntArray.put(R.id.star_image_view, 3);
    }

    public LevelStarBinding(View root) {
        this(root, mapBindings(root, 4, null, viewsWithIds));
    }

    private LevelStarBinding(View root, Object[] bindings) {
        super(null, root, (CustomTextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.customTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        String textValue;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        // textValue is read after the lock is released, so a value set during this pass is written
        // either now or by the rebind its setter requested.
        textValue = this.textValue;
        // Bit 1: text value changed, bit 2: full rebind
        if ((j & 3) != 0) {
            TextBindingAdapter.setText(this.customTextView, textValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone makes the next pass bind the text even if setTextValue was never called,
            // so a null textValue reaches TextBindingAdapter.setText.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setTextValue(String textValue) {
        this.textValue = textValue;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
