package com.albenia.carbuddy.Modules.CarHome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a carousel circle, scaled as the pager scrolls.
 */
public class HomeCarouselLinearLayout extends LinearLayout {

    public HomeCarouselLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleBoth(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
