/*
 * Holds the six LinearLayouts of an addition layout for the data-binding framework, and passes 0
 * local observable fields to ViewDataBinding because nothing here is watched for changes.
 * Subclasses find the views and pass them in, and the constructor only stores them under new
 * names: for example, the answer row becomes productRow and the root container becomes grid.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AdditionBaseBinding extends ViewDataBinding {

    public final LinearLayout carryRow2;
    public final LinearLayout productRow;
    public final LinearLayout carryRow;
    public final LinearLayout topRow;
    public final LinearLayout grid;
    public final LinearLayout multiplierRow;

    public AdditionBaseBinding(Object bindingComponent, View root, LinearLayout additionalCarriedNumbersContainerLinearLayout,
        LinearLayout answerNumbersContainerLinearLayout, LinearLayout carriedNumbersContainerLinearLayout, LinearLayout firstNumbersContainerLinearLayout, LinearLayout rootContainer, LinearLayout secondNumbersContainerLinearLayout) {

        super(bindingComponent, root, 0);
        this.carryRow2 = additionalCarriedNumbersContainerLinearLayout;
        this.productRow = answerNumbersContainerLinearLayout;
        this.carryRow = carriedNumbersContainerLinearLayout;
        this.topRow = firstNumbersContainerLinearLayout;
        this.grid = rootContainer;
        this.multiplierRow = secondNumbersContainerLinearLayout;
    }

}
