/*
 * Search screen with two tabbed pages: in-site search and site-wide search. Its layout holds a
 * pager and a custom tab strip. initView fills the pager with both fragments and binds the strip
 * to it. Clicks are ignored.
 */
package com.peltenex.shoppingguide.page.search;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.ui.activity.base.BaseActivity;
import com.peltenex.shoppingguide.ui.adapter.TabPagerAdapter;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索：站内搜（DtkSearchFragment）与全网搜（AllSearchFragment）两个标签页
 */
public class GoodsSearchProActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        // Page order and title order must match, because the adapter uses title i for page i; each
        // fragment is also created with its own tab label.
        List<Fragment> pages = Arrays.<Fragment>asList(DtkSearchFragment.newInstance("站内搜"), AllSearchFragment.newInstance("全网搜"));
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages, Arrays.asList("站内搜", "全网搜")));
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
    }
}
