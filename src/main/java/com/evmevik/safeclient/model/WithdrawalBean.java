/*
 * Wraps a list of records, each holding three text values: a time, an amount and a status. The
 * outer object only holds the list reference, which stays null until setList is called.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class WithdrawalBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows can be created without an outer instance; all three fields are
     * Strings with no parsing.
     */
    public static class ListBean {
        private String time;
        private String money;
        private String status;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
