/*
 * Holds, under data, a city name, a region name, an is_district flag as a string, and a list of
 * points, each a latitude and longitude kept as strings. The points stay in the order of the list
 * passed to setList; nothing here closes, sorts or checks them.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class RegionFenceBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * A string, not a boolean, so test it by comparing text, and handle null.
         */
        private String is_district;
        private String city_name;
        private String region_name;
        private List<ListEntity> list;

        public String getIs_district() {
            return is_district;
        }

        public void setIs_district(String is_district) {
            this.is_district = is_district;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            /**
             * Parse both before use; a null or non-numeric value makes Double.parseDouble throw.
             */
            private String latitude;
            private String longitude;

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
}
