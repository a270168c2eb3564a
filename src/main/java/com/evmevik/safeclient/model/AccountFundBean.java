/*
 * Holds a status string and a list of entries; AccountFundInfo carries four string fields and
 * ListBean adds an int type. getList hands back the stored list object itself under whatever
 * element type the caller names.
 */
package com.evmevik.safeclient.model;

import java.util.ArrayList;

public class AccountFundBean {
    private String status;
    private ArrayList<ListBean> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // money_list 的 list 与 user_money_info 的 data.list 是同一种条目: ListBean 即 AccountFundInfo(多一个 type)
    @SuppressWarnings("unchecked")
    public <T extends AccountFundInfo> ArrayList<T> getList() {
        // The stored elements are ListBean, so T works only as AccountFundInfo or ListBean; any
        // other subclass compiles but throws ClassCastException when an element is read. Returns
        // null until setList has been called.
        return (ArrayList<T>) list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class AccountFundInfo {
        private String add_time;
        private String from;
        private String accounts;
        private String order_sn;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getAccounts() {
            return accounts;
        }

        public void setAccounts(String accounts) {
            this.accounts = accounts;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }

    public static class ListBean extends AccountFundInfo {
        /**
         * Stays 0 unless setType is called.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
