/*
 * Base for the main-menu binding: it holds eight included menu-button bindings, a marquee text
 * view and the root ConstraintLayout, plus three bindable values (icon, background, selected
 * index). A subclass must implement the abstract setters so that changes reach the buttons. The 8
 * passed to ViewDataBinding reserves eight local observable field slots.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MainMenuBaseBinding extends ViewDataBinding {

    public final AbstractMenuButtonBinding          firstMenuButton;
    public final AbstractMenuButtonBinding          secondMenuButton;
    public final AbstractMenuButtonBinding          thirdMenuButton;
    public final AbstractMenuButtonBinding          fourthMenuButton;
    public final AbstractMenuButtonBinding          fifthMenuButton;
    public final AbstractMenuButtonBinding          sixthMenuButton;
    public final AbstractMenuButtonBinding          seventhMenuButton;
    public final AbstractMenuButtonBinding          eighthMenuButton;
    public final TextView                           marqueeText;
    public final ConstraintLayout                   rootLayout;

    /**
     * Written by setIconDrawable and read on each binding pass; null until it is set.
     */
    public Drawable                                 iconDrawable;

    /**
     * Defaults to 0 until setSelectedIndex is called.
     */
    public int                                      selectedIndex;

    public Drawable                                 backgroundDrawable;
    public static final int                         DEFAULT_FLAG = 0;

    public MainMenuBaseBinding(Object bindingComponent, View root,
        AbstractMenuButtonBinding firstMenuButton, AbstractMenuButtonBinding secondMenuButton, AbstractMenuButtonBinding thirdMenuButton, AbstractMenuButtonBinding fourthMenuButton, AbstractMenuButtonBinding fifthMenuButton,
        AbstractMenuButtonBinding sixthMenuButton, AbstractMenuButtonBinding seventhMenuButton, AbstractMenuButtonBinding eighthMenuButton, TextView marqueText, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 8);
        this.firstMenuButton = firstMenuButton;
        this.secondMenuButton = secondMenuButton;
        this.thirdMenuButton = thirdMenuButton;
        this.fourthMenuButton = fourthMenuButton;
        this.fifthMenuButton = fifthMenuButton;
        this.sixthMenuButton = sixthMenuButton;
        this.seventhMenuButton = seventhMenuButton;
        this.eighthMenuButton = eighthMenuButton;
        this.marqueeText = marqueText;
        this.rootLayout = rootLayout;
    }

    /**
     * In MainMenuBinding these setters also set a dirty bit and request a rebind, so writing the
     * public fields directly leaves the views unchanged until some other rebind happens.
     */
    public abstract void setBackgroundDrawable(Drawable drawable);

    public abstract void setIconDrawable(Drawable drawable);

    public abstract void setSelectedIndex(int selectedIndex);
}
