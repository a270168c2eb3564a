/*
 * Holds a coupon list result: a count string plus a list of ListBean entries, each describing one
 * coupon with its amounts, times, rules and flags. Every value is kept as a String, so any numeric
 * or time comparison needs parsing by the caller. The accessors only read and write fields.
 * Nothing checks that total_num matches the list size or that a list was set at all.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class DiscountCouponListBean {

    /**
     * Count kept as text and set separately from list, so the two can disagree; callers should not
     * assume total_num equals list.size().
     */
    private String total_num;
    /**
     * Null until setList is called. The setter stores the reference it is given and getList
     * returns that same reference, so changes made to the returned list are seen through this
     * bean.
     */
    private List<ListBean> list;

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so instances can be created without a DiscountCouponListBean. All
     * sixteen fields are Strings that start as null, so the getter of any field never set returns
     * null.
     */
    public static class ListBean {

        private String id;
        private String type;
        private String rule_type;
        private String rule_info;
        private String level_list;
        private String otype_list;
        private String region_name;
        /**
         * money and target_money are text amounts; compare them only after parsing, since string
         * order puts "10" before "9".
         */
        private String money;
        /**
         * begin_time, end_time and add_time are stored as given, with no format or ordering check
         * here.
         */
        private String end_time;
        private String add_time;
        /**
         * is_able is a String flag, not a boolean, so any check on it must compare text values.
         */
        private String is_able;
        private String begin_time;
        private String style;
        private String rule_free;
        private String level_type;
        private String target_money;

        public String getRule_free() {
            return rule_free;
        }

        public void setRule_free(String rule_free) {
            this.rule_free = rule_free;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getRule_info() {
            return rule_info;
        }

        public void setRule_info(String rule_info) {
            this.rule_info = rule_info;
        }


        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIs_able() {
            return is_able;
        }

        public void setIs_able(String is_able) {
            this.is_able = is_able;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getLevel_list() {
            return level_list;
        }

        public void setLevel_list(String level_list) {
            this.level_list = level_list;
        }

        public String getOtype_list() {
            return otype_list;
        }

        public void setOtype_list(String otype_list) {
            this.otype_list = otype_list;
        }

        public String getRule_type() {
            return rule_type;
        }

        public void setRule_type(String rule_type) {
            this.rule_type = rule_type;
        }

        public String getTarget_money() {
            return target_money;
        }

        public void setTarget_money(String target_money) {
            this.target_money = target_money;
        }

        public String getLevel_type() {
            return level_type;
        }

        public void setLevel_type(String level_type) {
            this.level_type = level_type;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }
}
