/*
 * Feeds the first-level categories to VerticalTabLayout as text tabs, one per list element.
 */
package com.peltenex.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.peltenex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.peltenex.shoppingguide.page.index.category1.widget.verticaltablayout.TabAdapter;
import com.peltenex.shoppingguide.page.index.category1.widget.verticaltablayout.TabConfig;

import java.util.List;

/**
 * 一级分类标签：标签文字为分类名，高度取标签栏的默认高度，没有角标
 */
public class CategoryLevel1Adapter implements TabAdapter {
    private final List<CategoryLevel1> data;

    public CategoryLevel1Adapter(Context context, List<CategoryLevel1> data) {
        this.data = data;
    }

    @Override
    public int getTabCount() {
        return data.size();
    }

    @Override
    public int getTabWeight(int position) {
        // A weight of 0 gives the tab no share of spare space, so each tab keeps its fixed height.
        return 0;
    }

    @Override
    public TabConfig.TabIcon getIcon(int position) {
        return new TabConfig.TabIcon(data.get(position).getTitle());
    }

    @Override
    public TabConfig.TabBadge getBadge(int position) {
        return null;
    }

    @Override
    public int getTabHeight(int position) {
        // Returning 0 makes VerticalTabLayout fall back to the height set with setTabHeight.
        return 0;
    }
}
