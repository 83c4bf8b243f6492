/*
 * Holds a response made of a status, a server_time, total, size and page counts, a cac_id string,
 * and a nested DataBean. DataBean carries a list of TotalSavingBean entries, each pairing a long
 * time with a long coupon_num. Readers reach the entries through getData().getTotal_saving(); each
 * step returns null when that part was never set.
 */
package com.peltenex.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    private int status;
    /**
     * server_time is a long, while status, total, size and page are ints; nothing here checks that
     * total, size and page agree with each other.
     */
    private long server_time;
    private int total;
    private int size;
    private int page;
    private String cac_id;
    private DataBean data;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared static, so a DataBean can be created without an enclosing ResponseGetCouponTimes
     * instance.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        /**
         * Both values are long and unchecked; the list holding these entries imposes no order or
         * uniqueness on time.
         */
        public static class TotalSavingBean {
            private long time;
            private long coupon_num;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
