/*
 * Binds an equation layout of three rows (base, left, right), each with an operation row, two
 * numbers, an operator symbol, an equals sign and a result, plus an arrow image. The constructor
 * maps the views into a slot array, hands them typed to StatsBaseBinding, registers itself on the
 * root view and calls u(). The class has no variables to push, so a rebind does nothing but clear
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.brarovel.brainymath.R;

public final class EquationBindingImpl extends StatsBaseBinding {
  /**
   * Maps each layout ID to its slot in the array from mapBindings; slots 1–19 must match the
   * indexes cast in the private constructor, so moving an ID here means changing that cast as
   * well.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.base_operation, 1);
    sViewsWithIds.put(R.id.base_first_number, 2);
    sViewsWithIds.put(R.id.base_operation_symbol, 3);
    sViewsWithIds.put(R.id.base_second_number, 4);
    sViewsWithIds.put(R.id.base_equal_symbol, 5);
    sViewsWithIds.put(R.id.base_result_number, 6);
    sViewsWithIds.put(R.id.arrow_image_view, 7);
    sViewsWithIds.put(R.id.left_operation, 8);
    sViewsWithIds.put(R.id.left_first_number, 9);
    sViewsWithIds.put(R.id.left_operation_symbol, 10);
    sViewsWithIds.put(R.id.left_second_number, 11);
    sViewsWithIds.put(R.id.left_equal_symbol, 12);
    sViewsWithIds.put(R.id.left_result_number, 13);
    sViewsWithIds.put(R.id.right_operation, 14);
    sViewsWithIds.put(R.id.right_first_number, 15);
    sViewsWithIds.put(R.id.right_operation_symbol, 16);
    sViewsWithIds.put(R.id.right_second_number, 17);
    sViewsWithIds.put(R.id.right_equal_symbol, 18);
    sViewsWithIds.put(R.id.right_result_number, 19);
  }

  public EquationBindingImpl(View v) {
    // Twenty slots: slot 0 holds the root and slots 1–19 hold the mapped views; no included
    // layouts are passed.
    this(v, mapBindings(v, 20, null, sViewsWithIds));
  }

  private EquationBindingImpl(View appView, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order; for example, bindings[7]
    // (arrow_image_view) goes first as the ImageView.
    super(null, appView, (android.widget.ImageView) bindings[7],
        (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[2],
        (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[9],
        (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[15],
        (android.widget.LinearLayout) bindings[14], (android.widget.TextView) bindings[16],
        (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[17]);
    // -1L sets every bit, so the binding counts as dirty until its first executeBindings.
    this.mDirtyFlags = -1L;
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the view under R.id.dataBinding so it can be found from the view
    // later.
    appView.setTag(R.id.dataBinding, this);
    u();
  }

  /**
   * Reports pending work: true while any dirty bit is set. The flag is read under the same lock
   * that u() and executeBindings use.
   */
  @Override
  public boolean t() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the single dirty bit 0x1 and requests a rebind; executeBindings then clears it again.
   */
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
