/*
 * Holds an order-list response: a code, a message and a data object typed as
 * UndoneOrderListBean.DataBean, whose shape is defined in that other model class. A nested
 * DataBean with a total count and a row list is also declared, and its list is typed with
 * UndoneOrderListBean's row class. All accessors only read and write their fields.
 */
package com.evmevik.safeclient.ui.center.activity.order.bean;

import com.evmevik.safeclient.model.UndoneOrderListBean;

import java.util.List;

public class OrderListDataBean {

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int code;
    private String message;
    /**
     * Typed as the other model's DataBean, not this file's nested DataBean, so getData returns
     * that class with its accessors.
     */
    private UndoneOrderListBean.DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UndoneOrderListBean.DataBean getData() {
        return data;
    }

    public void setData(UndoneOrderListBean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive count, so it reads 0 when unset, the same value an empty list gives. It is
         * stored independently of list.size() and is never checked against it.
         */
        private int total_num;
        private List<UndoneOrderListBean.DataBean.ListBean> list;

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        /**
         * Returns the stored list reference itself. It is null until set, so callers should check
         * it before iterating.
         */
        public List<UndoneOrderListBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<UndoneOrderListBean.DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One order row. status_type here is an int, while OrderDetailsBean.DataBean keeps a field
         * of the same name as a String, so code moving values between the two must convert them.
         */
        public static class ListBean {

            private String order_id;
            private int status_type;
            private String status;
            private String begion_time;
            private String destination;
            private String tack_in;
            private String send_id;
            private String add_time;
            private String original;
            /**
             * A primitive int, so it reads 0 when unset, while the String fields in this row read
             * null.
             */
            private int return_status;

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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getBegion_time() {
                return begion_time;
            }

            public void setBegion_time(String begion_time) {
                this.begion_time = begion_time;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getTack_in() {
                return tack_in;
            }

            public void setTack_in(String tack_in) {
                this.tack_in = tack_in;
            }

            public String getSend_id() {
                return send_id;
            }

            public void setSend_id(String send_id) {
                this.send_id = send_id;
            }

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

            public int getReturn_status() {
                return return_status;
            }

            public void setReturn_status(int return_status) {
                this.return_status = return_status;
            }
        }
    }
}
