/*
 * Holds a status string and a list of past orders. Each order entry is Serializable on its own
 * while the outer wrapper is not, so single entries can go through Java serialization but the
 * whole object cannot. Every field of an entry is a String or an int, and both serialize with no
 * extra work.
 */
package com.evmevik.safeclient.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryOrderBeam {
    private String status;
    /**
     * ArrayList, not List; the setter keeps the caller's instance, so edits to it are seen here.
     */
    private ArrayList<HistoryOrderInfo> order_info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<HistoryOrderInfo> getOrder_info() {
        return order_info;
    }

    public void setOrder_info(ArrayList<HistoryOrderInfo> order_info) {
        this.order_info = order_info;
    }

    public static class HistoryOrderInfo implements Serializable {
        private String order_id;
        private String call_time;
        private String original;
        private String destination;
        /**
         * Distance and price stay as strings; parse them before computing with them.
         */
        private String kilometres;
        private String price;
        private String comment_content;
        /**
         * The only primitive field: it reads 0 until setTab is called, so an unset value cannot be
         * told apart from an explicit 0.
         */
        private int tab;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCall_time() {
            return call_time;
        }

        public void setCall_time(String call_time) {
            this.call_time = call_time;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public int getTab() {
            return tab;
        }

        public void setTab(int tab) {
            this.tab = tab;
        }
    }
}
