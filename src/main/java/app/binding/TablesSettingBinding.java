/*
 * Binds the tables settings screen: a card in slot 0 holds a GridLayout in slot 1, which contains
 * twelve included table_with_score_button layouts in slots 2 to 13, plus four id-mapped views in
 * slots 14 to 17. The constructor maps the views, links each included binding back to this one,
 * tags the root and calls u(), which sets dirty bit 8192, calls u() on every item and requests a
 * rebind. executeBindings() then reads mIsEnabled and gives each item either an indian_N or a
 * plain _N string, while t() reports pending work here or in any item.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.brarovel.brainymath.R;

public final class TablesSettingBinding extends TablesSettingBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1 with all bits set; the constructor's u() call then replaces it with 8192.
     */
    public long mDirtyFlags = -1L;

    static {
        // Size 18 matches the slot count passed to mapBindings; the includes are registered under
        // slot 1, the GridLayout, with one layout per slot from 2 through 13.
        includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        includedLayouts.setIncludes(1, new String[] {"table_with_score_button", "table_with_score_button", "table_with_score_button", "table_with_score_button", "table_with_score_button", "table_with_score_button", "table_with_score_button", "table_with_score_button", "table_with_score_button", "table_with_score_button", "table_with_score_button", "table_with_score_button"}, new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13}, new int[] {R.layout.table_with_score_button, R.layout.table_with_score_button, R.layout.table_with_score_button, R.layout.table_with_score_button, R.layout.table_with_score_button, R.layout.table_with_score_button, R.layout.table_with_score_button, R.layout.table_with_score_button, R.layout.table_with_score_button, R.layout.table_with_score_button, R.layout.table_with_score_button, R.layout.table_with_score_button});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tables_setting_root_view, 14);
        viewIdMap.put(R.id.questions_number_label_TextView, 15);
        viewIdMap.put(R.id.select_all_button, 16);
        viewIdMap.put(R.id.start_button, 17);
    }

    public TablesSettingBinding(View root) {
        // 18 slots in all: 0 is the card, 1 the grid, 2 to 13 the included items and 14 to 17 the
        // views listed in viewIdMap.
        this(root, ViewDataBinding.mapBindings(root, 18, includedLayouts, viewIdMap));
    }
    private TablesSettingBinding(View root, Object[] bindings) {
        // Arguments follow TablesSettingBaseBinding's order, not slot order; slot 9 comes first and
        // slot 2 sixth. Reordering changes which item gets which label.
        super(null, root, ((TextBaseBinding) bindings[9]), ((TextBaseBinding) bindings[12]), ((TextBaseBinding) bindings[6]), ((TextBaseBinding) bindings[5]), ((TextBaseBinding) bindings[10]), ((TextBaseBinding) bindings[2]), (TextView) bindings[15], ((CardView) bindings[0]), ((TextBaseBinding) bindings[8]), ((TextBaseBinding) bindings[7]), ((GridLayout) bindings[1]), ((TextBaseBinding) bindings[11]), ((TextBaseBinding) bindings[4]), ((TextBaseBinding) bindings[13]), ((TextBaseBinding) bindings[3]));
        // Included bindings point back to this containing binding
        if (this.mFirstItem != null) {
            // Each null check skips an include that mapBindings did not place in its slot.
            this.mFirstItem.u = this;
        }
        if (this.mSecondItem != null) {
            this.mSecondItem.u = this;
        }
        if (this.mThirdItem != null) {
            this.mThirdItem.u = this;
        }
        if (this.mFourthItem != null) {
            this.mFourthItem.u = this;
        }
        if (this.mFifthItem != null) {
            this.mFifthItem.u = this;
        }
        if (this.mSixthItem != null) {
            this.mSixthItem.u = this;
        }
        // The card and grid carried the tags mapBindings used to place them in slots; those tags
        // are cleared once the views are stored.
        this.mCard.setTag(null);
        if (this.mSeventhItem != null) {
            this.mSeventhItem.u = this;
        }
        if (this.mEighthItem != null) {
            this.mEighthItem.u = this;
        }
        this.mGrid.setTag(null);
        if (this.mNinthItem != null) {
            this.mNinthItem.u = this;
        }
        if (this.mTenthItem != null) {
            this.mTenthItem.u = this;
        }
        if (this.mEleventhItem != null) {
            this.mEleventhItem.u = this;
        }
        if (this.mTwelfthItem != null) {
            this.mTwelfthItem.u = this;
        }
        // Tagging the root with R.id.dataBinding lets data binding find this binding from its root
        // view, e.g. through DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        u();
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and reset under the lock, so a u() call during this pass sets fresh
        // bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mIsEnabled is read once; safeUnbox turns null into false, so a null value picks the
        // plain _N strings.
        Boolean isEnabledJava = this.mIsEnabled;
        boolean isEnabledJava_sIndian = false;
        String fromResourceDatam10 = null;
        String fromResourceDatam7 = null;
        String fromResourceDatam6 = null;
        String fromResourceDatam11 = null;
        String fromResourceDatam4 = null;
        String fromResourceDatam1 = null;
        String fromResourceDatam12 = null;
        String fromResourceDatam9 = null;
        String fromResourceDatam3 = null;
        String fromResourceDatam8 = null;
        String fromResourceDatam5 = null;
        String fromResourceDatam2 = null;
        // 12288 is 4096 | 8192; u() sets 8192, so the labels are recomputed after every u() call
        // and skipped when neither bit is set.
        if ((dirtyFlags & 12288L) != 0) {
            isEnabledJava_sIndian = ViewDataBinding.safeUnbox(isEnabledJava);
            if ((dirtyFlags & 12288L) != 0) {
                if(isEnabledJava_sIndian) {
                    dirtyFlags |= 32768L | 131072L | 524288L | 2097152L | 8388608L | 33554432L | 134217728L | 536870912L | 2147483648L | 8589934592L | 34359738368L | 137438953472L;
                } else {
                    dirtyFlags |= 16384L | 65536L | 262144L | 1048576L | 4194304L | 16777216L | 67108864L | 268435456L | 1073741824L | 4294967296L | 17179869184L | 68719476736L;
                }
            }
            // Each label is looked up through the root view's resources, e.g. with mIsEnabled true
            // the 10 label comes from R.string.indian_10, otherwise from R.string._10.
            fromResourceDatam10 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_10)) : (getRoot().getResources().getString(R.string._10)));
            fromResourceDatam7 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_7)) : (getRoot().getResources().getString(R.string._7)));
            fromResourceDatam6 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_6)) : (getRoot().getResources().getString(R.string._6)));
            fromResourceDatam11 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_11)) : (getRoot().getResources().getString(R.string._11)));
            fromResourceDatam4 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_4)) : (getRoot().getResources().getString(R.string._4)));
            fromResourceDatam1 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_1)) : (getRoot().getResources().getString(R.string._1)));
            fromResourceDatam12 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_12)) : (getRoot().getResources().getString(R.string._12)));
            fromResourceDatam9 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_9)) : (getRoot().getResources().getString(R.string._9)));
            fromResourceDatam3 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_3)) : (getRoot().getResources().getString(R.string._3)));
            fromResourceDatam8 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_8)) : (getRoot().getResources().getString(R.string._8)));
            fromResourceDatam5 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_5)) : (getRoot().getResources().getString(R.string._5)));
            fromResourceDatam2 = ((isEnabledJava_sIndian) ? (getRoot().getResources().getString(R.string.indian_2)) : (getRoot().getResources().getString(R.string._2)));
        }
        // When this block is skipped, the items keep whatever text they were last given.
        if ((dirtyFlags & 12288L) != 0) {
            // Items and labels are not in field order: mFirstItem shows the 8 string, mSixthItem
            // the 1 string and mTwelfthItem the 2 string, so changing a field's slot changes its
            // label.
            this.mFirstItem.setTextValue(fromResourceDatam8);
            this.mSecondItem.setTextValue(fromResourceDatam11);
            this.mThirdItem.setTextValue(fromResourceDatam5);
            this.mFourthItem.setTextValue(fromResourceDatam4);
            this.mFifthItem.setTextValue(fromResourceDatam9);
            this.mSixthItem.setTextValue(fromResourceDatam1);
            this.mSeventhItem.setTextValue(fromResourceDatam7);
            this.mEighthItem.setTextValue(fromResourceDatam6);
            this.mNinthItem.setTextValue(fromResourceDatam10);
            this.mTenthItem.setTextValue(fromResourceDatam3);
            this.mEleventhItem.setTextValue(fromResourceDatam12);
            this.mTwelfthItem.setTextValue(fromResourceDatam2);
        }
        // q() runs on all twelve items on every pass, even when the label block above was skipped;
        // the call order differs from field order but each item appears once.
        this.mSixthItem.q();
        this.mTwelfthItem.q();
        this.mTenthItem.q();
        this.mFourthItem.q();
        this.mThirdItem.q();
        this.mEighthItem.q();
        this.mSeventhItem.q();
        this.mFirstItem.q();
        this.mFifthItem.q();
        this.mNinthItem.q();
        this.mSecondItem.q();
        this.mEleventhItem.q();
    }

    @Override
    public final boolean t() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Items are asked in the same order used in executeBindings() and u(); the first one whose
        // t() returns true ends the check.
        if(this.mSixthItem.t()) {
            return true;
        }
        if(this.mTwelfthItem.t()) {
            return true;
        }
        if(this.mTenthItem.t()) {
            return true;
        }
        if(this.mFourthItem.t()) {
            return true;
        }
        if(this.mThirdItem.t()) {
            return true;
        }
        if(this.mEighthItem.t()) {
            return true;
        }
        if(this.mSeventhItem.t()) {
            return true;
        }
        if(this.mFirstItem.t()) {
            return true;
        }
        if(this.mFifthItem.t()) {
            return true;
        }
        if(this.mNinthItem.t()) {
            return true;
        }
        if(this.mSecondItem.t()) {
            return true;
        }
        if(this.mEleventhItem.t()) {
            return true;
        }
        return false;
    }

    @Override
    public final void u() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any earlier bits with 8192, which lies inside
            // the 12288 mask tested in executeBindings().
            this.mDirtyFlags = 8192;
        }
        // Every one of the twelve items gets its own u() call before this binding requests its
        // rebind.
        this.mSixthItem.u();
        this.mTwelfthItem.u();
        this.mTenthItem.u();
        this.mFourthItem.u();
        this.mThirdItem.u();
        this.mEighthItem.u();
        this.mSeventhItem.u();
        this.mFirstItem.u();
        this.mFifthItem.u();
        this.mNinthItem.u();
        this.mSecondItem.u();
        this.mEleventhItem.u();
        requestRebind();
    }
}
