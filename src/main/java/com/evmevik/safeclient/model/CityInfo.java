/*
 * Holds a list of Citys entries, each pairing a city_name with a sortLetter string.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class CityInfo {
    private List<Citys> data;

    public List<Citys> getData() {
        return data;
    }

    public void setData(List<Citys> data) {
        this.data = data;
    }

    public static class Citys {
        private String city_name;
        /**
         * A plain String with no length check, so it may hold more than one character or be null.
         */
        private String sortLetter;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getSortLetter() {
            return sortLetter;
        }

        public void setSortLetter(String sortLetter) {
            this.sortLetter = sortLetter;
        }
    }
}
