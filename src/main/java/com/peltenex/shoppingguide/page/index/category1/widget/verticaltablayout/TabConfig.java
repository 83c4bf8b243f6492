/*
 * Groups the tab appearance types, and the private constructor prevents instances. TabIcon carries
 * the fixed text a TextTabView shows, and TabBadge has no members.
 */
package com.peltenex.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * 标签的外观
 */
public final class TabConfig {

    private TabConfig() {
    }

    /**
     * 标签上显示的内容：文字
     */
    public static class TabIcon {
        private final String text;

        public TabIcon(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * 标签的角标（分类页不用）
     */
    public static class TabBadge {
    }
}
