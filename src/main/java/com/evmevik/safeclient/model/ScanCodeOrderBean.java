/*
 * Holds, under data, one driver's profile: id, portrait, name, serial, level, driving-count and
 * years values, a score, a status and a distance. Distance is the only numeric field; the count,
 * years and score stay strings, so callers parse them before comparing.
 */
package com.evmevik.safeclient.model;

public class ScanCodeOrderBean {
    /**
     * getData returns null until set; check it before reading the driver.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String driver_id;
        private String portrait;
        private String real_name;
        private String driver_sn;
        private String driver_level;
        /**
         * The count is kept as text; Integer.parseInt on it throws NumberFormatException for empty
         * or non-numeric text.
         */
        private String proxy_driver_count;
        private String drive_year;
        /**
         * A double that defaults to 0.0, so an unset distance looks like zero.
         */
        private double distance;
        private String status;
        /**
         * The score is text; parse it before ranking or averaging drivers.
         */
        private String driver_score;

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getDriver_sn() {
            return driver_sn;
        }

        public void setDriver_sn(String driver_sn) {
            this.driver_sn = driver_sn;
        }

        public String getDriver_level() {
            return driver_level;
        }

        public void setDriver_level(String driver_level) {
            this.driver_level = driver_level;
        }

        public String getProxy_driver_count() {
            return proxy_driver_count;
        }

        public void setProxy_driver_count(String proxy_driver_count) {
            this.proxy_driver_count = proxy_driver_count;
        }

        public String getDrive_year() {
            return drive_year;
        }

        public void setDrive_year(String drive_year) {
            this.drive_year = drive_year;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDriver_score() {
            return driver_score;
        }

        public void setDriver_score(String driver_score) {
            this.driver_score = driver_score;
        }
    }
}
