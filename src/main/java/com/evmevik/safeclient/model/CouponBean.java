/*
 * Wraps a DataBean that pairs one link string with a list of coupon entries, each holding a money
 * string and a name.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class CouponBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The link is stored once for the whole DataBean, not on any single entry.
         */
        private String link;
        private List<ListBean> list;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Money is a String, so comparing or adding amounts needs the caller to parse it
             * first.
             */
            private String money;
            private String name;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
