/*
 * Models a nearby-driver response as plain mutable objects. A top-level code and message wrap a
 * DataBean, which carries a string of driver ids, an integer ud_distance_money, its own message
 * and a list of DriverListBean entries, one per driver. Nothing is validated or copied: getters
 * return the stored references, so a list obtained from getDriver_list and then changed is the
 * same list the bean holds. Unset fields keep Java defaults, null for references and 0 for
 * numbers.
 */
package com.evmevik.safeclient.ui.center.activity.order.bean;

import java.util.List;

public class NearFreeDriverBean {

    /**
     * Defaults to 0 when never set, so an unset code cannot be told apart from a real 0 by this
     * field alone.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called; callers must check it before reading driver_list or
     * driver_ids_str.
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

    /**
     * Payload of the response. Its message field is separate from the outer one, so the two may
     * differ and each must be read from its own level.
     */
    public static class DataBean {
        /**
         * Driver ids are kept as one string next to driver_list. Nothing here keeps the two in
         * step, so setting one leaves the other unchanged.
         */
        private String driver_ids_str;
        /**
         * Held as an int here, while the same-named field of each DriverListBean is an Object, so
         * the two levels cannot be read the same way.
         */
        private int ud_distance_money;
        /**
         * May be null as well as empty; both cases must be handled before iterating.
         */
        private List<DriverListBean> driver_list;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        private String message;

        public String getDriver_ids_str() {
            return driver_ids_str;
        }

        public void setDriver_ids_str(String driver_ids_str) {
            this.driver_ids_str = driver_ids_str;
        }

        public int getUd_distance_money() {
            return ud_distance_money;
        }

        public void setUd_distance_money(int ud_distance_money) {
            this.ud_distance_money = ud_distance_money;
        }

        public List<DriverListBean> getDriver_list() {
            return driver_list;
        }

        public void setDriver_list(List<DriverListBean> driver_list) {
            this.driver_list = driver_list;
        }

        /**
         * One driver entry. Almost every field is a String, including coordinates, counts and
         * years, so any numeric use needs parsing and handling of text that does not parse.
         */
        public static class DriverListBean {

            private String driver_id;
            private String name;
            private String real_name;
            private String phone;
            private String portrait;
            private String driver_number;
            private String state;
            private String backtown_flag;
            private String grade;
            private String is_beauty;
            private String push_time;
            private String clint_id;
            private String system_type;
            private String great_driver_sta;
            /**
             * The only primitive field in this entry; when unset it stays 0.0, which cannot be
             * told apart from a real zero distance.
             */
            private double distance;
            private String driver_type;
            private String proxy_drive_count;
            private String drive_year;
            private String native_place;
            private String driving_license;
            /**
             * Latitude and longitude are strings, so map or distance code must convert them. For
             * example, Double.parseDouble throws on null or non-numeric text.
             */
            private String latitude;
            private String longitude;
            private String region_id;
            /**
             * Typed as Object, so its runtime type is unknown here and callers must check it with
             * instanceof before treating it as a number or as text.
             */
            private Object ud_distance_money;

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

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getDriver_number() {
                return driver_number;
            }

            public void setDriver_number(String driver_number) {
                this.driver_number = driver_number;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getBacktown_flag() {
                return backtown_flag;
            }

            public void setBacktown_flag(String backtown_flag) {
                this.backtown_flag = backtown_flag;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getIs_beauty() {
                return is_beauty;
            }

            public void setIs_beauty(String is_beauty) {
                this.is_beauty = is_beauty;
            }

            public String getPush_time() {
                return push_time;
            }

            public void setPush_time(String push_time) {
                this.push_time = push_time;
            }

            public String getClint_id() {
                return clint_id;
            }

            public void setClint_id(String clint_id) {
                this.clint_id = clint_id;
            }

            public String getSystem_type() {
                return system_type;
            }

            public void setSystem_type(String system_type) {
                this.system_type = system_type;
            }

            public String getGreat_driver_sta() {
                return great_driver_sta;
            }

            public void setGreat_driver_sta(String great_driver_sta) {
                this.great_driver_sta = great_driver_sta;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getDriver_type() {
                return driver_type;
            }

            public void setDriver_type(String driver_type) {
                this.driver_type = driver_type;
            }

            public String getProxy_drive_count() {
                return proxy_drive_count;
            }

            public void setProxy_drive_count(String proxy_drive_count) {
                this.proxy_drive_count = proxy_drive_count;
            }

            public String getDrive_year() {
                return drive_year;
            }

            public void setDrive_year(String drive_year) {
                this.drive_year = drive_year;
            }

            public String getNative_place() {
                return native_place;
            }

            public void setNative_place(String native_place) {
                this.native_place = native_place;
            }

            public String getDriving_license() {
                return driving_license;
            }

            public void setDriving_license(String driving_license) {
                this.driving_license = driving_license;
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

            public String getRegion_id() {
                return region_id;
            }

            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }

            /**
             * Returns the stored value untyped; a cast without an instanceof check fails with
             * ClassCastException when the type differs.
             */
            public Object getUd_distance_money() {
                return ud_distance_money;
            }

            /**
             * Accepts any object, including null, with no conversion.
             */
            public void setUd_distance_money(Object ud_distance_money) {
                this.ud_distance_money = ud_distance_money;
            }
        }
    }
}
