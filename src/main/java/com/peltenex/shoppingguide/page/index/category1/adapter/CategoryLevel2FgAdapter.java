/*
 * Supplies the right-hand pager with one CategoryLevel2Fragment per CategoryLevel2Base, each built
 * on demand from the current list.
 */
package com.peltenex.shoppingguide.page.index.category1.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltenex.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.peltenex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 右侧的页面：每个一级分类一页
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {
    private List<CategoryLevel2Base> data;

    public CategoryLevel2FgAdapter(FragmentManager manager, List<CategoryLevel2Base> data) {
        super(manager);
        this.data = data;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the pager asks again for the count and
     * the items.
     */
    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment from the element at that position, so list indices and
        // pager indices must line up.
        return CategoryLevel2Fragment.newInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
