/*
 * Holds, under data, a total income string and a list of entries, each a content text with its
 * creation time.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class InviteFriendsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Text, not a number; parse it before summing with other amounts, and check for null.
         */
        private String total_income;
        private List<ListBean> list;

        public String getTotal_income() {
            return total_income;
        }

        public void setTotal_income(String total_income) {
            this.total_income = total_income;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the given list reference without copying; both data and this list may be null when
         * never set, so guard each level before iterating.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String content;
            private String create_time;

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
        }
    }
}
