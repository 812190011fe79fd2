package com.brarovel.brainymath.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {
    // Measures as a square, using the height spec for both dimensions.
    @Override
    public final void onMeasure(int width, int height) {
        // The width spec is dropped, so the image's width follows whatever height the parent
        // allows.
        super.onMeasure(height, height);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
