/*
 * Carries, under data, two order counts as ints and an order id with a send id as strings;
 * UndoneOrderListBean.ListBean carries the same id pair on each entry.
 */
package com.evmevik.safeclient.model;

public class IndexOrderInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Ints default to 0, so a count the bean never received reads the same as a real zero.
         */
        private int no_pay_order_count;
        private int no_finish_order_count;
        /**
         * Unlike the int counts, these strings start null, so check them before comparing or
         * passing them on.
         */
        private String send_id;
        private String order_id;

        public int getNo_pay_order_count() {
            return no_pay_order_count;
        }

        public void setNo_pay_order_count(int no_pay_order_count) {
            this.no_pay_order_count = no_pay_order_count;
        }

        public int getNo_finish_order_count() {
            return no_finish_order_count;
        }

        public void setNo_finish_order_count(int no_finish_order_count) {
            this.no_finish_order_count = no_finish_order_count;
        }

        public String getSend_id() {
            return send_id;
        }

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
