/*
 * Holds a code and a list of region names wrapped as data.list, where each entry carries only
 * region_name.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class CityBean {
    /**
     * Defaults to 0 when unset. Reaching the names needs data and list to be non-null first.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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
            private String region_name;

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }
        }
    }
}
