/*
 * Horizontally scrolling strip of text tabs rebuilt from a ViewPager adapter's page titles.
 * setViewPager registers a page listener and calls notifyDataSetChanged, which builds one tab per
 * page and then selects the current one. Page changes and text size changes also go through
 * selectTab, which restyles every tab and smoothly scrolls the chosen one to scrollOffset pixels
 * from the left edge. notifyDataSetChanged needs setViewPager to have run first.
 */
package com.peltenex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;

/**
 * 与 ViewPager 联动的横向标签栏：标签文字取自 ViewPager 的页面标题，点击标签翻到对应页，
 * 翻页时选中对应标签并滚动到它（左侧留出 scrollOffset）。
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    /**
     * Sizes are in sp and both default to 14, so until setTextSizes is called a selected tab
     * differs only by colour.
     */
    private float textSize = 14f;
    private float selectedTextSize = 14f;
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置文字大小（sp）：未选中、选中
     */
    public void setTextSizes(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        // Before a pager is attached, the sizes are only stored; they take effect when the tabs
        // are built.
        if (viewPager != null) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    public void setTabTextSize(float textSize, float selectedTextSize) {
        setTextSizes(textSize, selectedTextSize);
    }

    /**
     * The new offset takes effect on the next selectTab; the current scroll does not change.
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager viewPager) {
        // Passing the same pager again only rebuilds the tabs and adds no second listener.
        if (this.viewPager == viewPager) {
            notifyDataSetChanged();
            return;
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /**
     * 按 ViewPager 当前的页面重建标签
     */
    public void notifyDataSetChanged() {
        tabStrip.removeAllViews();
        // A pager without an adapter yields no tabs.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // 12 dp of padding on each side, converted to pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            // 没有标题的页面不在标签栏中
            tab.setVisibility(TextUtils.isEmpty(tab.getText()) ? GONE : VISIBLE);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Every page gets a child, hidden or not, so child index i always matches page index
            // i, which selectTab relies on.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // Sizes are applied in sp units, so they follow the user's font scale.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        // The bound check covers a current item beyond the built tabs, where getChildAt would
        // return null.
        if (position < tabStrip.getChildCount()) {
            // Example: a tab whose left edge is at 300 px, with scrollOffset 100, scrolls the
            // strip to 200, leaving that tab 100 px from the left edge.
            smoothScrollTo(tabStrip.getChildAt(position).getLeft() - scrollOffset, 0);
        }
    }
}
