/*
 * Adds spacing around RecyclerView items, with the gap given in dp and converted to pixels once at
 * construction.
 */
package com.peltenex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 列表项之间的间隔（dp）。网格列表（TYPE_GRID）的每格左右各留一半间隔，其余列表只在项下方留间隔。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_GRID = 10005;
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        // Truncated to whole pixels; for example 10 dp at density 2.0 gives 20 px, so each grid
        // side gets 10 px.
        this.space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.bottom = space;
        if (type == TYPE_GRID) {
            // Integer division drops an odd pixel: a 7 px space gives 3 px per side.
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
