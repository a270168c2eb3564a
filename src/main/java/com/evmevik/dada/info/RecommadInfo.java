/*
 * Data holder extending BaseInfo with a driver's id, real name, score, city name, avatar image and
 * join time, all kept as strings and read and written through matching getters and setters.
 */
package com.evmevik.dada.info;

public class RecommadInfo extends BaseInfo {
    private String driver_sn;     //	司机id
    private String real_name;     //	司机真实姓名
    /**
     * Stored as a string like the other fields, with no numeric parsing or range check here.
     */
    private String score;
    private String city_name;	  //司机城市名称
    private String img;			  //	司机头像
    private String band_time;	  //	加入时间

    public String getDriver_sn() {
        return driver_sn;
    }

    public void setDriver_sn(String driver_sn) {
        this.driver_sn = driver_sn;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBand_time() {
        return band_time;
    }

    public void setBand_time(String band_time) {
        this.band_time = band_time;
    }
}
