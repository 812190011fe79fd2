package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the column-addition layout: one LinearLayout per row (carried, extra carried, first
 * operand, second operand, answer) plus the outer container.
 */
public abstract class AdditionBaseBinding extends ViewDataBinding {

    public final LinearLayout additionalCarriedNumbersContainerLinearLayout;
    public final LinearLayout answerNumbersContainerLinearLayout;
    public final LinearLayout carriedNumbersContainerLinearLayout;
    public final LinearLayout firstNumbersContainerLinearLayout;
    public final LinearLayout rootContainer;
    public final LinearLayout secondNumbersContainerLinearLayout;

    /**
     * Parameters are in alphabetical order, not row order. Swapping two LinearLayout arguments
     * still compiles, so subclasses must match this order by hand.
     */
    public AdditionBaseBinding(Object bindingComponent, View root, LinearLayout additionalCarriedNumbersContainerLinearLayout,
        LinearLayout answerNumbersContainerLinearLayout, LinearLayout carriedNumbersContainerLinearLayout, LinearLayout firstNumbersContainerLinearLayout, LinearLayout rootContainer, LinearLayout secondNumbersContainerLinearLayout) {

        super(bindingComponent, root, 0);
        this.additionalCarriedNumbersContainerLinearLayout = additionalCarriedNumbersContainerLinearLayout;
        this.answerNumbersContainerLinearLayout = answerNumbersContainerLinearLayout;
        this.carriedNumbersContainerLinearLayout = carriedNumbersContainerLinearLayout;
        this.firstNumbersContainerLinearLayout = firstNumbersContainerLinearLayout;
        this.rootContainer = rootContainer;
        this.secondNumbersContainerLinearLayout = secondNumbersContainerLinearLayout;
    }

}
