/*
 * Drives the operation menus. openMenu either publishes a list of MenuOption entries to menuItems
 * or, for codes of 10 and up, starts an activity from the Application context. Code 0 gives five
 * top-level operations carrying codes 1 to 5, and each of those codes gives that operation's
 * submenu. Submenu entries carry two-digit codes whose tens digit equals the parent code and whose
 * units digit chooses the kind of exercise. When such a code reaches openMenu, 32 opens
 * TimesTableActivity, a units digit of 1 opens OperationLearnActivity, and units digits 2 to 9
 * open QuestionActivity.
 */
package app.quiz;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;

import androidx.lifecycle.AndroidViewModel;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.OperationLearnActivity;
import com.brarovel.brainymath.ui.QuestionActivity;
import com.brarovel.brainymath.ui.TimesTableActivity;

import java.util.ArrayList;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import app.menu.MenuOption;

public final class OperationMenuViewModel extends AndroidViewModel {
    /**
     * Holds the last code given to openMenu, including codes that launch an activity or launch
     * nothing. It starts at 0, the top-level menu code.
     */
    public int currentMenu;
    /**
     * A BehaviorSubject keeps the latest value and replays it to each new subscriber, so a view
     * that subscribes after openMenu still gets the current list. It stays empty until openMenu
     * publishes for the first time. It is raw-typed, and only ArrayLists of MenuOption are pushed
     * here.
     */
    public final BehaviorSubject menuItems;

    public OperationMenuViewModel(Application application) {
        super(application);
        // 0 is the top-level code, but nothing is published at construction, so the first list
        // appears only after openMenu runs.
        currentMenu = 0;
        menuItems = BehaviorSubject.create();
    }

