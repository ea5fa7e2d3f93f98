package com.symetro.activity.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the screen's density.
 */
public class DimensionUtils {

    public static float convertDpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
