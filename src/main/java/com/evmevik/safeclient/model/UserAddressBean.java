/*
 * Holds a list of saved addresses directly under data, not a single object as in the other
 * wrappers here; each entry has an id, a type, the address text and a latitude and longitude as
 * strings.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class UserAddressBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_address_id;
        /**
         * The type is a string; nothing here limits its values.
         */
        private String address_type;
        private String address;
        /**
         * Parse before use; a null value makes Double.parseDouble throw NullPointerException.
         */
        private String latitude;
        private String longitude;

        public String getUser_address_id() {
            return user_address_id;
        }

        public void setUser_address_id(String user_address_id) {
            this.user_address_id = user_address_id;
        }

        public String getAddress_type() {
            return address_type;
        }

        public void setAddress_type(String address_type) {
            this.address_type = address_type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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
    }
}
