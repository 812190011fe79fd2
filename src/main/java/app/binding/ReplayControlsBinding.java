/*
 * Binds a replay controls layout that has no bindable values. The constructor maps seventeen views
 * and hands them to the base fields, and the binding methods only keep the dirty mask that
 * hasPendingBindings reads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarovel.brainymath.R;

public final class ReplayControlsBinding extends AbstractReplayControlsBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 16 are found by view id; slot 0, the root ConstraintLayout, is not in this
        // map.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tool_bar, 1);
        VIEWS_WITH_IDS.put(R.id.exit_button, 2);
        VIEWS_WITH_IDS.put(R.id.exit_button_effect, 3);
        VIEWS_WITH_IDS.put(R.id.restart_button, 4);
        VIEWS_WITH_IDS.put(R.id.restart_button_effect, 5);
        VIEWS_WITH_IDS.put(R.id.restart_text, 6);
        VIEWS_WITH_IDS.put(R.id.reply_button, 7);
        VIEWS_WITH_IDS.put(R.id.reply_button_effect, 8);
        VIEWS_WITH_IDS.put(R.id.replay_text, 9);
        VIEWS_WITH_IDS.put(R.id.next_button, 10);
        VIEWS_WITH_IDS.put(R.id.next_button_effect, 11);
        VIEWS_WITH_IDS.put(R.id.next_text, 12);
        VIEWS_WITH_IDS.put(R.id.auto_play_switch, 13);
        VIEWS_WITH_IDS.put(R.id.auto_play_text, 14);
        VIEWS_WITH_IDS.put(R.id.speed_text_view, 15);
        VIEWS_WITH_IDS.put(R.id.seek_bar, 16);
    }


    public ReplayControlsBinding(View root) {
        // 17 is one more than the highest mapped slot, 16, so slot 0 fits as well.
        this(root, mapBindings(root, 17, null, VIEWS_WITH_IDS));
    }

    private ReplayControlsBinding(View root, Object[] bindings) {
        // Arguments are picked by slot in the base constructor's alphabetical order: for example,
        // slot 13 (auto_play_switch) comes first and slot 1 (tool_bar) comes last.
        super(null, root, (SwitchCompat) bindings[13], (TextView) bindings[14], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (TextView) bindings[9], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (ConstraintLayout) bindings[0], (SeekBar) bindings[16], (TextView) bindings[15], (ConstraintLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply, so a rebind only clears the mask.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True only between invalidateAll and the next pass, since no setter here marks bits.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here; 1 makes hasPendingBindings report true until the next
            // pass.
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