    /**
     * menu selects the action. backgroundColor is used only when an activity is started, where it
     * goes into the backgroundColor extra. Any negative code falls into the top-level branch
     * because it is below 1.
     */
    public final void openMenu(int menu, int backgroundColor) {
        currentMenu = menu;
        // Below 10 a list is built and published and nothing is launched. At 10 and above an
        // activity may be launched and nothing is published.
        if (menu < 10) {
            Application application = getApplication();
            // A new list is created on every call, so each value emitted to subscribers is a
            // separate object.
            ArrayList list = new ArrayList();
            Resources res;
            MenuOption item;
            // Codes 0 and below build the five top-level entries, added in the order addition,
            // subtraction, multiplication, division, expression.
            if (menu < 1) {
                res = application.getResources();
                res.getString(R.string.addition_operation_menu);
                // The third argument, 1, is the code this method maps to the addition submenu. The
                // four entries that follow use 2, 3, 4 and 5 in the same way, matching the submenu
                // checks below.
                item = new MenuOption("ADDITION", 2131099819, 1, R.color.addition_mode_color);
                list.add(item);
                res = application.getResources();
                res.getString(R.string.subtraction_operation_menu);
                item = new MenuOption("SUBTRACTION", 2131099786, 2, R.color.subtraction_mode_color);
                list.add(item);
                res = application.getResources();
                res.getString(R.string.multiplication_operation_menu);
                item = new MenuOption("MULTIPLICATION", 2131099797, 3, R.color.multiplication_mode_color);
                list.add(item);
                res = application.getResources();
                res.getString(R.string.division_operation_menu);
                item = new MenuOption("DIVISION", 2131099766, 4, R.color.division_mode_color);
                list.add(item);
                res = application.getResources();
                res.getString(R.string.expression_operation_menu);
                item = new MenuOption("EXPRESSION", 2131099816, 5, R.color.expression_mode_color);
                list.add(item);
            } else {
                // Codes 1 to 9 select a submenu. Codes 6 to 9 match no branch, so an empty list is
                // still published for them.
                list = new ArrayList();
                if (menu != 1) {
                    if (menu != 2) {
                        if (menu != 3) {
                            if (menu != 4) {
                                // Expression submenu, codes 51 to 55 in order. 51 ends in 1 and
                                // routes to OperationLearnActivity with type 5. 52 to 55 route to
                                // QuestionActivity.
                                if (menu == 5) {
                                    res = application.getResources();
                                    res.getString(R.string.expression_learn_type);
                                    item = new MenuOption("EXPRESSIONS_LEARN", 2131099780, 51, R.color.expression_mode_color);
                                    list.add(item);
                                    res = application.getResources();
                                    res.getString(R.string.expression_practice_type);
                                    item = new MenuOption("EXPRESSIONS_PRACTICE", 2131099821, 52, R.color.expression_mode_color);
                                    list.add(item);
                                    res = application.getResources();
                                    res.getString(R.string.expression_complete_expression_with_right_operation_type);
                                    item = new MenuOption("EXPRESSIONS_MISSED_OPERATION", 2131099791, 53, R.color.expression_mode_color);
                                    list.add(item);
                                    res = application.getResources();
                                    res.getString(R.string.expression_complete_expression_with_right_number_type);
                                    item = new MenuOption("EXPRESSIONS_MISSED_NUMBER", 2131099788, 54, R.color.expression_mode_color);
                                    list.add(item);
                                    res = application.getResources();
                                    res.getString(R.string.expression_addition_subtraction_survival_type);
                                    item = new MenuOption("EXPRESSIONS_SURVIVAL", 2131099787, 55, R.color.expression_mode_color);
                                    list.add(item);
                                }
                            } else {
                                // Division submenu, codes 41 to 46 in order. 41 routes to
                                // OperationLearnActivity with type 4, and 42 to 46 route to
                                // QuestionActivity.
                                res = application.getResources();
                                res.getString(R.string.division_learn_type);
                                item = new MenuOption("DIVISION_LEARN", 2131099780, 41, R.color.division_mode_color);
                                list.add(item);
                                res = application.getResources();
                                res.getString(R.string.division_practice_from_times_table_type);
                                item = new MenuOption("DIVISION_TABLE_PRACTICE", 2131099821, 42, R.color.division_mode_color);
                                list.add(item);
                                res = application.getResources();
                                res.getString(R.string.division_practice_out_of_times_table_type);
                                item = new MenuOption("DIVISION_PRACTICE", 2131099793, 43, R.color.division_mode_color);
                                list.add(item);
                                res = application.getResources();
                                res.getString(R.string.division_complete_division_type);
                                item = new MenuOption("DIVISION_COMPLETE_HORIZONTAL", 2131099789, 44, R.color.division_mode_color);
                                list.add(item);
                                res = application.getResources();
                                res.getString(R.string.division_time_practice_type);
                                item = new MenuOption("DIVISION_TIME", 2131099844, 45, R.color.division_mode_color);
                                list.add(item);
                                res = application.getResources();
                                res.getString(R.string.division_is_that_true_type);
                                item = new MenuOption("DIVISION_TRUE_FALSE", 2131099850, 46, R.color.division_mode_color);
                                list.add(item);
                            }
                        } else {
                            // Multiplication entries are not added in code order. 38 comes second
                            // and 35 comes last. 31 routes to OperationLearnActivity, 32 to
                            // TimesTableActivity, and 33 to 38 to QuestionActivity.
                            res = application.getResources();
                            res.getString(R.string.multiplication_learn_type);
                            item = new MenuOption("MULTIPLICATION_LEARN", 2131099780, 31, R.color.multiplication_mode_color);
                            list.add(item);
                            res = application.getResources();
                            res.getString(R.string.multiplication_column_practice_type);
                            item = new MenuOption("MULTIPLICATION_COLUMN", 2131099821, 38, R.color.multiplication_mode_color);
                            list.add(item);
                            res = application.getResources();
                            res.getString(R.string.multiplication_times_table_type);
                            item = new MenuOption("MULTIPLICATION_TIMES_TABLE", 2131099796, 32, R.color.multiplication_mode_color);
                            list.add(item);
                            res = application.getResources();
                            res.getString(R.string.multiplication_times_table_practice_type);
                            item = new MenuOption("MULTIPLICATION_TABLE_PRACTICE", 2131099793, 33, R.color.multiplication_mode_color);
                            list.add(item);
                            res = application.getResources();
                            res.getString(R.string.multiplication_complete_horizontal_multiplication_type);
                            item = new MenuOption("MULTIPLICATION_MULTICHOICE", 2131099790, 34, R.color.multiplication_mode_color);
                            list.add(item);
                            res = application.getResources();
                            res.getString(R.string.multiplication_is_that_true_type);
                            item = new MenuOption("MULTIPLICATION_TRUE_FALSE", 2131099850, 37, R.color.multiplication_mode_color);
                            list.add(item);
                            res = application.getResources();
                            res.getString(R.string.multiplication_practice_type);
                            item = new MenuOption("MULTIPLICATION_HORIZONTAL", 2131099792, 36, R.color.multiplication_mode_color);
                            list.add(item);
                            res = application.getResources();
                            res.getString(R.string.multiplication_time_practice_type);
                            item = new MenuOption("MULTIPLICATION_TIME", 2131099844, 35, R.color.multiplication_mode_color);
                            list.add(item);
                        }
                    } else {
                        // Subtraction submenu, codes 21 to 28 in order. 21 routes to
                        // OperationLearnActivity with type 2, and 22 to 28 route to
                        // QuestionActivity.
                        res = application.getResources();
                        res.getString(R.string.subtraction_learn_type);
                        item = new MenuOption("SUBTRACTION_LEARN", 2131099780, 21, R.color.subtraction_mode_color);
                        list.add(item);
                        res = application.getResources();
                        res.getString(R.string.subtraction_practice_type);
                        item = new MenuOption("SUBTRACTION_PRACTICE", 2131099821, 22, R.color.subtraction_mode_color);
                        list.add(item);
                        res = application.getResources();
                        res.getString(R.string.subtraction_quiz_type);
                        item = new MenuOption("SUBTRACTION_MULTICHOICE", 2131099793, 23, R.color.subtraction_mode_color);
                        list.add(item);
                        res = application.getResources();
                        res.getString(R.string.subtraction_is_that_true_type);
                        item = new MenuOption("SUBTRACTION_TRUE_FALSE", 2131099850, 24, R.color.subtraction_mode_color);
                        list.add(item);
                        res = application.getResources();
                        res.getString(R.string.subtraction_time_practice_type);
                        item = new MenuOption("SUBTRACTION_TIME", 2131099844, 25, R.color.subtraction_mode_color);
                        list.add(item);
                        res = application.getResources();
                        res.getString(R.string.subtraction_complete_vertical_subtraction_type);
                        item = new MenuOption("SUBTRACTION_COMPLETE_COLUMN", 2131099787, 26, R.color.subtraction_mode_color);
                        list.add(item);
                        res = application.getResources();
                        res.getString(R.string.subtraction_mind_practice_type);
                        item = new MenuOption("SUBTRACTION_SURVIVAL", 2131099787, 27, R.color.subtraction_mode_color);
                        list.add(item);
                        res = application.getResources();
                        res.getString(R.string.subtraction_multi_number_type);
                        item = new MenuOption("SUBTRACTION_MULTI_NUMBER", 2131099798, 28, R.color.subtraction_mode_color);
                        list.add(item);
                    }
                } else {
                    // Addition submenu, codes 11 to 18 in order. 11 routes to
                    // OperationLearnActivity with type 1, and 12 to 18 route to QuestionActivity.
                    res = application.getResources();
                    res.getString(R.string.addition_learn_type);
                    item = new MenuOption("ADDITION_LEARN", 2131099780, 11, R.color.addition_mode_color);
                    list.add(item);
                    res = application.getResources();
                    res.getString(R.string.addition_practice_type);
                    item = new MenuOption("ADDITION_PRACTICE", 2131099821, 12, R.color.addition_mode_color);
                    list.add(item);
                    res = application.getResources();
                    res.getString(R.string.addition_quiz_type);
                    item = new MenuOption("ADDITION_MULTICHOICE", 2131099793, 13, R.color.addition_mode_color);
                    list.add(item);
                    res = application.getResources();
                    res.getString(R.string.addition_is_that_true_type);
                    item = new MenuOption("ADDITION_TRUE_FALSE", 2131099850, 14, R.color.addition_mode_color);
                    list.add(item);
                    res = application.getResources();
                    res.getString(R.string.addition_time_practice_type);
                    item = new MenuOption("ADDITION_TIME", 2131099844, 15, R.color.addition_mode_color);
                    list.add(item);
                    res = application.getResources();
                    res.getString(R.string.addition_complete_vertical_addition_type);
                    item = new MenuOption("ADDITION_COMPLETE_COLUMN", 2131099787, 16, R.color.addition_mode_color);
                    list.add(item);
                    res = application.getResources();
                    res.getString(R.string.addition_mind_practice_type);
                    item = new MenuOption("ADDITION_SURVIVAL", 2131099787, 17, R.color.addition_mode_color);
                    list.add(item);
                    res = application.getResources();
                    res.getString(R.string.addition_multi_number_type);
                    item = new MenuOption("ADDITION_MULTI_NUMBER", 2131099794, 18, R.color.addition_mode_color);
                    list.add(item);
                }
            }
            // Replaces the subject's current value. Subscribers receive the list even when it is
            // empty, as it is for codes 6 to 9.
            menuItems.onNext(list);
        } else {
            Intent intent;
            // 32 is tested before the units-digit rule. Without this check its units digit of 2
            // would send it to QuestionActivity.
            if (menu == 32) {
                Application application = getApplication();
                intent = new Intent(application, TimesTableActivity.class);
                intent.putExtra("backgroundColor", backgroundColor);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                // started from the Application context rather than an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            } else {
                // The units digit picks the screen. For example, 43 gives 3, so QuestionActivity
                // receives gameCode 43, while 31 gives 1, so OperationLearnActivity receives type
                // 3.
                int op = menu % 10;
                // op is never negative here because menu is at least 10.
                if (op > 1) {
                    Application application = getApplication();
                    intent = new Intent(application, QuestionActivity.class);
                    intent.putExtra("backgroundColor", backgroundColor);
                    // gameCode carries the whole code, so the question screen gets both the
                    // operation (tens) and the exercise kind (units).
                    intent.putExtra("gameCode", menu);
                } else if (op == 1) {
                    Application application = getApplication();
                    intent = new Intent(application, OperationLearnActivity.class);
                    // type is the code without its units digit. 11 gives 1 and 51 gives 5, and a
                    // larger code such as 121 would give 12.
                    intent.putExtra("type", menu / 10);
                    intent.putExtra("backgroundColor", backgroundColor);
                } else {
                    // Codes ending in 0, such as 10 or 20, start nothing and publish nothing,
                    // though currentMenu has already been set to them.
                    return;
                }
                // Needs the same flag as the times-table branch because this start also goes
                // through the Application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }
        }
    }
}
