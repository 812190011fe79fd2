/*
 * Hosts the game's menus: it shows either the main operation menu or one of five per-operation
 * level panels inside recyclerContainer, and animates progress bars to show newly opened sections.
 * onCreate binds the layout, restores currentMenuType, asks the view model to open that menu and
 * subscribes to its items. onStart refreshes the toolbar labels and calls refreshMenu, which
 * rebuilds the panel from GameState and passes the section to colour to showMenuItemAnimation.
 * That method drives animateProgressBar and can chain a second step through RevealNextAction after
 * an uptick sound. The running animator and media player are shared fields that refreshMenu and
 * onDestroy stop and clear; item clicks and back presses change currentMenuType.
 */
package com.brarovel.brainymath.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.brarovel.brainymath.R;

import data.GameState;
import data.LevelTracker;

import io.reactivex.rxjava3.disposables.Disposable;

import app.binding.AbstractGridMenuBinding;
import app.binding.AbstractMenuButtonBinding;
import app.binding.AbstractMenuButtonsBinding;
import app.binding.AbstractOperationsMenuBinding;
import app.binding.MenuBinding;
import app.binding.MenuPanelBinding;
import app.binding.MenuPanelBindingImpl;
import app.binding.OperatorBinding;
import app.binding.MainMenuBaseBinding;

import check.AnswerChecker;

import app.menu.MenuOption;
import listeners.SoundCompletionListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.quiz.CancelAwareEndListener;
import app.quiz.CardAnimationListener;
import app.quiz.DigitSystemClickListener;
import app.quiz.DismissOnCancelListener;
import app.quiz.MainActivityCallback;
import app.quiz.MenuClickListener;
import app.quiz.OpenSectionRunnable;
import app.quiz.OperationMenuViewModel;
import app.quiz.RevealNextAction;

import text.TextBindingAdapter;

import drawables.DrawableLoader;

import errors.ErrorHandler;

import analytics.Analytics;

public class MainActivity extends AppCompatActivity {

    /**
     * Data-binding handle for activity_main; its toolBar, recyclerContainer, mainLayout and root
     * are reused on every menu switch.
     */
    public AbstractOperationsMenuBinding binding;
    /**
     * Obtained through ViewModelProvider, so it is kept across configuration changes. openMenu
     * takes a menu type and a colour, with -1 when no item colour applies; onBackPressed reads and
     * resets currentMenu.
     */
    public OperationMenuViewModel viewModel;
    /**
     * Subscription to viewModel.menuItems made in onCreate; onDestroy disposes it so no further
     * items are delivered to this activity once it is destroyed.
     */
    public Disposable menuSubscription;
    /**
     * Menu entries indexed by button position. refreshMenu reads iconId from entries 0 to 7 for
     * disabled icons, and OnItemClicked reads colorId, menuType and name from the entry at the
     * clicked button's position. Nothing in this class fills it, so it must be set before
     * refreshMenu or a click runs.
     */
    public ArrayList<MenuOption> levelItems;
    /**
     * Owned by this activity while a menu progress animation runs. It is replaced on each new
     * animation and cleared in refreshMenu and onDestroy.
     */
    public ObjectAnimator progressAnimator;
    /**
     * Created only for the uptick sound and released together with progressAnimator in
     * refreshMenu and onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Incremented on each showMenuItemAnimation call; the value at that moment is handed to
     * RevealNextAction as its key.
     */
    public int animationCounter = 0;
    /**
     * Type of the main operation menu. In refreshMenu, types 1 to 5 select the addition,
     * subtraction, multiplication, division and expression panels.
     */
    public static final int MENU_TYPE_MAIN = 0;
    /**
     * The menu on screen. It is saved in onSaveInstanceState, restored in onCreate, and drives
     * refreshMenu, onStart's level label and onBackPressed.
     */
    public int currentMenuType;
    /**
     * Builds Resources for a chosen locale without changing the app's own configuration: the
     * current Configuration is copied before setLocale, and a configuration context supplies the
     * resources. refreshMenu uses it to load the survival sample text in Arabic or English
     * according to GameState.useArabicDigits, not the device locale.
     */
    public static Resources createLocalizedResources(Context context, Locale desiredLocale) {
        Configuration conf = context.getResources().getConfiguration();
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources();
    }
    /**
     * Sets up the binding and view model, wires the statistics button, and picks the starting
     * menu. A main_menu view is placed in the container at once; onStart later replaces it through
     * refreshMenu.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel = new ViewModelProvider(this).get(OperationMenuViewModel.class);
        binding.toolBar.statisticButton.setOnClickListener(new MenuClickListener(MainActivity.this, 3));
        // The select-type button shows only for an Arabic default locale; refreshMenu repeats this
        // check for the main menu and hides the button for every other menu.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            binding.toolBar.selectTypeButton.setVisibility(View.VISIBLE);
        }
        View view;
        // A non-null bundle means the activity is being recreated: the slogan is hidden, the
        // container shown and the saved menu type reused. Without a bundle the main menu is the
        // start.
        if (savedInstanceState != null) {
            binding.sloganImage.setVisibility(View.GONE);
            binding.recyclerContainer.setVisibility(View.VISIBLE);
            currentMenuType = savedInstanceState.getInt("currentMenuType");
        } else {
            currentMenuType = MENU_TYPE_MAIN;
        }

        // Inflated with attachToRoot false so the view can be added to recyclerContainer after
        // clearing it; mainLayout only supplies layout parameters.
        view = getLayoutInflater().inflate(R.layout.main_menu, binding.mainLayout, false);
        binding.recyclerContainer.removeAllViews();
        binding.recyclerContainer.addView(view);
        // The colour argument is -1 here; OnItemClicked passes the clicked item's resolved colour
        // instead.
        viewModel.openMenu(currentMenuType, -1);
        // The disposable is kept so onDestroy can end the subscription. Items go to
        // MainActivityCallback with code 1 and errors to ErrorHandler with code 2.
        menuSubscription =
                viewModel.menuItems.subscribe(
                        new MainActivityCallback(this, 1),
                        new ErrorHandler(2));
    }

    /**
     * Recolours the button's progress bar, animates it from 0 to progressPercentage, then leaves
     * nextAction to follow. The progress drawable must be a LayerDrawable with a GradientDrawable
     * at progress_anim_bg and a ClipDrawable at progress_anim, or the casts fail. A percentage of
     * 0 or less skips the animation and runs nextAction at once, so a chained step never waits on
     * a bar with nothing to fill. The animator is stored in progressAnimator.
     */
    public final void animateProgressBar(
            final AbstractMenuButtonBinding button,
            final int endDrawableId,
            final int endColorId,
            final int progressPercentage,
            final RevealNextAction nextAction) {
        final ProgressBar progressBar = button.progressBar;
        final LayerDrawable progressBackground =
                (LayerDrawable) progressBar.getProgressDrawable();
        final GradientDrawable progressBgDrawable =
                (GradientDrawable)
                        progressBackground.findDrawableByLayerId(
                                R.id.progress_anim_bg);
        // The background layer takes the end colour at alpha 48 out of 255, a faint track under
        // the filled part.
        progressBgDrawable.setColor(getResources().getColor(endColorId));
        progressBgDrawable.setAlpha(48);
        final ClipDrawable progressFgDrawable =
                (ClipDrawable)
                        progressBackground.findDrawableByLayerId(
                                R.id.progress_anim);
        // ClipDrawable.setDrawable exists from API 23. On older devices the existing clip layer is
        // kept and tinted with the end colour through an SRC_IN colour filter.
        if (Build.VERSION.SDK_INT >= 23) {
            progressFgDrawable.setDrawable(
                    DrawableLoader.loadDrawable(this, endDrawableId));
        } else {
            progressFgDrawable.setColorFilter(
                    getResources().getColor(endColorId),
                    PorterDuff.Mode.SRC_IN);
        }
        // ProgressBar ignores setProgress with its current value. Stepping to 1 and then 0 forces
        // a real change, so the bar redraws with the new layers even when it already sat at 0.
        progressBar.setProgress(1);
        progressBar.setProgress(0);
        if (progressPercentage > 0) {
            progressAnimator =
                    ObjectAnimator.ofInt(
                            progressBar,
                            "progress",
                            0, progressPercentage);
            // Two seconds with a decelerating curve after a 5 ms delay. For example, a
            // progressPercentage of 50 fills half the clip layer, slowing toward the end.
            progressAnimator.setDuration(2000);
            progressAnimator.setInterpolator(
                    new DecelerateInterpolator());
            progressAnimator.setStartDelay(5);
            // nextAction, possibly null, goes to CancelAwareEndListener instead of being run here.
            progressAnimator.addListener(
                    new CancelAwareEndListener(nextAction));
            progressAnimator.start();
        } else {
            if (nextAction != null) {
                nextAction.run();
            }
        }
    }

