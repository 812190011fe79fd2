package com.brarovel.brainymath.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;

public class CustomTextSwitcher extends TextSwitcher {
    // Measures as a square, using the height spec for both dimensions.
    @Override
    public final void onMeasure(int width, int height) {
        // Child views are also measured with the height spec in both directions, since it is
        // passed as width.
        super.onMeasure(height, height);
    }

    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
