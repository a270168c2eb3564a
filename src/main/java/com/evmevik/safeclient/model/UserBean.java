/*
 * Holds one user's profile as plain mutable text fields, with one getter and setter pair per
 * field. Nothing is parsed, validated or derived, so each value comes back exactly as it was set.
 * A field whose setter was never called reads as null, since the class has no constructor that
 * fills anything in.
 */
package com.evmevik.safeclient.model;

public class UserBean {
    /**
     * Every field is a String, including those whose names suggest amounts, counts, flags or
     * coordinates. A caller that needs a number must parse the text itself and handle null or
     * non-numeric values.
     */
    private String id;
    private String client_token;
    private String phone;
    private String user_name;
    private String sex;
    /**
     * user_money, give_money, used_credits and coupon_num are text, so comparing them as strings
     * compares characters rather than values: "9" sorts after "10".
     */
    private String user_money;
    private String give_money;
    private String used_credits;
    private String coupon_num;
    private String region_id;
    /**
     * is_band and is_sound are kept as text rather than boolean, so there is no default value and
     * no fixed set of allowed values here.
     */
    private String is_band;
    private String is_sound;
    private String lever_name;
    private String no_send_num;
    private String no_comment_num;
    private String car_num;
    private String company;
    private String emergency_phone;
    private String commonly_address;
    private String commonly_license;
    private String company_address;
    /**
     * The c_ pair and the com_ pair are stored separately, and nothing keeps the two values of a
     * pair in step; setting one leaves its partner as it was.
     */
    private String c_lat;
    private String c_lng;
    private String com_lat;
    private String com_lng;

    /**
     * Getters return the stored reference as is; no default is substituted for null.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters accept any string, including null or empty, with no trimming or checking.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getClient_token() {
        return client_token;
    }

    public void setClient_token(String client_token) {
        this.client_token = client_token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getGive_money() {
        return give_money;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }

    public String getUsed_credits() {
        return used_credits;
    }

    public void setUsed_credits(String used_credits) {
        this.used_credits = used_credits;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getIs_band() {
        return is_band;
    }

    public void setIs_band(String is_band) {
        this.is_band = is_band;
    }

    public String getIs_sound() {
        return is_sound;
    }

    public void setIs_sound(String is_sound) {
        this.is_sound = is_sound;
    }

    public String getLever_name() {
        return lever_name;
    }

    public void setLever_name(String lever_name) {
        this.lever_name = lever_name;
    }

    public String getNo_send_num() {
        return no_send_num;
    }

    public void setNo_send_num(String no_send_num) {
        this.no_send_num = no_send_num;
    }

    public String getNo_comment_num() {
        return no_comment_num;
    }

    public void setNo_comment_num(String no_comment_num) {
        this.no_comment_num = no_comment_num;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmergency_phone() {
        return emergency_phone;
    }

    public void setEmergency_phone(String emergency_phone) {
        this.emergency_phone = emergency_phone;
    }

    public String getCommonly_address() {
        return commonly_address;
    }

    public void setCommonly_address(String commonly_address) {
        this.commonly_address = commonly_address;
    }

    public String getCommonly_license() {
        return commonly_license;
    }

    public void setCommonly_license(String commonly_license) {
        this.commonly_license = commonly_license;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getC_lat() {
        return c_lat;
    }

    public void setC_lat(String c_lat) {
        this.c_lat = c_lat;
    }

    public String getC_lng() {
        return c_lng;
    }

    public void setC_lng(String c_lng) {
        this.c_lng = c_lng;
    }

    public String getCom_lat() {
        return com_lat;
    }

    public void setCom_lat(String com_lat) {
        this.com_lat = com_lat;
    }

    public String getCom_lng() {
        return com_lng;
    }

    public void setCom_lng(String com_lng) {
        this.com_lng = com_lng;
    }
}
