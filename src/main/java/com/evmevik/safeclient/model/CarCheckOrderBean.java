/*
 * Holds a status, a message and a list of CarCheckOrderInfor order entries. Only the entry class
 * is Serializable and the outer bean is not, so a single entry can be serialized on its own but
 * the whole response cannot.
 */
package com.evmevik.safeclient.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CarCheckOrderBean {
    /**
     * Status is a String both here and on each entry. The two are separate fields and are never
     * copied between each other.
     */
    private String status;
    private String msg;
    /**
     * Declared as ArrayList rather than List, so setList accepts only an ArrayList.
     */
    private ArrayList<CarCheckOrderInfor> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<CarCheckOrderInfor> getList() {
        return list;
    }

    public void setList(ArrayList<CarCheckOrderInfor> list) {
        this.list = list;
    }

    /**
     * As a static nested class it carries no hidden reference to an outer CarCheckOrderBean, so
     * serializing an entry writes only its eight String fields.
     */
    public static class CarCheckOrderInfor implements Serializable {
        private String add_time;
        private String card_path;
        private String driver_name;
        private String getcar_address;
        private String getcar_time;
        private String order_sn;
        private String price;
        private String status;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCard_path() {
            return card_path;
        }

        public void setCard_path(String card_path) {
            this.card_path = card_path;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getGetcar_address() {
            return getcar_address;
        }

        public void setGetcar_address(String getcar_address) {
            this.getcar_address = getcar_address;
        }

        public String getGetcar_time() {
            return getcar_time;
        }

        public void setGetcar_time(String getcar_time) {
            this.getcar_time = getcar_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
