/*
 * Binds the main menu layout, a ScrollView holding a ConstraintLayout with eight included
 * menu_button layouts. Each setter stores its value, ORs its own dirty bit into dirtyFlags and
 * requests a rebind. executeBindings then copies and clears the bits and pushes only the affected
 * values into all eight button bindings. invalidateAll sets the full-rebind bit 2048, which every
 * branch of executeBindings also tests, so the first pass sets every property. hasPendingBindings
 * and invalidateAll also reach down into the eight child bindings.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarovel.brainymath.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class MainMenuBinding extends MainMenuBaseBinding {

    /**
     * Describes slot 1, the root ConstraintLayout, as holding eight menu_button includes whose
     * bindings land in slots 2 to 9.
     */
    public static final IncludedLayouts   includes;

    public static final SparseIntArray      viewsWithIds;
    public long                             dirtyFlags;

    static {
        // Slots break down as the ScrollView root in 0, the ConstraintLayout in 1, the eight
        // buttons in 2 to 9, the marquee text in 10 and c8_glow in 11.
        IncludedLayouts includedLayouts = new IncludedLayouts(12);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[] {"menu_button", "menu_button", "menu_button", "menu_button", "menu_button", "menu_button", "menu_button", "menu_button"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9}, new int[] {R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.marque_text, 10);
        sparseIntArray.put(R.id.c8_glow, 11);
    }

    public MainMenuBinding(View root) {
        // 12 must equal the slot count given to IncludedLayouts above.
        this(root, mapBindings(root, 12, includes, viewsWithIds));
    }

    private MainMenuBinding(View root, Object[] bindings) {
        // Slot order and field order line up: slots 2 to 9 become the first to eighth button, slot
        // 10 the marquee text and slot 1 the root layout.
        super(null, root, (AbstractMenuButtonBinding) bindings[2], (AbstractMenuButtonBinding) bindings[3], (AbstractMenuButtonBinding) bindings[4], (AbstractMenuButtonBinding) bindings[5], (AbstractMenuButtonBinding) bindings[6], (AbstractMenuButtonBinding) bindings[7],
            (AbstractMenuButtonBinding) bindings[8], (AbstractMenuButtonBinding) bindings[9], (TextView) bindings[10], (ConstraintLayout) bindings[1]);
        this.dirtyFlags = -1;
        // Included menu buttons point back to this binding
        if (this.firstMenuButton != null) {
            this.firstMenuButton.u = this;
        }
        if (this.secondMenuButton != null) {
            this.secondMenuButton.u = this;
        }
        if (this.thirdMenuButton != null) {
            this.thirdMenuButton.u = this;
        }
        if (this.fourthMenuButton != null) {
            this.fourthMenuButton.u = this;
        }
        if (this.fifthMenuButton != null) {
            this.fifthMenuButton.u = this;
        }
        if (this.sixthMenuButton != null) {
            this.sixthMenuButton.u = this;
        }
        if (this.seventhMenuButton != null) {
            this.seventhMenuButton.u = this;
        }
        if (this.eighthMenuButton != null) {
            this.eighthMenuButton.u = this;
        }
        ((ScrollView) bindings[0]).setTag(null);
        // Both the ScrollView from slot 0 and the root layout have their tags cleared before root
        // is tagged with this binding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setIconDrawable(Drawable iconDrawable) {
        // Bit 256 is only read by the icon branch of executeBindings (mask 2304). The field is
        // written before the lock is taken, and notifyChange tells observers of this binding that
        // a property changed.
        this.iconDrawable = iconDrawable;
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        // Bit 512 drives only the enabled and visible branch (mask 2560), so changing the index
        // does not reapply any icon.
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        Drawable iconDrawable;
        Drawable backgroundDrawable;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and gets its own rebind instead of being lost.
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        iconDrawable = this.iconDrawable;
        int selectedIndex = this.selectedIndex;
        backgroundDrawable = this.backgroundDrawable;
        // All sixteen flags default to false; they are assigned only when the index bit or the
        // full-rebind bit is set, and they are read only under that same mask.
        boolean firstButtonEnabled = false;
        boolean fourthButtonEnabled = false;
        boolean sixthButtonEnabled = false;
        boolean fourthButtonVisible = false;
        boolean fifthButtonEnabled = false;
        boolean secondButtonEnabled = false;
        boolean thirdButtonEnabled = false;
        boolean seventhButtonEnabled = false;
        boolean seventhButtonVisible = false;
        boolean secondButtonVisible = false;
        boolean eighthButtonVisible = false;
        boolean sixthButtonVisible = false;
        boolean thirdButtonVisible = false;
        boolean fifthButtonVisible = false;
        boolean eighthButtonEnabled = false;
        boolean firstButtonVisible = false;
        // Dirty bits: 256 icon, 512 selected index, 1024 background, 2048 full rebind
        if ((j & 2560) != 0) {
            // Button n, counting from 1, is enabled when selectedIndex >= n and visible when
            // selectedIndex == n - 1. For example, selectedIndex 3 enables the first three buttons
            // and shows only the fourth, which stays disabled. An index of 0 enables none and
            // shows the first; 8 or more enables all and shows none; a negative index enables none
            // and shows none.
            firstButtonEnabled = selectedIndex >= 1;
            seventhButtonEnabled = selectedIndex >= 7;
            thirdButtonEnabled = selectedIndex >= 3;
            secondButtonVisible = selectedIndex == 1;
            sixthButtonEnabled = selectedIndex >= 6;
            fifthButtonEnabled = selectedIndex >= 5;
            eighthButtonEnabled = selectedIndex >= 8;
            fourthButtonEnabled = selectedIndex >= 4;
            secondButtonEnabled = selectedIndex >= 2;
            thirdButtonVisible = selectedIndex == 2;
            firstButtonVisible = selectedIndex == 0;
            fifthButtonVisible = selectedIndex == 4;
            seventhButtonVisible = selectedIndex == 6;
            sixthButtonVisible = selectedIndex == 5;
            eighthButtonVisible = selectedIndex == 7;
            fourthButtonVisible = selectedIndex == 3;
        }
        // Runs only on a full rebind: each button gets its fixed position, 0 to 7, and alpha 0.5.
        // The casts require every included binding to be a MenuButtonBinding, otherwise a
        // ClassCastException is thrown.
        if ((j & 2048) != 0) {
            ((MenuButtonBinding) this.firstMenuButton).position = 0;
            this.firstMenuButton.setAlpha(0.5F);
            ((MenuButtonBinding) this.secondMenuButton).position = 1;
            this.secondMenuButton.setAlpha(0.5F);
            ((MenuButtonBinding) this.thirdMenuButton).position = 2;
            this.thirdMenuButton.setAlpha(0.5F);
            ((MenuButtonBinding) this.fourthMenuButton).position = 3;
            this.fourthMenuButton.setAlpha(0.5F);
            ((MenuButtonBinding) this.fifthMenuButton).position = 4;
            this.fifthMenuButton.setAlpha(0.5F);
            ((MenuButtonBinding) this.sixthMenuButton).position = 5;
            this.sixthMenuButton.setAlpha(0.5F);
            ((MenuButtonBinding) this.seventhMenuButton).position = 6;
            this.seventhMenuButton.setAlpha(0.5F);
            ((MenuButtonBinding) this.eighthMenuButton).position = 7;
            this.eighthMenuButton.setAlpha(0.5F);
        }
        // Uses the same mask as the computation above, so the flags read here are the ones just
        // computed rather than the false defaults.
        if ((j & 2560) != 0) {
            this.firstMenuButton.setEnabled(firstButtonEnabled);
            this.firstMenuButton.setVisible(firstButtonVisible);
            this.secondMenuButton.setEnabled(secondButtonEnabled);
            this.secondMenuButton.setVisible(secondButtonVisible);
            this.thirdMenuButton.setEnabled(thirdButtonEnabled);
            this.thirdMenuButton.setVisible(thirdButtonVisible);
            this.fourthMenuButton.setEnabled(fourthButtonEnabled);
            this.fourthMenuButton.setVisible(fourthButtonVisible);
            this.fifthMenuButton.setEnabled(fifthButtonEnabled);
            this.fifthMenuButton.setVisible(fifthButtonVisible);
            this.sixthMenuButton.setEnabled(sixthButtonEnabled);
            this.sixthMenuButton.setVisible(sixthButtonVisible);
            this.seventhMenuButton.setEnabled(seventhButtonEnabled);
            this.seventhMenuButton.setVisible(seventhButtonVisible);
            this.eighthMenuButton.setEnabled(eighthButtonEnabled);
            this.eighthMenuButton.setVisible(eighthButtonVisible);
        }
        // 3072 is the background bit 1024 plus 2048. The same background drawable becomes the
        // pressed icon of every button, and a null background is passed through as null.
        if ((j & 3072) != 0) {
            this.firstMenuButton.setPressedIcon(backgroundDrawable);
            this.secondMenuButton.setPressedIcon(backgroundDrawable);
            this.thirdMenuButton.setPressedIcon(backgroundDrawable);
            this.fourthMenuButton.setPressedIcon(backgroundDrawable);
            this.fifthMenuButton.setPressedIcon(backgroundDrawable);
            this.sixthMenuButton.setPressedIcon(backgroundDrawable);
            this.seventhMenuButton.setPressedIcon(backgroundDrawable);
            this.eighthMenuButton.setPressedIcon(backgroundDrawable);
        }
        // 2304 is the icon bit 256 plus 2048, so the icon is reapplied on every full rebind even
        // if setIconDrawable was never called; in that case it is null.
        if ((j & 2304) != 0) {
            this.firstMenuButton.setNormalIcon(iconDrawable);
            this.secondMenuButton.setNormalIcon(iconDrawable);
            this.thirdMenuButton.setNormalIcon(iconDrawable);
            this.fourthMenuButton.setNormalIcon(iconDrawable);
            this.fifthMenuButton.setNormalIcon(iconDrawable);
            this.sixthMenuButton.setNormalIcon(iconDrawable);
            this.seventhMenuButton.setNormalIcon(iconDrawable);
            this.eighthMenuButton.setNormalIcon(iconDrawable);
        }
        // q is called on every included binding on each pass, whichever bits were dirty.
        this.firstMenuButton.q();
        this.secondMenuButton.q();
        this.thirdMenuButton.q();
        this.fourthMenuButton.q();
        this.fifthMenuButton.q();
        this.sixthMenuButton.q();
        this.seventhMenuButton.q();
        this.eighthMenuButton.q();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The parent's own bits are checked under the lock first. The children are asked only if
        // none are set, and the first child reporting pending work ends the check.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstMenuButton.hasPendingBindings() || this.secondMenuButton.hasPendingBindings() || this.thirdMenuButton.hasPendingBindings() || this.fourthMenuButton.hasPendingBindings() || this.fifthMenuButton.hasPendingBindings() || this.sixthMenuButton.hasPendingBindings() || this.seventhMenuButton.hasPendingBindings() || this.eighthMenuButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any earlier bits, which loses nothing because
            // 2048 is part of every mask tested in executeBindings.
            this.dirtyFlags = 2048;
        }
        // Each child is invalidated as well, so it reports pending bindings until its own pass
        // runs.
        this.firstMenuButton.invalidateAll();
        this.secondMenuButton.invalidateAll();
        this.thirdMenuButton.invalidateAll();
        this.fourthMenuButton.invalidateAll();
        this.fifthMenuButton.invalidateAll();
        this.sixthMenuButton.invalidateAll();
        this.seventhMenuButton.invalidateAll();
        this.eighthMenuButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setBackgroundDrawable(Drawable backgroundDrawable) {
        // Bit 1024 feeds the pressed-icon branch (mask 3072).
        this.backgroundDrawable = backgroundDrawable;
        synchronized (this) {
            this.dirtyFlags |= 1024L;
        }
        notifyChange();
        requestRebind();
    }
}
