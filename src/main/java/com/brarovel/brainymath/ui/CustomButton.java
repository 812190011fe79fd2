package com.brarovel.brainymath.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CustomButton extends AppCompatButton {
    // Measures as a square, using the width spec for both dimensions.
    @Override
    public final void onMeasure(int width, int height) {
        // The height spec passed in is ignored, so layout height settings do not change the size.
        super.onMeasure(width, width);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
