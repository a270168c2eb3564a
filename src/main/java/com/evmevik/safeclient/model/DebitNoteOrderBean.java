/*
 * Wraps a list of order entries, each with order_id, call_time, original, destination, kilometres
 * and price strings, plus an ischeck flag.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class DebitNoteOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String order_id;
            private String call_time;
            private String original;
            private String destination;
            /**
             * Kilometres and price are strings, so any total across entries needs each value
             * parsed, and a null or non-numeric entry would fail that parse.
             */
            private String kilometres;
            private String price;
            /**
             * Defaults to false for every new entry. It is the only non-String field, and its
             * getter uses the isX boolean form, giving isIscheck.
             */
            private boolean ischeck;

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

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
