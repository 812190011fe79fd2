/*
 * Abstract binding for a menu panel of eight included menu buttons plus a marquee text, a root
 * ConstraintLayout and a ScrollView. Its three bound values, index, drawable and defaultDrawable,
 * set each button's enabled state, visibility and icons. index and drawable change through the
 * abstract setters, while defaultDrawable is a plain field.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds eight included menu button bindings; index and drawable reach the children only through
 * the executeBindings() pass of MenuPanelBindingImpl.
 */
public abstract class MenuPanelBinding extends androidx.databinding.ViewDataBinding {

    public final AbstractMenuButtonBinding menuButton1;
    public final AbstractMenuButtonBinding menuButton2;
    public final AbstractMenuButtonBinding menuButton3;
    public final AbstractMenuButtonBinding menuButton4;
    public final AbstractMenuButtonBinding menuButton5;
    public final AbstractMenuButtonBinding menuButton6;
    public final AbstractMenuButtonBinding menuButton7;
    public final AbstractMenuButtonBinding menuButton8;
    public final TextView marqueeText;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollView;

    /**
     * Read as a threshold: with index 2, buttons 1 and 2 are enabled and button 3 is the only
     * visible one.
     */
    public int index;
    public Drawable drawable;
    /**
     * Has no setter; executeBindings() reads it when bit 0x800 or 0x400 is pending.
     */
    public Drawable defaultDrawable;

    public MenuPanelBinding(Object _bindingComponent, View _root, AbstractMenuButtonBinding menuButton1, AbstractMenuButtonBinding menuButton2, AbstractMenuButtonBinding menuButton3, AbstractMenuButtonBinding menuButton4, AbstractMenuButtonBinding menuButton5, AbstractMenuButtonBinding menuButton6, AbstractMenuButtonBinding menuButton7, AbstractMenuButtonBinding menuButton8, TextView marqueeText, ConstraintLayout rootLayout, ScrollView scrollView) {
        // Passes 8 as the count of observed local fields, unlike the 0 passed by
        // AnswerButtonsBinding, ResultBinding and the other plain holders.
        super(_bindingComponent, _root, 8);
        this.menuButton1 = menuButton1;
        this.menuButton2 = menuButton2;
        this.menuButton3 = menuButton3;
        this.menuButton4 = menuButton4;
        this.menuButton5 = menuButton5;
        this.menuButton6 = menuButton6;
        this.menuButton7 = menuButton7;
        this.menuButton8 = menuButton8;
        this.marqueeText = marqueeText;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
    }

    public abstract void setIndex(int index);

    public abstract void setDrawable(Drawable drawable);

    /**
     * With 0 as the index, the implementation enables no button and makes only menuButton1
     * visible.
     */
    public static final int DEFAULT_INDEX = 0;
}
