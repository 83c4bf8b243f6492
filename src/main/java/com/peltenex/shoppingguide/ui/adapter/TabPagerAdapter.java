/*
 * Pager adapter over two parallel lists, fragments and titles: page i shows fragment i under title
 * i. The page count is the number of fragments, so the title list must be at least that long.
 */
package com.peltenex.shoppingguide.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页：每页一个 Fragment，标签文字为对应标题
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public TabPagerAdapter(FragmentManager manager, List<? extends Fragment> fragments, List<String> titles) {
        super(manager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
