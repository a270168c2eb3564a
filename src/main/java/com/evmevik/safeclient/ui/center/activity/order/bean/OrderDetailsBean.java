/*
 * Holds one order-details response: a status code, a message and a DataBean whose fields carry one
 * order's driver, route, price, payment and rating values. Every accessor only reads or writes its
 * own field, so nothing is parsed, checked or derived here, and numeric and coordinate values stay
 * as strings for callers to convert. Only the nested DataBean implements Serializable, so it can
 * travel through Java serialization on its own while the outer wrapper cannot.
 */
package com.evmevik.safeclient.ui.center.activity.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper itself does not implement Serializable, so writing a whole response with an
 * ObjectOutputStream throws NotSerializableException, while its DataBean can be written alone.
 */
public class OrderDetailsBean {

    /**
     * A primitive int, so it reads 0 when never set and callers cannot tell an unset code from a
     * real 0.
     */
    private int code;
    private String message;
    /**
     * Null until set, so callers must null-check it before reading any order field through it.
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

    /**
     * Returns the same DataBean instance each time, so edits made through it change this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Without an explicit serialVersionUID, Java derives this class's serial ID from its
     * structure, so adding, removing or retyping fields changes that ID and makes copies
     * serialized earlier unreadable. Writing it also succeeds only if every field holds a
     * serializable value at runtime.
     */
    public static class DataBean implements Serializable {

        /**
         * Every String field defaults to null and is returned exactly as stored, so an absent
         * value reaches callers as null, not as an empty string.
         */
        private String order_id;
        private String order_sn;
        private String driver_id;
        private String driver_name;
        private String driver_sn;
        private String driver_num;
        private String driver_year;
        private String portrait;
        private String driver_phone;
        private String driver_score;
        private String star_rank;
        private String work_phone;
        /**
         * Coordinates are kept as text. Double.parseDouble throws NumberFormatException on
         * non-numeric text and NullPointerException on null, so callers converting them must guard
         * both cases.
         */
        private String driver_longitude;
        private String driver_latitude;
        /**
         * begion_time and add_time are plain text with no format enforced here, so sorting or
         * comparing them needs parsing in whatever format the source provides.
         */
        private String begion_time;
        private String status_type;
        /**
         * Money amounts such as price, cash and the coupon and activity amounts are strings too,
         * so arithmetic needs parsing first; for example "12.50" must become 12.5 before it is
         * added.
         */
        private String price;
        /**
         * Declared as Object, so any value type can be stored. Callers must check the runtime type
         * before casting, and serializing DataBean fails if this holds a non-serializable object.
         */
        private Object service_charge_detail_html;
        private String is_beauty;
        private String cash;
        private String guest_phone;
        private String order_table_type;
        private String pay_user_type;
        private String order_type;
        private String original;
        private String destination;
        private String pay_method;
        private String add_money;
        /**
         * The only primitive field in DataBean, so it reads 0 when unset, while every other field
         * here reads null.
         */
        private int return_status;
        private String coupon_money;
        private String coupon_name;
        private String activity_money;
        private String activity_name;
        private String user_money;
        private String add_time;
        /**
         * longitude/latitude and dis_longitude/dis_latitude are two coordinate pairs kept apart
         * from driver_longitude/driver_latitude. Each setter writes only its own field, so a pair
         * is consistent only if both halves are set together.
         */
        private String longitude;
        private String latitude;
        private String dis_longitude;
        private String dis_latitude;
        private String is_packtime_double;
        private String ud_distance;
        private String pay_phone;
        private String star_rank_default;
        private String hash_value;
        private String order_from;
        private String yuyue_alery_pay_money;
        private String yuyue_alery_pay_type;

        public String getHash_value() {
            return hash_value;
        }

        public void setHash_value(String hash_value) {
            this.hash_value = hash_value;
        }

        public String getIs_packtime_double() {
            return is_packtime_double;
        }

        public void setIs_packtime_double(String is_packtime_double) {
            this.is_packtime_double = is_packtime_double;
        }

        public String getStatus_type() {
            return status_type;
        }

        public void setStatus_type(String status_type) {
            this.status_type = status_type;
        }

        public String getPay_phone() {
            return pay_phone;
        }

        public void setPay_phone(String pay_phone) {
            this.pay_phone = pay_phone;
        }

        public String getStar_rank_default() {
            return star_rank_default;
        }

