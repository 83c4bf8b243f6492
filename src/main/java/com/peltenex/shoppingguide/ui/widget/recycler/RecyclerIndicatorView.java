/*
 * Horizontal list of session titles kept in step with a ViewPager. setViewPager copies the titles
 * and listens for page changes. Each change runs select, which stores the index, rebinds every
 * item so only that one is highlighted, and scrolls it into view. Tapping an item sets the pager's
 * current page, and that change comes back through the same listener.
 */
package com.peltenex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向的场次指示器：与 ViewPager 联动，点击场次翻到对应页，翻页时选中对应场次并滚动到它。
 */
public class RecyclerIndicatorView extends RecyclerView {
    /**
     * Titles stay empty until setViewPager runs, so before then no item exists and no click can
     * reach a null viewPager.
     */
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * selected is both the page index and the item index, so titles must line up one-to-one with
     * the pager's pages.
     */
    private int selected;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                // This is 14 dp of horizontal padding converted to pixels for the current screen.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
                item.setPadding(padding, 0, padding, 0);
                item.setGravity(Gravity.CENTER);
                return new ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                TextView item = (TextView) holder.itemView;
                item.setText(titles.get(position));
                item.setSelected(position == selected);
                item.setTextColor(getResources().getColor(position == selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time; it stays correct because select
                        // rebinds all items on every change.
                        viewPager.setCurrentItem(position);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
    }

    /**
     * 与 ViewPager 关联，titles 为各页的场次文字
     */
    public void setViewPager(ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles.clear();
        // The list is copied, so later changes to the caller's list do not show here.
        this.titles.addAll(titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener only hears later page changes, so the page already shown is selected here
        // by hand.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        getAdapter().notifyDataSetChanged();
        // scrollToPosition jumps without animation, and only far enough to bring the item into
        // view.
        scrollToPosition(position);
    }
}
