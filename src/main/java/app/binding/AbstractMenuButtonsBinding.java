/*
 * Declares a binding for a column of five included menu button bindings inside a ConstraintLayout.
 * The column is driven by a single int index, whose setter subclasses implement.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMenuButtonsBinding extends ViewDataBinding {

    public final AbstractMenuButtonBinding firstButton;
    public final AbstractMenuButtonBinding secondButton;
    public final AbstractMenuButtonBinding thirdButton;
    public final AbstractMenuButtonBinding fourthButton;
    public final AbstractMenuButtonBinding fifthButton;
    public final ConstraintLayout rootLayout;
    public int index;

    public AbstractMenuButtonsBinding(Object obj, View view, AbstractMenuButtonBinding firstButton,
                                      AbstractMenuButtonBinding secondButton, AbstractMenuButtonBinding thirdButton,
                                      AbstractMenuButtonBinding fourthButton, AbstractMenuButtonBinding fifthButton,
                                      ConstraintLayout rootLayout) {
        // Five observed local field slots, matching the five child button bindings.
        super(obj, view, 5);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.rootLayout = rootLayout;
    }

    /**
     * Same value as the index default. A binding that is never given an index therefore behaves as
     * if setIndex(0) had been called once a full rebind runs.
     */
    public static final int INDEX_NONE = 0;

    public abstract void setIndex(int index);
}
