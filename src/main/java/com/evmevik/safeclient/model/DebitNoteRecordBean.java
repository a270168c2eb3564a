/*
 * Wraps a list of record entries, each with five strings: add_time, money, reciever, status and
 * title.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class DebitNoteRecordBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String add_time;
            private String money;
            /**
             * The accessor names follow this field spelling exactly, as getReciever and
             * setReciever.
             */
            private String reciever;
            /**
             * Status is a String, so checks against it must use string equality, not numeric
             * comparison.
             */
            private String status;
            private String title;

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

            public String getReciever() {
                return reciever;
            }

            public void setReciever(String reciever) {
                this.reciever = reciever;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
