/*
 * Declares the views of a numeric keypad, a check button plus ten digit buttons, for subclasses to
 * fill in, and leaves setIndian abstract for each subclass to implement.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.ui.CustomButton;

public abstract class KeypadBaseBinding extends ViewDataBinding {

    @Nullable
    public final CustomButton checkButton;
    @Nullable
    public final CustomButton button8;
    @Nullable
    public final CustomButton button5;
    @Nullable
    public final CustomButton button4;
    @Nullable
    public final CustomButton button9;
    @Nullable
    public final CustomButton button1;
    @Nullable
    public final CustomButton button7;
    @Nullable
    public final CustomButton button6;
    @Nullable
    public final CustomButton button3;
    @Nullable
    public final CustomButton button2;
    @Nullable
    public final CustomButton button0;

    @Nullable
    public Boolean indian;

    /**
     * After checkButton, the digit buttons come in the fixed order 8, 5, 4, 9, 1, 7, 6, 3, 2, 0. A
     * subclass that passes views by position must keep this sequence, or digits will be wired to
     * the wrong fields.
     */
    public KeypadBaseBinding(Object bindingComponent, View root, CustomButton checkButton, CustomButton button8, CustomButton button5, CustomButton button4, CustomButton button9, CustomButton button1, CustomButton button7, CustomButton button6, CustomButton button3, CustomButton button2, CustomButton button0) {
        super(bindingComponent, root, 0);
        this.checkButton = checkButton;
        this.button8 = button8;
        this.button5 = button5;
        this.button4 = button4;
        this.button9 = button9;
        this.button1 = button1;
        this.button7 = button7;
        this.button6 = button6;
        this.button3 = button3;
        this.button2 = button2;
        this.button0 = button0;
    }

    /**
     * NumberKeypadBinding implements this by storing the value in indian and scheduling a rebind.
     */
    public abstract void setIndian(@Nullable Boolean indian);
}