        public void setStar_rank_default(String star_rank_default) {
            this.star_rank_default = star_rank_default;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getDis_longitude() {
            return dis_longitude;
        }

        public void setDis_longitude(String dis_longitude) {
            this.dis_longitude = dis_longitude;
        }

        public String getDis_latitude() {
            return dis_latitude;
        }

        public void setDis_latitude(String dis_latitude) {
            this.dis_latitude = dis_latitude;
        }

        public String getDriver_longitude() {
            return driver_longitude;
        }

        public void setDriver_longitude(String driver_longitude) {
            this.driver_longitude = driver_longitude;
        }

        public String getDriver_latitude() {
            return driver_latitude;
        }

        public void setDriver_latitude(String driver_latitude) {
            this.driver_latitude = driver_latitude;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getDriver_year() {
            return driver_year;
        }

        public void setDriver_year(String driver_year) {
            this.driver_year = driver_year;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
        }

        public String getDriver_score() {
            return driver_score;
        }

        public void setDriver_score(String driver_score) {
            this.driver_score = driver_score;
        }

        public String getDriver_sn() {
            return driver_sn;
        }

        public void setDriver_sn(String driver_sn) {
            this.driver_sn = driver_sn;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getWork_phone() {
            return work_phone;
        }

        public void setWork_phone(String work_phone) {
            this.work_phone = work_phone;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getYuyue_alery_pay_money() {
            return yuyue_alery_pay_money;
        }

        public void setYuyue_alery_pay_money(String yuyue_alery_pay_money) {
            this.yuyue_alery_pay_money = yuyue_alery_pay_money;
        }

        public String getYuyue_alery_pay_type() {
            return yuyue_alery_pay_type;
        }

        public void setYuyue_alery_pay_type(String yuyue_alery_pay_type) {
            this.yuyue_alery_pay_type = yuyue_alery_pay_type;
        }

        public String getGuest_phone() {
            return guest_phone;
        }

        public void setGuest_phone(String guest_phone) {
            this.guest_phone = guest_phone;
        }

        public String getPay_user_type() {
            return pay_user_type;
        }

        public void setPay_user_type(String pay_user_type) {
            this.pay_user_type = pay_user_type;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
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

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getAdd_money() {
            return add_money;
        }

        public void setAdd_money(String add_money) {
            this.add_money = add_money;
        }

        public int getReturn_status() {
            return return_status;
        }

        public void setReturn_status(int return_status) {
            this.return_status = return_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getActivity_money() {
            return activity_money;
        }

        public void setActivity_money(String activity_money) {
            this.activity_money = activity_money;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public Object getService_charge_detail_html() {
            return service_charge_detail_html;
        }

        public void setService_charge_detail_html(Object service_charge_detail_html) {
            this.service_charge_detail_html = service_charge_detail_html;
        }

        public String getIs_beauty() {
            return is_beauty;
        }

        public void setIs_beauty(String is_beauty) {
            this.is_beauty = is_beauty;
        }

        public String getOrder_table_type() {
            return order_table_type;
        }

        public void setOrder_table_type(String order_table_type) {
            this.order_table_type = order_table_type;
        }

        public String getOrder_from() {
            return order_from;
        }

        public void setOrder_from(String order_from) {
            this.order_from = order_from;
        }

        public String getUd_distance() {
            return ud_distance;
        }

        public void setUd_distance(String ud_distance) {
            this.ud_distance = ud_distance;
        }

        public String getBegion_time() {
            return begion_time;
        }

        public void setBegion_time(String begion_time) {
            this.begion_time = begion_time;
        }

        public String getDriver_num() {
            return driver_num;
        }

        public void setDriver_num(String driver_num) {
            this.driver_num = driver_num;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getStar_rank() {
            return star_rank;
        }

        public void setStar_rank(String star_rank) {
            this.star_rank = star_rank;
        }

        /**
         * yuyue_time is declared below its accessors. Field order in Java does not affect access,
         * so these methods see it like any other field.
         */
        public String getYuyue_time() {
            return yuyue_time;
        }

        public void setYuyue_time(String yuyue_time) {
            this.yuyue_time = yuyue_time;
        }

        private String yuyue_time;

        /**
         * Returns the stored list itself, not a copy, so changes made through the returned
         * reference change this bean. It is null until set.
         */
        public List<String> getComment_content() {
            return comment_content;
        }

        /**
         * Stores the given reference without copying, so the caller's later changes show through
         * getComment_content. For serialization, the list passed in must itself be serializable.
         */
        public void setComment_content(List<String> comment_content) {
            this.comment_content = comment_content;
        }

        private List<String> comment_content;


    }
}
