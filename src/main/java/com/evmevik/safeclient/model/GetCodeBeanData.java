/*
 * Wraps a single code string one level down under data; callers of getData().getCode() must check
 * getData() for null first.
 */
package com.evmevik.safeclient.model;

public class GetCodeBeanData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
