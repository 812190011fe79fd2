/*
 * Declares a binding for a layout that holds just one ProgressBar, exposed as progressBar, with no
 * observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
  public ProgressBinding(Object bindingComponent, View appView,
      ProgressBar progressBar) {
    super(bindingComponent, appView, 0);
    this.progressBar = progressBar;
  }

  public final ProgressBar progressBar;
}
