/*
 * A grid SpaceItemDecoration: items get the dp space below and half of it on each side.
 */
package com.peltenex.shoppingguide.util.recycler;

import android.content.Context;

/**
 * 首页两列商品的间隔（dp）
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int space) {
        super(context, TYPE_GRID, space);
    }
}
