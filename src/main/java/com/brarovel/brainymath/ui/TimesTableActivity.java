/*
 * Shows the multiplication table of one number from 1 to 12 as twelve TextSwitcher rows, under a
 * header switcher holding that number. onCreate sets up the digit style, layout direction and
 * slide animations, and shows the table of 1. tableNumberClicked reads a number from the pressed
 * button, picks the slide direction from whether the number grew and from isRtl, and swaps all
 * rows. Opening the screen also raises the multiplication opened sections from 3 to 4.
 */
package com.brarovel.brainymath.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextSwitcher;

import androidx.databinding.DataBindingUtil;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brarovel.brainymath.R;

import data.GameState;

import app.binding.GameLayoutBinding;
import app.binding.ImageCardBinding;
import app.binding.MathTableBinding;

import check.AnswerChecker;

import java.util.ArrayList;

import app.quiz.MenuClickListener;

import text.TextBindingAdapter;

public class TimesTableActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    public GameLayoutBinding binding;
    /**
     * The number whose table is shown; it starts at 1 to match the first table built in onCreate.
     */
    public int currentNumber = 1;
    /**
     * Taken from the stored digit style, not from the locale, and it drives both the layout
     * direction and the slide directions.
     */
    public boolean isRtl = false;
    public AlertDialog closeDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_times_table);
        // rtl
        isRtl = GameState.useArabicDigits;

        binding.containerLayout.setBackgroundColor(getIntent().getIntExtra("backgroundColor", 65535));
        // set the binding's digit style variable and request a rebind
        MathTableBinding tableBinding = (MathTableBinding) binding;
        // The dirty bit is set while holding the binding's monitor; notifyChange and requestRebind
        // then have the layout evaluated again with the new value.
        Boolean indian = isRtl;
        tableBinding.indian = indian;
        synchronized (tableBinding) {
            tableBinding.dirtyFlags |= 1L;
        }
        tableBinding.notifyChange();
        tableBinding.requestRebind();
        binding.imageView.setOnClickListener(new MenuClickListener(this, 2));

        if(isRtl) {
            binding.containerLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else {
            binding.containerLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        if(isRtl) {
            binding.textSwitcher.setInAnimation(this, R.anim.slide_in_right);
            binding.textSwitcher.setOutAnimation(this, R.anim.slide_out_left);
        }
        else {
            binding.textSwitcher.setInAnimation(this, R.anim.slide_in_left);
            binding.textSwitcher.setOutAnimation(this, R.anim.slide_out_right);
        }
        binding.textSwitcher.setText(AnswerChecker.formatNumber(1, isRtl));

        int number = 1;
        ArrayList<String> items = buildTable(number);
        // Rows always start with left-in, right-out slides here, whatever isRtl says; only the
        // header follows the direction. The loop expects linearLayout to have at least 12
        // children, each holding a text_switcher.
        for (int i = 0; i < 12; i++) { // 12 children of linearLayout
            ((TextSwitcher)binding.linearLayout.getChildAt(i).findViewById(R.id.text_switcher)).setInAnimation(this,R.anim.slide_in_left); //set Animation for textSwitcher
            ((TextSwitcher)binding.linearLayout.getChildAt(i).findViewById(R.id.text_switcher)).setOutAnimation(this, R.anim.slide_out_right);
            ((TextSwitcher)binding.linearLayout.getChildAt(i).findViewById(R.id.text_switcher)).setText(AnswerChecker.formatText(items.get(i), isRtl));
        }

        // Only a count of exactly 3 is raised to 4; any other count is left alone, and the second
        // save below runs either way.
        if(GameState.multiplicationOpenedSections == 3) {
            GameState.editor.putInt("multiplication_opened_sections", 4); GameState.multiplicationOpenedSections = 4;
            GameState.editor.putBoolean("multiplication_opened_sections_ch", true); GameState.multiplicationOpenedSectionsChecked = true;
            GameState.save();
        }
        GameState.save();
    }

    /**
     * Same dialog as in OperationLearnActivity, but with MenuClickListener codes 0 and 1, and here
     * the window background is made transparent after show.
     */
    public final void showCloseDialog()
    {
        ImageCardBinding bind = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.close_dialog_layout, null, true);
        bind.titleText.setText(R.string.closing_message);
        MenuClickListener onClickListener = new MenuClickListener(this, 0);
        bind.rightIcon.setOnClickListener(onClickListener);
        MenuClickListener onClickListener2 = new MenuClickListener(this, 1);
        bind.leftIcon.setOnClickListener(onClickListener2);
        final AlertDialog.Builder closeDialogBuilder = new AlertDialog.Builder(this);
        closeDialogBuilder.setView(bind.getRoot());
        closeDialog = closeDialogBuilder.create();
        closeDialog.show();
        Window window = closeDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Always returns 12 lines in row order, for the factors 1 to 12; for 7 they run from "7 × 1 =
     * 7" to "7 × 12 = 84".
     */
    public static ArrayList<String> buildTable(int number)
    {
        String text;
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            text = String.valueOf(number) + " \u00D7 " + String.valueOf(i + 1) + " = " + String.valueOf(number * (i + 1));
            items.add(text);
        }
        return items;
    }

    @Override
    public final void onBackPressed() {
        TextBindingAdapter.playClick();
        showCloseDialog();
    }

    public void tableNumberClicked(View v) {

        TextBindingAdapter.playClick();

        // The button's text must be an integer string, or parseInt throws NumberFormatException.
        final int number = Integer.parseInt((String) ((Button)v).getText());
        ArrayList<String> items = buildTable(number);
        boolean ltr = number >= currentNumber;
        // After this line, ltr is true when moving down in left-to-right mode or up in
        // right-to-left mode. For example, going from 1 to 5 with isRtl false gives true, then
        // false == true yields false, so the rows slide in from the right.
        ltr = isRtl == ltr;
        if(ltr) {
            binding.textSwitcher.setInAnimation(this, R.anim.slide_in_left);
            binding.textSwitcher.setOutAnimation(this, R.anim.slide_out_right);
        }
        else {
            binding.textSwitcher.setInAnimation(this, R.anim.slide_in_right);
            binding.textSwitcher.setOutAnimation(this, R.anim.slide_out_left);
        }

        // Pressing the current number again only resets the header animations; the rows and the
        // header text stay as they are.
        if(number != currentNumber) {
            for (int i = 0; i < 12; i++) { // 12 children of linearLayout
                if(ltr) {
                    ((TextSwitcher)binding.linearLayout.getChildAt(i).findViewById(R.id.text_switcher)).setInAnimation(this,R.anim.slide_in_left); //set Animation for textSwitcher
                    ((TextSwitcher)binding.linearLayout.getChildAt(i).findViewById(R.id.text_switcher)).setOutAnimation(this, R.anim.slide_out_right);
                }
                else {
                    ((TextSwitcher)binding.linearLayout.getChildAt(i).findViewById(R.id.text_switcher)).setInAnimation(this,R.anim.slide_in_right); //set Animation for textSwitcher
                    ((TextSwitcher)binding.linearLayout.getChildAt(i).findViewById(R.id.text_switcher)).setOutAnimation(this, R.anim.slide_out_left);
                }
                ((TextSwitcher)binding.linearLayout.getChildAt(i).findViewById(R.id.text_switcher))
                        .setText(AnswerChecker.formatText(items.get(i), isRtl));
            }
            currentNumber = number;
            binding.textSwitcher.setText(AnswerChecker.formatNumber(number, isRtl));
        }
    }
}
