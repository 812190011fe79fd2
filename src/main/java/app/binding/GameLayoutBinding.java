/*
 * Holds typed references to the views of a game screen: twelve CustomButton instances, a
 * ConstraintLayout container, an ImageView, a LinearLayout and a CustomTextSwitcher, all fixed
 * once by the constructor, plus a mutable, nullable indian flag. It declares no bindings of its
 * own. Subclasses supply the bound views and drive rebinding through ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.ui.CustomButton;
import com.brarovel.brainymath.ui.CustomTextSwitcher;

public abstract class GameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton button0;
    @NonNull
    public final CustomButton button1;
    @NonNull
    public final CustomButton button10;
    @NonNull
    public final CustomButton button11;
    @NonNull
    public final CustomButton button2;
    @NonNull
    public final CustomButton button3;
    @NonNull
    public final CustomButton button4;
    @NonNull
    public final CustomButton button5;
    @NonNull
    public final CustomButton button6;
    @NonNull
    public final CustomButton button7;
    @NonNull
    public final CustomButton button8;
    @NonNull
    public final CustomButton button9;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final CustomTextSwitcher textSwitcher;
    /**
     * Unlike the view fields, this one is not final and may be null, and nothing in this class
     * reads it or sets it after construction.
     */
    @Nullable
    public Boolean indian;

    /**
     * Buttons arrive in numeric order 0 to 11, even though the fields are declared as button0,
     * button1, button10, button11, button2 and so on, and imageView comes before containerLayout.
     * Callers must follow this parameter order, not the field order.
     */
    public GameLayoutBinding(Object bindingComponent, View root, CustomButton button0, CustomButton button1, CustomButton button2, CustomButton button3, CustomButton button4, CustomButton button5, CustomButton button6, CustomButton button7, CustomButton button8, CustomButton button9, CustomButton button10, CustomButton button11, ImageView imageView, ConstraintLayout containerLayout, CustomTextSwitcher textSwitcher, LinearLayout linearLayout) {
        // The 0 tells ViewDataBinding that this layout has no observable local fields to track.
        super(bindingComponent, root, 0);
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.button11 = button11;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.textSwitcher = textSwitcher;
        this.linearLayout = linearLayout;
    }
}
