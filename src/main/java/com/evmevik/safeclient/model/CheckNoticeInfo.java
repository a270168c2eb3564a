/*
 * Holds a list of notice entries, each with an int type and url, title and img strings. The list
 * sits directly under data with no wrapper level in between.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class CheckNoticeInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so an entry whose type was never set reads as 0.
         */
        private int type;
        private String url;
        private String title;
        private String img;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
