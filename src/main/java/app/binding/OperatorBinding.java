/*
 * Declares the contract for an operator-choice binding: five MenuButtonBinding children, a label
 * TextView and a root ConstraintLayout, plus background, icon and selection variables whose
 * setters a subclass supplies. The views are fixed at construction. The constructor parameters
 * arrive in button order, with the label and root last.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OperatorBinding extends ViewDataBinding {
  public final MenuButtonBinding mFirstButton;

  public final MenuButtonBinding mFourthButton;

  /**
   * The TextView shown beside the five buttons. It is set once in the constructor.
   */
  public final TextView mLabel;

  public final MenuButtonBinding mSecondButton;

  public final ConstraintLayout mRoot;

  public final MenuButtonBinding mFifthButton;

  public final MenuButtonBinding mThirdButton;

  public Drawable mBackground;

  public Drawable mIcon;

  public int mSelection;

  public OperatorBinding(Object bindingComponent, View appView,
      MenuButtonBinding firstButton, MenuButtonBinding secondButton,
      MenuButtonBinding thirdButton, MenuButtonBinding fourthButton,
      MenuButtonBinding fifthButton, TextView label, ConstraintLayout root) {
    // Five is passed to ViewDataBinding as the count of observed local fields.
    super(bindingComponent, appView, 5);
    this.mFirstButton = firstButton;
    this.mSecondButton = secondButton;
    this.mThirdButton = thirdButton;
    this.mFourthButton = fourthButton;
    this.mFifthButton = fifthButton;
    this.mLabel = label;
    this.mRoot = root;
  }

  public abstract void setBackground(Drawable background);

  public abstract void setIcon(Drawable icon);

  public abstract void setSelection(int selection);

  public static final int DEFAULT_INDEX = 0;
}
