/*
 * Converts dp to pixels by delegating to DensityUtil, and the private constructor keeps the class
 * from being instantiated.
 */
package com.peltenex.shoppingguide.page.index.category.util;

import com.peltenex.shoppingguide.util.common.DensityUtil;

/**
 * dp 与像素的换算，交给 DensityUtil
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return DensityUtil.dp2px(dp);
    }
}
