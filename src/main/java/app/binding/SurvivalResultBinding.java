/*
 * Binds the survival result card, which has no bound variables, so dirtyFlags only records whether
 * a rebind is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarovel.brainymath.R;

/**
 * Result card binding. Slots 1 to 7 get ids, but only slot 0 (the card) and slot 5 (the score
 * value) reach the base class. The restart and exit buttons are not kept.
 */
public final class SurvivalResultBinding extends ResultBaseBinding {

    public static final SparseIntArray      viewsWithIds;
    /**
     * Starts at -1, which is nonzero, so a rebind counts as pending from construction until the
     * first executeBindings.
     */
    public long                             dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.root_layout, 1);
        sparseIntArray.put(R.id.questions_passed_text_view, 2);
        sparseIntArray.put(R.id.right_answers_number_text, 3);
        sparseIntArray.put(R.id.score_text, 4);
        sparseIntArray.put(R.id.score_value_text, 5);
        sparseIntArray.put(R.id.restart_button, 6);
        sparseIntArray.put(R.id.exit_button, 7);
    }

    public SurvivalResultBinding(View root) {
        // 8 is one past the highest slot (7).
        this(root, mapBindings(root, 8, null, viewsWithIds));
    }

    private SurvivalResultBinding(View root, Object[] bindings) {
        // Slot 0 must hold a CardView and slot 5 a TextView, or the cast fails.
        super(null, root, (CardView) bindings[0], (TextView) bindings[5]);
        this.dirtyFlags = -1;
        this.resultCard.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to push to the views, so clearing the flag is the whole pass. After
            // it, hasPendingBindings returns false until invalidateAll runs again.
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
            // Any nonzero value marks the binding pending. It is set before requestRebind so the
            // rebind finds work.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

}
