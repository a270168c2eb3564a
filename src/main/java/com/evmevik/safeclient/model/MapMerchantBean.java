/*
 * Holds an int status and a list of shops, each with an id, a name and a coordinate pair stored as
 * doubles.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class MapMerchantBean {
    /**
     * An int, so it reads 0 when never set.
     */
    private int status;
    private List<ShopBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ShopBean> getList() {
        return list;
    }

    public void setList(List<ShopBean> list) {
        this.list = list;
    }

    public static class ShopBean {
        private String id;
        /**
         * Doubles default to 0.0, so a shop with no coordinates set sits at latitude 0, longitude
         * 0 rather than being null; check for that before using them.
         */
        private double lat;
        private double lng;
        private String shop_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
