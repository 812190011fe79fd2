/*
 * Declares a binding for a grid of eight included button bindings inside one ConstraintLayout. It
 * adds bindable normal icon, pressed icon and index values, whose setters concrete subclasses
 * implement.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractGridMenuBinding extends ViewDataBinding {

    public final AbstractMenuButtonBinding firstButton;
    public final AbstractMenuButtonBinding secondButton;
    public final AbstractMenuButtonBinding thirdButton;
    public final AbstractMenuButtonBinding fourthButton;
    public final AbstractMenuButtonBinding fifthButton;
    public final AbstractMenuButtonBinding sixthButton;
    public final AbstractMenuButtonBinding seventhButton;
    public final AbstractMenuButtonBinding eighthButton;
    public final ConstraintLayout rootLayout;
    public Drawable normalIcon;
    public Drawable pressedIcon;
    public int index;

    public AbstractGridMenuBinding(Object obj, View root, AbstractMenuButtonBinding firstButton, AbstractMenuButtonBinding secondButton, AbstractMenuButtonBinding thirdButton, AbstractMenuButtonBinding fourthButton, AbstractMenuButtonBinding fifthButton, AbstractMenuButtonBinding sixthButton, AbstractMenuButtonBinding seventhButton, AbstractMenuButtonBinding eighthButton, ConstraintLayout rootLayout) {
        // Eight observed local field slots, one for each child button binding passed in.
        super(obj, root, 8);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setNormalIcon(Drawable normalIcon);

    public abstract void setPressedIcon(Drawable pressedIcon);

    /**
     * Stores the index value. Because an int field starts at zero, INDEX_NONE is its value before
     * any call.
     */
    public abstract void setIndex(int index);

    /**
     * Equals the default value of the index field, so an index that was never set compares equal
     * to it.
     */
    public static final int INDEX_NONE = 0;
}
