/*
 * Lays out tabs from a TabAdapter in a vertical strip inside a ScrollView and tracks which tab is
 * checked. setTabAdapter rebuilds the strip and selects the first tab. A click calls
 * setTabSelected, which moves the check and notifies every registered listener. Listeners
 * registered before setTabAdapter hear the initial selection of tab 0, and those added later do
 * not.
 */
package com.peltenex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向标签栏：标签来自 TabAdapter，点击标签选中它并通知监听者
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    /**
     * A ScrollView holds only one direct child, so the tabs go into this LinearLayout instead.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight;
    /**
     * Index of the checked tab, or -1 when no tab has been checked since the last setTabAdapter.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 标签默认高度（像素）；TabAdapter 给出高度的标签用它自己的
     */
    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getTabCount(); i++) {
            final int position = i;
            TabView tab = new TextTabView(getContext(), adapter.getIcon(i));
            // Heights are fixed here, so setTabHeight must be called before setTabAdapter to take
            // effect. An adapter height of 0 or less falls back to it.
            int height = adapter.getTabHeight(i) > 0 ? adapter.getTabHeight(i) : tabHeight;
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, adapter.getTabWeight(i)));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
        }
        if (adapter.getTabCount() > 0) {
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * 选中标签并通知监听者（已选中时通知重选）
     */
    public void setTabSelected(int position) {
        TabView tab = (TabView) tabStrip.getChildAt(position);
        // Clicking the checked tab again, for example tab 2 while selected is 2, leaves the checks
        // alone and reports onTabReselected.
        boolean reselected = position == selected;
        if (!reselected) {
            if (selected >= 0) {
                ((TabView) tabStrip.getChildAt(selected)).setChecked(false);
            }
            tab.setChecked(true);
            selected = position;
        }
        // Iterates a copy so a listener may register another listener during the callback without
        // disturbing the loop.
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }
}
