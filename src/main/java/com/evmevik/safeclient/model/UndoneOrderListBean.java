/*
 * Holds, under data, a list of unfinished orders, each with an add time, origin and destination
 * text, two int status fields, and order and send ids as strings. The same pair of ids appears in
 * IndexOrderInfoBean.DataBean.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class UndoneOrderListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both data and this list start null; guard each before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String add_time;
            private String original;
            private String destination;
            /**
             * Both status ints default to 0 when never set, so an entry that lacks them cannot be
             * told from one that holds 0; nothing here limits their range.
             */
            private int return_status;
            private int status_type;
            /**
             * Ids stay strings and start null; compare them with equals after a null check.
             */
            private String order_id;
            private String send_id;

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public int getReturn_status() {
                return return_status;
            }

            public void setReturn_status(int return_status) {
                this.return_status = return_status;
            }

            public int getStatus_type() {
                return status_type;
            }

            public void setStatus_type(int status_type) {
                this.status_type = status_type;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getSend_id() {
                return send_id;
            }

            public void setSend_id(String send_id) {
                this.send_id = send_id;
            }
        }
    }
}
