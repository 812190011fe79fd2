package com.brarovel.brainymath.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    // Measures as a square, using the width spec for both dimensions.
    @Override
    public final void onMeasure(int width, int height) {
        // The height spec is dropped, so long text cannot make the view taller than its width
        // limit.
        super.onMeasure(width, width);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
