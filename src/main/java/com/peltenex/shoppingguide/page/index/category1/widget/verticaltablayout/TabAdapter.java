/*
 * Describes tabs by position: the tab count, and each tab's weight, height, TabConfig icon and
 * badge.
 */
package com.peltenex.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabAdapter {

    /**
     * Returns the count of tabs
     */
    int getTabCount();

    int getTabWeight(int position);

    TabConfig.TabIcon getIcon(int position);

    TabConfig.TabBadge getBadge(int position);

    int getTabHeight(int position);

}
