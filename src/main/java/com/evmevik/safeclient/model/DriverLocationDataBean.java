/*
 * Wraps a response with an int code, a message and a DataEntity holding order and driver positions
 * plus a distance. An unset code reads 0 and unset data reads null, so callers check data before
 * reading from it.
 */
package com.evmevik.safeclient.model;

public class DriverLocationDataBean {

    private int code;
    private DataEntity data;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing DriverLocationDataBean and is
     * created through an outer instance, as outer.new DataEntity().
     */
    public class DataEntity {

        /**
         * The order coordinates and km are doubles that read 0.0 when unset. The driver
         * coordinates are Strings that read null, so the two pairs need different handling before
         * use.
         */
        private double order_lat;
        private double km;
        private String sex;
        private String driver_lat;
        private double order_lng;
        private String driver_lng;

        public void setOrder_lat(double order_lat) {
            this.order_lat = order_lat;
        }

        public void setKm(double km) {
            this.km = km;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setDriver_lat(String driver_lat) {
            this.driver_lat = driver_lat;
        }

        public void setOrder_lng(double order_lng) {
            this.order_lng = order_lng;
        }

        public void setDriver_lng(String driver_lng) {
            this.driver_lng = driver_lng;
        }

        public double getOrder_lat() {
            return order_lat;
        }

        public double getKm() {
            return km;
        }

        public String getSex() {
            return sex;
        }

        public String getDriver_lat() {
            return driver_lat;
        }

        public double getOrder_lng() {
            return order_lng;
        }

        public String getDriver_lng() {
            return driver_lng;
        }
    }
}
