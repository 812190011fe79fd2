/*
 * Binds the confirmation dialog layout: the id table puts the message text in slot 1, the ok image
 * in slot 2 and the cancel image in slot 3, while mapBindings fills slot 0 with the root CardView.
 * The constructor passes these to ImageCardBinding in the order cancel, message, ok, card, which
 * differs from the slot order. executeBindings has nothing to bind and only clears the pending
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarovel.brainymath.R;

public final class ConfirmDialogBinding extends ImageCardBinding {

    public static final SparseIntArray    viewsWithIds;
    public                long             dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.message_textview, 1);
        sparseIntArray.put(R.id.ok_button, 2);
        sparseIntArray.put(R.id.cancel_button, 3);
    }

    public ConfirmDialogBinding(View root) {
        this(root, mapBindings(root, 4, null, viewsWithIds));
    }

    private ConfirmDialogBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[3], (TextView) bindings[1], (ImageView) bindings[2], (CardView) bindings[0]);
        this.dirtyFlags = -1;
        this.cardView.setTag(null);
        // Tagging the root with R.id.dataBinding lets the framework find this binding from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

}
