/*
 * Concrete binding for a twelve-button table layout that labels each button with one of two string
 * resource sets, chosen by the inherited indian flag. The constructor maps 22 view slots, slots 14
 * to 21 by id through viewIdMap and the rest by tag. It then clears the tags on the fourteen bound
 * views, registers on the root and calls u(). u() marks all labels pending and requests a rebind.
 * executeBindings() takes and clears the pending bits under the lock and, if bit 1 or 2 is set,
 * looks up and applies all twelve strings; t() reports pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import text.TextBindingAdapter;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.CustomButton;
import com.brarovel.brainymath.ui.CustomTextSwitcher;

public final class MathTableBinding extends GameLayoutBinding {

    /**
     * Maps layout ids to binding slots 14 to 21; mapBindings() uses it to place views found by id
     * rather than by tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, but the constructor's call to u() overwrites it with 2 before the
     * first pass.
     */
    public long dirtyFlags = -1;

    public MathTableBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 22, null, viewIdMap));
    }

    @SuppressWarnings("unchecked")
    private MathTableBinding(View root, Object[] bindings) {
        // Slot 15 is the exit_button view cast to ImageView and slot 16 the table_number view cast
        // to CustomTextSwitcher, both placed through viewIdMap; the fixed indices must follow any
        // change to the layout's view order.
        super(null, root, (CustomButton) bindings[2], (CustomButton) bindings[11],
                (CustomButton) bindings[12], (CustomButton) bindings[13], (CustomButton) bindings[3], (CustomButton) bindings[4],
                (CustomButton) bindings[5], (CustomButton) bindings[6], (CustomButton) bindings[7], (CustomButton) bindings[8], (CustomButton) bindings[9],
                (CustomButton) bindings[10], (ImageView) bindings[15], (ConstraintLayout) bindings[0], (CustomTextSwitcher) bindings[16], (LinearLayout) bindings[1]);
        // Clears the tags that mapBindings() used to find these views; the binding keeps direct
        // references instead.
        button0.setTag(null);
        button1.setTag(null);
        button2.setTag(null);
        button3.setTag(null);
        button4.setTag(null);
        button5.setTag(null);
        button6.setTag(null);
        button7.setTag(null);
        button8.setTag(null);
        button9.setTag(null);
        button10.setTag(null);
        button11.setTag(null);
        containerLayout.setTag(null);
        linearLayout.setTag(null);

        // Stores this binding on the root under R.id.dataBinding, which is where ViewDataBinding
        // looks it up from a view.
        root.setTag(R.id.dataBinding, this);

        // Marks every label pending and requests the first rebind, so the buttons get text without
        // any caller setting a flag.
        u();
    }

    @Override
    public final void u() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier pending bits are replaced by bit 2 alone,
            // which the mask 3 in executeBindings() treats as needing every label.
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public final boolean t() {
        // Any nonzero flag counts as pending work; it is read under the same lock executeBindings()
        // uses to clear it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The flag is read outside the lock after the snapshot. A value written to indian after
        // that point is not shown until another bit is set and another pass runs.
        Boolean IndianNumerals = this.indian;
        String text1 = null;
        String text2 = null;
        String text3 = null;
        String text4 = null;
        String text5 = null;
        String text6 = null;
        String text7 = null;
        String text8 = null;
        String text9 = null;
        String text10 = null;
        String text11 = null;
        String text12 = null;

        if ((dirtyFlags & 3) != 0) {

            // The string set for all twelve labels depends on the boolean ViewDataBinding.y returns for
            // indianNumerals.
            boolean indianNumeralsJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(IndianNumerals);
            if ((dirtyFlags & 3) != 0) {
                if (indianNumeralsJavaLangBooleanFalse) {
                    dirtyFlags |= 8L | 32L | 128L | 512L | 2048L | 8192L | 32768L | 131072L | 524288L | 2097152L | 8388608L | 33554432L;
                } else {
                    dirtyFlags |= 4L | 16L | 64L | 256L | 1024L | 4096L | 16384L | 65536L | 262144L | 1048576L | 4194304L | 16777216L;
                }
            }

            // Each label is picked from a pair of resources. For example, with indian true button1
            // gets R.string.indian_10, and otherwise it gets R.string._10.
            text10 = button1.getResources().getString(indianNumeralsJavaLangBooleanFalse ? R.string.indian_10 : R.string._10);
            text4 = button6.getResources().getString(indianNumeralsJavaLangBooleanFalse ? R.string.indian_4 : R.string._4);
            text8 = button10.getResources().getString(indianNumeralsJavaLangBooleanFalse ? R.string.indian_8 : R.string._8);
            text6 = button8.getResources().getString(indianNumeralsJavaLangBooleanFalse ? R.string.indian_6 : R.string._6);
            text1 = button0.getResources().getString(indianNumeralsJavaLangBooleanFalse ? R.string.indian_1 : R.string._1);
            text9 = button11.getResources().getString(indianNumeralsJavaLangBooleanFalse ? R.string.indian_9 : R.string._9);
            text12 = button3.getResources().getString(indianNumeralsJavaLangBooleanFalse ? R.string.indian_12 : R.string._12);
            text5 = indianNumeralsJavaLangBooleanFalse ?
                    button7.getResources().getString(R.string.indian_5) : button7.getResources().getString(R.string._5);
            text3 = button5.getResources().getString(indianNumeralsJavaLangBooleanFalse ? R.string.indian_3 : R.string._3);
            text7 = indianNumeralsJavaLangBooleanFalse ?
                    button9.getResources().getString(R.string.indian_7) : button9.getResources().getString(R.string._7);
            text11 = button2.getResources().getString(indianNumeralsJavaLangBooleanFalse ? R.string.indian_11 : R.string._11);
            text2 = indianNumeralsJavaLangBooleanFalse ?
                    button4.getResources().getString(R.string.indian_2) : button4.getResources().getString(R.string._2);
        }

        // Buttons 0 to 11 receive the resources numbered 1, 10, 11, 12, 2, 3, 4, 5, 6, 7, 8, 9 in
        // that order, so button4 shows the _2 resource and button11 the _9 resource.
        if ((dirtyFlags & 3) != 0) {

            TextBindingAdapter.setText(this.button0, text1);
            TextBindingAdapter.setText(this.button1, text10);
            TextBindingAdapter.setText(this.button2, text11);
            TextBindingAdapter.setText(this.button3, text12);
            TextBindingAdapter.setText(this.button4, text2);
            TextBindingAdapter.setText(this.button5, text3);
            TextBindingAdapter.setText(this.button6, text4);
            TextBindingAdapter.setText(this.button7, text5);
            TextBindingAdapter.setText(this.button8, text6);
            TextBindingAdapter.setText(this.button9, text7);
            TextBindingAdapter.setText(this.button10, text8);
            TextBindingAdapter.setText(this.button11, text9);
        }
    }

    static {
        // Assigns ids to slots 14 to 21, after the fourteen tagged views in slots 0 to 13.
        viewIdMap.put(R.id.tool_bar, 14);
        viewIdMap.put(R.id.exit_button, 15);
        viewIdMap.put(R.id.table_number, 16);
        viewIdMap.put(R.id.t_n_1, 17);
        viewIdMap.put(R.id.t_n_2, 18);
        viewIdMap.put(R.id.label, 19);
        viewIdMap.put(R.id.first_buttons_layout, 20);
        viewIdMap.put(R.id.buttons_layout, 21);
    }
}
