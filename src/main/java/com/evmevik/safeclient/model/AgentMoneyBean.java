/*
 * Holds a flat list of money records, each with a time, an amount and an order_sn string. Unlike
 * the DataBean-wrapped beans, the list sits directly on the outer object.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class AgentMoneyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String add_time;
        /**
         * Amounts are strings, so summing them needs a parse, and a null or blank entry would fail
         * a numeric parse.
         */
        private String money;
        private String order_sn;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }
}
