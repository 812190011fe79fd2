/*
 * Concrete level-card binding: mapBindings fills a 5-slot array from the id table, with the root
 * ConstraintLayout in slot 0. No values are bound, so executeBindings only resets the dirty flag
 * that invalidateAll sets to 1 and hasPendingBindings reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.CustomImageView;

public final class LevelCardBinding extends LevelCardBaseBinding {

    public static final SparseIntArray      viewsWithIds;
    public long                             dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.statistic_button, 1);
        sparseIntArray.put(R.id.score_text, 2);
        sparseIntArray.put(R.id.numbers_type_button, 3);
        sparseIntArray.put(R.id.level_text_view, 4);
    }

    public LevelCardBinding(View root) {
        this(root, mapBindings(root, 5, null, viewsWithIds));
    }

    private LevelCardBinding(View root, Object[] bindings) {
        // Slots 4, 3, 2 and 1 go in as level text, type button, score text and statistic button;
        // the root layout in slot 0 is read only to clear its tag and is kept in no field.
        super(null, root, (TextView) bindings[4], (ImageView) bindings[3], (TextView) bindings[2], (CustomImageView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
