/*
 * Holds the details of one order as flat fields: ids and status codes, times, trip locations,
 * driver info, and a breakdown of charges, discounts and payments. Nearly every value is a String;
 * the exceptions are order_status, an int, and c_status, an Object. The class has no logic beyond
 * accessors, so any totals, parsing or status interpretation happens in the callers.
 */
package com.evmevik.safeclient.model;

public class UnpaidOrderDetailsBean {

    /**
     * All String fields start null, so every String getter can return null until its setter runs;
     * callers that format text should guard for that.
     */
    private String order_id;
    private String order_sn;
    private String begion_time;
    /**
     * a_status, b_status and c_status are three separate fields with no link between them in this
     * class; setting one never changes another.
     */
    private String a_status;
    private String driver_id;
    /**
     * price and the other money fields are Strings, so a sum needs parsing first. For example,
     * price "30" plus add_money "5" gives "305" by concatenation, but 35.0 after
     * Double.parseDouble.
     */
    private String price;
    private String add_time;
    private String arrive_time;
    private String wait_money;
    private String comment_content;
    private String original;
    private String destination;
    private String kilometres;
    private String pay_method;
    private String star_rank;
    private String add_money;
    private String wait_time;
    private String order_from;
    private String b_status;
    /**
     * Declared as Object, so it accepts any value, including a String, a number or null.
     */
    private Object c_status;
    /**
     * Coordinates are text. Parse them with Double.parseDouble before any distance math; it throws
     * NumberFormatException on empty text and NullPointerException on null.
     */
    private String latitude;
    private String longitude;
    /**
     * The only primitive field; it reads 0 when never set, so 0 cannot mark an unknown status.
     */
    private int order_status;
    private String kilometres_money;
    private String driver_name;
    private String driver_sn;
    private String portrait;
    private String coupon_money;
    private String coupon_name;
    private String activity_name;
    private String activity_money;
    private String user_money;
    private String cash;
    /**
     * Stored as an ordinary String with no processing; how it is rendered is decided by the
     * caller.
     */
    private String service_charge_detail_html;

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

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getA_status() {
        return a_status;
    }

    public void setA_status(String a_status) {
        this.a_status = a_status;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getWait_money() {
        return wait_money;
    }

    public void setWait_money(String wait_money) {
        this.wait_money = wait_money;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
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

    public String getKilometres() {
        return kilometres;
    }

    public void setKilometres(String kilometres) {
        this.kilometres = kilometres;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getStar_rank() {
        return star_rank;
    }

    public void setStar_rank(String star_rank) {
        this.star_rank = star_rank;
    }

    public String getAdd_money() {
        return add_money;
    }

    public void setAdd_money(String add_money) {
        this.add_money = add_money;
    }

    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public String getOrder_from() {
        return order_from;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public String getB_status() {
        return b_status;
    }

    public void setB_status(String b_status) {
        this.b_status = b_status;
    }

    /**
     * Returns the stored Object as is; an instanceof check before casting avoids
     * ClassCastException.
     */
    public Object getC_status() {
        return c_status;
    }

    public void setC_status(Object c_status) {
        this.c_status = c_status;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns 0 for a bean whose order_status was never set.
     */
    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getKilometres_money() {
        return kilometres_money;
    }

    public void setKilometres_money(String kilometres_money) {
        this.kilometres_money = kilometres_money;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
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

    /**
     * coupon_money, activity_money, user_money and cash are separate amounts; this class never
     * checks that they add up to price.
     */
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

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_money() {
        return activity_money;
    }

    public void setActivity_money(String activity_money) {
        this.activity_money = activity_money;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getService_charge_detail_html() {
        return service_charge_detail_html;
    }

    public void setService_charge_detail_html(String service_charge_detail_html) {
        this.service_charge_detail_html = service_charge_detail_html;
    }
}
