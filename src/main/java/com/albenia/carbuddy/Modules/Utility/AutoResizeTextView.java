/*
 * After each layout, measures the text with a copy of the view's paint and lowers the size one
 * pixel at a time. It stops once the text fits or the size reaches MIN_TEXT_SIZE, then applies the
 * result in pixels. Because each pass starts from the current size, the text only ever shrinks.
 */
package com.albenia.carbuddy.Modules.Utility;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text shrinks, down to a small floor, until it fits its width.
 */
public class AutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE = 8;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getPaddingLeft() - getPaddingRight();
        // Works on a copy so that trial sizes leave the view's own paint untouched until the final
        // setTextSize.
        Paint paint = new Paint(getPaint());
        float size = getTextSize();
        // Example: 20px text measuring 240 against a width of 200 tries 19, 18 and so on, stopping
        // once it fits or at 8px. A width of 0 or less skips the loop.
        while (width > 0 && size > MIN_TEXT_SIZE && paint.measureText(getText().toString()) > width) {
            size--;
            paint.setTextSize(size);
        }
        // Sets the size only when it changed, since each setTextSize triggers another layout pass.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
