/*
 * Holds activity records in three levels: the outer object holds one DataBean, which holds a list
 * of ListBean entries, each with six String fields. Reaching an entry takes
 * getData().getList().get(i). Any step may be null, because no constructor or setter fills in a
 * default.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class ActivityDetailsListBean {
    /**
     * Starts as null, so callers must check it before calling getList on it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list reference is stored exactly as passed, with no copy, so changes the caller
         * makes through its own reference show up here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String activity_id;
            private String activity_name;
            /**
             * Begin and end times are plain strings; nothing here parses them or checks that begin
             * comes before end.
             */
            private String begin_time;
            private String end_time;
            private String region_name;
            private String remark;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
