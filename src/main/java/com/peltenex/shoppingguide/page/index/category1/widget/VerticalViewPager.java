/*
 * A ViewPager subclass that adds only the constructor used when the view is inflated from a
 * layout.
 */
package com.peltenex.shoppingguide.page.index.category1.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 分类页右侧的页面，一次显示一个一级分类
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
