/*
 * Holds the parsed category tree response: a status and a list of first-level categories. Each
 * category carries its banner, a jump and the second-level entries under it. Every member exposes
 * a getter only, so nothing here changes the values once they are filled. The nested classes use
 * the same jump_type and jump_value pair as the rest of the category page.
 */
package com.peltenex.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * 分类树应答：一级分类及其横幅、跳转和二级分类
 */
public class ResponseCategoryPro {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        /**
         * Second-level entries of this category, each with its own name, icon and jump.
         */
        private List<SubClassBean> sub_class;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
