package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.AbstractMenuButtonBinding;
import app.binding.LevelCardBinding;
import app.binding.MenuButtonBinding;
import app.binding.MenuPanelBinding;
import app.binding.OperationsMenuBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The stand-in data-binding runtime with the app's mapper and binding classes. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void setContentViewBindsActivityMainWithItsToolbar() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();

        ViewDataBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_main);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        OperationsMenuBinding menu = (OperationsMenuBinding) binding;
        assertSame(menu.mainLayout, menu.getRoot());
        assertSame(menu, ViewDataBinding.getBinding(menu.getRoot()));
        assertEquals(R.id.operations_menu_recycler_view, menu.recyclerContainer.getId());
        assertEquals(R.id.slogan_image_view, menu.sloganImage.getId());

        LevelCardBinding toolBar = (LevelCardBinding) menu.toolBar;
        assertSame(menu, toolBar.u);
        assertSame(toolBar, DataBindingUtil.getBinding(toolBar.getRoot()));
        assertEquals(R.id.level_text_view, toolBar.levelLabel.getId());
        assertEquals(R.id.numbers_type_button, toolBar.selectTypeButton.getId());
        assertEquals(R.id.score_text, toolBar.scoreTextview.getId());
        assertEquals(R.id.statistic_button, toolBar.statisticButton.getId());
        assertFalse(menu.hasPendingBindings());
    }

    @Test
    public void menuButtonsInAdditionMenuAreBoundAndPositioned() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.addition_menu, null);
        MenuPanelBinding menu = (MenuPanelBinding) DataBindingUtil.a(view, R.layout.addition_menu);
        Drawable icon = new ColorDrawable(0xff00ff00);
        menu.setIndex(2);
        menu.setDrawable(icon);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        AbstractMenuButtonBinding third = (AbstractMenuButtonBinding) ViewDataBinding.getBinding(menu.rootLayout.getChildAt(2));
        assertSame(menu.menuButton3, third);
        assertTrue(third instanceof MenuButtonBinding);
        assertSame(menu, third.u);
        assertEquals(2, third.position);
        assertEquals(7, ((AbstractMenuButtonBinding) ViewDataBinding.getBinding(menu.rootLayout.getChildAt(7))).position);
        assertEquals(R.id.marque_text, menu.marqueeText.getId());

        // index 2: buttons 1 and 2 enabled, button 3 the current one (progress shown)
        assertTrue(menu.menuButton2.pressedIconView.isClickable());
        assertFalse(third.pressedIconView.isClickable());
        assertEquals(View.VISIBLE, third.progressBar.getVisibility());
        assertEquals(View.GONE, third.pressedIconView.getVisibility());
        assertEquals(View.GONE, menu.menuButton4.progressBar.getVisibility());
        assertSame(icon, menu.menuButton8.iconView.getDrawable());
        assertEquals(0.5f, menu.menuButton2.iconView.getAlpha(), 0f);
        assertFalse(menu.hasPendingBindings());
    }
}
