/*
 * Holds three income totals and a list of records, each with content text, a creation time and an
 * amount, with everything at the top level rather than under a data wrapper.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class RewardRecordListBean {
    /**
     * All three totals are strings; parse before arithmetic. Nothing here checks that they agree
     * with each other or with the sum of the list.
     */
    private String total_income;
    private String use_income;
    private String expire_income;
    private List<ListBean> list;

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getUse_income() {
        return use_income;
    }

    public void setUse_income(String use_income) {
        this.use_income = use_income;
    }

    public String getExpire_income() {
        return expire_income;
    }

    public void setExpire_income(String expire_income) {
        this.expire_income = expire_income;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String content;
        private String create_time;
        /**
         * The amount for each record is text and may be null; parse it before adding records up.
         */
        private String money;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