    /**
     * Plays the click sound, then closes the activity from the main menu or returns any other menu
     * to the main one. The background goes back to white and the level label is hidden, undoing
     * what OnItemClicked set.
     */
    @Override
    public final void onBackPressed() {
        TextBindingAdapter.playClick();
        // MENU_TYPE_MAIN + 1 is 1, so the activity finishes only for type 0 or a negative value.
        if (currentMenuType < MENU_TYPE_MAIN + 1) {
            finish();
        } else {
            currentMenuType = MENU_TYPE_MAIN;
            // The view model's own currentMenu is reset, and the main menu reopened, only when it
            // is 1 or more.
            if (viewModel.currentMenu >= 1) {
                viewModel.currentMenu = 0;
                viewModel.openMenu(currentMenuType, -1);
            }
            binding.getRoot().setBackgroundColor(Color.WHITE);
            binding.toolBar.levelLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When a shared background player exists and its volume is above 0.12, fades it from the
     * current volume down to 0.12 through TextBindingAdapter.fadeVolume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (TextBindingAdapter.backgroundPlayer != null) {
            if (TextBindingAdapter.volume > 0.12F) {
                TextBindingAdapter.fadeVolume(TextBindingAdapter.backgroundPlayer, TextBindingAdapter.volume, 0.12F);
            }
        }
    }

    /**
     * Reverses onPause: when the shared background player exists and its volume is below 1.0,
     * fades it from the current volume up to 1.0.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (TextBindingAdapter.backgroundPlayer != null) {
            if (TextBindingAdapter.volume < 1.0F) {
                TextBindingAdapter.fadeVolume(TextBindingAdapter.backgroundPlayer, TextBindingAdapter.volume, 1.0F);
            }
        }
    }

    /**
     * Refreshes the toolbar each time the activity becomes visible, then rebuilds the menu, so
     * GameState changes made while the activity was stopped show on return.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // The score is written only once GameState reports it is loaded. It is formatted with the
        // chosen digit style and appended to the toolbar prefix string.
        if (GameState.loaded) {
            String score = AnswerChecker.formatNumber(GameState.score, GameState.useArabicDigits);
            String text = getString(R.string.score_label_tool_bar) + score;
            binding.toolBar.scoreTextview.setText(text);
        }
        if (currentMenuType == MENU_TYPE_MAIN) {
            binding.toolBar.levelLabel.setVisibility(View.INVISIBLE);
        } else {
            binding.toolBar.levelLabel.setVisibility(View.VISIBLE);
        }
        // The level text is rebuilt even on the main menu, where the label stays invisible;
        // LevelTracker.getLevel takes the current menu type.
        final int level = LevelTracker.getLevel(currentMenuType);
        String levelName =
                getString(R.string.level_label_tool_bar) +
                        AnswerChecker.formatNumber(level, GameState.useArabicDigits);
        binding.toolBar.levelLabel.setText(levelName);
        // Because refreshMenu runs on every onStart, returning to this activity restarts the menu
        // animation for the current state.
        refreshMenu();
    }

    /**
     * Rebuilds the menu view for currentMenuType from GameState and swaps it into
     * recyclerContainer. A running progress animation and its uptick sound are stopped first,
     * because a new animation is started below for the new view. The main-menu branch picks which
     * of five operation buttons to animate. Each operation branch binds its panel, sets disabled
     * icons from levelItems, and animates the next level toward a percentage taken from that
     * operation's xp.
     */
    public final void refreshMenu() {
        // Holds GameState.useArabicDigits; each panel branch uses it to choose the sample text
        // locale and the text direction.
        final boolean tool_layoutDirection = GameState.useArabicDigits;
        // The media player is released only inside this block, so its cleanup depends on an
        // animator being present. cancel runs before removeAllListeners, so the attached listener
        // still hears the cancel; afterwards the animator is dropped.
        if (progressAnimator != null) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            progressAnimator.cancel();
            progressAnimator.removeAllListeners();
            progressAnimator = null;
        }

        // For the main menu, the 1-based number of the operation whose button is coloured and
        // animated.
        int indexToBeColored;
        View view = null;
        if (currentMenuType == MENU_TYPE_MAIN) {
            // Inflated without attaching and bound here; the view is added to the container at the
            // end of the method.
            view = getLayoutInflater().inflate(R.layout.main_menu, binding.mainLayout, false);
            AbstractMenuButtonsBinding menuButtonsBinding =
                    DataBindingUtil.bind(view, R.layout.main_menu);
            // Same Arabic-locale check as onCreate, needed again because the other menu branches
            // hide this button.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                binding.toolBar.selectTypeButton.setVisibility(View.VISIBLE);
            }
            // mainOpenedSections is expected to be 1 to 5, one per main-menu button.
            indexToBeColored = GameState.mainOpenedSections;
            // The index set before any adjustment for a recorded advance below.
            menuButtonsBinding.setIndex(indexToBeColored);
            // Each button gets normal and pressed icons for its operation and a disabled icon from
            // the matching levelItems entry, so levelItems needs at least five entries here.
            menuButtonsBinding.firstButton.setNormalIcon(DrawableLoader.loadDrawable(this, R.drawable.addition_item_icon));
            menuButtonsBinding.firstButton.setPressedIcon(DrawableLoader.loadDrawable(this, R.drawable.addition_item_icon_pressed));
            menuButtonsBinding.firstButton.setDisabledIcon(
                    DrawableLoader.loadDrawable(this, levelItems.get(0).iconId));
            menuButtonsBinding.secondButton.setNormalIcon(DrawableLoader.loadDrawable(this, R.drawable.subtraction_item_icon));
            menuButtonsBinding.secondButton.setPressedIcon(DrawableLoader.loadDrawable(this, R.drawable.subtraction_item_icon_pressed));
            menuButtonsBinding.secondButton.setDisabledIcon(
                    DrawableLoader.loadDrawable(this, levelItems.get(1).iconId));
            menuButtonsBinding.thirdButton.setNormalIcon(DrawableLoader.loadDrawable(this, R.drawable.multiplication_item_icon));
            menuButtonsBinding.thirdButton.setPressedIcon(DrawableLoader.loadDrawable(this, R.drawable.multiplication_item_icon_pressed));
            menuButtonsBinding.thirdButton.setDisabledIcon(
                    DrawableLoader.loadDrawable(this, levelItems.get(2).iconId));
            menuButtonsBinding.fourthButton.setNormalIcon(DrawableLoader.loadDrawable(this, R.drawable.division_item_icon));
            menuButtonsBinding.fourthButton.setPressedIcon(DrawableLoader.loadDrawable(this, R.drawable.division_item_icon_pressed));
            menuButtonsBinding.fourthButton.setDisabledIcon(
                    DrawableLoader.loadDrawable(this, levelItems.get(3).iconId));
            menuButtonsBinding.fifthButton.setNormalIcon(DrawableLoader.loadDrawable(this, R.drawable.expression_item_icon));
            menuButtonsBinding.fifthButton.setPressedIcon(DrawableLoader.loadDrawable(this, R.drawable.expression_item_icon_pressed));
            menuButtonsBinding.fifthButton.setDisabledIcon(
                    DrawableLoader.loadDrawable(this, levelItems.get(4).iconId));
            // Index 0 holds the drawable and colour of the operation being coloured, index 1 those
            // of the next one. showMenuItemAnimation fills with index 0 during an uptick and
            // reveals with index 1; without an uptick it uses index 1 directly.
            int[] endDrawableIds = new int[2];
            int[] endColorIds = new int[2];
            int animationProgress;
            // The divisor differs per operation. With divisionOpenedSections at 3, case 4 gives (3
            // - 1) * 100 / 2 = 100; with multiplicationOpenedSections at 4, case 3 gives 3 * 100 /
            // 3 = 100.
            switch (indexToBeColored) {
                case 1:
                    endDrawableIds[0] = R.drawable.addition_item_icon;
                    endDrawableIds[1] = R.drawable.subtraction_item_icon;
                    endColorIds[0] = R.color.addition_item_color;
                    endColorIds[1] = R.color.subtraction_item_color;
                    // Integer division, so progress moves in whole steps. For example,
                    // 3 opened addition sections give (3 - 1) * 100 / 4 = 50, 2 subtraction ones give
                    // 100 / 3 = 33.
                    animationProgress =
                            (GameState.additionOpenedSections - 1) * 100 / 4;
                    break;
                case 2:
                    endDrawableIds[0] = R.drawable.subtraction_item_icon;
                    endDrawableIds[1] = R.drawable.multiplication_item_icon;
                    endColorIds[0] = R.color.subtraction_item_color;
                    endColorIds[1] = R.color.multiplication_item_color;
                    animationProgress =
                            (GameState.subtractionOpenedSections - 1) * 100 / 3;
                    break;
                case 3:
                    endDrawableIds[0] = R.drawable.multiplication_item_icon;
                    endDrawableIds[1] = R.drawable.division_item_icon;
                    endColorIds[0] = R.color.multiplication_item_color;
                    endColorIds[1] = R.color.division_item_color;
                    animationProgress =
                            (GameState.multiplicationOpenedSections - 1) * 100 / 3;
                    break;
                case 4:
                    endDrawableIds[0] = R.drawable.division_item_icon;
                    endDrawableIds[1] = R.drawable.expression_item_icon;
                    endColorIds[0] = R.color.division_item_color;
                    endColorIds[1] = R.color.expression_item_color;
                    animationProgress =
                            (GameState.divisionOpenedSections - 1) * 100 / 2;
                    break;
                case 5:
                    endDrawableIds[0] = R.drawable.expression_item_icon;
                    endColorIds[0] = R.color.expression_item_color;
                    animationProgress =
                            (GameState.expressionOpenedSections - 1) * 100 / 2;
                    break;
                default:
                    // A mainOpenedSections outside 1 to 5 falls back to a half-filled bar.
                    animationProgress = 50;
                    break;
            }
            // The fifth operation has no button after it, so it is the only value where
            // levelsRemaining is false. It is also where nothing animates unless an advance was
            // just recorded.
            final int lastOperationIndex = 5;
            boolean operationAdvanced =
                    GameState.mainOpenedSectionsChecked;
            boolean isLastOperation =
                    indexToBeColored == lastOperationIndex;
            // After an advance the row first shows one step back, so the animation can carry it
            // from the previous operation to the current one.
            if (operationAdvanced) {
                menuButtonsBinding.setIndex(indexToBeColored - 1);
            }
            if (!isLastOperation || operationAdvanced) {
                showMenuItemAnimation(
                        operationAdvanced, indexToBeColored < lastOperationIndex,
                        menuButtonsBinding.rootLayout, indexToBeColored,
                        endDrawableIds, endColorIds, animationProgress,
                        new OpenSectionRunnable(menuButtonsBinding,
                                indexToBeColored, operationAdvanced, 0));
            }
            // The glow loads menu_item_glow_animation, waits a second before starting, and reports
            // to CardAnimationListener together with the button row binding.
            AnimationSet fruitAnim = new AnimationSet(true);
            fruitAnim.setStartOffset(1000); // 1000 ms
            fruitAnim.addAnimation(
                    AnimationUtils.loadAnimation(
                            binding.getRoot().getContext(),
                            R.anim.menu_item_glow_animation)
            );
            fruitAnim.setAnimationListener(
                    new CardAnimationListener(this,
                            menuButtonsBinding, 0));
            // Glow one randomly chosen menu item
            AbstractMenuButtonBinding itemToAnimate = null;
            // nextInt(5) + 1 lies in 1 to 5, so a button is always chosen; for example, a draw of
            // 0 becomes 1 and glows firstButton.
            int random = AnswerChecker.random().nextInt(5) + 1;
            switch (random) {
                case 1:
                    itemToAnimate = menuButtonsBinding.firstButton;
                break;
                case 2:
                    itemToAnimate = menuButtonsBinding.secondButton;
                    break;
                case 3:
                    itemToAnimate = menuButtonsBinding.thirdButton;
                    break;
                case 4:
                    itemToAnimate = menuButtonsBinding.fourthButton;
                    break;
                case 5:
                    itemToAnimate = menuButtonsBinding.fifthButton;
                    break;
            }
            if (itemToAnimate != null) {
                itemToAnimate.iconView.startAnimation(fruitAnim);
            }
        } else {
            // Non-main menus hide the digit-style button; the main branch shows it again for an
            // Arabic locale.
            binding.toolBar.selectTypeButton.setVisibility(View.INVISIBLE);
            // Addition panel: the selection index is additionOpenedSections, the bar percentage
            // comes from additionXp, and level 8 is the survival entry.
            if (currentMenuType == 1) {
                view = getLayoutInflater().inflate(R.layout.addition_menu, binding.mainLayout, false);
                MenuPanelBinding menuPanelBinding =
                        DataBindingUtil.bind(view, R.layout.addition_menu);
                final int l = GameState.additionOpenedSections;
                int[] endColors = new int[] {R.color.addition_item_color};
                int[] endDrawables = new int[] {R.drawable.addition_item_icon};
                // (float) xp / 100 * 100f gives the xp value before truncation to int. For
                // example, additionXp 50 gives 0.5 * 100 = 50, so xp acts as a percentage of the
                // bar.
                int animationProgress =
                        (int) ((float) GameState.additionXp / 100 * 100f);
                menuPanelBinding.setIndex(l);
                Drawable defaultDrawable = DrawableLoader.loadDrawable(this, R.drawable.addition_item_icon);
                // The generic binding is cast to MenuPanelBindingImpl so defaultDrawable can be
                // set directly. The dirty flag is set under the binding's own lock, then
                // notifyChange and requestRebind make the next binding pass apply the new
                // drawable.
                MenuPanelBindingImpl panelBindingImpl = (MenuPanelBindingImpl) menuPanelBinding;
                panelBindingImpl.defaultDrawable = defaultDrawable;
                synchronized (panelBindingImpl) {
                    panelBindingImpl.dirtyFlags |= 0x400L;
                }
                panelBindingImpl.notifyChange();
                panelBindingImpl.requestRebind();
                menuPanelBinding.setDrawable(
                        DrawableLoader.loadDrawable(this, R.drawable.addition_item_icon_pressed));
                // Buttons 1 to 6 and 8 get disabled icons from levelItems entries 0 to 5 and 7, so
                // levelItems needs at least eight entries here.
                menuPanelBinding.menuButton1.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(0).iconId));
                menuPanelBinding.menuButton2.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(1).iconId));
                menuPanelBinding.menuButton3.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(2).iconId));
                menuPanelBinding.menuButton4.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(3).iconId));
                menuPanelBinding.menuButton5.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(4).iconId));
                menuPanelBinding.menuButton6.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(5).iconId));
                menuPanelBinding.menuButton8.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(7).iconId));
                // A TextView marquee scrolls only while selected, so setSelected(true) starts the
                // sample text moving.
                menuPanelBinding.marqueeText.setSelected(true);
                // The sample text comes from Arabic or English resources chosen by the digit
                // setting, and its direction follows the same choice.
                menuPanelBinding.marqueeText.setText(
                        createLocalizedResources(this, tool_layoutDirection ?
                                new Locale("ar") : Locale.ENGLISH)
                                .getString(R.string.addition_survival_sample_operation));
                if (tool_layoutDirection) {
                    menuPanelBinding.marqueeText.setLayoutDirection(
                            View.LAYOUT_DIRECTION_RTL);
                } else {
                    menuPanelBinding.marqueeText.setLayoutDirection(
                            View.LAYOUT_DIRECTION_LTR);
                }
                // When this checked flag is set, the panel first shows one level lower, so the
                // animation can step it forward.
                final boolean survivalEntered =
                        GameState.additionOpenedSectionsChecked;
                final int survivalIndex = 8;
                // With l at 8 and the flag clear, the survival item is already current and nothing
                // animates; levelsRemaining is l < 8.
                boolean advanced = l == survivalIndex;
                if (survivalEntered) {
                    menuPanelBinding.setIndex(l - 1);
                }
                if (!advanced || survivalEntered) {
                    // Menu type 1 goes to OpenSectionRunnable along with the panel binding, the
                    // level and the flag.
                    showMenuItemAnimation(survivalEntered,
                            l < survivalIndex,
                            menuPanelBinding.rootLayout, l, endDrawables, endColors,
                            animationProgress,
                            new OpenSectionRunnable(menuPanelBinding,
                                    l, survivalEntered, 1));
                }
            } else if (currentMenuType == 2) {
                // Subtraction panel: same steps as addition, but it uses setSelectedIndex,
                // setBackgroundDrawable and setIconDrawable instead of the impl field.
                // subtractionXp sets the percentage and survival is at 8.
                view = getLayoutInflater().inflate(R.layout.subtraction_menu, binding.mainLayout, false);
                MainMenuBaseBinding subtractionMenuBinding =
                        DataBindingUtil.bind(view, R.layout.subtraction_menu);
                final int currentLevel = GameState.subtractionOpenedSections;
                int[] endColors = new int[] {R.color.subtraction_item_color};
                int[] endDrawables = new int[] {R.drawable.subtraction_item_icon};
                int animationProgress =
                        (int) ((float) GameState.subtractionXp / 100 * 100f);
                subtractionMenuBinding.setSelectedIndex(currentLevel);
                subtractionMenuBinding.setBackgroundDrawable(
                        DrawableLoader.loadDrawable(this, R.drawable.subtraction_item_icon));
                subtractionMenuBinding.setIconDrawable(
                        DrawableLoader.loadDrawable(this, R.drawable.subtraction_item_icon_pressed));
                // As with addition, buttons 1 to 6 and 8 take disabled icons from entries 0 to 5
                // and 7.
                subtractionMenuBinding.firstMenuButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(0).iconId));
                subtractionMenuBinding.secondMenuButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(1).iconId));
                subtractionMenuBinding.thirdMenuButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(2).iconId));
                subtractionMenuBinding.fourthMenuButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(3).iconId));
                subtractionMenuBinding.fifthMenuButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(4).iconId));
                subtractionMenuBinding.sixthMenuButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(5).iconId));
                subtractionMenuBinding.eighthMenuButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(7).iconId));
                subtractionMenuBinding.marqueeText.setSelected(true);
                subtractionMenuBinding.marqueeText.setText(
                        createLocalizedResources(this, tool_layoutDirection ?
                                new Locale("ar") : Locale.ENGLISH)
                                .getString(R.string.subtraction_survival_sample_operation));
                if (tool_layoutDirection) {
                    subtractionMenuBinding.marqueeText.setLayoutDirection(
                            View.LAYOUT_DIRECTION_RTL);
                } else {
                    subtractionMenuBinding.marqueeText.setLayoutDirection(
                            View.LAYOUT_DIRECTION_LTR);
                }
                final boolean survivalEntered =
                        GameState.subtractionOpenedSectionsChecked;
                final int survivalIndex = 8;
                boolean advanced =
                        currentLevel == survivalIndex;
                if (survivalEntered) {
                    subtractionMenuBinding.setSelectedIndex(currentLevel - 1);
                }
                if (!advanced || survivalEntered) {
                    showMenuItemAnimation(survivalEntered,
                            currentLevel < survivalIndex,
                            subtractionMenuBinding.rootLayout, currentLevel, endDrawables, endColors,
                            animationProgress,
                            new OpenSectionRunnable(subtractionMenuBinding,
                                    currentLevel, survivalEntered, 2));
                }
            } else if (currentMenuType == 3) {
                // Multiplication grid: all eight buttons take disabled icons from entries 0 to 7,
                // survival is at 8, and no marquee sample text is set.
                view = getLayoutInflater().inflate(R.layout.multiplication_menu, binding.mainLayout, false);
                AbstractGridMenuBinding multiplicationMenuBinding =
                        DataBindingUtil.bind(view, R.layout.multiplication_menu);
                final int l = GameState.multiplicationOpenedSections;
                int[] endColors = new int[] {R.color.multiplication_item_color};
                int[] endDrawables = new int[] {R.drawable.multiplication_item_icon};
                int animationProgress =
                        (int) ((float) GameState.multiplicationXp / 100 * 100f);
                multiplicationMenuBinding.setIndex(l);
                multiplicationMenuBinding.setNormalIcon(
                        DrawableLoader.loadDrawable(this, R.drawable.multiplication_item_icon));
                multiplicationMenuBinding.setPressedIcon(
                        DrawableLoader.loadDrawable(this, R.drawable.multiplication_item_icon_pressed));
                multiplicationMenuBinding.firstButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(0).iconId));
                multiplicationMenuBinding.secondButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(1).iconId));
                multiplicationMenuBinding.thirdButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(2).iconId));
                multiplicationMenuBinding.fourthButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(3).iconId));
                multiplicationMenuBinding.fifthButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(4).iconId));
                multiplicationMenuBinding.sixthButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(5).iconId));
                multiplicationMenuBinding.seventhButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(6).iconId));
                multiplicationMenuBinding.eighthButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(7).iconId));
                final boolean survivalEntered = GameState.multiplicationOpenedSectionsChecked;
                final int survivalIndex = 8;
                boolean advanced = l == survivalIndex;
                if (survivalEntered) {
                    multiplicationMenuBinding.setIndex(l - 1);
                }
                if (!advanced || survivalEntered) {
                    showMenuItemAnimation(survivalEntered,
                            l < survivalIndex,
                            multiplicationMenuBinding.rootLayout, l, endDrawables, endColors,
                            animationProgress,
                            new OpenSectionRunnable(multiplicationMenuBinding, l, survivalEntered, 3));
                }
            } else if (currentMenuType == 4) {
                // Division panel: six buttons take entries 0 to 5, survival is at 6, and no sample
                // text is set.
                view = getLayoutInflater().inflate(R.layout.division_menu, binding.mainLayout, false);
                MenuBinding menuBinding =
                        DataBindingUtil.bind(view, R.layout.division_menu);
                final int currentLevel = GameState.divisionOpenedSections;
                int[] endColors = new int[] {R.color.division_item_color};
                int[] endDrawables = new int[] {R.drawable.division_item_icon};
                int animationProgress =
                        (int) ((float) GameState.divisionXp / 100 * 100f);
                menuBinding.setSelection(currentLevel);
                menuBinding.setBackground(
                        DrawableLoader.loadDrawable(this, R.drawable.division_item_icon));
                menuBinding.setIcon(
                        DrawableLoader.loadDrawable(this, R.drawable.division_item_icon_pressed));
                menuBinding.mFirstButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(0).iconId));
                menuBinding.mSecondButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(1).iconId));
                menuBinding.mThirdButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(2).iconId));
                menuBinding.mFourthButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(3).iconId));
                menuBinding.mFifthButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(4).iconId));
                menuBinding.mSixthButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(5).iconId));
                final boolean survivalEntered =
                        GameState.divisionOpenedSectionsChecked;
                // For example, with divisionOpenedSections at 6 and the checked flag clear, the
                // survival item is already shown and no animation starts.
                final int survivalIndex = 6;
                boolean advanced =
                        currentLevel == survivalIndex;
                if (survivalEntered) {
                    menuBinding.setSelection(currentLevel - 1);
                }
                if (!advanced || survivalEntered) {
                    showMenuItemAnimation(survivalEntered,
                            currentLevel < survivalIndex,
                            menuBinding.mRoot, currentLevel, endDrawables, endColors,
                            animationProgress,
                            new OpenSectionRunnable(menuBinding,
                                    currentLevel, survivalEntered, 4));
                }
            } else if (currentMenuType == 5) {
                // Expression panel: four buttons take entries 0 to 3, survival is at 5, and the
                // sample text goes to mLabel.
                view = getLayoutInflater().inflate(R.layout.expression_menu, binding.mainLayout, false);
                OperatorBinding operatorBinding =
                        DataBindingUtil.bind(view, R.layout.expression_menu);
                final int currentLevel = GameState.expressionOpenedSections;
                int[] endColors = new int[] {R.color.expression_item_color};
                int[] endDrawables = new int[] {R.drawable.expression_item_icon};
                int animationProgress =
                        (int) ((float) GameState.expressionXp / 100 * 100f);
                operatorBinding.setSelection(currentLevel);
                operatorBinding.setBackground(
                        DrawableLoader.loadDrawable(this, R.drawable.expression_item_icon));
                operatorBinding.setIcon(
                        DrawableLoader.loadDrawable(this, R.drawable.expression_item_icon_pressed));
                operatorBinding.mFirstButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(0).iconId));
                operatorBinding.mSecondButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(1).iconId));
                operatorBinding.mThirdButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(2).iconId));
                operatorBinding.mFourthButton.setDisabledIcon(
                        DrawableLoader.loadDrawable(this, levelItems.get(3).iconId));
                operatorBinding.mLabel.setSelected(true);
                operatorBinding.mLabel.setText(
                        createLocalizedResources(this, tool_layoutDirection ?
                                new Locale("ar") : Locale.ENGLISH)
                                .getString(R.string.expression_survival_sample_operation));
                if (tool_layoutDirection) {
                    operatorBinding.mLabel.setLayoutDirection(
                            View.LAYOUT_DIRECTION_RTL);
                } else {
                    operatorBinding.mLabel.setLayoutDirection(
                            View.LAYOUT_DIRECTION_LTR);
                }
                final boolean survivalEntered = GameState.expressionOpenedSectionsChecked;
                // For example, with expressionOpenedSections at 4, 4 < 5 makes levelsRemaining
                // true and the bar animates toward expressionXp.
                final int survivalIndex = 5;
                boolean advanced =
                        currentLevel == survivalIndex;
                if (survivalEntered) {
                    operatorBinding.setSelection(currentLevel - 1);
                }
                if (!advanced || survivalEntered) {
                    showMenuItemAnimation(survivalEntered, currentLevel < survivalIndex,
                            operatorBinding.mRoot, currentLevel, endDrawables, endColors,
                            animationProgress,
                            new OpenSectionRunnable(operatorBinding, currentLevel,
                                    survivalEntered, 5));
                }
            }
        }

        // The container holds one menu view at a time: the old view is removed before the new one
        // is added.
        binding.recyclerContainer.removeAllViews();
        binding.recyclerContainer.addView(view);
    }

    /**
     * Chooses which button's bar to animate and with which drawable, colour and percentage.
     * Without an uptick, the child of menuLayout at index currentLevel goes straight to
     * progressPercentage. With an uptick, the child at currentLevel - 1 is made visible, a sound
     * starts, and its bar fills to 100% in the start drawable and colour. A RevealNextAction
     * carrying the original percentage and end values becomes the next action of that fill. The
     * children's order must match level numbers, and requireNonNull throws when the chosen child
     * has no binding.
     */
    public final void showMenuItemAnimation(
            final boolean uptickAchieved,
            final boolean levelsRemaining,
            final ConstraintLayout menuLayout,
            final int currentLevel,
            final int[] endDrawableIds,
            final int[] endColorIds,
            int progressPercentage,
            final OpenSectionRunnable openSection) {
        animationCounter++;
        final int animationKey = animationCounter;
        int endDrawableId;
        int endColorId;
        AbstractMenuButtonBinding animatedButtonBinding;
        RevealNextAction animationPart2 = null;
        // With one entry, the start and end values are the same; with two, index 1 is the end. For
        // example, main-menu case 2 ends in the multiplication drawable and colour.
        endDrawableId = endDrawableIds.length > 1 ? endDrawableIds[1] : endDrawableIds[0];
        endColorId = endColorIds.length > 1 ? endColorIds[1] : endColorIds[0];
        if (uptickAchieved) {
            AbstractMenuButtonBinding lastBinding =
                    (AbstractMenuButtonBinding) ViewDataBinding.getBinding(
                            menuLayout.getChildAt(currentLevel - 1));
            Objects.requireNonNull(lastBinding);
            lastBinding.setVisible(true);
            // MainActivityCallback with code 2 goes to the sound's completion listener. The player
            // is created on the application instance and kept in mediaPlayer so refreshMenu and
            // onDestroy can release it.
            MainActivityCallback callback = new MainActivityCallback(this, 2);
            mediaPlayer = android.media.MediaPlayer.create(
                            MyApplication.instance, R.raw.supe_power_grow);
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener(callback));
            mediaPlayer.start();
            animatedButtonBinding =
                    (AbstractMenuButtonBinding) ViewDataBinding.getBinding(
                            menuLayout.getChildAt(currentLevel - 1));
            Objects.requireNonNull(animatedButtonBinding);
            final int startDrawableId = endDrawableIds[0];
            final int startColorId = endColorIds[0];
            // The previous item fills up first, then the next part reveals the current one
            animationPart2 = new RevealNextAction(this, openSection, animationKey,
                            menuLayout, currentLevel, levelsRemaining,
                            endDrawableId, endColorId, progressPercentage);
            // These reassignments make the call below the first stage, a full bar in the start
            // values. For example, main-menu case 3 fills the previous child in multiplication
            // colours, then the reveal carries division values and the computed percentage.
            progressPercentage = 100;
            endDrawableId = startDrawableId;
            endColorId = startColorId;
        } else {
            animatedButtonBinding =
                    (AbstractMenuButtonBinding) ViewDataBinding.getBinding(
                            menuLayout.getChildAt(currentLevel));
            Objects.requireNonNull(animatedButtonBinding);
        }
        animateProgressBar(
                animatedButtonBinding,endDrawableId,
                endColorId, progressPercentage, animationPart2);
    }

    /**
     * Disposes the menu subscription so the view model stops delivering items to this activity.
     * Unlike refreshMenu, the player here is released without a reset.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (menuSubscription != null) {
            menuSubscription.dispose();
        }
        // A menu animation still running stops with the activity, and so does its uptick sound;
        // the next start replays the uptick.
        if (progressAnimator != null) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            progressAnimator.cancel();
            progressAnimator.removeAllListeners();
            progressAnimator = null;
        }
    }

    /**
     * Opens the digit-style dialog only for clicks coming from numbers_type_button. The second
     * option is preselected when useArabicDigits is set, otherwise the first.
     * DigitSystemClickListener receives this activity to act on the choice, and cancelling goes
     * through DismissOnCancelListener.
     */
    public void onNumbersTypeButtonClicked(View v) {
        if (v.getId() == R.id.numbers_type_button) {
            int checkedIndex = GameState.useArabicDigits ? 1 : 0;
            final String options[] = new String[]{"123", "١٢٣"};
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            DismissOnCancelListener cancelListener = new DismissOnCancelListener();
            dialogBuilder.setOnCancelListener(cancelListener);
            DigitSystemClickListener clickListener = new DigitSystemClickListener(this);
            dialogBuilder.setSingleChoiceItems(options, checkedIndex, clickListener);
            dialogBuilder.setTitle(R.string.numbers_style_dialog);
            dialogBuilder.create().show();
        }
    }

    /**
     * Stores currentMenuType under the key onCreate reads back, so a recreated activity reopens
     * the same menu.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentMenuType", currentMenuType);
    }

    /**
     * Handles a menu-button click: finds the data binding that owns the clicked view, reads the
     * MenuOption at that binding's position, and opens the target menu in the view model with the
     * item's colour. Targets below 10 become currentMenuType and show the level label; larger
     * targets open without changing currentMenuType. The click is logged to Analytics with the
     * item's name.
     */
    public void OnItemClicked(View view) {
        TextBindingAdapter.playClick();
        // Walk up the view hierarchy until a bound view or a binding root is found
        ViewDataBinding itemBinding;
        while (true) {
            itemBinding = null;
            if (view == null) {
                break;
            }
            ViewDataBinding foundBinding = ViewDataBinding.getBinding(view);
            if (foundBinding != null) {
                itemBinding = foundBinding;
                break;
            }
            // Tags of the form layout/name_0 or layout-qualifier/name_0 mark the root of an
            // inflated binding layout, and reaching one without a binding ends the search with
            // itemBinding null. A tag with '/' at index 6 qualifies when no later slash follows; a
            // tag with '-' there needs exactly one later slash.
            Object tag = view.getTag();
            if (tag instanceof String) {
                String tagText = (String) tag;
                if (tagText.startsWith("layout") && tagText.endsWith("_0")) {
                    char separator = tagText.charAt(6);
                    int slashIndex = tagText.indexOf('/', 7);
                    boolean isLayoutRoot;
                    if (separator == '/') {
                        isLayoutRoot = slashIndex == -1;
                    } else if (separator != '-' || slashIndex == -1) {
                        isLayoutRoot = false;
                    } else {
                        isLayoutRoot = tagText.indexOf('/', slashIndex + 1) == -1;
                    }
                    if (isLayoutRoot) {
                        break;
                    }
                }
            }
            // Otherwise the walk moves to the parent; a parent that is not a View, such as the
            // view root, ends the walk with no binding.
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        // The binding found is cast to a menu-button binding, and its position indexes levelItems.
        AbstractMenuButtonBinding subjectItem =
                (AbstractMenuButtonBinding) itemBinding;
        MenuOption item = levelItems.get(subjectItem.position);
        final int color = getResources().getColor(item.colorId);
        int targetMenu = item.menuType;
        // For example, a menuType of 3 switches currentMenuType to 3 and shows its level. A
        // menuType of 12 recolours the background and opens that menu, while currentMenuType stays
        // the same.
        if (targetMenu < 10) {
            this.currentMenuType = targetMenu;
        }
        this.binding.getRoot().setBackgroundColor(color);
        viewModel.openMenu(targetMenu, color);
        if (targetMenu < 10) {
            this.binding.toolBar.levelLabel.setVisibility(View.VISIBLE);
            String levelName =
                    getString(R.string.level_label_tool_bar) +
                            AnswerChecker.formatNumber(LevelTracker.getLevel(currentMenuType), GameState.useArabicDigits);
            this.binding.toolBar.levelLabel.setText(levelName);
        }
        Analytics.logEvent(1, "Item",
                item.name);
    }
}
