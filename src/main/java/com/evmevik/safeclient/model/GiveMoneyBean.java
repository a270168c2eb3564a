/*
 * Holds a flat list of money records, each with a time, a form and an amount, all kept as strings.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class GiveMoneyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String add_time;
        private String form;
        /**
         * The amount is text, so parse it before arithmetic and expect null when it was never set.
         */
        private String money;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
