/*
 * Binds the statistics screen: the id table assigns 29 views to slots 1 to 29, and mapBindings
 * fills a 30-slot array with the root ScrollView in slot 0. The constructor hands the number and
 * score text views plus the ScrollView to GameScreenBinding. Nothing is bound from data, so
 * executeBindings only clears the dirty flag that invalidateAll sets to 1 and hasPendingBindings
 * reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarovel.brainymath.R;

public final class StatisticsBinding extends GameScreenBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Slot numbers must stay unique and below 30; adding a view means growing the array size
        // in the constructor as well.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.achievements_label_text, 1);
        sparseIntArray.put(R.id.passed_quizzes_label_text, 2);
        sparseIntArray.put(R.id.passed_quizzes_number_text, 3);
        sparseIntArray.put(R.id.not_passed_quizzes_label_text, 4);
        sparseIntArray.put(R.id.not_passed_quizzes_number_text, 5);
        sparseIntArray.put(R.id.right_answers_label_text, 6);
        sparseIntArray.put(R.id.right_answers_number_text, 7);
        sparseIntArray.put(R.id.right_answers_score_label_text, 8);
        sparseIntArray.put(R.id.right_answers_score_text, 9);
        sparseIntArray.put(R.id.wrong_answers_label_text, 10);
        sparseIntArray.put(R.id.wrong_answers_number_text, 11);
        sparseIntArray.put(R.id.wrong_answers_score_label_text, 12);
        sparseIntArray.put(R.id.wrong_answers_score_text, 13);
        sparseIntArray.put(R.id.addition_survival_label_text, 14);
        sparseIntArray.put(R.id.addition_survival_score_number_text, 15);
        sparseIntArray.put(R.id.subtraction_survival_label_text, 16);
        sparseIntArray.put(R.id.subtraction_survival_score_number_text, 17);
        sparseIntArray.put(R.id.random_survival_label_text, 18);
        sparseIntArray.put(R.id.random_survival_score_number_text, 19);
        sparseIntArray.put(R.id.times_tables_details_label_text, 20);
        sparseIntArray.put(R.id.view, 21);
        sparseIntArray.put(R.id.level_1_label_text, 22);
        sparseIntArray.put(R.id.level_1_score_number_text, 23);
        sparseIntArray.put(R.id.level_2_label_text, 24);
        sparseIntArray.put(R.id.level_2_score_number_text, 25);
        sparseIntArray.put(R.id.level_3_label_text, 26);
        sparseIntArray.put(R.id.level_3_score_number_text, 27);
        sparseIntArray.put(R.id.star_label_text, 28);
        sparseIntArray.put(R.id.star_score_number_text, 29);
    }

    public StatisticsBinding(View root) {
        this(root, mapBindings(root, 30, null, viewsWithIds));
    }

    private StatisticsBinding(View root, Object[] bindings) {
        // The argument order does not follow slot order: slot 15 (the addition survival score)
        // comes first and the ScrollView from slot 0 comes tenth. A new view must therefore be
        // placed by GameScreenBinding's parameter list, not by its slot.
        super(null, root, (TextView) bindings[15], (TextView) bindings[23], (TextView) bindings[25], (TextView) bindings[27], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[19], (TextView) bindings[7], (TextView) bindings[9], (ScrollView) bindings[0], (TextView) bindings[29], (TextView) bindings[17], (TextView) bindings[11], (TextView) bindings[13]);
        this.dirtyFlags = -1;
        // Clearing the ScrollView's tag removes the layout's marker; tagging root with
        // R.id.dataBinding lets the framework return this binding for that view.
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the scheduled pass
            // resets it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

}
