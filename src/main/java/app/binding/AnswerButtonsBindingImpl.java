/*
 * Concrete binding that writes a formatted number onto each of four answer buttons. The
 * constructor maps five tagged views, registers itself on the root and calls u(), which sets
 * pending bit 4 and asks for a rebind. executeBindings() then takes and clears the pending bits
 * under the lock. It formats answer.option1 to option4 with the unboxed indianNumerals flag and
 * hands each string to TextBindingAdapter.setText. t() reports whether any bit is still pending.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import text.TextBindingAdapter;
import app.model.AnswerChoices;
import check.AnswerChecker;

import com.brarovel.brainymath.R;

public final class AnswerButtonsBindingImpl extends AnswerButtonsBinding {

    public long dirtyFlags = -1;

    public AnswerButtonsBindingImpl(View root) {
        // Passing 5 slots with no includes and no id map means all five views are found only by
        // their tags: slot 0 is the layout and slots 1 to 4 are the buttons in order.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 5, null, null));
    }

    @SuppressWarnings("unchecked")
    private AnswerButtonsBindingImpl(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[0], (Button) bindings[1], (Button) bindings[2], (Button) bindings[3],
                (Button) bindings[4]);
        this.buttonsLayout.setTag(null);
        this.answerButton1.setTag(null);
        this.answerButton2.setTag(null);
        this.answerButton3.setTag(null);
        this.answerButton4.setTag(null);

        root.setTag(R.id.dataBinding, this);

        u();
    }

    @Override
    public final void u() {
        synchronized (this) {
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final boolean t() {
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
            // The bits are taken and cleared under the lock, so a bit set by another thread after
            // this point schedules a further pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnswerChoices answer = this.answer;
        Boolean indianNumerals = this.indianNumerals;

        boolean indianNumeralsJavaLangBooleanFalse = false;
        String option1Text = null;
        String option2Text = null;
        String option3Text = null;
        String option4Text = null;
        if ((dirtyFlags & 0x7L) != 0) {

            // A null indianNumerals unboxes to false. When answer is null the four strings stay
            // null and are still passed to setText.
            indianNumeralsJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(indianNumerals);

            if (answer != null) {

                option3Text = AnswerChecker.formatNumber(answer.option3, indianNumeralsJavaLangBooleanFalse);

                option2Text = AnswerChecker.formatNumber(answer.option2, indianNumeralsJavaLangBooleanFalse);

                option1Text = AnswerChecker.formatNumber(answer.option1, indianNumeralsJavaLangBooleanFalse);

                option4Text = AnswerChecker.formatNumber(answer.option4, indianNumeralsJavaLangBooleanFalse);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextBindingAdapter.setText(this.answerButton1, option1Text);
            TextBindingAdapter.setText(this.answerButton2, option2Text);
            TextBindingAdapter.setText(this.answerButton3, option3Text);
            TextBindingAdapter.setText(this.answerButton4, option4Text);
        }
    }
}
