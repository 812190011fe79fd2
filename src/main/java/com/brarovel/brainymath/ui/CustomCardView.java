package com.brarovel.brainymath.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class CustomCardView extends CardView {
    // Measures as a square, using the width spec for both dimensions.
    @Override
    public final void onMeasure(int width, int height) {
        // The height spec is dropped, so the card's height follows whatever width the parent
        // allows.
        super.onMeasure(width, width);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
