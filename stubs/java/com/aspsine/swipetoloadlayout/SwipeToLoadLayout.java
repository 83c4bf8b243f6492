// Stand-in for SwipeToLoadLayout: wraps its swipe_target child; a pull down while that child is at
// its top, or setRefreshing(true), calls the refresh listener when refresh is enabled.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing && refreshEnabled;
        if (start && refreshEnabled && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return isPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isPull(ev)) {
            setRefreshing(true);
        }
        return true;
    }

    // 目标在顶部时向下拉过一段距离
    private boolean isPull(MotionEvent ev) {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        boolean atTop = target == null || !target.canScrollVertically(-1);
        // A refresh starts once the finger drops more than four touch slops, with nothing drawn
        // while pulling; the library compares the drag with its refresh trigger offset and moves
        // the header along.
        return refreshEnabled && atTop && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
    }
}
