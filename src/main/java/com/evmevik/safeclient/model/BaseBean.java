/*
 * Wraps a single DataBean describing one activity: its template number, name, time range, region
 * name and otype_list string. The outer object adds nothing but the data reference, which starts
 * as null.
 */
package com.evmevik.safeclient.model;

public class BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so an instance that was never set reads as 0 rather than null, and that cannot
         * be told apart from a real 0.
         */
        private int template;
        private String activity_name;
        private String begin_time;
        private String end_time;
        private String region_name;
        /**
         * A single String; any splitting into parts is left to the caller.
         */
        private String otype_list;

        public int getTemplate() {
            return template;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getOtype_list() {
            return otype_list;
        }

        public void setOtype_list(String otype_list) {
            this.otype_list = otype_list;
        }
    }
}
