/*
 * Binds a menu of six included menu_button layouts inside a ConstraintLayout that sits in a
 * ScrollView. The setters store a value, set one dirty bit, call notifyChange and request a
 * rebind. executeBindings takes and clears the flags under a lock, pushes only the changed groups
 * to the buttons, and then calls q() on every button. The selection index decides which buttons
 * are enabled and which one is visible. u() marks a full rebind both here and on each button.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.brarovel.brainymath.R;

public final class MenuBindingImpl extends MenuBinding {
  /**
   * Nine slots. The six menu_button layouts are included under slot 1, the root ConstraintLayout,
   * and land in slots 2–7.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x40 icon, 0x80 selection, 0x100 background, and 0x200 full rebind set by u().
   * executeBindings() tests each group together with 0x200.
   */
  public long mDirtyFlags;

  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[] {"menu_button", "menu_button", "menu_button", "menu_button", "menu_button", "menu_button"}, new int[] {2, 3, 4, 5, 6, 7}, new int[] {R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button, R.layout.menu_button});
    sViewsWithIds = new SparseIntArray();
    // The glow view is mapped to slot 8, the last of the nine slots.
    sViewsWithIds.put(R.id.c6_glow, 8);
  }

  public MenuBindingImpl(View v) {
    // Slot 0 is the ScrollView, 1 the root ConstraintLayout, 2–7 the six buttons in order, and 8
    // the glow view.
    this(v, mapBindings(v, 9, sIncludes, sViewsWithIds));
  }

  private MenuBindingImpl(View appView, Object[] bindings) {
    super(null, appView, (app.binding.MenuButtonBinding) bindings[2],
        (app.binding.MenuButtonBinding) bindings[3],
        (app.binding.MenuButtonBinding) bindings[4],
        (app.binding.MenuButtonBinding) bindings[5],
        (app.binding.MenuButtonBinding) bindings[6],
        (app.binding.MenuButtonBinding) bindings[7],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]);
    // All bits set, so the binding starts dirty before u() narrows the flags to the full-rebind
    // bit.
    this.mDirtyFlags = -1L;
    if (this.mFirstButton != null) {
      // Sets each button's u field to this binding. The null checks let construction go on if an
      // include is absent.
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
    if (this.mSixthButton != null) {
      this.mSixthButton.u = this;
    }
    ((ScrollView) bindings[0]).setTag(null);
    this.mRoot.setTag(null);
    // Registers this binding on the view under R.id.dataBinding.
    appView.setTag(R.id.dataBinding, this);
    u();
  }

  /**
   * True if this binding has dirty bits or any of the six buttons reports pending work. The checks
   * stop at the first true, in button order.
   */
  @Override
  public boolean t() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mFirstButton.t()) {
      return true;
    }
    if (mSecondButton.t()) {
      return true;
    }
    if (mThirdButton.t()) {
      return true;
    }
    if (mFourthButton.t()) {
      return true;
    }
    if (mFifthButton.t()) {
      return true;
    }
    if (mSixthButton.t()) {
      return true;
    }
    return false;
  }

  @Override
  public void u() {
    synchronized (this) {
      // Assigns rather than ORs, so a full rebind reaches every group in executeBindings(). Each
      // button is then given its own u() call.
      mDirtyFlags = 0x200L;
    }
    mFirstButton.u();
    mSecondButton.u();
    mThirdButton.u();
    mFourthButton.u();
    mFifthButton.u();
    mSixthButton.u();
    requestRebind();
  }

  /**
   * Each setter ORs in its own bit so pending changes add up. For example, setIcon then
   * setSelection leaves 0x40|0x80 = 0xC0, and one executeBindings pass handles both.
   */
  @Override
  public void setBackground(Drawable Background) {
    this.mBackground = Background;
    synchronized (this) {
      mDirtyFlags |= 0x100L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public void setIcon(Drawable Icon) {
    this.mIcon = Icon;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public void setSelection(int Selection) {
    this.mSelection = Selection;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * The flags are copied and zeroed under the lock, so a setter that runs during the pass marks
   * the next pass instead of being lost. The variable fields are read after that, outside the
   * lock.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable background = mBackground;
    Drawable icon = mIcon;
    int selection = mSelection;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection2;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection1 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection4 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection3 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection6 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection7 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection8 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection9 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection10 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection11 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelection12 = false;
    // 0x280 is the selection bit 0x80 or the full-rebind bit 0x200. The button at position p
    // becomes enabled when selection > p and visible when selection == p.
    if ((dirtyFlags & 0x280L) != 0) {
      androidxDatabindingViewDataBindingSafeUnboxMSelection = selection >= 1;
      androidxDatabindingViewDataBindingSafeUnboxMSelection1 = selection >= 3;
      androidxDatabindingViewDataBindingSafeUnboxMSelection4 = selection >= 5;
      androidxDatabindingViewDataBindingSafeUnboxMSelection3 = selection == 3;
      androidxDatabindingViewDataBindingSafeUnboxMSelection6 = selection == 1;
      androidxDatabindingViewDataBindingSafeUnboxMSelection7 = selection == 5;
      androidxDatabindingViewDataBindingSafeUnboxMSelection8 = selection >= 2;
      androidxDatabindingViewDataBindingSafeUnboxMSelection9 = selection >= 6;
      androidxDatabindingViewDataBindingSafeUnboxMSelection10 = selection >= 4;
      androidxDatabindingViewDataBindingSafeUnboxMSelection11 = selection == 2;
      androidxDatabindingViewDataBindingSafeUnboxMSelection12 = selection == 0;
      androidxDatabindingViewDataBindingSafeUnboxMSelection2 = selection == 4;
    } else {
      // Only this flag needs setting here; the others start out false and are read only under the
      // same mask.
      androidxDatabindingViewDataBindingSafeUnboxMSelection2 = false;
    }
    // Index and alpha are set only on a full rebind, never from a setter. The casts require each
    // button to be a MenuButtonBinding, or a ClassCastException is thrown.
    if ((dirtyFlags & 0x200L) != 0) {
      // each button gets its position and a half-transparent look
      app.binding.MenuButtonBinding firstButton;
      firstButton = mFirstButton;

      ((MenuButtonBinding) firstButton).position = 0;
      this.mFirstButton.setAlpha(0.5f);
      app.binding.MenuButtonBinding secondButton;
      secondButton = mSecondButton;

      ((MenuButtonBinding) secondButton).position = 1;
      this.mSecondButton.setAlpha(0.5f);
      app.binding.MenuButtonBinding thirdButton;
      thirdButton = mThirdButton;

      ((MenuButtonBinding) thirdButton).position = 2;
      this.mThirdButton.setAlpha(0.5f);
      app.binding.MenuButtonBinding fourthButton;
      fourthButton = mFourthButton;

      ((MenuButtonBinding) fourthButton).position = 3;
      this.mFourthButton.setAlpha(0.5f);
      app.binding.MenuButtonBinding fifthButton;
      fifthButton = mFifthButton;

      ((MenuButtonBinding) fifthButton).position = 4;
      this.mFifthButton.setAlpha(0.5f);
      app.binding.MenuButtonBinding sixthButton;
      sixthButton = mSixthButton;

      ((MenuButtonBinding) sixthButton).position = 5;
      this.mSixthButton.setAlpha(0.5f);
    }
    // Example with selection 2: buttons one and two are enabled, button three is the only one
    // visible, and buttons three to six are disabled.
    if ((dirtyFlags & 0x280L) != 0) {
      this.mFirstButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxMSelection);
      this.mFirstButton.setVisible(androidxDatabindingViewDataBindingSafeUnboxMSelection12);
      this.mSecondButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxMSelection8);
      this.mSecondButton.setVisible(androidxDatabindingViewDataBindingSafeUnboxMSelection6);
      this.mThirdButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxMSelection1);
      this.mThirdButton.setVisible(androidxDatabindingViewDataBindingSafeUnboxMSelection11);
      this.mFourthButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxMSelection10);
      this.mFourthButton.setVisible(androidxDatabindingViewDataBindingSafeUnboxMSelection3);
      this.mFifthButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxMSelection4);
      this.mFifthButton.setVisible(androidxDatabindingViewDataBindingSafeUnboxMSelection2);
      this.mSixthButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxMSelection9);
      this.mSixthButton.setVisible(androidxDatabindingViewDataBindingSafeUnboxMSelection7);
    }
    // 0x300 is background (0x100) or a full rebind. The one background drawable goes to every
    // button's pressed icon.
    if ((dirtyFlags & 0x300L) != 0) {
      this.mFirstButton.setPressedIcon(background);
      this.mSecondButton.setPressedIcon(background);
      this.mThirdButton.setPressedIcon(background);
      this.mFourthButton.setPressedIcon(background);
      this.mFifthButton.setPressedIcon(background);
      this.mSixthButton.setPressedIcon(background);
    }
    // 0x240 is icon (0x40) or a full rebind. The same icon becomes every button's normal icon.
    if ((dirtyFlags & 0x240L) != 0) {
      this.mFirstButton.setNormalIcon(icon);
      this.mSecondButton.setNormalIcon(icon);
      this.mThirdButton.setNormalIcon(icon);
      this.mFourthButton.setNormalIcon(icon);
      this.mFifthButton.setNormalIcon(icon);
      this.mSixthButton.setNormalIcon(icon);
    }
    // Each button's q() is called on every pass, whatever flags were set.
    mFirstButton.q();
    mSecondButton.q();
    mThirdButton.q();
    mFourthButton.q();
    mFifthButton.q();
    mSixthButton.q();
  }
}
