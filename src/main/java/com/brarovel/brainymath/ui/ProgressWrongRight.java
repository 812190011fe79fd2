/*
 * Draws a row of segmentCount equal rounded bars, 2 pixels apart, one per entry of results: -1 in
 * wrongPaint, 0 in skippedPaint, 1 in correctPaint. Any other value is not drawn. The paints,
 * results, segmentRect and segmentCount are public and set from outside.
 */
package com.brarovel.brainymath.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWrongRight extends View {

    public Paint skippedPaint;
    public Paint correctPaint;
    public Paint wrongPaint;
    public int[] results;
    public int segmentCount;
    public final int gap = 2;
    /** Results stored so far, the index of the next one. */
    public int markCount;
    public boolean sizeReady = false;
    public int width;
    public int height;
    public int segmentWidth;
    public RectF segmentRect;


    public ProgressWrongRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(!sizeReady) {
            width = getWidth();
            height = getHeight();
            // Computed once, on first draw, with integer division. For example, width 100 with 5
            // segments gives (100 - 8) / 5 = 18, so bar 1 spans 20 to 38 and 2 pixels stay empty
            // on the right.
            segmentWidth = (width - gap * (segmentCount - 1)) / segmentCount;
            sizeReady = true;
        }

        for (int i = 0; i < segmentCount; i++) {
            segmentRect.set(i * segmentWidth + i * gap, 0, segmentWidth * (i + 1) + i * gap, height);
            switch (results[i]) {
                case -1:
                    canvas.drawRoundRect(segmentRect, 10f, 10f, wrongPaint);
                    break;
                case 0:
                    canvas.drawRoundRect(segmentRect, 10f, 10f, skippedPaint);
                    break;
                case 1:
                    canvas.drawRoundRect(segmentRect, 10f, 10f, correctPaint);
                    break;
            }
        }
    }
}
