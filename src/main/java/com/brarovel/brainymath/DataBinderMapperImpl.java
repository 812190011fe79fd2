/*
 * Turns a layout resource id and its inflated root view into the matching ViewDataBinding
 * instance. The static layoutIds table is filled once when the class loads and maps each of 26
 * layout ids to an index from 1 to 26; both getDataBinder overloads read it. The single-view
 * overload looks up the index, requires the root view's tag to equal that layout's expected tag
 * string, and constructs the binding class for that case. The array overload never constructs
 * anything, and collectDependencies hands the framework the library's base adapters mapper as an
 * additional mapper.
 */
package com.brarovel.brainymath;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import app.util.JoinsAndRandom;

import app.binding.MenuButtonBinding;
import app.binding.ExpressionMenuBinding;
import app.binding.MenuButtonsBinding;
import app.binding.MenuButtonsLayoutBinding;
import app.binding.ReplayControlsBinding;
import app.binding.QuizFragmentBinding;
import app.binding.MathTableBinding;
import app.binding.MenuPanelBindingImpl;
import app.binding.AnswerButtonsBindingImpl;
import app.binding.ConfirmDialogBinding;
import app.binding.AdditionBinding;
import app.binding.LevelCardBinding;
import app.binding.EquationBindingImpl;
import app.binding.MenuBindingImpl;
import app.binding.OperationsMenuBinding;
import app.binding.PracticeItemBinding;
import app.binding.NumberKeypadBinding;
import app.binding.OperatorButtonsBindingImpl;
import app.binding.ResultBindingImpl;
import app.binding.StatisticsBinding;
import app.binding.MainMenuBinding;
import app.binding.SurvivalResultBinding;
import app.binding.LevelStarBinding;
import app.binding.ProgressBindingImpl;
import app.binding.TablesSettingBinding;
import app.binding.TrueFalseButtonsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no instance state; every method reads only the static layoutIds table, so instances are
 * interchangeable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal binding index used below.
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 26 matches the entries below. Index 0 is never stored because
        // SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any index at or
        // below 0 as unknown.
        SparseIntArray sparseIntArray = new SparseIntArray(26);
        // The field is assigned before the puts run, but all puts finish inside this static
        // initializer, so no getDataBinder call can see a partly filled table.
        layoutIds = sparseIntArray;
        // Each index here must match a case label in getDataBinder. Adding a layout means adding both
        // an entry here and a case there. Otherwise a known id falls through to the null return.
        sparseIntArray.put(R.layout.activity_main, 1);
        sparseIntArray.put(R.layout.activity_operation_learn, 2);
        sparseIntArray.put(R.layout.activity_question, 3);
        sparseIntArray.put(R.layout.activity_times_table, 4);
        sparseIntArray.put(R.layout.addition_menu, 5);
        sparseIntArray.put(R.layout.choices_board, 6);
        sparseIntArray.put(R.layout.close_dialog_layout, 7);
        sparseIntArray.put(R.layout.column_operation_view, 8);
        sparseIntArray.put(R.layout.custom_tool_bar, 9);
        sparseIntArray.put(R.layout.division_learn_layout, 10);
        sparseIntArray.put(R.layout.division_menu, 11);
        sparseIntArray.put(R.layout.expression_menu, 12);
        sparseIntArray.put(R.layout.main_list_item, 13);
        // Layout names and binding class names do not line up, e.g. main_menu (index 14) builds
        // MenuButtonsBinding while subtraction_menu (21) builds MainMenuBinding; check the case in
        // getDataBinder, not the names, to see which class a layout gets.
        sparseIntArray.put(R.layout.main_menu, 14);
        sparseIntArray.put(R.layout.menu_button, 15);
        sparseIntArray.put(R.layout.multiplication_menu, 16);
        sparseIntArray.put(R.layout.numbers_board, 17);
        sparseIntArray.put(R.layout.operations_board, 18);
        sparseIntArray.put(R.layout.quiz_finished_dialog_layout, 19);
        sparseIntArray.put(R.layout.scores_activity, 20);
        sparseIntArray.put(R.layout.subtraction_menu, 21);
        sparseIntArray.put(R.layout.survival_finished_dialog_layout, 22);
        sparseIntArray.put(R.layout.table_with_score_button, 23);
        sparseIntArray.put(R.layout.time_count_down_progress, 24);
        sparseIntArray.put(R.layout.times_table_practice_setting, 25);
        // Indices run contiguously from 1 to 26 with no gaps, and each resource id must appear
        // once, since a repeated put of the same id would overwrite its earlier index.
        sparseIntArray.put(R.layout.true_false_board, 26);
    }

    /**
     * Returns a fresh one-element list on each call; the data binding framework also consults the
     * mappers listed here, so layouts from the library's base adapters are resolved there rather
     * than by this class.
     */
    @Override
    public final List collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * For a known layout the result is always a new binding object or an exception; null comes
     * back only for ids absent from layoutIds. Example: R.layout.choices_board maps to 6, so a
     * root view tagged "layout/choices_board_0" yields a new AnswerButtonsBindingImpl, while any
     * other non-null tag throws IllegalArgumentException.
     */
    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // An id not in the table reads as 0 here, which fails the > 0 test and falls through to
        // the final return null without touching the view.
        int layoutIndex = layoutIds.get(layoutId);
        if (layoutIndex > 0) {
            // The tag is read only once the layout is known, so an untagged view passed with an
            // unknown id returns null rather than throwing.
            Object tag = view.getTag();
            if (tag == null) {
                // A missing tag on a known layout throws RuntimeException before any case runs,
                // unlike the IllegalArgumentException thrown for a wrong tag.
                throw new RuntimeException("view must have a tag");
            }
            // Each case calls equals on the string literal, so a tag that is not an equal String,
            // whatever its type, fails the match and leads to that case's throw.
            switch (layoutIndex) {
                case 1:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new OperationsMenuBinding(view);
                    }
                    // Every case ends in a return or a throw, so no case falls through into the
                    // next; the message is built by passing the prefix and the received tag to
                    // JoinsAndRandom.join.
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for activity_main is invalid. Received: ", tag));
                case 2:
                    if ("layout/activity_operation_learn_0".equals(tag)) {
                        return new ReplayControlsBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for activity_operation_learn is invalid. Received: ", tag));
                case 3:
                    if ("layout/activity_question_0".equals(tag)) {
                        return new QuizFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for activity_question is invalid. Received: ", tag));
                case 4:
                    if ("layout/activity_times_table_0".equals(tag)) {
                        return new MathTableBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for activity_times_table is invalid. Received: ", tag));
                case 5:
                    if ("layout/addition_menu_0".equals(tag)) {
                        return new MenuPanelBindingImpl(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for addition_menu is invalid. Received: ", tag));
                case 6:
                    if ("layout/choices_board_0".equals(tag)) {
                        return new AnswerButtonsBindingImpl(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for choices_board is invalid. Received: ", tag));
                case 7:
                    if ("layout/close_dialog_layout_0".equals(tag)) {
                        return new ConfirmDialogBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for close_dialog_layout is invalid. Received: ", tag));
                case 8:
                    if ("layout/column_operation_view_0".equals(tag)) {
                        return new AdditionBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for column_operation_view is invalid. Received: ", tag));
                case 9:
                    if ("layout/custom_tool_bar_0".equals(tag)) {
                        return new LevelCardBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for custom_tool_bar is invalid. Received: ", tag));
                case 10:
                    if ("layout/division_learn_layout_0".equals(tag)) {
                        return new EquationBindingImpl(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for division_learn_layout is invalid. Received: ", tag));
                case 11:
                    if ("layout/division_menu_0".equals(tag)) {
                        return new MenuBindingImpl(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for division_menu is invalid. Received: ", tag));
                case 12:
                    if ("layout/expression_menu_0".equals(tag)) {
                        return new ExpressionMenuBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for expression_menu is invalid. Received: ", tag));
                case 13:
                    if ("layout/main_list_item_0".equals(tag)) {
                        return new PracticeItemBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for main_list_item is invalid. Received: ", tag));
                case 14:
                    if ("layout/main_menu_0".equals(tag)) {
                        return new MenuButtonsBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for main_menu is invalid. Received: ", tag));
                case 15:
                    if ("layout/menu_button_0".equals(tag)) {
                        return new MenuButtonBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for menu_button is invalid. Received: ", tag));
                case 16:
                    if ("layout/multiplication_menu_0".equals(tag)) {
                        return new MenuButtonsLayoutBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for multiplication_menu is invalid. Received: ", tag));
                case 17:
                    if ("layout/numbers_board_0".equals(tag)) {
                        return new NumberKeypadBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for numbers_board is invalid. Received: ", tag));
                case 18:
                    if ("layout/operations_board_0".equals(tag)) {
                        return new OperatorButtonsBindingImpl(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for operations_board is invalid. Received: ", tag));
                case 19:
                    if ("layout/quiz_finished_dialog_layout_0".equals(tag)) {
                        return new ResultBindingImpl(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for quiz_finished_dialog_layout is invalid. Received: ", tag));
                case 20:
                    if ("layout/scores_activity_0".equals(tag)) {
                        return new StatisticsBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for scores_activity is invalid. Received: ", tag));
                case 21:
                    if ("layout/subtraction_menu_0".equals(tag)) {
                        return new MainMenuBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for subtraction_menu is invalid. Received: ", tag));
                case 22:
                    if ("layout/survival_finished_dialog_layout_0".equals(tag)) {
                        return new SurvivalResultBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for survival_finished_dialog_layout is invalid. Received: ", tag));
                case 23:
                    if ("layout/table_with_score_button_0".equals(tag)) {
                        return new LevelStarBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for table_with_score_button is invalid. Received: ", tag));
                case 24:
                    if ("layout/time_count_down_progress_0".equals(tag)) {
                        return new ProgressBindingImpl(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for time_count_down_progress is invalid. Received: ", tag));
                case 25:
                    if ("layout/times_table_practice_setting_0".equals(tag)) {
                        return new TablesSettingBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for times_table_practice_setting is invalid. Received: ", tag));
                case 26:
                    if ("layout/true_false_board_0".equals(tag)) {
                        // A new index added to layoutIds needs a case here too, following the same
                        // tag pattern of "layout/" plus the layout name plus "_0".
                        return new TrueFalseButtonsBinding(view);
                    }
                    throw new IllegalArgumentException(JoinsAndRandom.join("The tag for true_false_board is invalid. Received: ", tag));
            }
        }
        // Reached only when layoutIndex is 0 or negative, meaning the id is unknown to this
        // mapper; all 26 known indices return or throw inside the switch.
        return null;
    }

    /**
     * Never builds a binding, whatever the input; it returns null or throws, and looks only at
     * views[0], ignoring any further views.
     */
    @Override
    public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
        // The checks run left to right with short-circuiting: the length test keeps views[0] from
        // being read on an empty array, and the lookup test returns null for unknown ids before
        // any tag is read; a null array throws NullPointerException at views.length.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a known layout whose first view has no tag, matching the null-tag check
        // in getDataBinder for one view.
        throw new RuntimeException("view must have a tag");
    }
}
