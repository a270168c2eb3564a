/*
 * Wraps one DataBean carrying an is_show int, two message strings and a money string.
 */
package com.evmevik.safeclient.model;

public class CouponMoneyInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int rather than a boolean, so any value is accepted and an unset field reads as 0;
         * how each value is handled is left to the caller.
         */
        private int is_show;
        /**
         * The two messages are separate fields; nothing here orders or joins them.
         */
        private String coupon_msg1;
        private String coupon_msg2;
        private String money;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getCoupon_msg1() {
            return coupon_msg1;
        }

        public void setCoupon_msg1(String coupon_msg1) {
            this.coupon_msg1 = coupon_msg1;
        }

        public String getCoupon_msg2() {
            return coupon_msg2;
        }

        public void setCoupon_msg2(String coupon_msg2) {
            this.coupon_msg2 = coupon_msg2;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
