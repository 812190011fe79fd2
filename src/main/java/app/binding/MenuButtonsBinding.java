/*
 * Drives five included menu button bindings from one index. setIndex marks bit 0x20, and
 * invalidateAll marks bit 0x40 and invalidates each child. executeBindings turns the index into an
 * enabled value and a visible value for each button and passes them down through the child
 * setters. A full refresh also gives each child its position, 0 to 4, and an alpha of 1.0. Pending
 * work is reported while this binding or any child still has dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.brarovel.brainymath.R;

public final class MenuButtonsBinding extends AbstractMenuButtonsBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    static {
        // Eight slots: 0 is the ScrollView root, 1 the ConstraintLayout, 2 to 6 the included
        // buttons in order, and 7 the view with id c8_glow.
        INCLUDES = new IncludedLayouts(8);
        INCLUDES.setIncludes(1, new String[]{"menu_button", "menu_button", "menu_button", "menu_button", "menu_button"},
                new int[]{2, 3, 4, 5, 6},
                new int[]{R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.c8_glow, 7);
    }


    public MenuButtonsBinding(View root) {
        this(root, mapBindings(root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private MenuButtonsBinding(View root, Object[] bindings) {
        super(null, root, (AbstractMenuButtonBinding) bindings[2], (AbstractMenuButtonBinding) bindings[3],
                (AbstractMenuButtonBinding) bindings[4], (AbstractMenuButtonBinding) bindings[5],
                (AbstractMenuButtonBinding) bindings[6], (ConstraintLayout) bindings[1]);
        // Each included binding is null-checked before its u field is set to this binding.
        ViewDataBinding firstButton = (ViewDataBinding) bindings[2];
        if (firstButton != null) {
            firstButton.u = this;
        }
        ViewDataBinding secondButton = (ViewDataBinding) bindings[3];
        if (secondButton != null) {
            secondButton.u = this;
        }
        ViewDataBinding thirdButton = (ViewDataBinding) bindings[4];
        if (thirdButton != null) {
            thirdButton.u = this;
        }
        ViewDataBinding fourthButton = (ViewDataBinding) bindings[5];
        if (fourthButton != null) {
            fourthButton.u = this;
        }
        ViewDataBinding fifthButton = (ViewDataBinding) bindings[6];
        if (fifthButton != null) {
            fifthButton.u = this;
        }
        ((ScrollView) bindings[0]).setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int index = this.index;
        // 0x60 means the index changed (0x20) or a full refresh (0x40); either one recomputes
        // every button's state.
        long selectedIndex = (dirtyFlags & 0x60L);
        boolean firstButtonEnabled = false;
        boolean thirdButtonEnabled = false;
        boolean fifthButtonEnabled = false;
        boolean fourthButtonVisible = false;
        boolean secondButtonVisible = false;
        boolean secondButtonEnabled = false;
        boolean fourthButtonEnabled = false;
        boolean thirdButtonVisible = false;
        boolean firstButtonVisible = false;
        boolean fifthButtonVisible = false;
        // Example: index 2 enables the first and second buttons, disables the third to fifth, and
        // marks only the third visible, which in MenuButtonBinding shows its progress bar in place
        // of its pressed icon. Index 5 enables all five and marks none visible.
        if (selectedIndex != 0) {
            // Buttons below the current index are enabled; the one at the index is marked visible
            firstButtonEnabled = index >= 1;
            thirdButtonEnabled = index >= 3;
            fifthButtonEnabled = index >= 5;
            fourthButtonVisible = index == 3;
            secondButtonVisible = index == 1;
            secondButtonEnabled = index >= 2;
            fourthButtonEnabled = index >= 4;
            thirdButtonVisible = index == 2;
            firstButtonVisible = index == 0;
            fifthButtonVisible = index == 4;
        }
        // Positions go straight into the child fields and set no dirty bit there, while setAlpha
        // does mark the child.
        if ((dirtyFlags & 0x40L) != 0) {
            ((MenuButtonBinding) this.firstButton).position = 0;
            this.firstButton.setAlpha(1.0F);
            ((MenuButtonBinding) this.secondButton).position = 1;
            this.secondButton.setAlpha(1.0F);
            ((MenuButtonBinding) this.thirdButton).position = 2;
            this.thirdButton.setAlpha(1.0F);
            ((MenuButtonBinding) this.fourthButton).position = 3;
            this.fourthButton.setAlpha(1.0F);
            ((MenuButtonBinding) this.fifthButton).position = 4;
            this.fifthButton.setAlpha(1.0F);
        }
        // Each child setter marks that child dirty and requests its rebind.
        if (selectedIndex != 0) {
            this.firstButton.setEnabled(firstButtonEnabled);
            this.firstButton.setVisible(firstButtonVisible);
            this.secondButton.setEnabled(secondButtonEnabled);
            this.secondButton.setVisible(secondButtonVisible);
            this.thirdButton.setEnabled(thirdButtonEnabled);
            this.thirdButton.setVisible(thirdButtonVisible);
            this.fourthButton.setEnabled(fourthButtonEnabled);
            this.fourthButton.setVisible(fourthButtonVisible);
            this.fifthButton.setEnabled(fifthButtonEnabled);
            this.fifthButton.setVisible(fifthButtonVisible);
        }
        // Called on every pass, after the setters above, whichever bits were set.
        this.firstButton.q();
        this.secondButton.q();
        this.thirdButton.q();
        this.fourthButton.q();
        this.fifthButton.q();
    }

    @Override
    public final void setIndex(int index) {
        // The index is written before the lock is taken and read again in executeBindings. When
        // several calls come before one pass, the last value wins.
        this.index = index;
        synchronized (this) {
            //noinspection NumericOverflow
            dirtyFlags |= 0x20L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding or any of the five children has dirty bits; the checks stop at
        // the first hit.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            //noinspection NumericOverflow
            dirtyFlags = 0x40L;
        }
        // Invalidating the children makes each one repaint all its views, not only those its new
        // values touch.
        this.firstButton.invalidateAll();
        this.secondButton.invalidateAll();
        this.thirdButton.invalidateAll();
        this.fourthButton.invalidateAll();
        this.fifthButton.invalidateAll();
        requestRebind();
    }
}
