/*
 * Each method loads a typeface file from the app's assets at a path under fonts/ and sets it on
 * the given TextView. A new Typeface is created on every call, and nothing is cached.
 */
package com.albenia.carbuddy.Modules.Utility;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the app's typefaces, kept in assets/fonts, on text views.
 */
public class TLFonts {

    public static void setFontRobotoRegular(AssetManager assetManager, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(assetManager, "fonts/Roboto-Regular.ttf"));
    }

    public static void setFontRobotoMedium(AssetManager assetManager, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(assetManager, "fonts/Roboto-Medium.ttf"));
    }

    public static void setFontGoBold(AssetManager assetManager, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(assetManager, "fonts/GoBold.ttf"));
    }
}
