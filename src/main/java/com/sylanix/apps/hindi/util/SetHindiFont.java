package com.sylanix.apps.hindi.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Gives the Devanagari typeface that the app draws its Hindi text in.
 */
public class SetHindiFont {
    public static Typeface setCustomTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Lohit-Devanagari.ttf");
    }
}
