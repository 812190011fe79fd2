/*
 * Abstract data-binding base holding the button row's root LinearLayout, its two buttons and a
 * TrueFalseStatement field named lifecycleOwner.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.model.TrueFalseStatement;

public abstract class TrueFalseButtonsBaseBinding extends ViewDataBinding {

    public TrueFalseStatement lifecycleOwner;

    public final Button firstButton;

    public final Button secondButton;

    public final LinearLayout rootLayout;

    public TrueFalseButtonsBaseBinding(Object ignored, View root, Button falseButton, Button trueButton, LinearLayout rootLayout) {
        super(ignored, root, 0);
        // The false button is stored as firstButton and the true button as secondButton.
        this.firstButton = falseButton;
        this.secondButton = trueButton;
        this.rootLayout = rootLayout;
    }
}
