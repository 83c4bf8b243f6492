// Stand-in for the support library's PagerAdapter: supplies the pages and titles of a ViewPager.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    private ViewPager pager;

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Does nothing when not overridden; the library's PagerAdapter throws
     * UnsupportedOperationException here instead.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }

    void attach(ViewPager pager) {
        this.pager = pager;
    }
}
