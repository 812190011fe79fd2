/*
 * Drives MainActivity from the manifest's launcher intent through Robolectric. It checks the
 * starting progress a first launch writes, the reload of saved progress, each operation's menu
 * opened in place with its colour, level label and sample text, the intents that items send, the
 * progress uptick played on return and how leaving stops it, and the digit-style dialog under the
 * ar qualifier. Before each test, helpers reset a lifecycle singleton and register the raw sounds.
 * They also advance the main looper, collect the item bindings by walking the view tree, and tap
 * an item only while its top view is clickable. Progress comes from GameState and LevelTracker and
 * is kept in the brainy_math preferences.
 */
package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.binding.AbstractMenuButtonBinding;

import com.brarovel.brainymath.ui.MainActivity;
import com.brarovel.brainymath.ui.MyApplication;
import com.brarovel.brainymath.ui.OperationLearnActivity;
import com.brarovel.brainymath.ui.QuestionActivity;
import com.brarovel.brainymath.ui.TimesTableActivity;

import data.GameState;
import data.LevelTracker;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Start, main menu and operation menus, used from the launcher as a player uses them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() throws IllegalAccessException {
        prepare();
    }

    /** Before a test that starts an activity. */
    static void prepare() throws IllegalAccessException {
        // lifecycle keeps the first Application in a process-wide factory; each test has its own
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Robolectric's MediaPlayer.create gives null for media it does not know: the app's sounds
        for (Field sound : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("brainy_math", Context.MODE_PRIVATE);
    }

    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the manifest's launcher activity and lets the menu's opening animation end. */
    static ActivityController<MainActivity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Asserting the intent's component checks that the manifest's launcher really is
        // MainActivity, not only that the activity builds.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class, Class.forName(launch.getComponent().getClassName()));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle(3000);
        return controller;
    }

    /** The items of the menu on screen, in level order. */
    static List<AbstractMenuButtonBinding> items(MainActivity activity) {
        List<AbstractMenuButtonBinding> items = new ArrayList<>();
        collect(activity.binding.recyclerContainer, items);
        return items;
    }

    static void collect(View view, List<AbstractMenuButtonBinding> items) {
        // A view with a menu-button binding counts as one item and its children aren't searched,
        // so nested views are never added twice.
        if (ViewDataBinding.getBinding(view) instanceof AbstractMenuButtonBinding) {
            items.add((AbstractMenuButtonBinding) ViewDataBinding.getBinding(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }

    /** A tap on an item's top view, which only reacts while the item is open. */
    static boolean tap(AbstractMenuButtonBinding item) {
        // A locked item's top view isn't clickable; returning false lets tests tell this apart
        // from a tap that happened.
        if (!item.iconSelectedView.isClickable()) {
            return false;
        }
        item.iconSelectedView.performClick();
        // 3 s of looper time lets the menu change or the screen start finish.
        idle(3000);
        return true;
    }

    static int background(MainActivity activity) {
        // The cast expects a plain ColorDrawable background; any other drawable fails the test.
        return ((ColorDrawable) activity.binding.getRoot().getBackground()).getColor();
    }

    /** The selected (scrolling) text of the menu on screen, or null. */
    static String marquee(View view) {
        // Depth-first, so the first selected TextView found wins; a TextView's marquee scrolls
        // only while it is selected.
        if (view instanceof TextView && view.isSelected()) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = marquee(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    static Intent nextStarted() {
        // Each call takes the next recorded start off the application's queue, so successive calls
        // return successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartWritesTheStartingProgressAndShowsTheMainMenu() throws Exception {
        MainActivity activity = launch().get();

        // A fresh process starts with empty preferences; the first launch writes these starting
        // counts and number_type false.
        assertEquals(5, prefs().getInt("addition_opened_sections", 0));
        assertEquals(5, prefs().getInt("subtraction_opened_sections", 0));
        assertEquals(4, prefs().getInt("multiplication_opened_sections", 0));
        assertEquals(4, prefs().getInt("division_opened_sections", 0));
        assertEquals(3, prefs().getInt("expression_opened_sections", 0));
        assertFalse(prefs().getBoolean("number_type", true));
        assertEquals(1, GameState.additionLevel);
        assertEquals(0, GameState.allPassedQuizzes);

        List<AbstractMenuButtonBinding> items = items(activity);
        // The main menu lists the five operations, all open.
        assertEquals(5, items.size());
        for (AbstractMenuButtonBinding item : items) {
            assertTrue(item.iconSelectedView.isClickable());
        }
        assertEquals("Score: 0", activity.binding.toolBar.scoreTextview.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.toolBar.statisticButton.getVisibility());
        // The level label is hidden on the main menu and shown in each operation menu.
        assertEquals(View.INVISIBLE, activity.binding.toolBar.levelLabel.getVisibility());
    }

    @Test
    public void aLaterStartReloadsTheSavedProgress() throws Exception {
        // commit writes synchronously, and onCreate then loads these values as a returning start
        // would.
        prefs().edit().putInt("main_opened_sections", 2).putBoolean("main_opened_sections_ch", false)
                .putInt("subtraction_opened_sections", 3).putInt("score", 40).commit();
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();

        MainActivity activity = launch().get();

        List<AbstractMenuButtonBinding> items = items(activity);
        assertTrue(items.get(0).iconSelectedView.isClickable());
        assertTrue(items.get(1).iconSelectedView.isClickable());
        // multiplication, the next locked operation, shows subtraction's progress: (3 - 1) * 100 / 3
        assertFalse(items.get(2).iconSelectedView.isClickable());
        assertEquals(View.VISIBLE, items.get(2).progressBar.getVisibility());
        assertEquals(66, items.get(2).progressBar.getProgress());
        assertFalse(items.get(3).iconSelectedView.isClickable());
        // Items past the next locked one show no bar.
        assertEquals(View.GONE, items.get(3).progressBar.getVisibility());
        assertFalse(items.get(4).iconSelectedView.isClickable());
        assertEquals("Score: 40", activity.binding.toolBar.scoreTextview.getText().toString());
    }

    @Test
    public void anOperationOpensItsMenuInTheSameScreenAndBackReturns() throws Exception {
        MainActivity activity = launch().get();
        // Per operation, in main-menu order: the item count, the opened count, the menu colour,
        // and the survival sample string, with 0 where no sample text is expected.
        int[] sizes = {8, 8, 8, 6, 5};
        int[] opened = {5, 5, 4, 4, 3};
        int[] colours = {R.color.addition_mode_color, R.color.subtraction_mode_color,
                R.color.multiplication_mode_color, R.color.division_mode_color, R.color.expression_mode_color};
        int[] samples = {R.string.addition_survival_sample_operation, R.string.subtraction_survival_sample_operation,
                0, 0, R.string.expression_survival_sample_operation};

        for (int operation = 0; operation < 5; operation++) {
            assertTrue(tap(items(activity).get(operation)));

            List<AbstractMenuButtonBinding> items = items(activity);
            assertEquals(sizes[operation], items.size());
            assertEquals(activity.getColor(colours[operation]), background(activity));
            assertEquals(View.VISIBLE, activity.binding.toolBar.levelLabel.getVisibility());
            assertEquals("Level 1", activity.binding.toolBar.levelLabel.getText().toString());
            for (int i = 0; i < items.size(); i++) {
                // Exactly the first opened[operation] items are clickable: for multiplication,
                // items 0 to 3 of 8.
                assertEquals(i < opened[operation], items.get(i).iconSelectedView.isClickable());
            }
            // The selected marquee text must be the operation's sample string, or absent for
            // multiplication and division.
            assertEquals(samples[operation] == 0 ? null : activity.getString(samples[operation]),
                    marquee(activity.binding.recyclerContainer));
            if (samples[operation] != 0) {
                // the sample is the face of the survival tile, the last but one (expressions: the last)
                View sample = activity.findViewById(R.id.marque_text);
                View tile = items.get(operation == 4 ? 4 : 6).getRoot();
                // Comparing left, top and width as one string shows all three in a single failure
                // message.
                assertEquals(tile.getLeft() + "," + tile.getTop() + "," + tile.getWidth(),
                        sample.getLeft() + "," + sample.getTop() + "," + sample.getWidth());
            }

            // Back in an operation menu returns to the five-item main menu with a white background
            // instead of leaving.
            activity.onBackPressed();
            idle(3000);
            assertEquals(5, items(activity).size());
            assertEquals(Color.WHITE, background(activity));
            assertEquals(View.INVISIBLE, activity.binding.toolBar.levelLabel.getVisibility());
        }
        assertFalse(activity.isFinishing());
        // Back on the main menu finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anItemStartsItsScreen() throws Exception {
        MainActivity activity = launch().get();
        // The first tap opens the addition menu; the taps after it are on its items.
        tap(items(activity).get(0));
        int colour = activity.getColor(R.color.addition_mode_color);

        assertTrue(tap(items(activity).get(0)));
        Intent learn = nextStarted();
        assertEquals(OperationLearnActivity.class.getName(), learn.getComponent().getClassName());
        // The learn item sends type 1 and the menu colour.
        assertEquals(1, learn.getIntExtra("type", 0));
        assertEquals(colour, learn.getIntExtra("backgroundColor", 0));

        assertTrue(tap(items(activity).get(1)));
        Intent quiz = nextStarted();
        assertEquals(QuestionActivity.class.getName(), quiz.getComponent().getClassName());
        // The second addition item starts QuestionActivity with game code 12.
        assertEquals(12, quiz.getIntExtra("gameCode", 0));
        assertEquals(colour, quiz.getIntExtra("backgroundColor", 0));

        // Back returns to the main menu so the multiplication menu can be opened; its third item
        // starts the times table.
        activity.onBackPressed();
        idle(100);
        tap(items(activity).get(2));
        assertTrue(tap(items(activity).get(2)));
        Intent table = nextStarted();
        assertEquals(TimesTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals(activity.getColor(R.color.multiplication_mode_color), table.getIntExtra("backgroundColor", 0));
    }

    @Test
    public void recordedProgressPlaysTheUptickOnReturn() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        tap(items(activity).get(0));
        // Opening the addition menu leaves its checked flag false in storage.
        assertFalse(prefs().getBoolean("addition_opened_sections_ch", true));

        // a quiz elsewhere earns the points that open the sixth addition item
        controller.pause().stop();
        // The progress is recorded while the menu is stopped, as after a quiz in another activity.
        LevelTracker.recordProgress(1, 100);
        GameState.save();
        // The return runs restart, start and resume, and the uptick plays during the idle that
        // follows.
        controller.restart().start().resume();
        idle(3000);

        // the sixth item filled up, then opened; the seventh shows its bar
        List<AbstractMenuButtonBinding> items = items(activity);
        assertEquals(100, items.get(5).progressBar.getProgress());
        assertTrue(items.get(5).iconSelectedView.isClickable());
        assertEquals(View.GONE, items.get(5).progressBar.getVisibility());
        assertFalse(items.get(6).iconSelectedView.isClickable());
        assertEquals(View.VISIBLE, items.get(6).progressBar.getVisibility());
        assertFalse(prefs().getBoolean("addition_opened_sections_ch", true));
        assertEquals(6, prefs().getInt("addition_opened_sections", 0));
    }

    @Test
    public void leavingDuringTheUptickStopsItsSoundAndFill() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        tap(items(activity).get(0));
        controller.pause().stop();
        LevelTracker.recordProgress(1, 100);
        GameState.save();
        controller.restart().start().resume();
        // The sound and the fill animator are read right after resume, while they are still
        // running.
        MediaPlayer sound = activity.mediaPlayer;
        ObjectAnimator fill = activity.progressAnimator;
        assertTrue(sound.isPlaying());

        // Destroying the activity mid-uptick must cancel the fill and release the player, leaving
        // it in the END state.
        controller.pause().stop().destroy();
        assertFalse(fill.isStarted());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        // the next visit plays it to the end
        activity = launch().get();
        tap(items(activity).get(0));
        // The count was already saved, so a fresh launch shows the sixth item open.
        assertTrue(items(activity).get(5).iconSelectedView.isClickable());
        assertFalse(prefs().getBoolean("addition_opened_sections_ch", true));
    }

    /**
     * Under the ar qualifier the score shows Arabic-Indic digits and the digit-style button is
     * visible.
     */
    @Test
    @Config(qualifiers = "ar")
    public void theNumbersStyleDialogSwitchesTheDigits() throws Exception {
        MainActivity activity = launch().get();
        String label = activity.getString(R.string.score_label_tool_bar);
        assertEquals(label + "٠", activity.binding.toolBar.scoreTextview.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.toolBar.selectTypeButton.getVisibility());

        activity.binding.toolBar.selectTypeButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        assertEquals("123", choices.getAdapter().getItem(0));
        // Under ar the choice at index 1 starts checked; clicking index 0, labelled 123, picks
        // Western digits.
        assertEquals(1, choices.getCheckedItemPosition());
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);

        assertFalse(dialog.isShowing());
        // The choice is saved as number_type false, and the score is redrawn with 0.
        assertFalse(prefs().getBoolean("number_type", true));
        assertEquals(label + "0", activity.binding.toolBar.scoreTextview.getText().toString());
    }
}
