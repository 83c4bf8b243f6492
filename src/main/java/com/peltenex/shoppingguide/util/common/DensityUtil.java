/*
 * Converts dp to pixels using the system display density; dpToPx is an alias for dp2px.
 */
package com.peltenex.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * dp 与像素的换算
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(double dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int dpToPx(double dp) {
        return dp2px(dp);
    }
}
