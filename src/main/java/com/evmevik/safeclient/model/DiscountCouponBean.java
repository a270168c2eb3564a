/*
 * Holds a status string and an ArrayList of DiscountCouponInfo coupons. Each coupon is
 * Serializable and holds eight strings plus an int rule_type. A single coupon can therefore be
 * serialized on its own, while the outer bean cannot.
 */
package com.evmevik.safeclient.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DiscountCouponBean {
    private String status;
    /**
     * Typed as ArrayList, so setList takes only that class, not any List.
     */
    private ArrayList<DiscountCouponInfo> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<DiscountCouponInfo> getList() {
        return list;
    }

    public void setList(ArrayList<DiscountCouponInfo> list) {
        this.list = list;
    }

    /**
     * Static nesting means that serializing a coupon does not pull in an outer DiscountCouponBean.
     */
    public static class DiscountCouponInfo implements Serializable {
        private String id;
        private String type;
        private String money;
        private String end_time;
        private String add_time;
        private String style;
        /**
         * A single String; nothing here splits it into separate entries.
         */
        private String level_list;
        private String region_name;
        /**
         * The only int field. It reads as 0 when unset, unlike the String fields, which read as
         * null.
         */
        private int rule_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getLevel_list() {
            return level_list;
        }

        public void setLevel_list(String level_list) {
            this.level_list = level_list;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public int getRule_type() {
            return rule_type;
        }

        public void setRule_type(int rule_type) {
            this.rule_type = rule_type;
        }
    }
}
