/*
 * Holds a status, a distance and an ArrayList of DriverListInfo drivers, where each driver carries
 * sixteen String fields. The driver class is static and Serializable, so one driver can be
 * serialized alone without the outer bean. Every value, numeric-looking ones included, is a
 * String, so any ordering or arithmetic needs a parse by the caller.
 */
package com.evmevik.safeclient.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DriverBean {
    private String status;
    /**
     * This distance is separate from each driver's own distance field; neither is derived from the
     * other here.
     */
    private String distance;
    /**
     * Typed as ArrayList and stored without copying, so changes made through the caller's
     * reference are seen here.
     */
    private ArrayList<DriverListInfo> driver_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public ArrayList<DriverListInfo> getDriver_list() {
        return driver_list;
    }

    public void setDriver_list(ArrayList<DriverListInfo> driver_list) {
        this.driver_list = driver_list;
    }

    /**
     * Serializable, so one driver can be written with Java serialization on its own. As a static
     * nested class it holds no link to an outer DriverBean.
     */
    public static class DriverListInfo implements Serializable {
        private String driver_id;
        /**
         * Name and real_name are two separate fields; no getter falls back from one to the other.
         */
        private String name;
        private String portrait;
        /**
         * Coordinates are strings, so placing a driver on a map or working out a distance means
         * parsing them and handling null or non-numeric values.
         */
        private String latitude;
        private String longitude;
        private String status;
        private String driver_level;
        private String distance;
        private String drive_year;
        /**
         * Years and counts are strings, so sorting drivers by them compares text, not numbers,
         * unless they are parsed first. For example, "10" sorts before "9" as text because '1'
         * comes before '9'.
         */
        private String proxy_driver_count;
        private String great_driver_sta;
        private String native_place;
        private String intro;
        private String time;
        /**
         * The score is a String too, so ranking by score needs a numeric parse; compared as text,
         * "10" comes before "4.5".
         */
        private String driver_score;
        private String real_name;

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDriver_level() {
            return driver_level;
        }

        public void setDriver_level(String driver_level) {
            this.driver_level = driver_level;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDrive_year() {
            return drive_year;
        }

        public void setDrive_year(String drive_year) {
            this.drive_year = drive_year;
        }

        public String getProxy_driver_count() {
            return proxy_driver_count;
        }

        public void setProxy_driver_count(String proxy_driver_count) {
            this.proxy_driver_count = proxy_driver_count;
        }

        public String getGreat_driver_sta() {
            return great_driver_sta;
        }

        public void setGreat_driver_sta(String great_driver_sta) {
            this.great_driver_sta = great_driver_sta;
        }

        public String getNative_place() {
            return native_place;
        }

        public void setNative_place(String native_place) {
            this.native_place = native_place;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDriver_score() {
            return driver_score;
        }

        public void setDriver_score(String driver_score) {
            this.driver_score = driver_score;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }
    }
}
