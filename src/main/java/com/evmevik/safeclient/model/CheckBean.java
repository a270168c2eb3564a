/*
 * Holds a check result with code, message and status, plus update and apk_path values that appear
 * both on the outer object and inside DataBean.
 */
package com.evmevik.safeclient.model;

public class CheckBean {
    private int code;
    private String message;
    private String status;
    /**
     * These top-level update and apk_path fields are independent of the ones in DataBean. Setting
     * one pair leaves the other pair unchanged, so a reader must know which level was filled.
     */
    private String update;
    private String apk_path;
    private DataBean data;

    /**
     * An int, so it defaults to 0 when unset.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getApk_path() {
        return apk_path;
    }

    public void setApk_path(String apk_path) {
        this.apk_path = apk_path;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String update;
        private String apk_path;

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public String getApk_path() {
            return apk_path;
        }

        public void setApk_path(String apk_path) {
            this.apk_path = apk_path;
        }
    }
}
