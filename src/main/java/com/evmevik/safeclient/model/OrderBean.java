/*
 * Holds a status string and a list of orders, each with an id, driver name, phone, serial and
 * portrait, a position as latitude and longitude strings, an address, a distance, two separate
 * status strings and a yuyue_time value. Every field is a String and starts null, so callers parse
 * numeric values and check for null themselves. The outer status and OrderInfo.status are separate
 * fields that share a name.
 */
package com.evmevik.safeclient.model;

import java.util.ArrayList;

public class OrderBean {
    private String status;
    /**
     * ArrayList rather than List; the setter keeps the given instance without copying.
     */
    private ArrayList<OrderInfo> order_info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<OrderInfo> getOrder_info() {
        return order_info;
    }

    public void setOrder_info(ArrayList<OrderInfo> order_info) {
        this.order_info = order_info;
    }

    public static class OrderInfo {
        private String id;
        private String driver_name;
        private String driver_phone;
        private String driver_sn;
        private String portrait;
        /**
         * Coordinates are text; Double.parseDouble throws NumberFormatException on non-numeric
         * text and NullPointerException on null, so guard before parsing.
         */
        private String latitude;
        private String longitude;
        private String address;
        /**
         * Text as well, unlike ScanCodeOrderBean, where distance is a double.
         */
        private String distance;
        private String status;
        /**
         * Kept apart from status; nothing here ties the two together, so read each where it is
         * needed.
         */
        private String status2;
        private String yuyue_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus2() {
            return status2;
        }

        public void setStatus2(String status2) {
            this.status2 = status2;
        }

        public String getYuyue_time() {
            return yuyue_time;
        }

        public void setYuyue_time(String yuyue_time) {
            this.yuyue_time = yuyue_time;
        }
    }
}
