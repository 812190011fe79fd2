/*
 * Concrete binding that drives the eight included menu buttons from index, drawable and
 * defaultDrawable. Each setter stores its value, ORs a pending bit under the lock (0x200 for
 * index, 0x100 for drawable), notifies observers and requests a rebind. u() instead replaces the
 * bits with 0x800 and calls u() on each child. executeBindings() takes and clears the bits, then
 * runs only the blocks whose masks match. t() consults the children once its own bits are clear.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.brarovel.brainymath.R;

public final class MenuPanelBindingImpl extends MenuPanelBinding {

    /**
     * Describes the eight menu_button layouts included under slot 1, the ConstraintLayout, which
     * mapBindings() turns into child bindings in slots 2 to 9.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(12);

    /**
     * Places the views with ids marque_text and c8_glow in slots 10 and 11; slot 10 becomes
     * marqueeText.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * All bits are set until the constructor's u() replaces them with 0x800.
     */
    public long dirtyFlags = -1;

    public MenuPanelBindingImpl(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 12, includes, viewIdMap));
    }

    @SuppressWarnings("unchecked")
    private MenuPanelBindingImpl(View root, Object[] bindings) {
        // Slot 0 is the ScrollView root, slot 1 the ConstraintLayout that holds the includes,
        // slots 2 to 9 the menu buttons in order and slot 10 the marquee text.
        super(null, root, (AbstractMenuButtonBinding) bindings[2], (AbstractMenuButtonBinding) bindings[3],
                (AbstractMenuButtonBinding) bindings[4], (AbstractMenuButtonBinding) bindings[5], (AbstractMenuButtonBinding) bindings[6],
                (AbstractMenuButtonBinding) bindings[7], (AbstractMenuButtonBinding) bindings[8], (AbstractMenuButtonBinding) bindings[9], (TextView) bindings[10],
                (ConstraintLayout) bindings[1], (ScrollView) bindings[0]);
        // Only these assignments check for null; u(), t() and executeBindings() call every child
        // directly.
        if (this.menuButton1 != null) {
            this.menuButton1.u = this;
        }
        if (this.menuButton2 != null) {
            this.menuButton2.u = this;
        }
        if (this.menuButton3 != null) {
            this.menuButton3.u = this;
        }
        if (this.menuButton4 != null) {
            this.menuButton4.u = this;
        }
        if (this.menuButton5 != null) {
            this.menuButton5.u = this;
        }
        if (this.menuButton6 != null) {
            this.menuButton6.u = this;
        }
        if (this.menuButton7 != null) {
            this.menuButton7.u = this;
        }
        if (this.menuButton8 != null) {
            this.menuButton8.u = this;
        }
        // Clears the tags mapBindings() used to find the ScrollView and the ConstraintLayout.
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Schedules the first full pass, which also sets every child's position and alpha.
        u();
    }

    @Override
    public final void u() {
        synchronized (this) {
            // 0x800 is the only bit that enables every block in executeBindings(), including
            // positions and icon alpha.
            dirtyFlags = 2048;
        }
        // This binding's lock is already released when the children are called.
        this.menuButton1.u();
        this.menuButton2.u();
        this.menuButton3.u();
        this.menuButton4.u();
        this.menuButton5.u();
        this.menuButton6.u();
        this.menuButton7.u();
        this.menuButton8.u();
        requestRebind();
    }

    @Override
    public final boolean t() {
        // Checks its own bits first, then each child in order, returning at the first child that
        // returns true; with all clear it returns false.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (menuButton1.t()) {
            return true;
        }
        if (menuButton2.t()) {
            return true;
        }
        if (menuButton3.t()) {
            return true;
        }
        if (menuButton4.t()) {
            return true;
        }
        if (menuButton5.t()) {
            return true;
        }
        if (menuButton6.t()) {
            return true;
        }
        if (menuButton7.t()) {
            return true;
        }
        if (menuButton8.t()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setIndex(int index) {
        // The field is written before the bit is set under the lock, so a pass that sees 0x200
        // also reads the new index.
        this.index = index;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        // notifyChange() tells observers of this binding that its properties changed;
        // requestRebind() then schedules executeBindings().
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setDrawable(Drawable drawable) {
        // Setting only 0x100 refreshes just the normal icons; positions, alpha and enabled state
        // are left as they are.
        this.drawable = drawable;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These fields are read outside the lock, after the snapshot; a setter that runs later
        // sets its bit again and leads to another pass.
        Drawable drawable = this.drawable;
        int index = this.index;
        Drawable defaultDrawable = this.defaultDrawable;

        // Buttons up to the current index are enabled; the button at the index is marked visible.
        boolean indexAtLeast1 = false;
        boolean indexAtLeast2 = false;
        boolean indexAtLeast3 = false;
        boolean indexAtLeast4 = false;
        boolean indexAtLeast5 = false;
        boolean indexAtLeast6 = false;
        boolean indexAtLeast7 = false;
        boolean indexAtLeast8 = false;
        boolean indexIs0 = false;
        boolean indexIs1 = false;
        boolean indexIs2 = false;
        boolean indexIs3 = false;
        boolean indexIs4 = false;
        boolean indexIs5 = false;
        boolean indexIs6 = false;
        boolean indexIs7 = false;
        if ((dirtyFlags & 0xa00L) != 0) {

            // With index 3, buttons 1 to 3 get enabled true and button 4 is the only one made
            // visible. With index 8 or more, all eight are enabled and none is visible; a negative
            // index enables none and shows none.
            indexAtLeast1 = index >= 1;
            indexAtLeast3 = index >= 3;
            indexAtLeast5 = index >= 5;
            indexIs3 = index == 3;
            indexIs1 = index == 1;
            indexIs5 = index == 5;
            indexAtLeast7 = index >= 7;
            indexIs7 = index == 7;
            indexAtLeast2 = index >= 2;
            indexAtLeast6 = index >= 6;
            indexAtLeast4 = index >= 4;
            indexIs2 = index == 2;
            indexIs0 = index == 0;
            indexAtLeast8 = index >= 8;
            indexIs4 = index == 4;
            indexIs6 = index == 6;
        }

        // Runs on 0x200 from setIndex() or 0x800 from u(); each child receives both flags on every
        // such pass, not only the ones that changed.
        if ((dirtyFlags & 0xa00L) != 0) {

            this.menuButton1.setEnabled(indexAtLeast1);
            this.menuButton1.setVisible(indexIs0);
            this.menuButton2.setEnabled(indexAtLeast2);
            this.menuButton2.setVisible(indexIs1);
            this.menuButton3.setEnabled(indexAtLeast3);
            this.menuButton3.setVisible(indexIs2);
            this.menuButton4.setEnabled(indexAtLeast4);
            this.menuButton4.setVisible(indexIs3);
            this.menuButton5.setEnabled(indexAtLeast5);
            this.menuButton5.setVisible(indexIs4);
            this.menuButton6.setEnabled(indexAtLeast6);
            this.menuButton6.setVisible(indexIs5);
            this.menuButton7.setEnabled(indexAtLeast7);
            this.menuButton7.setVisible(indexIs6);
            this.menuButton8.setEnabled(indexAtLeast8);
            this.menuButton8.setVisible(indexIs7);
        }

        // Positions 0–7 and half icon alpha are set only when 0x800 is pending. Each child must be
        // a MenuButtonBinding, or the cast throws ClassCastException.
        if ((dirtyFlags & 0x800) != 0) {
            ((MenuButtonBinding) this.menuButton1).position = 0;
            this.menuButton1.setAlpha(0.5f);
            ((MenuButtonBinding) this.menuButton2).position = 1;
            this.menuButton2.setAlpha(0.5f);
            ((MenuButtonBinding) this.menuButton3).position = 2;
            this.menuButton3.setAlpha(0.5f);
            ((MenuButtonBinding) this.menuButton4).position = 3;
            this.menuButton4.setAlpha(0.5f);
            ((MenuButtonBinding) this.menuButton5).position = 4;
            this.menuButton5.setAlpha(0.5f);
            ((MenuButtonBinding) this.menuButton6).position = 5;
            this.menuButton6.setAlpha(0.5f);
            ((MenuButtonBinding) this.menuButton7).position = 6;
            this.menuButton7.setAlpha(0.5f);
            ((MenuButtonBinding) this.menuButton8).position = 7;
            this.menuButton8.setAlpha(0.5f);
        }
        // Mask 0xc00 pairs 0x800 with 0x400; every child gets the same defaultDrawable, null
        // included.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.menuButton1.setPressedIcon(defaultDrawable);
            this.menuButton2.setPressedIcon(defaultDrawable);
            this.menuButton3.setPressedIcon(defaultDrawable);
            this.menuButton4.setPressedIcon(defaultDrawable);
            this.menuButton5.setPressedIcon(defaultDrawable);
            this.menuButton6.setPressedIcon(defaultDrawable);
            this.menuButton7.setPressedIcon(defaultDrawable);
            this.menuButton8.setPressedIcon(defaultDrawable);
        }
        // Mask 0x900 pairs 0x800 with setDrawable()'s 0x100, so all eight children share one
        // normal icon.
        if ((dirtyFlags & 0x900L) != 0) {

            this.menuButton1.setNormalIcon(drawable);
            this.menuButton2.setNormalIcon(drawable);
            this.menuButton3.setNormalIcon(drawable);
            this.menuButton4.setNormalIcon(drawable);
            this.menuButton5.setNormalIcon(drawable);
            this.menuButton6.setNormalIcon(drawable);
            this.menuButton7.setNormalIcon(drawable);
            this.menuButton8.setNormalIcon(drawable);
        }
        // Each child's q() is called on every pass, whatever bits were pending, after all values
        // above are written.
        menuButton1.q();
        menuButton2.q();
        menuButton3.q();
        menuButton4.q();
        menuButton5.q();
        menuButton6.q();
        menuButton7.q();
        menuButton8.q();
    }
    static {

        // Slot 1 holds the eight menu_button includes, which land in slots 2 to 9 in the order
        // listed.
        includes.setIncludes(1, new String[]{"menu_button", "menu_button", "menu_button", "menu_button", "menu_button", "menu_button", "menu_button", "menu_button"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9}, new int[]{R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.marque_text, 10);
        viewIdMap.put(R.id.c8_glow, 11);
    }
}
