package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Inflates every app layout; the 26 data-bound ones must carry the root tag DataBinderMapperImpl checks. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private static final String[] LAYOUTS = {
        "activity_main", "activity_operation_learn", "activity_question", "activity_times_table",
        "addition_menu", "choices_board", "close_dialog_layout", "column_operation_view",
        "custom_tool_bar", "division_learn_layout", "division_menu", "expression_menu",
        "main_list_item", "main_menu", "menu_button", "multiplication_menu", "numbers_board",
        "operations_board", "quiz_finished_dialog_layout", "scores_activity", "subtraction_menu",
        "survival_finished_dialog_layout", "table_with_score_button", "time_count_down_progress",
        "times_table_practice_setting", "true_false_board", "multiplication_mode_choices"};

    @Test
    public void everyLayoutInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        for (String name : LAYOUTS) {
            int id = R.layout.class.getField(name).getInt(null);
            View root = inflater.inflate(id, new FrameLayout(activity), false);
            assertNotNull(name, root);
            if (!name.equals("multiplication_mode_choices")) {
                assertEquals(name, "layout/" + name + "_0", root.getTag());
            }
        }
    }
}
