/*
 * Binds a layout whose root is itself the ProgressBar, so mapBindings needs a single slot, index
 * 0. With no variables, u() sets bit 0x1 and requests a rebind, and executeBindings only clears
 * the flag.
 */
package app.binding;

import android.view.View;

import com.brarovel.brainymath.R;

public final class ProgressBindingImpl extends ProgressBinding {
  public long mDirtyFlags;

  public ProgressBindingImpl(View v) {
    this(v, mapBindings(v, 1, null, null));
  }

  private ProgressBindingImpl(View appView, Object[] bindings) {
    super(null, appView, (android.widget.ProgressBar) bindings[0]);
    this.mDirtyFlags = -1L;
    // Slot 0 is also appView here, so this clears the root's tag before the binding tag is set on
    // it.
    progressBar.setTag(null);
    appView.setTag(R.id.dataBinding, this);
    u();
  }

  @Override
  public boolean t() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void u() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
