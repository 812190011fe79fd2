/*
 * Declares the contract for a menu layout binding: six MenuButtonBinding children, a root
 * ConstraintLayout, and three variables (background, icon and selection) whose setters a subclass
 * supplies. The views are fixed at construction. The variables are plain fields that an
 * implementation reads when it rebinds.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MenuBinding extends ViewDataBinding {
  public final MenuButtonBinding mFirstButton;

  public final MenuButtonBinding mFourthButton;

  public final MenuButtonBinding mSecondButton;

  public final ConstraintLayout mRoot;

  public final MenuButtonBinding mFifthButton;

  public final MenuButtonBinding mSixthButton;

  public final MenuButtonBinding mThirdButton;

  public Drawable mBackground;

  public Drawable mIcon;

  /**
   * The selected index. MenuBindingImpl treats it as a position from 0 to 5 when choosing which
   * buttons are enabled and visible.
   */
  public int mSelection;

  public MenuBinding(Object bindingComponent, View appView,
      MenuButtonBinding firstButton, MenuButtonBinding secondButton,
      MenuButtonBinding thirdButton, MenuButtonBinding fourthButton,
      MenuButtonBinding fifthButton, MenuButtonBinding sixthButton,
      ConstraintLayout root) {
    // Six is passed to ViewDataBinding as the count of observed local fields.
    super(bindingComponent, appView, 6);
    this.mFirstButton = firstButton;
    this.mSecondButton = secondButton;
    this.mThirdButton = thirdButton;
    this.mFourthButton = fourthButton;
    this.mFifthButton = fifthButton;
    this.mSixthButton = sixthButton;
    this.mRoot = root;
  }

  /**
   * An implementation is expected to store the value and mark it dirty so the next rebind pushes
   * it to the buttons.
   */
  public abstract void setBackground(Drawable background);

  public abstract void setIcon(Drawable icon);

  public abstract void setSelection(int selection);

  public static final int DEFAULT_INDEX = 0;
}
