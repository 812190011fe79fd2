package com.brarovel.brainymath.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {
    // Measures as a square, using the width spec for both dimensions.
    @Override
    public final void onMeasure(int width, int height) {
        // Children are also measured against the width spec in both directions, since it is passed
        // as height.
        super.onMeasure(width, width);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
