/*
 * Wraps a result with status and msg strings and a DataBean describing one activity rule: its
 * name, template, time range, region, type and amounts. The outer accessors only store and return
 * references, and data stays null until setData is called.
 */
package com.evmevik.safeclient.model;

public class MitigateBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created on its own. Its numeric fields are ints that read
     * 0 when unset, so a zero money or rule_type cannot be told apart from a missing value.
     */
    public static class DataBean {

        /**
         * template and rule_type are plain ints with no range check; any int value is accepted.
         */
        private int template;
        /**
         * begin_time and end_time are kept as text with no ordering check, so an end before the
         * begin is stored as given.
         */
        private String begin_time;
        private String end_time;
        private String otype_list;
        private String region_name;
        private String rule_name;
        private int rule_type;
        /**
         * money, target_money and rule_num are ints, unlike the String amounts in
         * DiscountCouponListBean.ListBean. Mixing the two needs a parse step, for example
         * Integer.parseInt("50") before comparing with getMoney().
         */
        private int money;
        private int target_money;
        private int rule_num;
        private String activity_name;

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public int getTemplate() {
            return template;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getOtype_list() {
            return otype_list;
        }

        public void setOtype_list(String otype_list) {
            this.otype_list = otype_list;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getRule_name() {
            return rule_name;
        }

        public void setRule_name(String rule_name) {
            this.rule_name = rule_name;
        }

        public int getRule_type() {
            return rule_type;
        }

        public void setRule_type(int rule_type) {
            this.rule_type = rule_type;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getTarget_money() {
            return target_money;
        }

        public void setTarget_money(int target_money) {
            this.target_money = target_money;
        }

        public int getRule_num() {
            return rule_num;
        }

        public void setRule_num(int rule_num) {
            this.rule_num = rule_num;
        }
    }
}
