/*
 * Drives the times table screen, which is opened from the intent the main menu starts. Its twelve
 * number buttons are found by label, and each row's TextSwitcher is read for its latest text and
 * for the side its slide-in animation starts from. The tests cover the rows shown for a chosen
 * number in Latin and Arabic digits and the mirrored slide direction under right-to-left layout.
 * They also check that opening the table unlocks the next multiplication menu section, and that
 * back and the exit image ask for confirmation.
 */
package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.brarovel.brainymath.ui.MainActivity;
import com.brarovel.brainymath.ui.MyApplication;
import com.brarovel.brainymath.ui.TimesTableActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The times table screen, started from the intent the multiplication menu sends for item 32. */
@RunWith(RobolectricTestRunner.class)
public class TimesTableTest {

    @Before
    public void setUp() throws IllegalAccessException {
        MenuTest.prepare();
    }

    /** Opens the multiplication menu and taps its third item, the times table. */
    static Intent fromMenu(MainActivity menu) {
        MenuTest.tap(MenuTest.items(menu).get(2));
        // The same third item is tapped twice; only the second tap must report true, and the
        // intent it starts is returned.
        assertTrue(MenuTest.tap(MenuTest.items(menu).get(2)));
        return MenuTest.nextStarted();
    }

    static TimesTableActivity open() throws Exception {
        Intent intent = fromMenu(MenuTest.launch().get());
        // The screen is built from the menu's own intent, so any extras the menu put in reach it.
        TimesTableActivity table = Robolectric.buildActivity(TimesTableActivity.class, intent).setup().get();
        MenuTest.idle(100);
        return table;
    }

    static Button button(TimesTableActivity table, String label) {
        Button[] buttons = {table.binding.button0, table.binding.button1, table.binding.button2, table.binding.button3,
                table.binding.button4, table.binding.button5, table.binding.button6, table.binding.button7,
                table.binding.button8, table.binding.button9, table.binding.button10, table.binding.button11};
        for (Button button : buttons) {
            if (button.getText().toString().equals(label)) {
                return button;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static TextSwitcher row(TimesTableActivity table, int k) {
        // Rows are the linear layout's children in order, so row k holds the multiplier k + 1.
        return table.binding.linearLayout.getChildAt(k).findViewById(R.id.text_switcher);
    }

    /**
     * The switcher's latest text. Robolectric's ViewAnimator shadow keeps the shown child to itself,
     * so ViewSwitcher.getNextView, and with it TextSwitcher.setText, always takes the second child.
     */
    static String shown(TextSwitcher switcher) {
        return ((TextView) switcher.getChildAt(1)).getText().toString();
    }

    /** -1 when the text slides in from the left, 1 from the right. */
    static float from(TextSwitcher switcher) {
        // Works only while the in animation's class has an mFromXValue field, as
        // TranslateAnimation does; otherwise the reflective read throws.
        return ReflectionHelpers.getField(switcher.getInAnimation(), "mFromXValue");
    }

    static void tap(TimesTableActivity table, String label) {
        button(table, label).performClick();
        MenuTest.idle(500);
    }

    @Test
    public void aNumberShowsItsTable() throws Exception {
        TimesTableActivity table = open();
        for (int n = 1; n <= 12; n++) {
            // button throws an AssertionError for a missing label, so this loop checks that all
            // twelve numbered buttons exist.
            button(table, String.valueOf(n));
        }

        tap(table, "5");
        assertEquals("5", shown(table.binding.textSwitcher));
        // In left-to-right layout the first choice, 5, slides in from the right; the next, smaller
        // one, 3, comes from the left.
        assertEquals(1f, from(row(table, 0)), 0f);
        tap(table, "3");
        assertEquals("3", shown(table.binding.textSwitcher));
        for (int k = 1; k <= 12; k++) {
            assertEquals("3 × " + k + " = " + 3 * k, shown(row(table, k - 1)));
            assertEquals(-1f, from(row(table, k - 1)), 0f);
        }
    }

    @Test
    public void arabicDigitsReadRightToLeft() throws Exception {
        MenuTest.prefs().edit().putBoolean("number_type", true).commit();
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        TimesTableActivity table = open();
        assertEquals(View.LAYOUT_DIRECTION_RTL, table.binding.containerLayout.getLayoutDirection());

        tap(table, "١٢");
        assertEquals("١٢", shown(table.binding.textSwitcher));
        // Row index 2 holds multiplier 3: 12 × 3 = 36.
        assertEquals("١٢ × ٣ = ٣٦", shown(row(table, 2)));
        assertEquals(-1f, from(row(table, 2)), 0f);
        tap(table, "٤");
        assertEquals("٤ × ١٢ = ٤٨", shown(row(table, 11)));
        // Going from 12 down to 4, the row slides in from the right, the mirror of the
        // left-to-right case above.
        assertEquals(1f, from(row(table, 11)), 0f);
    }

    @Test
    public void openingTheTableOpensTheNextMultiplicationSection() throws Exception {
        MenuTest.prefs().edit().putInt("multiplication_opened_sections", 3)
                .putBoolean("multiplication_opened_sections_ch", false).commit();
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        ActivityController<MainActivity> menu = MenuTest.launch();
        Intent intent = fromMenu(menu.get());
        assertFalse(MenuTest.items(menu.get()).get(3).iconSelectedView.isClickable());

        // The menu is paused and stopped before the table is built, as on a device, so restarting
        // it below runs the menu's return path.
        menu.pause().stop();
        ActivityController<TimesTableActivity> table = Robolectric.buildActivity(TimesTableActivity.class, intent).setup();
        // Opening the table raises the opened count from 3 to 4 and sets the changed flag.
        assertEquals(4, MenuTest.prefs().getInt("multiplication_opened_sections", 0));
        assertTrue(MenuTest.prefs().getBoolean("multiplication_opened_sections_ch", false));
        table.pause().stop().destroy();
        menu.restart().start().resume();
        MenuTest.idle(3000);

        assertTrue(MenuTest.items(menu.get()).get(3).iconSelectedView.isClickable());
        // On return, the menu makes the fourth item clickable and clears the changed flag.
        assertFalse(MenuTest.prefs().getBoolean("multiplication_opened_sections_ch", true));
    }

    @Test
    public void exitAndBackAskBeforeClosing() throws Exception {
        TimesTableActivity table = open();

        // Back only shows the dialog; cancel closes the dialog and leaves the screen running.
        table.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(table.isFinishing());

        table.binding.imageView.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit image shows the same kind of dialog, and its ok button finishes the screen.
        dialog.findViewById(R.id.ok_button).performClick();
        assertTrue(table.isFinishing());
    }
}
