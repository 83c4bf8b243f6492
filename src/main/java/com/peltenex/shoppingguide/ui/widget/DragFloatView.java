/*
 * Frame layout that moves itself by translation once a finger drags past the touch slop, while
 * touches that stay within the slop go to its children.
 */
package com.peltenex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮窗：手指拖动时跟随移动；没有拖动的点击交给子控件
 */
public class DragFloatView extends FrameLayout {
    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // When either raw axis moves past the slop, interception starts and the rest of the
            // gesture goes to onTouchEvent. Raw screen coordinates are used because the view
            // itself moves under the finger.
            dragging = Math.abs(ev.getRawX() - downX) > slop || Math.abs(ev.getRawY() - downY) > slop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + ev.getRawX() - downX);
            setTranslationY(getTranslationY() + ev.getRawY() - downY);
            // The anchor is reset after each move, so translation grows by the step since the last
            // event. The first step also covers the distance travelled before interception.
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        return true;
    }
}
