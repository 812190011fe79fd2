/*
 * Binds a numeric keypad held in a LinearLayout, choosing each digit button's text from one of two
 * sets of string resources according to the nullable indian flag. setIndian stores the flag and
 * sets dirty bit 1, and invalidateAll sets bit 2. executeBindings, run later through
 * requestRebind, reads and clears those bits and relabels all ten digits when either bit was set.
 * Each digit button's tag is set once in the constructor from the plain digit resources, and
 * rebinding does not touch it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import text.TextBindingAdapter;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.CustomButton;

public final class NumberKeypadBinding extends KeypadBaseBinding {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long mDirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The backspace and check buttons are found by id and placed in slots 11 and 12, while the
        // constructor reads the digit views from slots 1 to 10 and the root from slot 0.
        VIEWS_WITH_IDS.put(R.id.backspace_button, 11);
        VIEWS_WITH_IDS.put(R.id.check_button, 12);
    }

    public NumberKeypadBinding(@NonNull View root_view) {
        // Thirteen slots and no included layouts.
        this(root_view, ViewDataBinding.mapBindings(root_view, 13, null, VIEWS_WITH_IDS));
    }

    private NumberKeypadBinding(@NonNull View root_view, @Nullable Object[] bindings) {
        // Digit d is read from slot d plus 1, so button0 comes from slot 1 and button9 from slot
        // 10, and checkButton comes from slot 12. The arguments follow KeypadBaseBinding's
        // constructor order, not numeric order.
        super(null, root_view, (CustomButton) bindings[12], (CustomButton) bindings[9], (CustomButton) bindings[6], (CustomButton) bindings[5], (CustomButton) bindings[10], (CustomButton) bindings[2], (CustomButton) bindings[8], (CustomButton) bindings[7], (CustomButton) bindings[4], (CustomButton) bindings[3], (CustomButton) bindings[1]);
        // Tags come from the _N resources regardless of indian, so code that reads a button's tag
        // sees the same value whichever label set is shown.
        this.button8.setTag(button8.getResources().getString(R.string._8));
        this.button5.setTag(button5.getResources().getString(R.string._5));
        this.button4.setTag(button4.getResources().getString(R.string._4));

        LinearLayout mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);

        this.button9.setTag(button9.getResources().getString(R.string._9));
        this.button1.setTag(button1.getResources().getString(R.string._1));
        this.button7.setTag(button7.getResources().getString(R.string._7));
        this.button6.setTag(button6.getResources().getString(R.string._6));
        this.button3.setTag(button3.getResources().getString(R.string._3));
        this.button2.setTag(button2.getResources().getString(R.string._2));
        this.button0.setTag(button0.getResources().getString(R.string._0));
        root_view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setIndian(@Nullable Boolean _indian) {
        this.indian = _indian;

        synchronized (this) {
            // Bit 1 marks a new indian value, and OR-ing keeps any pending invalidation bit.
            this.mDirtyFlags = this.mDirtyFlags | 1;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long old_dirty_flags;
        Boolean IndianValue;
        String button5__getResources_getString__R_string__5_Value = null;
        String indian_1__getResources_getString__R_string_indian_1__1_Value = null;
        String indian_9__getResources_getString__R_string_indian_9__9_Value = null;
        String indian_7__getResources_getString__R_string_indian_7__7_Value = null;
        String indian_2__getResources_getString__R_string_indian_2__2_Value = null;
        String indian_3__getResources_getString__R_string_indian_3__3_Value = null;
        String button6__getResources_getString__R_string__6_Value1 = null;
        String indian_0__getResources_getString__R_string_indian_0__0_Value = null;
        String indian_5__getResources_getString__R_string_indian_5__5_Value = null;
        String indian_4__getResources_getString__R_string_indian_4__4_Value = null;

        // Reading and clearing under the lock means a setIndian call during this pass schedules
        // another pass instead of being lost.
        synchronized (this) {
            old_dirty_flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        IndianValue = this.indian;

        if ((old_dirty_flags & 3) != 0) {
            // safeUnbox turns a null indian into false, so an unset flag shows the _N labels.
            boolean indian_value = ViewDataBinding.safeUnbox(IndianValue);

            if ((old_dirty_flags & 3) != 0) {
                // Only the local copy gains these extra bits. They all lie above 3, so the later
                // test against mask 3 gives the same result, and mDirtyFlags is unaffected.
                old_dirty_flags = (indian_value ? old_dirty_flags | (8 | 32 | 128 | 512 | 2048 | 8192 | 32768 | 131072 | 524288) : old_dirty_flags | (4 | 16 | 64 | 256 | 1024 | 4096 | 16384 | 65536 | 262144)) | (indian_value ? 2097152 : 1048576);
            }

            // With indian true, each digit button reads R.string.indian_N from its own resources,
            // and otherwise R.string._N. For example, true gives button5 the indian_5 string,
            // while null or false gives it _5.
            button5__getResources_getString__R_string__5_Value = this.button5.getResources().getString(indian_value ? R.string.indian_5 : R.string._5);
            indian_0__getResources_getString__R_string_indian_0__0_Value = this.button0.getResources().getString(indian_value ? R.string.indian_0 : R.string._0);
            indian_1__getResources_getString__R_string_indian_1__1_Value = this.button1.getResources().getString(indian_value ? R.string.indian_1 : R.string._1);
            indian_4__getResources_getString__R_string_indian_4__4_Value = this.button4.getResources().getString(indian_value ? R.string.indian_4 : R.string._4);
            indian_3__getResources_getString__R_string_indian_3__3_Value = this.button3.getResources().getString(indian_value ? R.string.indian_3 : R.string._3);
            // This value is button8's label, and it is applied to button8 by the first setText
            // call below.
            button6__getResources_getString__R_string__6_Value1 = this.button8.getResources().getString(indian_value ? R.string.indian_8 : R.string._8);
            indian_2__getResources_getString__R_string_indian_2__2_Value = this.button2.getResources().getString(indian_value ? R.string.indian_2 : R.string._2);
            indian_7__getResources_getString__R_string_indian_7__7_Value = indian_value ? this.button7.getResources().getString(R.string.indian_7) : this.button7.getResources().getString(R.string._7);
            // This value is button6's label, and it is applied to button6.
            indian_5__getResources_getString__R_string_indian_5__5_Value = this.button6.getResources().getString(indian_value ? R.string.indian_6 : R.string._6);
            indian_9__getResources_getString__R_string_indian_9__9_Value = this.button9.getResources().getString(indian_value ? R.string.indian_9 : R.string._9);
        }

        // Text is pushed only when bit 1 or bit 2 was set; otherwise the buttons keep their
        // current labels.
        if ((old_dirty_flags & 3) != 0) {
            TextBindingAdapter.setText(this.button8, button6__getResources_getString__R_string__6_Value1);
            TextBindingAdapter.setText(this.button5, button5__getResources_getString__R_string__5_Value);
            TextBindingAdapter.setText(this.button4, indian_4__getResources_getString__R_string_indian_4__4_Value);
            TextBindingAdapter.setText(this.button9, indian_9__getResources_getString__R_string_indian_9__9_Value);
            TextBindingAdapter.setText(this.button1, indian_1__getResources_getString__R_string_indian_1__1_Value);
            TextBindingAdapter.setText(this.button7, indian_7__getResources_getString__R_string_indian_7__7_Value);
            TextBindingAdapter.setText(this.button6, indian_5__getResources_getString__R_string_indian_5__5_Value);
            TextBindingAdapter.setText(this.button3, indian_3__getResources_getString__R_string_indian_3__3_Value);
            TextBindingAdapter.setText(this.button2, indian_2__getResources_getString__R_string_indian_2__2_Value);
            TextBindingAdapter.setText(this.button0, indian_0__getResources_getString__R_string_indian_0__0_Value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // There are no child bindings, so pending work means only this binding's own bits.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask 3 test, so every digit is relabelled on the next pass.
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }
}
