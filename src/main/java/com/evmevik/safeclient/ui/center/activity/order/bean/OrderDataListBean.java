/*
 * Models a paged order-list response as plain mutable holders. A code and message wrap a DataBean
 * holding total_num and the list of ListBean orders that OrderListDataAdapter renders row by row.
 * There is no validation: getters hand back the stored references, and unset fields keep null or
 * 0. The adapter reads status_type, return_status, pay_user_type, add_time, yuyue_time, original,
 * destination and send_phone; the other fields are only stored and exposed.
 */
package com.evmevik.safeclient.ui.center.activity.order.bean;

import java.util.List;

public class OrderDataListBean {

    private int code;
    private String message;
    /**
     * Null until setData is called, so a caller reaching getList must check both data and the
     * list.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The total is kept as a String, so paging code that compares it with a loaded count must
         * parse it first and handle null or non-numeric text.
         */
        private String total_num;
        /**
         * Each element becomes one adapter row; a null list differs from an empty one and must be
         * handled before it is passed on.
         */
        private List<ListBean> list;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order. The three int fields drive the adapter's branching, while times and ids stay
         * strings and are passed on unparsed.
         */
        public static class ListBean {

            private String order_id;
            private String send_phone;
            private String original;
            /**
             * May be null or empty; in either case the adapter hides the destination text and its
             * container.
             */
            private String destination;
            private String send_id;
            private String send_type;
            private String status;
            /**
             * Passed to KotlinSupportKt.orderType to produce the order_type_tv label.
             */
            private int return_status;
            /**
             * Selects the adapter's branches. 1 shows the booked time without a tag. 2 shows a tag
             * only. 4 shows a tag and the sender phone. 5 and 6 show a tag and the booked time.
             * Other values hide both the tag and the extra row; the default 0 takes that path.
             */
            private int status_type;
            /**
             * Creation time string, formatted for display by TimeUtils.convertAll.
             */
            private String add_time;
            private String order_type;
            private String order_from;
            private String is_new_version;
            private String tack_in;
            /**
             * Booked time, formatted the same way and shown only for status_type 1, 5 and 6.
             */
            private String yuyue_time;
            private String driver_id;
            private String begion_time;
            private String handle_status;
            private String is_packtime_double;
            /**
             * Checked only when status_type is 4: 0 shows the payer tag and any other value hides
             * it. An unset value is 0, so the tag shows by default.
             */
            private int pay_user_type;

            public String getHandle_status() {
                return handle_status;
            }

            public void setHandle_status(String handle_status) {
                this.handle_status = handle_status;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getBegion_time() {
                return begion_time;
            }

            public void setBegion_time(String begion_time) {
                this.begion_time = begion_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getSend_type() {
                return send_type;
            }

            public void setSend_type(String send_type) {
                this.send_type = send_type;
            }

            public String getIs_new_version() {
                return is_new_version;
            }

            public void setIs_new_version(String is_new_version) {
                this.is_new_version = is_new_version;
            }

            public String getSend_phone() {
                return send_phone;
            }

            public void setSend_phone(String send_phone) {
                this.send_phone = send_phone;
            }

            public String getTack_in() {
                return tack_in;
            }

            public void setTack_in(String tack_in) {
                this.tack_in = tack_in;
            }

            public String getIs_packtime_double() {
                return is_packtime_double;
            }

            public void setIs_packtime_double(String is_packtime_double) {
                this.is_packtime_double = is_packtime_double;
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

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getOrder_from() {
                return order_from;
            }

            public void setOrder_from(String order_from) {
                this.order_from = order_from;
            }

            public String getYuyue_time() {
                return yuyue_time;
            }

            public void setYuyue_time(String yuyue_time) {
                this.yuyue_time = yuyue_time;
            }

            public String getDriver_id() {
                return driver_id;
            }

            public void setDriver_id(String driver_id) {
                this.driver_id = driver_id;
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

            public int getPay_user_type() {
                return pay_user_type;
            }

            public void setPay_user_type(int pay_user_type) {
                this.pay_user_type = pay_user_type;
            }
        }
    }
}
