/*
 * Concrete binding for the addition layout. A static id table tells mapBindings which slot each
 * view goes in, the private constructor hands those slots to AdditionBaseBinding, and the
 * dirty-flag methods track whether a rebind is pending. There are no variables to bind, so a
 * binding pass only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brarovel.brainymath.R;

public final class AdditionBinding extends AdditionBaseBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Slot 0 is left out of the table because mapBindings puts the root view there; ids 1 to 5
        // must stay below the array size of 6 passed in the constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.additional_carried_numbers_container_Linear_layout, 1);
        sparseIntArray.put(R.id.carried_numbers_container_Linear_layout, 2);
        sparseIntArray.put(R.id.first_numbers_container_Linear_layout, 3);
        sparseIntArray.put(R.id.second_numbers_container_Linear_layout, 4);
        sparseIntArray.put(R.id.answer_numbers_container_Linear_layout, 5);
    }

    public AdditionBinding(View root) {
        this(root, mapBindings(root, 6, null, viewsWithIds));
    }

    private AdditionBinding(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (LinearLayout) bindings[4]);
        this.dirtyFlags = -1;
        this.grid.setTag(null);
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
