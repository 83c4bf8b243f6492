// Stand-in for FlowLayout's TagFlowLayout: lays its tags out in rows, left to right, wrapping at the
// right edge; a tap on a tag tells the listener its position.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagFlowLayout extends ViewGroup {

    public static abstract class TagAdapter<T> {
        private final List<T> data;

        public TagAdapter(List<T> data) {
            this.data = data;
        }

        public abstract View getView(TagFlowLayout parent, int position, T t);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, TagFlowLayout parent);
    }

    private OnTagClickListener listener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.data.size(); i++) {
            final int position = i;
            // Tags are added unwrapped, so a tap never toggles a selection as it does in the
            // library.
            final View tag = adapter.getView(this, i, adapter.data.get(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height always wraps the rows, whatever the mode; the library's FlowLayout takes the
        // given height when the mode is EXACTLY.
        setMeasuredDimension(width, arrange(width, false) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }

    // 逐行排列标签，放不下时换行；返回总高度，place 为 true 时放置标签
    private int arrange(int width, boolean place) {
        int room = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child margins are left out here; the library's FlowLayout counts them.
            if (x > 0 && x + child.getMeasuredWidth() > room) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                        getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            }
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        return y + rowHeight;
    }
}
