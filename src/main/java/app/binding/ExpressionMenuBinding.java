/*
 * Binds the expression menu: a scroll view around a constraint layout that holds five included
 * menu buttons and a text view, driven by three values: icon, selection and background. Each
 * setter stores its value, sets its own bit in mDirtyFlags (icon 32, selection 64, background 128)
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * pushes only the changed values down to the five button bindings. u() marks everything dirty with
 * bit 256 and also calls u() on each include, and t() reports whether this binding or any include
 * still has work pending.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.R;

/**
 * Five menu_button includes fill slots 2 to 6 inside the ConstraintLayout at slot 1. Slot 0 is the
 * ScrollView and slots 7 and 8 come from viewIdMap, for nine in all.
 */
public final class ExpressionMenuBinding extends OperatorBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    /**
     * Starts with every bit set. The constructor's call to u() then replaces it with 256, so the
     * first pass runs every block.
     */
    public long mDirtyFlags = -1L;

    static {
        // The count 9 must cover every slot index used by the includes and by viewIdMap, 0 to 8,
        // and mapBindings in the constructor is called with the same 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(1, new String[] {"menu_button", "menu_button", "menu_button", "menu_button", "menu_button"}, new int[] {2, 3, 4, 5, 6}, new int[] {R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button});
        viewIdMap = new SparseIntArray();
        // These views are found by id rather than by layout tag. Slot 7 becomes the TextView
        // handed to the base class.
        viewIdMap.put(R.id.marque_text, 7);
        viewIdMap.put(R.id.c5_glow, 8);
    }

    public ExpressionMenuBinding(View root) {
        // mapBindings fills an Object array indexed by slot. The private constructor then casts
        // each slot to the type it expects, so a layout whose views have other types fails there
        // with a ClassCastException.
        this(root, ViewDataBinding.mapBindings(root, 9, includedLayouts, viewIdMap));
    }
    private ExpressionMenuBinding(View root, Object[] bindings) {
        super(null, root, ((MenuButtonBinding) bindings[2]), ((MenuButtonBinding) bindings[3]), ((MenuButtonBinding) bindings[4]), ((MenuButtonBinding) bindings[5]), ((MenuButtonBinding) bindings[6]), (TextView) bindings[7], (ConstraintLayout) bindings[1]);
        // Included bindings point back to this containing binding
        if (this.mFirstButton != null) {
            this.mFirstButton.u = this;
        }
        if (this.mSecondButton != null) {
            this.mSecondButton.u = this;
        }
        if (this.mThirdButton != null) {
            this.mThirdButton.u = this;
        }
        if (this.mFourthButton != null) {
            this.mFourthButton.u = this;
        }
        if (this.mFifthButton != null) {
            this.mFifthButton.u = this;
        }
        ((ScrollView) bindings[0]).setTag(null);
        // After mapping, the tags on both containers are cleared, and the root view is tagged with
        // this binding so the binding can later be found from the view.
        this.mRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every field and back reference is set, because it calls into each
        // include and requests the first rebind.
        u();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A setter that runs during this pass sets
        // a new bit, and that bit survives for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The values are read after the flags. A value changed in between is applied in this pass,
        // and its bit only causes one more pass that applies it again.
        Drawable iconJava = this.mIcon;
        int selectionJava = this.mSelection;
        Drawable backgroundJava = this.mBackground;
        boolean selectionGe1 = false;
        boolean selectionGe3 = false;
        boolean selectionGe5 = false;
        boolean selectionEq3 = false;
        boolean selectionEq1 = false;
        boolean selectionGe2 = false;
        boolean selectionGe4 = false;
        boolean selectionEq2 = false;
        boolean selectionEq0 = false;
        boolean selectionEq4 = false;
        // 320 is 256 plus the selection bit 64. These comparisons are computed only on a full
        // rebind or a selection change, and only the later block with the same mask reads them.
        if ((dirtyFlags & 320L) != 0) {
            // The button at position k is enabled when selection > k and visible when selection ==
            // k. With selection 2, buttons 0 and 1 are enabled, button 2 is visible, and 3 and 4
            // are neither. A negative selection leaves all five disabled and hidden. A selection
            // of 5 or more enables all and shows none.
            selectionGe1 = (selectionJava >= 1);
            selectionGe3 = (selectionJava >= 3);
            selectionGe5 = (selectionJava >= 5);
            selectionEq3 = (selectionJava == 3);
            selectionEq1 = (selectionJava == 1);
            selectionGe2 = (selectionJava >= 2);
            selectionGe4 = (selectionJava >= 4);
            selectionEq2 = (selectionJava == 2);
            selectionEq0 = (selectionJava == 0);
            selectionEq4 = (selectionJava == 4);
        }
        // Positions 0 to 4 and alpha 0.5 are set only on a full rebind. The cast requires each
        // include to be a MenuButtonBinding.
        if ((dirtyFlags & 256L) != 0) {
            AbstractMenuButtonBinding binding_mFirstButton = this.mFirstButton;
            ((MenuButtonBinding) binding_mFirstButton).position = 0;
            binding_mFirstButton.setAlpha(0.5f);
            AbstractMenuButtonBinding binding_mSecondButton = this.mSecondButton;
            ((MenuButtonBinding) binding_mSecondButton).position = 1;
            binding_mSecondButton.setAlpha(0.5f);
            AbstractMenuButtonBinding binding_mThirdButton = this.mThirdButton;
            ((MenuButtonBinding) binding_mThirdButton).position = 2;
            binding_mThirdButton.setAlpha(0.5f);
            AbstractMenuButtonBinding binding_mFourthButton = this.mFourthButton;
            ((MenuButtonBinding) binding_mFourthButton).position = 3;
            binding_mFourthButton.setAlpha(0.5f);
            AbstractMenuButtonBinding binding_mFifthButton = this.mFifthButton;
            ((MenuButtonBinding) binding_mFifthButton).position = 4;
            binding_mFifthButton.setAlpha(0.5f);
        }
        if ((dirtyFlags & 320L) != 0) {
            this.mFirstButton.setEnabled(selectionGe1);
            this.mFirstButton.setVisible(selectionEq0);
            this.mSecondButton.setEnabled(selectionGe2);
            this.mSecondButton.setVisible(selectionEq1);
            this.mThirdButton.setEnabled(selectionGe3);
            this.mThirdButton.setVisible(selectionEq2);
            this.mFourthButton.setEnabled(selectionGe4);
            this.mFourthButton.setVisible(selectionEq3);
            this.mFifthButton.setEnabled(selectionGe5);
            this.mFifthButton.setVisible(selectionEq4);
        }
        // 384 is 256 plus the background bit 128, so pressed icons are pushed only on a full
        // rebind or a background change.
        if ((dirtyFlags & 384L) != 0) {
            // The same background becomes every button's pressed icon, and the icon becomes every
            // normal icon.
            this.mFirstButton.setPressedIcon(backgroundJava);
            this.mSecondButton.setPressedIcon(backgroundJava);
            this.mThirdButton.setPressedIcon(backgroundJava);
            this.mFourthButton.setPressedIcon(backgroundJava);
            this.mFifthButton.setPressedIcon(backgroundJava);
        }
        // Example: after setIcon alone, the flags are 32. That value meets 288 but not 320, 384 or
        // 256, so only the normal icons are pushed.
        if ((dirtyFlags & 288L) != 0) {
            this.mFirstButton.setNormalIcon(iconJava);
            this.mSecondButton.setNormalIcon(iconJava);
            this.mThirdButton.setNormalIcon(iconJava);
            this.mFourthButton.setNormalIcon(iconJava);
            this.mFifthButton.setNormalIcon(iconJava);
        }
        // These five calls run on every pass, whatever the flags, after all values have been
        // pushed to the buttons.
        this.mFirstButton.q();
        this.mSecondButton.q();
        this.mThirdButton.q();
        this.mFourthButton.q();
        this.mFifthButton.q();
    }

    @Override
    public final boolean t() {
        // The binding's own flags are checked under the same lock the setters use. The includes
        // are then asked in order, first to fifth, and the first true ends the search.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if(this.mFirstButton.t()) {
            return true;
        }
        if(this.mSecondButton.t()) {
            return true;
        }
        if(this.mThirdButton.t()) {
            return true;
        }
        if(this.mFourthButton.t()) {
            return true;
        }
        if(this.mFifthButton.t()) {
            return true;
        }
        return false;
    }

    @Override
    public final void u() {
        synchronized(this) {
            // 256 is in every mask in executeBindings(), so replacing other bits loses no update.
            this.mDirtyFlags = 256;
        }
        this.mFirstButton.u();
        this.mSecondButton.u();
        this.mThirdButton.u();
        this.mFourthButton.u();
        this.mFifthButton.u();
        requestRebind();
    }

    @Override
    public final void setIcon(Drawable Icon) {
        // The value is stored before the bit is set, so any pass that sees the bit also sees this
        // value.
        this.mIcon = Icon;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSelection(int Selection) {
        // Any int is accepted. Values outside 0 to 4 make no button visible, as traced in
        // executeBindings.
        this.mSelection = Selection;
        synchronized(this) {
            this.mDirtyFlags |= 64L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setBackground(Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            this.mDirtyFlags |= 128L;
        }
        notifyChange();
        requestRebind();
    }
}
