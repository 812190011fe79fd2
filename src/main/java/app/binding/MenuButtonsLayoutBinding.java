/*
 * Binds a scrolling menu of eight included menu_button layouts inside a ConstraintLayout, and
 * pushes three shared inputs down to every included button binding: a normal icon, a pressed icon
 * and an integer index. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later snapshots and clears those bits, then updates only the button
 * properties tied to the bits that were set. The index decides which buttons are enabled and which
 * single one is visible, while positions and alpha are applied only on a full invalidation.
 * Pending-state checks and invalidation are forwarded to all eight child bindings.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.brarovel.brainymath.R;

public final class MenuButtonsLayoutBinding extends AbstractGridMenuBinding {
    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 2048
     * before any pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Eleven binding slots: the includes attach to the view in slot 1, and their eight
        // bindings land in slots 2 to 9, which the constructor passes on as the first to eighth
        // button.
        INCLUDES = new IncludedLayouts(11);
        INCLUDES.setIncludes(1, new String[]{"menu_button", "menu_button", "menu_button", "menu_button", "menu_button", "menu_button", "menu_button", "menu_button"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9}, new int[]{R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The view with id c8_glow is collected into slot 10 of the bindings array.
        VIEWS_WITH_IDS.put(R.id.c8_glow, 10);
    }

    public MenuButtonsLayoutBinding(@NonNull View root_view) {
        // mapBindings walks the inflated view tree and returns an 11-element array filled
        // according to INCLUDES and VIEWS_WITH_IDS.
        this(root_view, ViewDataBinding.mapBindings(root_view, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private MenuButtonsLayoutBinding(@NonNull View root_view, @Nullable Object[] bindings) {
        // Slot 1 becomes rootLayout and slots 2 to 9 become the eight buttons. If the layout puts
        // other types in these slots, the casts throw ClassCastException.
        super(null, root_view, (AbstractMenuButtonBinding) bindings[2], (AbstractMenuButtonBinding) bindings[3], (AbstractMenuButtonBinding) bindings[4], (AbstractMenuButtonBinding) bindings[5], (AbstractMenuButtonBinding) bindings[6], (AbstractMenuButtonBinding) bindings[7], (AbstractMenuButtonBinding) bindings[8], (AbstractMenuButtonBinding) bindings[9], (ConstraintLayout) bindings[1]);

        // Each included binding's u field is pointed back at this parent binding, and any button
        // slot the layout left empty is skipped.
        if (this.firstButton != null) {
            this.firstButton.u = this;
        }

        if (this.secondButton != null) {
            this.secondButton.u = this;
        }

        if (this.thirdButton != null) {
            this.thirdButton.u = this;
        }

        if (this.fourthButton != null) {
            this.fourthButton.u = this;
        }

        if (this.fifthButton != null) {
            this.fifthButton.u = this;
        }

        if (this.sixthButton != null) {
            this.sixthButton.u = this;
        }

        if (this.seventhButton != null) {
            this.seventhButton.u = this;
        }

        if (this.eighthButton != null) {
            this.eighthButton.u = this;
        }

        ScrollView mboundView0 = (ScrollView) bindings[0];
        // Tags are cleared on the root ScrollView and on the inner layout, and the root is then
        // tagged with this binding under R.id.dataBinding so the binding can be found again from
        // the view.
        mboundView0.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        root_view.setTag(R.id.dataBinding, this);

        // Sets the full-invalidation bit, so the first pass applies positions, alpha, index state
        // and both icons.
        invalidateAll();
    }

    @Override
    public final void setPressedIcon(@Nullable Drawable pressedIcon) {
        this.pressedIcon = pressedIcon;

        synchronized (this) {
            // Bit 256 marks the pressed icon. OR-ing under the lock keeps any bits set by other
            // setters that have not been executed yet.
            this.mDirtyFlags = this.mDirtyFlags | 256;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;

        synchronized (this) {
            // Bit 512 marks the index, which executeBindings picks up through its 2560 mask.
            this.mDirtyFlags = this.mDirtyFlags | 512;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long old_dirty_flags;
        Drawable PressedIconValue;
        int IndexValue;
        Drawable NormalIconValue;

        boolean button_index_1_enabled;
        boolean button_index_3_enabled;
        boolean button_index_5_enabled;
        boolean ifElseConditionEquals_3;
        boolean button_index_1_visible;
        boolean ifElseConditionEquals_5;
        boolean button_index_7_enabled;
        boolean ifElseConditionEquals_7;
        boolean button_index_2_enabled;
        boolean button_index_6_enabled;
        boolean button_index_4_enabled;
        boolean ifElseConditionEquals_2;
        boolean ifElseConditionEquals_0;
        boolean button_index_8_enabled;
        boolean ifElseConditionEquals_4;
        boolean ifElseConditionEquals_6;
        // Reading and zeroing the flags together under the lock means a setter that runs during
        // this pass sets a fresh bit, which the next pass handles instead of it being lost.
        synchronized (this) {
            old_dirty_flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PressedIconValue = this.pressedIcon;
        IndexValue = this.index;
        NormalIconValue = this.normalIcon;
        button_index_1_enabled = false;
        button_index_3_enabled = false;
        button_index_5_enabled = false;
        ifElseConditionEquals_3 = false;
        button_index_1_visible = false;
        ifElseConditionEquals_5 = false;
        button_index_7_enabled = false;
        ifElseConditionEquals_7 = false;
        button_index_2_enabled = false;
        button_index_6_enabled = false;
        button_index_4_enabled = false;
        ifElseConditionEquals_2 = false;
        ifElseConditionEquals_0 = false;
        button_index_8_enabled = false;
        ifElseConditionEquals_4 = false;
        ifElseConditionEquals_6 = false;
        // 2560 is 2048 plus 512, so index-driven state is recomputed on a full invalidation or
        // after setIndex. The button at position k, counting from 1, is enabled when index is at
        // least k and visible only when index equals k minus 1. With index 3, the first three
        // buttons are enabled and only the fourth is visible; with index 8, all are enabled and
        // none is visible.
        if ((old_dirty_flags & 2560) != 0) {
            button_index_1_enabled = IndexValue >= 1;
            button_index_3_enabled = IndexValue >= 3;
            button_index_5_enabled = IndexValue >= 5;
            ifElseConditionEquals_3 = IndexValue == 3;
            button_index_1_visible = IndexValue == 1;
            ifElseConditionEquals_5 = IndexValue == 5;
            button_index_7_enabled = IndexValue >= 7;
            ifElseConditionEquals_7 = IndexValue == 7;
            button_index_2_enabled = IndexValue >= 2;
            button_index_6_enabled = IndexValue >= 6;
            button_index_4_enabled = IndexValue >= 4;
            ifElseConditionEquals_2 = IndexValue == 2;
            ifElseConditionEquals_0 = IndexValue == 0;
            button_index_8_enabled = IndexValue >= 8;
            ifElseConditionEquals_4 = IndexValue == 4;
            ifElseConditionEquals_6 = IndexValue == 6;
        }

        // Bit 2048 is set only by invalidateAll, so positions 0 to 7 and the 0.5 alpha are
        // reapplied on a full invalidation, not after setter calls. The casts require each
        // included binding to be a MenuButtonBinding.
        if ((old_dirty_flags & 2048) != 0) {
            // Each included button gets its position directly, without a rebind request
            ((MenuButtonBinding) this.firstButton).position = 0;
            this.firstButton.setAlpha(0.5F);

            ((MenuButtonBinding) this.secondButton).position = 1;
            this.secondButton.setAlpha(0.5F);

            ((MenuButtonBinding) this.thirdButton).position = 2;
            this.thirdButton.setAlpha(0.5F);

            ((MenuButtonBinding) this.fourthButton).position = 3;
            this.fourthButton.setAlpha(0.5F);

            ((MenuButtonBinding) this.fifthButton).position = 4;
            this.fifthButton.setAlpha(0.5F);

            ((MenuButtonBinding) this.sixthButton).position = 5;
            this.sixthButton.setAlpha(0.5F);

            ((MenuButtonBinding) this.seventhButton).position = 6;
            this.seventhButton.setAlpha(0.5F);

            ((MenuButtonBinding) this.eighthButton).position = 7;
            this.eighthButton.setAlpha(0.5F);
        }

        // Uses the values computed above. Repeating the same mask means the default false values
        // are never applied when the index did not change.
        if ((old_dirty_flags & 2560) != 0) {
            this.firstButton.setEnabled(button_index_1_enabled);
            this.firstButton.setVisible(ifElseConditionEquals_0);

            this.secondButton.setEnabled(button_index_2_enabled);
            this.secondButton.setVisible(button_index_1_visible);

            this.thirdButton.setEnabled(button_index_3_enabled);
            this.thirdButton.setVisible(ifElseConditionEquals_2);

            this.fourthButton.setEnabled(button_index_4_enabled);
            this.fourthButton.setVisible(ifElseConditionEquals_3);

            this.fifthButton.setEnabled(button_index_5_enabled);
            this.fifthButton.setVisible(ifElseConditionEquals_4);

            this.sixthButton.setEnabled(button_index_6_enabled);
            this.sixthButton.setVisible(ifElseConditionEquals_5);

            this.seventhButton.setEnabled(button_index_7_enabled);
            this.seventhButton.setVisible(ifElseConditionEquals_6);

            this.eighthButton.setEnabled(button_index_8_enabled);
            this.eighthButton.setVisible(ifElseConditionEquals_7);
        }

        // 3072 is 2048 plus 1024, so the same normal icon goes to all eight buttons after
        // setNormalIcon or a full invalidation.
        if ((old_dirty_flags & 3072) != 0) {
            this.firstButton.setNormalIcon(NormalIconValue);
            this.secondButton.setNormalIcon(NormalIconValue);
            this.thirdButton.setNormalIcon(NormalIconValue);
            this.fourthButton.setNormalIcon(NormalIconValue);
            this.fifthButton.setNormalIcon(NormalIconValue);
            this.sixthButton.setNormalIcon(NormalIconValue);
            this.seventhButton.setNormalIcon(NormalIconValue);
            this.eighthButton.setNormalIcon(NormalIconValue);
        }

        // 2304 is 2048 plus 256, covering the pressed icon.
        if ((old_dirty_flags & 2304) != 0) {
            this.firstButton.setPressedIcon(PressedIconValue);
            this.secondButton.setPressedIcon(PressedIconValue);
            this.thirdButton.setPressedIcon(PressedIconValue);
            this.fourthButton.setPressedIcon(PressedIconValue);
            this.fifthButton.setPressedIcon(PressedIconValue);
            this.sixthButton.setPressedIcon(PressedIconValue);
            this.seventhButton.setPressedIcon(PressedIconValue);
            this.eighthButton.setPressedIcon(PressedIconValue);
        }

        // These calls run on every pass, whatever flags were set.
        this.firstButton.q();
        this.secondButton.q();
        this.thirdButton.q();
        this.fourthButton.q();
        this.fifthButton.q();
        this.sixthButton.q();
        this.seventhButton.q();
        this.eighthButton.q();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or any of the eight children does;
        // the children are checked in order, and the first pending one ends the check.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.firstButton.hasPendingBindings()) {
            return true;
        }

        if (this.secondButton.hasPendingBindings()) {
            return true;
        }

        if (this.thirdButton.hasPendingBindings()) {
            return true;
        }

        if (this.fourthButton.hasPendingBindings()) {
            return true;
        }

        if (this.fifthButton.hasPendingBindings()) {
            return true;
        }

        if (this.sixthButton.hasPendingBindings()) {
            return true;
        }

        if (this.seventhButton.hasPendingBindings()) {
            return true;
        }

        if (this.eighthButton.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 2048 alone already satisfies every mask in
            // executeBindings, so other pending bits add nothing.
            this.mDirtyFlags = 2048;
        }

        // Children are invalidated too, so their own bindings refresh alongside this one.
        this.firstButton.invalidateAll();
        this.secondButton.invalidateAll();
        this.thirdButton.invalidateAll();
        this.fourthButton.invalidateAll();
        this.fifthButton.invalidateAll();
        this.sixthButton.invalidateAll();
        this.seventhButton.invalidateAll();
        this.eighthButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setNormalIcon(@Nullable Drawable normalIcon) {
        this.normalIcon = normalIcon;

        synchronized (this) {
            // Bit 1024 marks the normal icon.
            this.mDirtyFlags = this.mDirtyFlags | 1024;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
