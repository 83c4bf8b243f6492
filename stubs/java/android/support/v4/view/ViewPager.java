// Stand-in for the support library's ViewPager: shows one page of its adapter at a time and tells
// its listeners when the page changes.
package android.support.v4.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private final SparseArray<Object> items = new SparseArray<>();
    private int current = -1;
    private OnPageChangeListener listener;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        for (int i = 0; i < items.size(); i++) {
            this.adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
        }
        removeAllViews();
        items.clear();
        current = -1;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
            if (adapter.getCount() > 0) {
                show(0);
            }
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only shows page 0 when no page shows yet, and pages already made stay as they are; the
     * library re-checks each page's position on a data change.
     */
    void dataSetChanged() {
        if (current < 0 && adapter.getCount() > 0) {
            show(0);
        }
    }

    public int getCurrentItem() {
        return Math.max(current, 0);
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored, and listeners get only onPageSelected, never onPageScrolled or
     * onPageScrollStateChanged; the library's ViewPager animates the move and reports the
     * scrolling.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) {
            return;
        }
        show(item);
        if (listener != null) {
            listener.onPageSelected(item);
        }
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** One page shows at a time, so there is no gap between pages to size or draw. */
    public void setPageMargin(int marginPixels) {
    }

    public void setPageMarginDrawable(Drawable d) {
    }

    private void show(int position) {
        current = position;
        Object item = items.get(position);
        if (item == null) {
            item = adapter.instantiateItem(this, position);
            items.put(position, item);
        }
        adapter.setPrimaryItem(this, position, item);
        for (int i = 0; i < getChildCount(); i++) {
            updateVisibility(getChildAt(i));
        }
    }

    private void updateVisibility(View child) {
        Object item = current < 0 ? null : items.get(current);
        child.setVisibility(item != null && adapter.isViewFromObject(child, item) ? VISIBLE : GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) {
            updateVisibility(child);
        }
    }
}
