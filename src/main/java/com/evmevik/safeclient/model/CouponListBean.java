/*
 * The outer class has no fields of its own. It only scopes CouponListInfo, a money and end_time
 * string pair, reached as CouponListBean.CouponListInfo.
 */
package com.evmevik.safeclient.model;

public class CouponListBean {

    public static class CouponListInfo {
        private String money;
        private String end_time;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
