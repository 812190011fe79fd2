/*
 * Abstract base that keeps no view fields and passes 0 observed local fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;

public abstract class OperatorButtonsBinding extends androidx.databinding.ViewDataBinding {

    public OperatorButtonsBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }
}
